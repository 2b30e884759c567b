/*
 * Shows a design-view category's filter text as a label with a filter icon and lets the user edit
 * it in place. createEditPolicies gets the category from the FilterType model. It installs a
 * FilterTextDirectEditPolicy set up with the redefine adapter for redefine categories and with the
 * schema adapter otherwise. refreshVisuals reads the filter text for the category's group type and
 * shows a default prompt when the text is empty, or the text itself in a bold font. The bold font
 * is created once and disposed in deactivate. doGetRelativeEditPart handles keyboard moves to the
 * show-all sibling or past it.
 */
package com.ibm.xwt.xsd.ui.internal.design.editparts;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.XSDEditorExtensionPlugin;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDRedefineAdapter;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDSchemaAdapter;
import com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model.FilterType;
import com.ibm.xwt.xsd.ui.internal.common.FilterLabelEditManager;
import com.ibm.xwt.xsd.ui.internal.common.FilterTextCellEditorLocator;
import com.ibm.xwt.xsd.ui.internal.design.editpolicies.FilterTextDirectEditPolicy;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.RedefineCategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.BaseEditPart;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.EditPartNavigationHandlerUtil;

public class FilterEditPart extends BaseEditPart 
{
  protected Figure outerPane;
  protected Figure labelHolder = new Figure();
  /**
   * Set in createFigure; the direct-edit locator also uses it to position the text box.
   */
  protected Label filterLabel;
  
  /**
   * categoryAdapter is set in createEditPolicies, and schemaAdapter is set there for non-redefine
   * categories. refreshVisuals fills either one if it is still null.
   */
  CategoryAdapter categoryAdapter;
  RADXSDSchemaAdapter schemaAdapter;
  RADXSDRedefineAdapter redefineAdapter;
  
  protected IFigure createFigure()
  {
	filterLabel = new Label();
	filterLabel.setIcon(XSDEditorExtensionPlugin.getDefault().getIcon("obj16/filter.gif"));
	filterLabel.setLabelAlignment(PositionConstants.LEFT);
		
	// Margins of 2 top, 10 left, 2 bottom and 0 right around the label.
	filterLabel.setBorder (new MarginBorder(2, 10, 2, 0));
	  
	return filterLabel;
  }
  
  protected void refreshVisuals()
  {
	super.refreshVisuals();
	Label filterLabel = (Label) getFigure();
	String filterText = null;
	if (categoryAdapter== null){
	  categoryAdapter = ((FilterType)getModel()).getCategory();
	}
	if (schemaAdapter == null && categoryAdapter != null){
	  schemaAdapter = (RADXSDSchemaAdapter)categoryAdapter.getModel();
	}
	
	// Each group type reads its own stored filter text, matching the cases in
	// CategoryEditPart.getFilterText.
	switch (categoryAdapter.getGroupType()){
	  case CategoryAdapter.ATTRIBUTES:
		filterText = schemaAdapter.getFilterTextAttributeCategory();
	break;
	  case CategoryAdapter.ELEMENTS:
		filterText = schemaAdapter.getFilterTextElementsCategory();
	break;
	  case CategoryAdapter.TYPES:
	    filterText = schemaAdapter.getFilterTextTypesCategory();
    break;
	  case CategoryAdapter.GROUPS: 
      filterText = schemaAdapter.getFilterTextGroupCategory();
    break;
	}
	
	
	 // Only an exactly empty string shows the default prompt; any other text is shown as entered
	 // in the bold font.
	 if ("".equals(filterText)) {
		filterLabel.setText(Messages._UI_FILTER_TEXT);
	  }
	  else {
		filterLabel.setText(filterText);
		
		// The bold font is built once from the label's current font and reused until deactivate
		// disposes it.
		if(boldFont == null) {
		  boldFont = getBoldFont(filterLabel.getFont());
		}
		if(boldFont != null) {
		  filterLabel.setFont(boldFont);
		}
	   }
  }
  
  private Font boldFont;

