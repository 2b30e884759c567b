/*
 * Wraps one model object as a column collection whose child list holds that object itself when it
 * is a type, field or structure, and is empty for any other model. A flag given at construction
 * marks whether the column holds the focus object, and no method here changes it afterward.
 */
package com.ibm.xwt.xsd.ui.internal.adt.design.editparts.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model.AbstractModelCollection;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IField;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IStructure;
import org.eclipse.wst.xsd.ui.internal.adt.facade.IType;

public class FocusTypeColumn extends AbstractModelCollection {
	
	protected boolean isFocusObject = false;
	
	public FocusTypeColumn(IADTObject model) {
		super(model, "FocusTypeColumn"); //$NON-NLS-1$
	}
	
	public FocusTypeColumn(IADTObject model, boolean isFocusObject) {
		super(model, "FocusTypeColumn"); //$NON-NLS-1$
		this.isFocusObject = isFocusObject;
	}
	
	/**
	 * A new list is built on each call. Both branches add the same object, so any IType, IField or
	 * IStructure model gives a one-element list.
	 */
	public List getChildren() {
		List result = new ArrayList();
		if (model instanceof IType) {
			result.add(model);
		} else if (model instanceof IField || model instanceof IStructure) {
			result.add(model);
		}
		return result;
	}
	
	public boolean isFocusObject() {
		return this.isFocusObject;
	}
}
