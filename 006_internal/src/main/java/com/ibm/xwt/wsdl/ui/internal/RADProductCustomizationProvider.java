/*
 * Customizes the shared schema editor for this product. Only the default editor mode is accepted,
 * and it is shown under a localized "advanced" label. Product strings are looked up in this
 * plug-in's message bundle. Of the actions reported by the editor, only "editorModeChanged" and
 * "showEditorModeHelp" are handled: the first may show a help dialog, depending on a stored
 * preference, and the second opens the help page directly.
 */
package com.ibm.xwt.wsdl.ui.internal;

import com.ibm.xwt.wsdl.ui.internal.dialogs.WSDLChangeModeHelpDialog;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.ui.internal.DefaultEditorMode;
import org.eclipse.wst.wsdl.ui.internal.WSDLEditorPlugin;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;

/**
 * This class contributes RAD specific editor modes and other related RAD
 * customization
 */
public class RADProductCustomizationProvider extends ProductCustomizationProvider
{
  /**
   * Help-system path of the view-mode help page, opened by handleAction for "showEditorModeHelp".
   */
  public static final String VIEW_HELP_DOC = "/com.ibm.xsdeditor.doc/topics/twview.html"; //$NON-NLS-1$

  /**
   * Returns null for any id other than the default mode's, so other modes get no name from here;
   * id must not be null because equals is called on it.
   */
  public String getEditorModeDisplayName(String id)
  {
    String result = null;
    if (id.equals(DefaultEditorMode.ID))
    {
      result = Messages.getString("_MENU_ADVANCED"); //$NON-NLS-1$
    }
    return result;
  }

  /**
   * Only the default mode passes, so other modes such as SimplifiedMode are reported as not
   * applicable by this provider.
   */
  public boolean isEditorModeApplicable(String id)
  {
    return id.equals(DefaultEditorMode.ID) ? true : false;
  }

  public String getProductString(String id)
  {
    return Messages.getString(id);
  }

  public String getProductString(String id, Object[] args)
  {
    return Messages.getString(id, args);
  }

  public void handleAction(String actionId)
  {
    if (actionId.equals("editorModeChanged")) { //$NON-NLS-1$
      try
      {
        // An unset preference reads as an empty string, so the dialog shows on the first mode
        // change and stays hidden once the dialog has stored a value other than "SHOW_DIALOG".
        String str = WSDLEditorPlugin.getInstance().getPluginPreferences().getString(WSDLChangeModeHelpDialog.SHOW_EDITOR_MODE_HELP_DIALOG_AGAIN);
        if (str.length() == 0 || str.equals("SHOW_DIALOG")) //$NON-NLS-1$
        {
          WSDLChangeModeHelpDialog dialog = new WSDLChangeModeHelpDialog(Display.getDefault().getActiveShell(),
                                                                         Messages.getString("_UI_LABEL_WSDL_EDITOR")); //$NON-NLS-1$
          // create builds the dialog's widgets before open displays it; any failure in reading the
          // preference or opening the dialog is discarded, and the action just returns.
          dialog.create();
          dialog.open();
        }
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
    else if (actionId.equals("showEditorModeHelp")) { //$NON-NLS-1$
      try
      {
        PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(VIEW_HELP_DOC);
      }
      catch (Exception e)
      {
        // do nothing
      }
    }
  }
}
