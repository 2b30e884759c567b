/*
 * Stand-in for WST's XSD editor ReferencedTypeColumn: the column right of a focus column, which
 * shows the types expanded there; its edit part finds them, so the model itself lists none.
 */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

import java.util.Collections;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;

public class ReferencedTypeColumn extends AbstractModelCollection {

	public ReferencedTypeColumn(IADTObject model) {
		super(model, "ReferencedTypeColumn");
	}

	public List getChildren() {
		return Collections.EMPTY_LIST;
	}
}
