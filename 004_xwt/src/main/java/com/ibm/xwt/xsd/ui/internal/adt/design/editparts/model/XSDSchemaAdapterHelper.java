/*
 * Lists a schema's global elements, directives, complex types, simple types, attributes, attribute
 * groups and model group definitions by passing each request to the matching inherited
 * XSDSchemaAdapter method. Only getAttributes alters the inherited result: it copies the list
 * while dropping every entry that is not an attribute declaration adapter.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adapters.XSDAttributeDeclarationAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDSchemaAdapter;
import org.eclipse.xsd.XSDSchema;

public class XSDSchemaAdapterHelper extends XSDSchemaAdapter {

	@Override
	public List getGlobalElements(XSDSchema schema) {
		return super.getGlobalElements(schema);
	}

	@Override
	public List getDirectives(XSDSchema schema) {
		return super.getDirectives(schema);
	}

	@Override
	public List getComplexTypes(XSDSchema schema) {
		return super.getComplexTypes(schema);
	}

	@Override
	public List getSimpleTypes(XSDSchema schema) {
		return super.getSimpleTypes(schema);
	}

	/**
	 * Returns a new list and leaves the inherited list unchanged. An empty inherited list gives an
	 * empty result.
	 */
	public List getAttributes(XSDSchema schema) {
		List list = super.getAttributeList(schema);
		List attributesOnly = new ArrayList();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object o = iter.next();
			// Keep only the attribute declaration adapters
			if (o instanceof XSDAttributeDeclarationAdapter) {
				attributesOnly.add(o);
			}
		}
		return attributesOnly;
	}

	public List getAttributeGroups(XSDSchema schema) {
		return super.getAttributeGroupList(schema);
	}

	public List getModelGroupDefinitions(XSDSchema schema) {
		return super.getGroups(schema);
	}

}
