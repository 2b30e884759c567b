/*
 * Stand-in for WST's XSD editor XSDRedefineAdapter: a redefine, with categories of the attribute
 * groups, types and groups it redefines.
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDRedefine;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class XSDRedefineAdapter extends XSDSchemaDirectiveAdapter {

	protected List children;

	public ITreeElement[] getChildren() {
		if (children == null) {
			children = new ArrayList();
			XSDSchemaAdapter schemaAdapter = (XSDSchemaAdapter) XSDAdapterFactory.getInstance().adapt((XSDSchema) ((XSDRedefine) target).getContainer());
			children.add(new RedefineCategoryAdapter(schemaAdapter, this, "Attributes", "attributegroup.gif", CategoryAdapter.ATTRIBUTES));
			children.add(new RedefineCategoryAdapter(schemaAdapter, this, "Types", "complextype.gif", CategoryAdapter.TYPES));
			children.add(new RedefineCategoryAdapter(schemaAdapter, this, "Groups", "group.gif", CategoryAdapter.GROUPS));
			updateCategories();
		}
		return toArray(children);
	}

	public CategoryAdapter getCategory(int groupType) {
		getChildren();
		for (Iterator i = children.iterator(); i.hasNext();) {
			CategoryAdapter category = (CategoryAdapter) i.next();
			if (category.getGroupType() == groupType)
				return category;
		}
		return null;
	}

	protected void updateCategories() {
		for (Iterator i = children.iterator(); i.hasNext();) {
			CategoryAdapter category = (CategoryAdapter) i.next();
			List list = new ArrayList();
			for (Iterator c = ((XSDRedefine) target).getContents().iterator(); c.hasNext();) {
				Object o = c.next();
				if (category.getGroupType() == CategoryAdapter.ATTRIBUTES && o instanceof XSDAttributeGroupDefinition
						|| category.getGroupType() == CategoryAdapter.TYPES && o instanceof XSDTypeDefinition
						|| category.getGroupType() == CategoryAdapter.GROUPS && o instanceof XSDModelGroupDefinition)
					list.add(o);
			}
			List adapterList = new ArrayList();
			populateAdapterList(list, adapterList);
			category.setChildren(adapterList);
			category.setAllChildren(adapterList);
		}
	}

	public void notifyChanged(Notification msg) {
		if (children != null)
			updateCategories();
		super.notifyChanged(msg);
	}
}
