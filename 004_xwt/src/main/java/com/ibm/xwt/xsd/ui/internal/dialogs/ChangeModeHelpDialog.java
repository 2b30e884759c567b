package com.ibm.xwt.xsd.ui.internal.dialogs;

import com.ibm.xwt.xsd.ui.internal.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;

/**
 * The dialog opened after the design view's mode has changed: it tells what the modes show and
 * links to their help. Its check box stops it from opening again: the choice is stored, when the
 * user has changed the check box, in the preference the mode change handler reads.
 */
public class ChangeModeHelpDialog extends MessageDialog
{
  public static final String XSD_EDITOR_STRING = Messages.LABEL_XSD_EDITOR;

  /** The preference value that keeps the dialog opening on a mode change; any other value stops it. */
  public static final String SHOW_DIALOG = "SHOW_DIALOG"; //$NON-NLS-1$
  public static final String DONT_SHOW_DIALOG = "DONT_SHOW_DIALOG"; //$NON-NLS-1$

  protected Button dontShowAgainButton;

  /**
   * Set once the user changes the check box, so that closing the dialog with its button stores
   * the choice.
   */
  protected boolean writeToPreference = false;

  /**
   * @param editorString the editor's name, shown in the title
   */
  public ChangeModeHelpDialog(Shell parentShell, String editorString)
  {
    super(parentShell, editorString + " - " + Messages._SWITCH_VIEW_INFO_DIALOG_TITLE, null, //$NON-NLS-1$
        Messages._SWITCH_VIEW_INFO_DIALOG_HEADING + "\n\n" + Messages._SWITCH_VIEW_INFO_DIALOG_DESCRIPTION, //$NON-NLS-1$
        MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
  }

  protected Control createCustomArea(Composite parent)
  {
    Composite area = new Composite(parent, SWT.NONE);
    area.setLayout(new GridLayout());
    Link link = new Link(area, SWT.NONE);
    link.setText(Messages._SWITCH_VIEW_INFO_DIALOG_LINK);
    link.addListener(SWT.Selection, event -> showViewModeHelp());
    dontShowAgainButton = new Button(area, SWT.CHECK);
    dontShowAgainButton.setText(Messages._SWITCH_VIEW_INFO_DIALOG_DONT_SHOW_CHECKBOX);
    dontShowAgainButton.addListener(SWT.Selection, event -> writeToPreference = true);
    return area;
  }

  /**
   * The check box is read when the button is pressed, before the dialog's controls are disposed.
   */
  protected void buttonPressed(int buttonId)
  {
    updatePreference(dontShowAgainButton.getSelection() ? DONT_SHOW_DIALOG : SHOW_DIALOG);
    super.buttonPressed(buttonId);
  }

  protected void showViewModeHelp()
  {
    try
    {
      // The topic of the XSD editor's views; a failure leaves the dialog as it is.
      PlatformUI.getWorkbench().getHelpSystem().displayHelpResource("/com.ibm.xsdeditor.doc/topics/txview.html"); //$NON-NLS-1$
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Stores the setting in the XSD editor plugin's preferences, where the XSD editor's mode change
   * handler reads it.
   */
  protected void updatePreference(String setting)
  {
    if (writeToPreference)
    {
      XSDEditorPlugin.getPlugin().getPluginPreferences().setValue("org.eclipse.wst.xsd.ui.showEditorModeHelpDialogAgain", setting); //$NON-NLS-1$
    }
  }
}
