/*
 * Stand-in for the model of WST's XSD editor XSDGroupsForAnnotationEditPart: the model groups of a
 * structure's content model as written (a complex type's or a group definition's), beside its elements.
 */
package org.eclipse.wst.xsd.ui.internal.design.editparts.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adapters.XSDModelGroupAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;

public class XSDGroupsForAnnotation {

	protected ITreeElement owner;

	public XSDGroupsForAnnotation(ITreeElement owner) {
		this.owner = owner;
	}

	public List getChildren() {
		List list = new ArrayList();
		ITreeElement[] children = owner.getChildren();
		for (int i = 0; i < children.length; i++)
			if (children[i] instanceof XSDModelGroupAdapter)
				list.add(children[i]);
		return list;
	}

	/** One per owner, so that refreshes keep the part. */
	public boolean equals(Object o) {
		return o instanceof XSDGroupsForAnnotation && ((XSDGroupsForAnnotation) o).owner == owner;
	}

	public int hashCode() {
		return owner.hashCode();
	}
}
