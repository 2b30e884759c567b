/*
 * Turns the text typed into a category's direct-edit cell into a filter for that schema category
 * (elements, types, attributes or groups). The text is stored on the schema adapter and, for the
 * types, attributes and groups categories when the redefine flag is set and a redefine adapter
 * exists, on that adapter too. A synthetic EMF notification carrying the matching schema feature
 * is then sent so listeners refresh, and the host figure is repainted at once. setCategoryAdapter
 * must be called before an edit arrives, since the category's group type picks the branch.
 */
package com.ibm.xwt.xsd.ui.internal.design.editpolicies;

import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDRedefineAdapter;
import com.ibm.xwt.xsd.ui.internal.adapters.RADXSDSchemaAdapter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.RedefineCategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDRedefineAdapter;
import org.eclipse.xsd.XSDPackage;

public class FilterTextDirectEditPolicy extends DirectEditPolicy 
{
	private RADXSDSchemaAdapter xsdSchemaAdapter;
	private CategoryAdapter categoryAdapter;
	private RADXSDRedefineAdapter redefineAdapter;

	/**
	 * When true, notifications are also forwarded to the redefine adapter, so a redefine adapter
	 * must be set whenever this flag is.
	 */
	boolean redefine = false;
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#getDirectEditCommand(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected Command getDirectEditCommand(DirectEditRequest edit) 
	{
		// Returning null means the edit changes only filter state and puts nothing on the command
		// stack.
		String labelText = (String)edit.getCellEditor().getValue();
		CategoryAdapter adapter = (CategoryAdapter)getHost().getParent().getModel();
		// The schema adapter is re-read from the host's parent category on every edit, replacing
		// any value given through setXSDSchemaAdapter.
		xsdSchemaAdapter = (RADXSDSchemaAdapter)adapter.getModel();
		if(categoryAdapter instanceof RedefineCategoryAdapter)
		{
		    RedefineCategoryAdapter redefineCategoryAdapter = (RedefineCategoryAdapter)categoryAdapter;
		    redefineAdapter = (RADXSDRedefineAdapter)redefineCategoryAdapter.getXsdRedefineAdapter();
		}
		// The elements branch sets only the schema adapter's filter; the redefine adapter gets no
		// element filter, though notifyModel still forwards the notification to it when redefine
		// is set.
		if(categoryAdapter.getGroupType() == CategoryAdapter.ELEMENTS)
		{
			xsdSchemaAdapter.setFilterTextElementsCategory(labelText);
			notifyModel(XSDPackage.eINSTANCE.getXSDSchema_ElementDeclarations());
		}
		else if(categoryAdapter.getGroupType() == CategoryAdapter.TYPES)
		{		
		    xsdSchemaAdapter.setFilterTextTypesCategory(labelText);
            if(redefine && redefineAdapter != null)
            {
                redefineAdapter.setFilterTextTypesCategory(labelText);
                notifyModel(XSDPackage.eINSTANCE.getXSDSchema_TypeDefinitions());
            }
			notifyModel(XSDPackage.eINSTANCE.getXSDSchema_TypeDefinitions());
		}
		else if(categoryAdapter.getGroupType() == CategoryAdapter.ATTRIBUTES)
		{
		    xsdSchemaAdapter.setFilterTextAttributeCategory(labelText);
            if(redefine && redefineAdapter != null)
            {
                redefineAdapter.setFilterTextAttributeCategory(labelText);
                notifyModel(XSDPackage.eINSTANCE.getXSDSchema_AttributeGroupDefinitions());
            }
			notifyModel(XSDPackage.eINSTANCE.getXSDSchema_AttributeDeclarations());
		}
		else if(categoryAdapter.getGroupType() == CategoryAdapter.GROUPS)
		{
		    xsdSchemaAdapter.setFilterTextGroupCategory(labelText);
            if(redefine && redefineAdapter != null)
            {
                redefineAdapter.setFilterTextGroupCategory(labelText);
                notifyModel(XSDPackage.eINSTANCE.getXSDSchema_ModelGroupDefinitions());    
            }

			notifyModel(XSDPackage.eINSTANCE.getXSDSchema_ModelGroupDefinitions());
		}
		// Forcing the update manager to run repaints the filtered category right away instead of
		// waiting for the next scheduled update.
		getHostFigure().getUpdateManager().performUpdate();
		return null;
	}
	
	/**
	 * Sends a notification with no notifier, event type 787, the given feature and null old and
	 * new values; the feature tells the adapter which category of children to refresh.
	 */
	private void notifyModel(EStructuralFeature structuralFeature)
	{
		Notification msg = new ENotificationImpl(null, 787, structuralFeature, null, null);
		xsdSchemaAdapter.notifyChanged(msg);		
		
		if(redefine)
		{
		    redefineAdapter.notifyChanged(msg);
		}
	}
	
	class TestCommand extends Command
	{
		public void execute()
		{
			super.execute();
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.DirectEditPolicy#showCurrentEditValue(org.eclipse.gef.requests.DirectEditRequest)
	 */
	protected void showCurrentEditValue(DirectEditRequest request) 
	{
		// Only repaints the host figure; the typed value is not applied until getDirectEditCommand
		// runs.
		getHostFigure().getUpdateManager().performUpdate();
	}
			
	public void setXSDSchemaAdapter(RADXSDSchemaAdapter adapter)
	{
	    xsdSchemaAdapter = adapter;
	}
	
	public void setCategoryAdapter(CategoryAdapter adapter)
	{
	    categoryAdapter = adapter;
	}
	
    public XSDRedefineAdapter getRedefineAdapter()
    {
    	return redefineAdapter;
    }
    
    public void setRedefineAdapter(RADXSDRedefineAdapter redefineAdapter)
    {
    	this.redefineAdapter = redefineAdapter;
    }

    public boolean isRedefine()
    {
    	return redefine;
    }

    public void setRedefine(boolean redefine)
    {
    	this.redefine = redefine;
    }

    					
}
