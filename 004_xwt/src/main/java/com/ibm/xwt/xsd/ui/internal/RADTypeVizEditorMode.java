/*
 * Editor mode with the id com.ibm.xwt.xsd.ui.typeviz, shown under the detailed menu label, that
 * draws the schema with this bundle's XSD edit part factory and the standard outline provider.
 */
package com.ibm.xwt.xsd.ui.internal;

import com.ibm.xwt.xsd.ui.internal.design.editparts.XSDEditPartFactory;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.wst.xsd.ui.internal.adt.editor.EditorMode;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ADTContentOutlineProvider;

public class RADTypeVizEditorMode extends EditorMode
{
  public static final String ID = "com.ibm.xwt.xsd.ui.typeviz";
  
  /**
   * Created on the first request and then reused for every later call.
   */
  private EditPartFactory editPartFactory;

  @Override
  public Object getAdapter(Class adapter)
  {
    // Offers no adapter for any type.
    return null;
  }

  @Override
  public String getDisplayName()
  {
    return Messages.MENU_DETAILED;
  }
  
  public EditPartFactory getEditPartFactory()
  {
    if (editPartFactory == null)
    {
      editPartFactory = new XSDEditPartFactory();
    }
    return editPartFactory;
  }
  
  
  @Override
  public IContentProvider getOutlineProvider()
  {
    return new ADTContentOutlineProvider();
  }
  
  @Override
  public String getId()
  {
    return ID;
  }
}
