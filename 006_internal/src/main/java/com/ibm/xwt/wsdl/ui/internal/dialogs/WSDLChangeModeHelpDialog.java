package com.ibm.xwt.wsdl.ui.internal.dialogs;

import com.ibm.xwt.xsd.ui.internal.dialogs.ChangeModeHelpDialog;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;

/**
 * The dialog opened after a view mode has been changed
 * to prompt the user about available view help.
 * 
 * Note: this dialog is displayed every time the view mode
 * is changed; however, there is a check box option we provide to allow users
 * to turn off the display of the dialog if they do not wish to see it again.
 */
public class WSDLChangeModeHelpDialog extends ChangeModeHelpDialog
{
  /**
   * The same key is read when the mode changes. An empty value or "SHOW_DIALOG" keeps the dialog
   * appearing.
   */
  public static final String SHOW_EDITOR_MODE_HELP_DIALOG_AGAIN = "org.eclipse.wst.wsdl.ui.showEditorModeHelpDialogAgain"; //$NON-NLS-1$

  /**
   * @param parentShell
   */
  public WSDLChangeModeHelpDialog(Shell parentShell, String editorString)
  {
    super(parentShell, editorString);
  }

  /* (non-Javadoc)
   * @see com.ibm.xwt.xsd.ui.internal.dialogs.ChangeModeHelpDialog#showViewModeHelp()
   */
  protected void showViewModeHelp()
  {
    try
    {
      // Same topic as VIEW_HELP_DOC. Failures are ignored so the dialog stays usable without help.
      PlatformUI.getWorkbench().getHelpSystem().displayHelpResource ("/com.ibm.xsdeditor.doc/topics/twview.html"); //$NON-NLS-1$
    }
    catch (Exception e)
    {
      // do nothing
    }

  }

  /* (non-Javadoc)
   * @see com.ibm.xwt.xsd.ui.internal.dialogs.ChangeModeHelpDialog#updatePreference(java.lang.String)
   */
  protected void updatePreference(String setting)
  {
    // The choice is stored only when writeToPreference is set. It goes to the WSDL editor plugin's
    // preferences, where the mode change handler reads it.
    if (writeToPreference)
    {
      WSDLEditorPlugin.getInstance().getPluginPreferences().setValue(SHOW_EDITOR_MODE_HELP_DIALOG_AGAIN, setting);    
    }    
  }
}
