/*
 * Stand-in for WST's XSD editor CategoryAdapter: one category of a schema's top-level components
 * (directives, attributes, elements, types, groups), with the schema's own components (children)
 * and those of included schemas too (all children).
 */
package org.eclipse.wst.xsd.ui.internal.adapters;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDSchema;

public class CategoryAdapter extends XSDBaseAdapter {

	public static final int DIRECTIVES = 0;
	public static final int ATTRIBUTES = 1;
	public static final int ELEMENTS = 2;
	public static final int TYPES = 3;
	public static final int GROUPS = 5;

	protected String text;
	protected String icon;
	protected int groupType;
	protected XSDSchemaAdapter model;
	protected ITreeElement[] children = new ITreeElement[0];
	protected ITreeElement[] allChildren = new ITreeElement[0];

	public CategoryAdapter(XSDSchemaAdapter model, String text, String icon, int groupType) {
		this.model = model;
		this.text = text;
		this.icon = icon;
		this.groupType = groupType;
		this.target = model.getTarget();
	}

	public int getGroupType() {
		return groupType;
	}

	/** The adapter of the schema the category belongs to. */
	public XSDSchemaAdapter getModel() {
		return model;
	}

	public XSDSchema getXSDSchema() {
		return (XSDSchema) model.getTarget();
	}

	public void setChildren(List list) {
		children = toArray(list);
	}

	public void setAllChildren(List list) {
		allChildren = toArray(list);
	}

	public ITreeElement[] getChildren() {
		return children;
	}

	public ITreeElement[] getAllChildren() {
		return allChildren;
	}

	public String getText() {
		return text;
	}

	public Image getImage() {
		return getImage(icon);
	}

	public boolean isReadOnly() {
		return model.isReadOnly();
	}
}
