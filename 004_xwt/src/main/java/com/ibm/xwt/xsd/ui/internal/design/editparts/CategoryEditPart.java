/*
 * Extends the category edit part so that a filter row sits above a category's components in the
 * design view. For element, type, attribute and group categories, getModelChildren puts a
 * FilterType model first. It adds a ShowAllType after it when that category's stored filter text
 * is non-blank. createChild turns these two models into FilterEditPart and ShowAllEditPart, and
 * every other model into a top-level component edit part. createHeadingFigure adds a horizontal
 * filter pane to the outer pane. addChildVisual and removeChildVisual send the filter and show-all
 * figures to that pane and all other figures to the content pane, so the heading figure must exist
 * before children are added.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDSchemaAdapter;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FilterType;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.ShowAllType;
import com.ibm.xwt.xsd.ui.internal.design.layouts.FilterShowAllLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.editor.XSDEditorPlugin;

public class CategoryEditPart extends org.eclipse.wst.xsd.ui.internal.design.editparts.CategoryEditPart
{
  /**
   * Holds the filter and show-all figures; it is created in createHeadingFigure.
   */
  Figure filterPane;
	
  protected EditPart createChild(Object model)
  {
	      
	if (model instanceof FilterType)
	{
	  EditPart editPart = new FilterEditPart( );
	  editPart.setModel(model);
	  editPart.setParent(this);
	  return editPart;
	}
	if (model instanceof ShowAllType)
	{
	  EditPart editPart = new ShowAllEditPart();
	  editPart.setModel(model);
	  editPart.setParent(this);
	  return editPart;
	}
	EditPart editPart = new org.eclipse.wst.xsd.ui.internal.design.editparts.TopLevelComponentEditPart();
	editPart.setModel(model);
	editPart.setParent(this);
	return editPart;
  }

  protected List getModelChildren()
  {
	CategoryAdapter adapter = (CategoryAdapter) getModel();
	List arrayList = Arrays.asList(adapter.getAllChildren());
	// A new mutable list, because the filter models are added at the front, before the category's
	// components.
	List children = new ArrayList(Collections.EMPTY_LIST);
	Object obj = null;
	
	
    if(requireFilterFunction()){
  	  children.add( new FilterType(adapter) );
      String text = getFilterText(adapter);
      if ( text != null && !text.trim().equals("")){
  	    children.add( new ShowAllType(adapter));
      }
    }
	  
	
	// The editor's show-externals setting decides whether the components come from getAllChildren
	// or from getChildren.
	if (XSDEditorPlugin.getDefault().getShowExternals())
	{
	  arrayList = Arrays.asList(adapter.getAllChildren());
	}
	else
	{
	  arrayList = Arrays.asList(adapter.getChildren());
	}

	
	for (Iterator itr = arrayList.iterator(); itr.hasNext();)
	{
	  obj = itr.next();
	  // Null entries from the adapter are skipped, so no edit part is created for them.
	  if (obj != null)
	  {
	    children.add(obj);
	  }
	}
	
	return children;
  }

  protected void createHeadingFigure()
  {
    super.createHeadingFigure();
    
    filterPane = new Figure();
	FilterShowAllLayout contentLayout = new FilterShowAllLayout();
	contentLayout.setHorizontal(true);
	filterPane.setLayoutManager(contentLayout);
	  
	outerPane.add(filterPane);		  
  }
 
  protected void addChildVisual(EditPart childEditPart, int index)
  {
	IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
	if (childEditPart instanceof FilterEditPart)
	{
	  // The filter figure goes in at index 0 and the show-all figure at index 1, so the filter
	  // always comes first in the pane.
	  filterPane.add(child , 0);  
	}
	else
	{
	  if(childEditPart instanceof ShowAllEditPart){
	    filterPane.add(child , 1);
	  }
	  else{
	    getContentPane().add(child);
	  }
	}
  }

  protected void removeChildVisual(EditPart childEditPart)
  {
	IFigure child = ((GraphicalEditPart) childEditPart).getFigure();
	if (childEditPart instanceof FilterEditPart)
	{
      filterPane.remove(child);     	  
	}
	else
	{
      if(childEditPart instanceof ShowAllEditPart){
  	        filterPane.remove(child); 

      }else{
  	        getContentPane().remove(child);

      }
	}
  }
  
  /**
   * Returns the filter text stored on the schema adapter for the category's group type. It returns
   * null for a null adapter or for any other group type. The category's model is cast to
   * RADXSDSchemaAdapter.
   */
  protected static String getFilterText (CategoryAdapter categoryAdapter){
    if (categoryAdapter != null){
      if(categoryAdapter.getGroupType() == CategoryAdapter.ELEMENTS){
        return ((RADXSDSchemaAdapter) categoryAdapter.getModel()).
        getFilterTextElementsCategory();
      }
      else if (categoryAdapter.getGroupType() == CategoryAdapter.TYPES){
    	  return ((RADXSDSchemaAdapter) categoryAdapter.getModel()).
          getFilterTextTypesCategory();  
      }
      else if (categoryAdapter.getGroupType() == CategoryAdapter.ATTRIBUTES){
    	  return ((RADXSDSchemaAdapter) categoryAdapter.getModel()).
          getFilterTextAttributeCategory();  
      }
      else if (categoryAdapter.getGroupType() == CategoryAdapter.GROUPS){
          
    	  return ((RADXSDSchemaAdapter) categoryAdapter.getModel()).
          getFilterTextGroupCategory();
    	  
      }
    }
    return null;
  }
  
  /**
   * True only for the four group types that getFilterText handles. These are the categories that
   * get a filter row.
   */
  protected boolean requireFilterFunction (){
    CategoryAdapter adapter = (CategoryAdapter) getModel();
	if ( adapter.getGroupType() == CategoryAdapter.ELEMENTS ||
		 adapter.getGroupType() == CategoryAdapter.TYPES ||
		 adapter.getGroupType() == CategoryAdapter.ATTRIBUTES ||
  	     adapter.getGroupType() == CategoryAdapter.GROUPS
	   ){
		return true;
	}  
	   
	 
    return false;
  }
}
