/*
 * Stand-in for WST's XSD editor Compartment: the attributes or the elements of a structure. An
 * element compartment with no element holds a space filler, so that the box keeps a row for it.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.design.editparts.model.SpaceFiller;

public class Compartment {

	protected IStructure owner;
	protected String kind;

	public Compartment(IStructure owner, String kind) {
		this.owner = owner;
		this.kind = kind;
	}

	public IStructure getOwner() {
		return owner;
	}

	public String getKind() {
		return kind;
	}

	public List getChildren() {
		List list = new ArrayList();
		for (Iterator i = owner.getFields().iterator(); i.hasNext();) {
			IField field = (IField) i.next();
			if (kind.equals(field.getKind()))
				list.add(field);
		}
		if (list.isEmpty() && "element".equals(kind))
			list.add(new SpaceFiller(kind));
		return list;
	}
}