  protected Font getBoldFont(Font font)
  {
	// Adds the bold bit to the first font-data entry and builds a new font on the same device. A
	// null font, a disposed font or one with no font data is returned unchanged.
	if (font != null && !font.isDisposed())
	{
	  FontData[] fd = font.getFontData();
	  if (fd.length > 0)
	  {
		fd[0].setStyle(fd[0].getStyle() | SWT.BOLD);

		return new Font(font.getDevice(), fd);
	  }
	}
	return font;
  }
  
  public void deactivate()
  {
	// Frees the cached font's native resource when the part is deactivated and clears the field.
	if (boldFont != null)
	{
	  boldFont.dispose();
	  boldFont = null;
	}
	super.deactivate();
  }
	
  private void performDirectEdit(){
	  
	  
	// The locator places the text box over the label's text bounds, 50 pixels wider than the text
	// and as tall as the box's preferred height.
	new FilterLabelEditManager(
			this,
			(new FilterTextCellEditorLocator(filterLabel)),
			filterLabel
		).show();	  
  }
	  
  public void performRequest(Request request) {
	  // A plain selection also starts the editor, so clicking the filter label begins editing.
	  if (request.getType() == RequestConstants.REQ_SELECTION || request.getType() == RequestConstants.REQ_DIRECT_EDIT || request.getType() == RequestConstants.REQ_OPEN) {
		 
		  performDirectEdit();
	  }
	 		
  }

  protected ActionRegistry getEditorActionRegistry(IEditorPart editor) {
	  return editor.getAdapter(ActionRegistry.class);
  }

   
  protected void createEditPolicies()
  {
	super.createEditPolicies();
	  
	 FilterTextDirectEditPolicy filterDirectEditPolicy = new FilterTextDirectEditPolicy(); 
	 categoryAdapter = ((FilterType)getModel()).getCategory();
	 // Redefine categories edit the filter through the redefine adapter taken from the category;
	 // all others use the schema adapter that is the category's model.
	 if(categoryAdapter instanceof RedefineCategoryAdapter){
	   RedefineCategoryAdapter redefineCategoryAdapter = (RedefineCategoryAdapter)categoryAdapter;
	   redefineAdapter = (RADXSDRedefineAdapter)redefineCategoryAdapter.getXsdRedefineAdapter();
	   filterDirectEditPolicy.setRedefine(true);
	   filterDirectEditPolicy.setRedefineAdapter(redefineAdapter);
	 }else{
	   filterDirectEditPolicy.setRedefine(false);
	   schemaAdapter = (RADXSDSchemaAdapter)categoryAdapter.getModel();
	   filterDirectEditPolicy.setXSDSchemaAdapter(schemaAdapter);
	 }
	 filterDirectEditPolicy.setCategoryAdapter(categoryAdapter);
	 installEditPolicy("DirectEditPolicy", filterDirectEditPolicy);
	  
	 
  }
  
  public List getModelChildren()
  {
	// The filter label has no model children.
	return Collections.EMPTY_LIST;
  }
  
  public EditPart doGetRelativeEditPart(EditPart editPart, int direction){
    EditPart result = null;
	// Moving east returns the parent's second child, the show-all part that CategoryEditPart
	// places right after the filter. Other directions return the next sibling, stepping past a
	// show-all part to the sibling after it.
	if(direction == PositionConstants.EAST){
	  result = (ShowAllEditPart)((CategoryEditPart)getParent()).getChildren().get(1);
	}else 
    if ( (EditPartNavigationHandlerUtil.getNextSibling(editPart) instanceof ShowAllEditPart) 
        )
    {
      ShowAllEditPart showAll = (ShowAllEditPart) EditPartNavigationHandlerUtil.getNextSibling(editPart);
      result = EditPartNavigationHandlerUtil.getNextSibling(showAll);
	  
    }
    else
    {
      result = EditPartNavigationHandlerUtil.getNextSibling(editPart);
      
    }
    
	return result;
  }
  
  

}
