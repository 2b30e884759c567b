/*
 * Customizes the shared XSD editor for this product: it hides the org.eclipse.wst.xsd.ui.typeviz
 * mode, names that mode, resolves product strings by field name through Messages, reacts to two
 * action ids, and supplies the outline page and navigation locations. Navigation locations are
 * built around the root holder edit part when one is present.
 */
package com.ibm.xwt.xsd.ui.internal;

import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.RootHolderEditPart;
import com.ibm.xwt.xsd.ui.internal.dialogs.ChangeModeHelpDialog;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.NavigationLocation;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.RootContentEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.editor.ProductCustomizationProvider;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ExtensibleContentOutlinePage;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;
import org.eclipse.xsd.XSDConcreteComponent;

public class RADProductCustomizationProvider extends ProductCustomizationProvider
{

  /**
   * Help topic path passed to the workbench help system when the showEditorModeHelp action runs.
   */
  public static final String VIEW_HELP_DOC = "/com.ibm.xsdeditor.doc/topics/txview.html";
  
  public RADProductCustomizationProvider()
  {
    super();
  }
 

  @Override
  public String getEditorModeDisplayName(String id)
  {
    // Only this one mode id gets a name, and every other id returns null; a null id throws
    // NullPointerException.
    if (id.equals("org.eclipse.wst.xsd.ui.typeviz"))
    {
      return Messages.MENU_DETAILED;
    }
    return null;
  }


  @Override
  public boolean isEditorModeApplicable(String id)
  {
    // a simple way to remove an non-applicable editor mode (based on Id).
    if ("org.eclipse.wst.xsd.ui.typeviz".equals(id))
    {
      // Returning false removes the typeviz mode from the editor, while every other id, including
      // null, stays applicable.
      return false;
    }
    return true;
  }

  /**
   * Delegates to this bundle's Messages class.
   */
  public String getProductString(String id)
  {
    // Ids that match no Messages field come back as null.
    return Messages.getKeyValue(id);
  }


  @Override
  public void handleAction(String actionId)
  {
    if (actionId.equals("editorModeChanged"))
    {
      try
      {
        String showAgain = XSDEditorPlugin.getPlugin().getPluginPreferences().getString("org.eclipse.wst.xsd.ui.showEditorModeHelpDialogAgain");
        // An empty value means the preference was never set, so the dialog shows on the first mode
        // change; any value other than SHOW_DIALOG suppresses it.
        if (showAgain.length() == 0 || showAgain.equals("SHOW_DIALOG"))
        {
          ChangeModeHelpDialog dialog = new ChangeModeHelpDialog(Display.getDefault().getActiveShell(), ChangeModeHelpDialog.XSD_EDITOR_STRING);
          dialog.create();
          dialog.open();
        }
      }
      catch (Exception e)
      {
      }
    }
    else if (actionId.equals("showEditorModeHelp"))
    {
      try
      {
        PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(VIEW_HELP_DOC);
      }
      catch(Exception e)
      {
      }
    }
  }

  @Override
  public ExtensibleContentOutlinePage getProductContentOutlinePage()
  {
    return new RADContentOutlinePage();
  }
  
  public NavigationLocation getNavigationLocation(IEditorPart part, XSDConcreteComponent component, BaseEditPart editPart)
  {
    // When the root content part's first child is a root holder, the location is recorded against
    // the holder instead; this assumes the child list is not empty.
    if (editPart instanceof RootContentEditPart && ((RootContentEditPart)editPart).getChildren().get(0) instanceof RootHolderEditPart)
    { 
      RootHolderEditPart rootHolder = (RootHolderEditPart)((RootContentEditPart)editPart).getChildren().get(0);     
     return new RADNavigationLocation(part, component, rootHolder);
    }
    
    return new RADNavigationLocation(part, component, editPart);    
  }
}
