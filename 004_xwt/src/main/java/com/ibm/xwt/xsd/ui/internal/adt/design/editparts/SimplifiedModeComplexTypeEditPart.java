/*
 * Supplies the children shown inside a complex type box in a simplified view. When the content
 * type is a simple type definition, the children are adapters for its enumeration facets. In that
 * case a flag also records whether any field is an attribute declaration. Otherwise the children
 * are two compartments, one for attributes and one for elements. The element compartment drops
 * SpaceFiller placeholders from its children. The compartment list is built once and cached in the
 * inherited compartmentList field.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAdapterFactory;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.Compartment;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IComplexType;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.SpaceFiller;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SimplifiedModeComplexTypeEditPart extends ComplexTypeEditPart
{
    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
     */
    protected List getModelChildren()
    {
        IComplexType complexType = (IComplexType) this.getModel();
        Object contentType = complexType.getContentType();
        if(contentType instanceof XSDSimpleTypeDefinition)
        {
        	List list = new ArrayList();
        	for(Iterator i = ((XSDSimpleTypeDefinition)contentType).getFacetContents().iterator(); i.hasNext(); )
        	{
        		Object facet = i.next();
        		if(facet instanceof XSDEnumerationFacet)
        		{
        			XSDEnumerationFacet enumerationFacet = (XSDEnumerationFacet)facet;
        			// Only enumeration facets become children, each wrapped by the shared adapter
        			// factory; other facets are skipped.
        			Adapter adapter = XSDAdapterFactory.getInstance().adapt(enumerationFacet);
        			list.add(adapter);
        		}
        	}

        	// check to see if we have attributes, if so, set a flag
        	List fields = complexType.getFields();
        	for(Iterator i = fields.iterator(); i.hasNext(); )
        	{
        		Object o = i.next();
        		if(o instanceof XSDAttributeDeclarationAdapter)
        		{
        			// The flag is only ever set to true here, never reset, and the loop stops at
        			// the first attribute found.
        			hasSimpleContentAttributes = true;
        			break;
        		}
        	}
        	return list;
        }
        else
        {
	        // Built on the first call and reused afterwards; each compartment's children are still
	        // computed on every getChildren call.
	        if (compartmentList == null)
	        {
	            compartmentList = new ArrayList();       
	            compartmentList.add(new Compartment(getStructure(), "attribute"));
	            Compartment elementCompartment = new Compartment(getStructure(), "element")
	            {
	            	public List getChildren()
	            	{
	            		List list = super.getChildren();
	            		List filteredList = new ArrayList();
	            		for(Iterator i = list.iterator(); i.hasNext();)
	            		{
	            			Object o = i.next();
	            			// Only SpaceFiller entries are removed; all other children keep their
	            			// order.
	            			if(!(o instanceof SpaceFiller))
	            			{
	            				filteredList.add(o);
	            			}
	            		}
	            		return filteredList;
	            	}
	            };
	            compartmentList.add(elementCompartment);
	        }
	        return compartmentList;
        }
    }
}
