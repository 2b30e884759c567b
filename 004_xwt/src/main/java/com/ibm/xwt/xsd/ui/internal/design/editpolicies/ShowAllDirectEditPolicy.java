package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDRedefineAdapter;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDSchemaAdapter;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.xsd.XSDPackage;

/**
 * Selecting the show-all entry clears the name filter of its category, so the category lists all
 * its components again. The schema adapter (and for a redefine category the redefine adapter too)
 * is then told, as the filter edit tells it, so the category refreshes.
 */
public class ShowAllDirectEditPolicy extends SelectionEditPolicy
{
  private RADXSDSchemaAdapter xsdSchemaAdapter;
  private CategoryAdapter categoryAdapter;
  private RADXSDRedefineAdapter redefineAdapter;
  boolean redefine = false;

  /**
   * The filter is cleared after the selection change is over, because clearing it removes the
   * show-all entry.
   */
  protected void showSelection()
  {
    Display.getCurrent().asyncExec(new Runnable()
    {
      public void run()
      {
        clearFilter();
      }
    });
  }

  protected void hideSelection()
  {
  }

  protected void clearFilter()
  {
    XSDPackage p = XSDPackage.eINSTANCE;
    switch (categoryAdapter.getGroupType())
    {
      case CategoryAdapter.ELEMENTS:
        xsdSchemaAdapter.setFilterTextElementsCategory("");
        notifyModel(p.getXSDSchema_ElementDeclarations());
        break;
      case CategoryAdapter.TYPES:
        if (redefine)
        {
          redefineAdapter.setFilterTextTypesCategory("");
        }
        else
        {
          xsdSchemaAdapter.setFilterTextTypesCategory("");
        }
        notifyModel(p.getXSDSchema_TypeDefinitions());
        break;
      case CategoryAdapter.ATTRIBUTES:
        if (redefine)
        {
          redefineAdapter.setFilterTextAttributeCategory("");
          notifyModel(p.getXSDSchema_AttributeGroupDefinitions());
        }
        else
        {
          xsdSchemaAdapter.setFilterTextAttributeCategory("");
          notifyModel(p.getXSDSchema_AttributeDeclarations());
        }
        break;
      case CategoryAdapter.GROUPS:
        if (redefine)
        {
          redefineAdapter.setFilterTextGroupCategory("");
        }
        else
        {
          xsdSchemaAdapter.setFilterTextGroupCategory("");
        }
        notifyModel(p.getXSDSchema_ModelGroupDefinitions());
        break;
    }
  }

  private void notifyModel(EStructuralFeature feature)
  {
    ENotificationImpl msg = new ENotificationImpl(null, 787, feature, null, null);
    if (redefine)
    {
      redefineAdapter.notifyChanged(msg);
    }
    else
    {
      xsdSchemaAdapter.notifyChanged(msg);
    }
  }

  public void setXSDSchemaAdapter(RADXSDSchemaAdapter adapter)
  {
    xsdSchemaAdapter = adapter;
  }

  public void setCategoryAdapter(CategoryAdapter adapter)
  {
    categoryAdapter = adapter;
  }

  public void setRedefineAdapter(RADXSDRedefineAdapter redefineAdapter)
  {
    this.redefineAdapter = redefineAdapter;
  }

  public void setRedefine(boolean redefine)
  {
    this.redefine = redefine;
  }
}
