/*
 * Stand-in for WST's XSD editor XSDSchemaAdapter: the model of a schema, its top-level components
 * sorted into categories.
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IModel;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

public class XSDSchemaAdapter extends XSDBaseAdapter implements IModel {

	protected List categories;

	public String getText() {
		XSDSchema schema = (XSDSchema) target;
		return schema.getSchemaLocation() != null ? schema.getSchemaLocation() : "schema";
	}

	public ITreeElement[] getChildren() {
		if (categories == null)
			updateCategories();
		return toArray(categories);
	}

	public CategoryAdapter getCategory(int groupType) {
		if (categories == null)
			updateCategories();
		for (Iterator i = categories.iterator(); i.hasNext();) {
			CategoryAdapter category = (CategoryAdapter) i.next();
			if (category.getGroupType() == groupType)
				return category;
		}
		return null;
	}

	/** Builds the categories once, then recomputes the components of each. */
	public void updateCategories() {
		if (categories == null) {
			categories = new ArrayList();
			categories.add(new CategoryAdapter(this, "Directives", "directive.gif", CategoryAdapter.DIRECTIVES));
			categories.add(new CategoryAdapter(this, "Elements", "element.gif", CategoryAdapter.ELEMENTS));
			categories.add(new CategoryAdapter(this, "Attributes", "attribute.gif", CategoryAdapter.ATTRIBUTES));
			categories.add(new CategoryAdapter(this, "Types", "complextype.gif", CategoryAdapter.TYPES));
			categories.add(new CategoryAdapter(this, "Groups", "group.gif", CategoryAdapter.GROUPS));
		}
		for (Iterator i = categories.iterator(); i.hasNext();)
			updateCategory((CategoryAdapter) i.next());
	}

	protected void updateCategory(CategoryAdapter category) {
		XSDSchema schema = (XSDSchema) target;
		switch (category.getGroupType()) {
		case CategoryAdapter.DIRECTIVES:
			category.setChildren(getDirectives(schema));
			category.setAllChildren(getDirectives(schema));
			break;
		case CategoryAdapter.ELEMENTS:
			category.setChildren(getGlobalElements(schema, false));
			category.setAllChildren(getGlobalElements(schema, true));
			break;
		case CategoryAdapter.ATTRIBUTES:
			category.setChildren(getAttributeList(schema, false));
			category.setAllChildren(getAttributeList(schema, true));
			break;
		case CategoryAdapter.TYPES:
			category.setChildren(getTypes(schema, false));
			category.setAllChildren(getTypes(schema, true));
			break;
		case CategoryAdapter.GROUPS:
			category.setChildren(getGroups(schema, false));
			category.setAllChildren(getGroups(schema, true));
			break;
		}
	}

	/** A change of one of the schema's component lists updates that category and tells its listeners. */
	public void notifyChanged(Notification msg) {
		Object feature = msg.getFeature();
		XSDPackage p = XSDPackage.eINSTANCE;
		int groupType = feature == p.getXSDSchema_ElementDeclarations() ? CategoryAdapter.ELEMENTS
				: feature == p.getXSDSchema_TypeDefinitions() ? CategoryAdapter.TYPES
				: feature == p.getXSDSchema_AttributeDeclarations() || feature == p.getXSDSchema_AttributeGroupDefinitions() ? CategoryAdapter.ATTRIBUTES
				: feature == p.getXSDSchema_ModelGroupDefinitions() ? CategoryAdapter.GROUPS
				: feature == p.getXSDSchema_Contents() ? CategoryAdapter.DIRECTIVES : -1;
		if (categories == null)
			updateCategories();
		if (groupType != -1) {
			CategoryAdapter category = getCategory(groupType);
			updateCategory(category);
			category.notifyListeners(category, category.getText());
		}
		if (groupType == -1 || groupType == CategoryAdapter.DIRECTIVES) {
			notifyListeners(this, null);
		}
	}

	/** Own components always; with showFromIncludes also those of included and redefined schemas. */
	protected boolean shouldShowComponent(XSDNamedComponent component, XSDSchema schema, boolean showFromIncludes) {
		XSDSchema owner = component.getSchema();
		if (owner == schema)
			return true;
		if (!showFromIncludes || owner == null || XSDConstants.isSchemaForSchemaNamespace(component.getTargetNamespace()))
			return false;
		String ns = schema.getTargetNamespace();
		return ns == null ? component.getTargetNamespace() == null : ns.equals(component.getTargetNamespace());
	}

	protected List getDirectives(XSDSchema schema) {
		List list = new ArrayList();
		for (Iterator i = schema.getContents().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof XSDSchemaDirective)
				list.add(o);
		}
		return adapters(list);
	}

	protected List getGlobalElements(XSDSchema schema) {
		return getGlobalElements(schema, false);
	}

	protected List getGlobalElements(XSDSchema schema, boolean showFromIncludes) {
		return adapters(shown(schema.getElementDeclarations(), XSDElementDeclaration.class, schema, showFromIncludes));
	}

	protected List getComplexTypes(XSDSchema schema) {
		return getTypes(schema, false, XSDComplexTypeDefinition.class);
	}

	protected List getSimpleTypes(XSDSchema schema) {
		return getTypes(schema, false, XSDSimpleTypeDefinition.class);
	}

	protected List getTypes(XSDSchema schema, boolean showFromIncludes) {
		return getTypes(schema, showFromIncludes, XSDTypeDefinition.class);
	}

	private List getTypes(XSDSchema schema, boolean showFromIncludes, Class kind) {
		return adapters(shown(schema.getTypeDefinitions(), kind, schema, showFromIncludes));
	}

	protected List getAttributeList(XSDSchema schema) {
		return getAttributeList(schema, false);
	}

	/** Attribute declarations, then attribute groups: adapters. */
	protected List getAttributeList(XSDSchema schema, boolean showFromIncludes) {
		List list = new ArrayList();
		for (Iterator i = shown(schema.getAttributeDeclarations(), XSDAttributeDeclaration.class, schema, showFromIncludes).iterator(); i.hasNext();) {
			XSDAttributeDeclaration a = (XSDAttributeDeclaration) i.next();
			if (!XSDConstants.isSchemaInstanceNamespace(a.getTargetNamespace()))
				list.add(a);
		}
		list.addAll(getAttributeGroupList(schema, showFromIncludes));
		return adapters(list);
	}

	protected List getAttributeGroupList(XSDSchema schema) {
		return adapters(getAttributeGroupList(schema, false));
	}

	/** The attribute group definitions themselves (not adapters). */
	protected List getAttributeGroupList(XSDSchema schema, boolean showFromIncludes) {
		return shown(schema.getAttributeGroupDefinitions(), XSDAttributeGroupDefinition.class, schema, showFromIncludes);
	}

	protected List getGroups(XSDSchema schema) {
		return getGroups(schema, false);
	}

	protected List getGroups(XSDSchema schema, boolean showFromIncludes) {
		return adapters(shown(schema.getModelGroupDefinitions(), XSDModelGroupDefinition.class, schema, showFromIncludes));
	}

	/** The components of the list, of the kind given, that the schema view shows. */
	private List shown(List components, Class kind, XSDSchema schema, boolean showFromIncludes) {
		List list = new ArrayList();
		for (Iterator i = components.iterator(); i.hasNext();) {
			Object c = i.next();
			if (kind.isInstance(c) && shouldShowComponent((XSDNamedComponent) c, schema, showFromIncludes))
				list.add(c);
		}
		return list;
	}

	private List adapters(List components) {
		List adapterList = new ArrayList();
		populateAdapterList(components, adapterList);
		return adapterList;
	}

	public boolean isReadOnly() {
		return false;
	}
}
