package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Text;

/**
 * Edits the text of a label in place, in a text field seeded with the label's text. The edit goes
 * to the source part as a direct edit request when the field is committed.
 */
public class GenericLabelEditManager extends DirectEditManager
{
  protected Label label;

  public GenericLabelEditManager(GraphicalEditPart source, CellEditorLocator locator, Label label)
  {
    super(source, TextCellEditor.class, locator);
    this.label = label;
  }

  protected void initCellEditor()
  {
    getCellEditor().setValue(label.getText() != null ? label.getText() : "");
    Text text = (Text) getCellEditor().getControl();
    text.setFont(label.getFont());
    text.selectAll();
  }
}
