/*
 * Collects documentation links for a schema's design view from the edit parts under its element
 * and type categories. getLinks finds each category through getCategoryEditPart and gathers the
 * links of every child that implements ILinkable. getCategoryEditPart searches two levels deep,
 * rows first and then each row's children, for a CategoryEditPart whose adapter group type
 * matches. The schema itself offers no source link.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.docgen.common.ILinkable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;

public class XSDSchemaEditPart extends org.eclipse.wst.xsd.ui.internal.design.editparts.XSDSchemaEditPart implements ILinkable
{

  /**
   * Element links come before type links in the result; children that are not ILinkable add
   * nothing, and duplicate links are kept.
   */
  public List getLinks()
  {
    List list = new ArrayList();

    // collect links from the element and type categories
    EditPart editPart = getCategoryEditPart(CategoryAdapter.ELEMENTS);
    for (Iterator i = editPart.getChildren().iterator(); i.hasNext();)
    {
      EditPart ep = (EditPart) i.next();
      if (ep instanceof ILinkable) list.addAll(((ILinkable) ep).getLinks());
    }
    editPart = getCategoryEditPart(CategoryAdapter.TYPES);
    for (Iterator i = editPart.getChildren().iterator(); i.hasNext();)
    {
      EditPart ep = (EditPart) i.next();
      if (ep instanceof ILinkable) list.addAll(((ILinkable) ep).getLinks());
    }

    return list;
  }

  public String getSourceLink()
  {
    return null;
  }
  
  /**
   * Returns the first CategoryEditPart, in row order, whose CategoryAdapter group type equals
   * kind, or null if none matches; the schema part's children are treated as rows whose own
   * children hold the categories.
   */
  protected EditPart getCategoryEditPart(int kind)
  {
    for (Iterator iter = getChildren().iterator(); iter.hasNext();)
    {
      EditPart row = (EditPart) iter.next();
      for (Iterator iter2 = row.getChildren().iterator(); iter2.hasNext();)
      {
        EditPart editPart = (EditPart) iter2.next();
        if (editPart instanceof org.eclipse.wst.xsd.ui.internal.design.editparts.CategoryEditPart)
        {
          org.eclipse.wst.xsd.ui.internal.design.editparts.CategoryEditPart categoryEditPart = (org.eclipse.wst.xsd.ui.internal.design.editparts.CategoryEditPart) editPart;
          CategoryAdapter adapter = (CategoryAdapter) categoryEditPart.getModel();
          if (kind == adapter.getGroupType())
          {
            return editPart;
          }
        }
      }
    }
    return null;
  }
}
