package com.ibm.xwt.xsd.ui.internal.dialogs;

import com.ibm.xwt.xsd.ui.internal.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Warns that a component just added to a category does not match the category's name filter, so
 * it will not show; a check box offers to reset the filter.
 */
public class AddCategoryWarningDialog extends MessageDialog
{
  protected Button resetFilterButton;
  protected boolean resetFilter = true;

  public AddCategoryWarningDialog(Shell parentShell, String title)
  {
    super(parentShell, title, null, Messages.WARNING_DIALOG_MESSAGE, MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL }, 0);
  }

  protected Control createCustomArea(Composite parent)
  {
    resetFilterButton = new Button(parent, SWT.CHECK);
    resetFilterButton.setText(Messages._RESET_FILTER_TEXT);
    resetFilterButton.setSelection(resetFilter);
    return resetFilterButton;
  }

  /**
   * The check box is read when a button is pressed, before the dialog's controls are disposed.
   */
  protected void buttonPressed(int buttonId)
  {
    resetFilter = resetFilterButton.getSelection();
    super.buttonPressed(buttonId);
  }

  /**
   * Opens the dialog and returns Dialog.OK or Dialog.CANCEL.
   */
  public int createAndOpen()
  {
    create();
    return open();
  }

  public boolean isResetFilter()
  {
    return resetFilter;
  }
}
