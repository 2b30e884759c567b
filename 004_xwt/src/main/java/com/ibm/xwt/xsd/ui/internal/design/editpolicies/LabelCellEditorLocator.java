package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;

/**
 * Places the text field of an in-place edit over a label's text, at least as wide as the text
 * typed. The point is where the edit was asked for: when it lies right of the label's text, the
 * field opens with the caret at the end instead of the whole text selected.
 */
public class LabelCellEditorLocator implements CellEditorLocator
{
  protected Label label;
  protected Point point;

  public LabelCellEditorLocator(Label label, Point point)
  {
    this.label = label;
    this.point = point;
  }

  public void relocate(CellEditor celleditor)
  {
    Text text = (Text) celleditor.getControl();
    org.eclipse.swt.graphics.Point pref = text.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    Rectangle rect = label.getTextBounds().getCopy();
    label.translateToAbsolute(rect);
    text.setBounds(rect.x - 1, rect.y - 1, Math.max(rect.width + 2, pref.x), pref.y);
    // Only on the first placement, so that moving the field while typing keeps the caret.
    if (point != null && point.x > rect.right())
    {
      text.setSelection(text.getText().length());
      point = null;
    }
  }
}
