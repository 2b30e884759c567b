/*
 * Adapts an XSD redefine for the outline tree, grouping its contents under attribute, type and
 * group categories, each with its own case-insensitive name filter. When the model changes,
 * notifyChanged picks the category from the notification's feature, rebuilds that category's
 * children through getCategoryChildren, and tells listeners with a wrapper notification whose
 * notifier is the category adapter rather than the redefine. Annotation changes are dropped, and
 * other features go to the inherited handler. Each filter starts as an empty string, which lets
 * every name through; the setters only store text, so a new filter shows once a category is next
 * rebuilt.
 */
package com.ibm.xwt.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.NotificationImpl;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDRedefineAdapter;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDRedefineContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class RADXSDRedefineAdapter extends XSDRedefineAdapter
{

	/**
	 * Substring filters per category; an empty string means no filtering, and matching ignores
	 * case.
	 */
	protected String filterTextElementsCategory="";
	protected String filterTextTypesCategory="";
	protected String filterTextAttributeCategory="";
	protected String filterTextGroupCategory="";


	/**
	 * @see org.eclipse.wst.xsd.ui.internal.adapters.XSDRedefineAdapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification msg) 
    {

		// Local class so that it can read msg: it copies the event type, the old and new values
		// and the position, reports the category adapter as the notifier and passes on the
		// original feature.
		class CategoryNotification extends NotificationImpl
		{
			protected Object category;
			public CategoryNotification(Object category)
			{
				super(msg.getEventType(), msg.getOldValue(), msg.getNewValue(), msg.getPosition());
				this.category = category;
			}
			public Object getNotifier()
			{
				return category;
			}
            
            public Object getFeature()
            {
                return msg.getFeature();
            }
		}		
		
		// Builds the category adapters first, because getCategory below needs them and the
		// assertion fails if the lookup returns null.
		if (children == null)
			getChildren();

		// Features are compared by identity with the XSDPackage singleton's feature objects.
		if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_AttributeGroupDefinitions())
        {
			CategoryAdapter adapter = getCategory(CategoryAdapter.ATTRIBUTES);
			Assert.isTrue(adapter != null);
			List list = getCategoryChildren(CategoryAdapter.ATTRIBUTES);
			// Children and allChildren both get the same filtered list, so the category holds only
			// names that pass the filter.
			adapter.setChildren(list);
			adapter.setAllChildren(list);
			// The category's text goes along with the wrapped notification, so listeners see the
			// change on the category node.
			notifyListeners(new CategoryNotification(adapter), adapter.getText());
		}
		else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_TypeDefinitions())
        {
			CategoryAdapter adapter = getCategory(CategoryAdapter.TYPES);
			Assert.isTrue(adapter != null);
			List types = getCategoryChildren(CategoryAdapter.TYPES);
			adapter.setChildren(types);
			adapter.setAllChildren(types);
			notifyListeners(new CategoryNotification(adapter), adapter.getText());
		}
        else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_ModelGroupDefinitions())
        {
			CategoryAdapter adapter = getCategory(CategoryAdapter.GROUPS);
			Assert.isTrue(adapter != null);
			List list = getCategoryChildren(CategoryAdapter.GROUPS);
			adapter.setChildren(list);
			adapter.setAllChildren(list);
			notifyListeners(new CategoryNotification(adapter), adapter.getText());
		}
        else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_Annotations())
        {
			// no appropriate category
		}
        else
        {
			// Any feature not matched above, including element changes, goes to the inherited
			// handling unchanged.
			super.notifyChanged(msg);
		}		
	}


	/**
	 * Collects the redefine contents for the attribute, type or group category in contents order and
	 * wraps them in adapters; any other id gives an empty list. Complex and simple types both fall
	 * under the type category.
	 */
	private List getCategoryChildren(int category)
	{
		List list = new ArrayList();
		// The target of this adapter is expected to be the XSDRedefine.
		XSDRedefine redefine = (XSDRedefine)target;
		for (Iterator i = redefine.getContents().iterator(); i.hasNext(); )
        {
			XSDRedefineContent redefineContent = (XSDRedefineContent) i.next();
			
			if ((redefineContent instanceof XSDAttributeGroupDefinition) && (category == CategoryAdapter.ATTRIBUTES))
            {
				String name = ((XSDAttributeGroupDefinition)redefineContent).getName();
                // Visible when the filter is empty or when the lower-cased name contains the
                // lower-cased filter; with filter "Addr", the name "ShippingAddress" passes and
                // "Customer" does not.
                boolean isVisible = filterTextAttributeCategory.equals("") || (name.toLowerCase().indexOf(filterTextAttributeCategory.toLowerCase())) != -1;
                
                if (isVisible)
                    list.add(redefineContent);
			}
			else if ((redefineContent instanceof XSDModelGroupDefinition) && (category == CategoryAdapter.GROUPS))
			{
				String name = ((XSDModelGroupDefinition)redefineContent).getName();
                boolean isVisible = filterTextGroupCategory.equals("") || (name.toLowerCase().indexOf(filterTextGroupCategory.toLowerCase())) != -1;
                
                if (isVisible)
                    list.add(redefineContent);
			}
			else if ((redefineContent instanceof XSDComplexTypeDefinition) && (category == CategoryAdapter.TYPES))
			{
				String name = ((XSDComplexTypeDefinition)redefineContent).getName();
                boolean isVisible = filterTextTypesCategory.equals("") || (name.toLowerCase().indexOf(filterTextTypesCategory.toLowerCase())) != -1;
                
                if (isVisible)
                    list.add(redefineContent);
			}
			else if ((redefineContent instanceof XSDSimpleTypeDefinition) && (category == CategoryAdapter.TYPES))
			{
				String name = ((XSDSimpleTypeDefinition)redefineContent).getName();
                boolean isVisible = filterTextTypesCategory.equals("") || (name.toLowerCase().indexOf(filterTextTypesCategory.toLowerCase())) != -1;
                
                if (isVisible)
                    list.add(redefineContent);
			}
            
		}
		// The filtered model objects are wrapped into adapters in the same order before they are
		// returned.
		List adapterList = new ArrayList();
		populateAdapterList(list, adapterList);
		return adapterList;
	}



    /**
     * @return Returns the filterTextElementsCategory.
     */
    public String getFilterTextElementsCategory() 
    {
        return filterTextElementsCategory;
    }
    /**
     * @param filterTextElementsCategory The filterTextElementsCategory to set.
     */
    public void setFilterTextElementsCategory(String filterTextElementsCategory) 
    {
        // Only stores the text; no category is rebuilt and no listener is told.
        this.filterTextElementsCategory = filterTextElementsCategory;
    }
    /**
     * @return Returns the filterTextTypesCategory.
     */
    public String getFilterTextTypesCategory() 
    {
        return filterTextTypesCategory;
    }
    /**
     * @param filterTextTypesCategory The filterTextTypesCategory to set.
     */
    public void setFilterTextTypesCategory(String filterTextTypesCategory) 
    {
        this.filterTextTypesCategory = filterTextTypesCategory;
    }
    /**
     * @return Returns the filterTextAttributeCategory.
     */
    public String getFilterTextAttributeCategory() 
    {
        return filterTextAttributeCategory;
    }
    /**
     * @param filterTextAttributeCategory The filterTextAttributeCategory to set.
     */
    public void setFilterTextAttributeCategory(String filterTextAttributeCategory) 
    {
        this.filterTextAttributeCategory = filterTextAttributeCategory;
    }
    /**
     * @return Returns the filterTextGroupCategory.
     */
    public String getFilterTextGroupCategory() 
    {
        return filterTextGroupCategory;
    }
    /**
     * @param filterTextGroupCategory The filterTextGroupCategory to set.
     */
    public void setFilterTextGroupCategory(String filterTextGroupCategory) 
    {
        this.filterTextGroupCategory = filterTextGroupCategory;
    }
}
