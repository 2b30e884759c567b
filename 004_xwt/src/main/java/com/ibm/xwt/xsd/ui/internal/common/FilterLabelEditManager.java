package com.ibm.xwt.xsd.ui.internal.common;

import com.ibm.xwt.xsd.ui.internal.Messages;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Text;

/**
 * Edits a category's name filter in place, in a text field over the filter label. The field starts
 * with the current filter text; the prompt shown for an empty filter is not copied into it.
 */
public class FilterLabelEditManager extends DirectEditManager
{
  protected Label label;

  public FilterLabelEditManager(GraphicalEditPart source, CellEditorLocator locator, Label label)
  {
    super(source, TextCellEditor.class, locator);
    this.label = label;
  }

  protected void initCellEditor()
  {
    String text = label.getText();
    if (text == null || text.equals(Messages._UI_FILTER_TEXT))
    {
      text = "";
    }
    getCellEditor().setValue(text);
    Text textControl = (Text) getCellEditor().getControl();
    textControl.setFont(label.getFont());
    textControl.selectAll();
  }
}
