/*
 * Extends the schema outline adapter with a name filter for each category (types, elements,
 * attributes and groups), applied on top of the inherited visibility rules. shouldShowComponent
 * combines the superclass decision with a case-insensitive substring test. getAttributeList builds
 * the attribute category from attribute declarations outside the XML Schema instance namespace,
 * followed by attribute groups. notifyChanged first asks shouldShowWarningDialog whether a newly
 * added component would be hidden by an active filter; if so, a dialog lets the user clear that
 * filter before the inherited handling runs, so the refresh already sees the cleared filter.
 */
package com.ibm.xwt.xsd.ui.internal.adapters;

import com.ibm.xwt.xsd.ui.internal.Messages;
import com.ibm.xwt.xsd.ui.internal.dialogs.AddCategoryWarningDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class RADXSDSchemaAdapter extends XSDSchemaAdapter
{
    /**
     * Filter text per category; the empty string shows everything, and the values are compared
     * ignoring case.
     */
    protected String filterTextElementsCategory = "";
    protected String filterTextTypesCategory = "";
    protected String filterTextAttributeCategory = "";
    protected String filterTextGroupCategory = "";

    /**
     * Visible only if the superclass allows it and the name passes the filter for its kind; a
     * component of another kind gets an empty filter and depends on the superclass alone.
     */
    protected boolean shouldShowComponent(XSDNamedComponent component, XSDSchema schema, boolean showFromIncludes)
    {
        boolean showComponent = super.shouldShowComponent(component, schema, showFromIncludes);
        String name =  component.getName();
        String filterText = "";
        // Attribute declarations and attribute groups share one filter; every type definition,
        // simple or complex, uses the type filter.
        if (component instanceof XSDTypeDefinition)
            filterText = filterTextTypesCategory;
        else if (component instanceof XSDElementDeclaration)
            filterText = filterTextElementsCategory;
        else if (component instanceof XSDAttributeDeclaration || component instanceof XSDAttributeGroupDefinition)
            filterText = filterTextAttributeCategory;
        else if (component instanceof XSDModelGroupDefinition)  
            filterText = filterTextGroupCategory;
       
        // With filter "addr" and name "ShippingAddress", the lower-cased name contains "addr", so
        // the result is true if the superclass agrees.
        boolean isVisible = filterText.equals("") || (name.toLowerCase().indexOf(filterText.toLowerCase())) != -1;
        if (showComponent && isVisible)   
            return true;
        else
            return false;

    }
    
    /**
     * Returns adapters, not model objects: visible attribute declarations in schema order, then
     * the inherited attribute group list, all wrapped by populateAdapterList.
     */
    public List getAttributeList(XSDSchema xsdSchema, boolean showFromIncludes)    
    {
        List attributesList = new ArrayList();
        
        for (Iterator iter = xsdSchema.getAttributeDeclarations().iterator(); iter.hasNext();) 
        {               
            Object o = iter.next();
            if (o instanceof XSDAttributeDeclaration)
            {
                XSDAttributeDeclaration attr = (XSDAttributeDeclaration)o;
                if (attr != null)
                {
                    // Declarations in the XML Schema instance namespace are left out; those with
                    // no target namespace still go through the filter.
                    if (attr.getTargetNamespace() != null)
                    {
                        if (!attr.getTargetNamespace().equals("http://www.w3.org/2001/XMLSchema-instance"))
                        {
                            if (shouldShowComponent(attr, xsdSchema, showFromIncludes))
                            {
                                attributesList.add(attr);   
                            }
                        }
                    }
                    else
                    {
                        if (shouldShowComponent(attr, xsdSchema, showFromIncludes))
                        {
                            attributesList.add(attr);
                        }
                    }
                }   
            }
        }       
    
        // The groups come after the declarations, so the attribute category lists the declarations
        // first.
        attributesList.addAll(getAttributeGroupList(xsdSchema, showFromIncludes));

        List adapterList = new ArrayList();
        populateAdapterList(attributesList, adapterList);   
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

    public void notifyChanged(Notification msg)
    {
        // A warning is shown only when shouldShowWarningDialog finds that a newly added component
        // would be hidden by its filter.
        if (shouldShowWarningDialog(msg))
        {            
            // Must run on the UI thread, since Display.getCurrent() returns null on a thread
            // without a display.
            AddCategoryWarningDialog newElementDialog = new AddCategoryWarningDialog(Display.getCurrent().getActiveShell(), Messages.WARNING_DIALOG_TITLE);
            int result = newElementDialog.createAndOpen();
            
            if (result == Dialog.OK)
            { 
                // Only the filter of the changed feature's category is cleared; adding an
                // attribute group clears the filter shared with attribute declarations.
                if (newElementDialog.isResetFilter())
                {
                    if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_TypeDefinitions())
                    {
                        filterTextTypesCategory = "";
                    }
                    else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_AttributeDeclarations() || msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_AttributeGroupDefinitions())
                    {
                        filterTextAttributeCategory = "";
                    }
                    else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_ElementDeclarations())
                    {
                        filterTextElementsCategory = "";
                    }
                    else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_ModelGroupDefinitions())
                    {
                        filterTextGroupCategory = "";
                    }
                }
            }
            // Runs after any reset, whether the dialog was confirmed or cancelled, so the
            // inherited refresh uses the filter as it now stands.
            super.notifyChanged(msg);
        }
        else
            super.notifyChanged(msg);
    }
    
    /**
     * True only for an addition (old value null, new value set) to a category whose filter has
     * non-blank text and whose new name does not contain it. With type filter "Cust", adding a
     * type named "OrderType" returns true; in the type, element and group branches, a new value of
     * another class falls through to false.
     */
    public boolean shouldShowWarningDialog(Notification msg)
    {
        Object newValue = msg.getNewValue();
        Object oldValue = msg.getOldValue();
        
        if (oldValue == null && newValue != null)
        {
            if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_TypeDefinitions() && filterTextTypesCategory.trim().length() > 0)
            {
                if (newValue instanceof XSDTypeDefinition)
                {
                    String value = ((XSDTypeDefinition)newValue).getName();
                    if (matchFilterText(value, filterTextTypesCategory))
                        return false;
                    else
                        return true;
                }            
            }
            else if ((msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_AttributeDeclarations() || msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_AttributeGroupDefinitions())&& filterTextAttributeCategory.trim().length() > 0)
            {
                // In the attribute branch, a new value of any other class keeps this empty name,
                // which cannot contain a non-blank filter, so the result is true.
                String value = "";
                if (newValue instanceof XSDAttributeDeclaration)
                {
                    value = ((XSDAttributeDeclaration)newValue).getName();
                }                
                else if (newValue instanceof XSDAttributeGroupDefinition)
                {
                    value = ((XSDAttributeGroupDefinition)newValue).getName();
                }
                
                if (matchFilterText(value, filterTextAttributeCategory))
                    return false;
                else
                    return true;
            }
            else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_ElementDeclarations() && filterTextElementsCategory.trim().length() > 0)
            {
                if (newValue instanceof XSDElementDeclaration)
                {
                    String value = ((XSDElementDeclaration)newValue).getName();
                    if (matchFilterText(value, filterTextElementsCategory))
                        return false;
                    else
                        return true;
                } 
            }
            else if (msg.getFeature() == XSDPackage.eINSTANCE.getXSDSchema_ModelGroupDefinitions() && filterTextGroupCategory.trim().length() > 0)
            {
                if (newValue instanceof XSDModelGroupDefinition)
                {
                    String value = ((XSDModelGroupDefinition)newValue).getName();
                    if (matchFilterText(value, filterTextGroupCategory))
                        return false;
                    else
                        return true;
                }          
            }
        }
        // Removals, changes to existing values and features with a blank filter all end here.
        return false;
    }
    
    /**
     * Case-insensitive containment; "Order" against filter "ord" gives true, and an empty filter
     * matches any string.
     */
    protected boolean matchFilterText(String newString, String filterText)
    {
        if (newString.toLowerCase().contains(filterText.toLowerCase()))
            return true;
        else 
            return false;
    }
}
