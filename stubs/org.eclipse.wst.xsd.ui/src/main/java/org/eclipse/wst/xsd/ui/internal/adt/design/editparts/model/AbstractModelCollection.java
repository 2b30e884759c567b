/* Stand-in for WST's XSD editor AbstractModelCollection: a column or row of the diagram over a model object. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;

public abstract class AbstractModelCollection {

	protected IADTObject model;
	protected String kind;

	public AbstractModelCollection(IADTObject model, String kind) {
		this.model = model;
		this.kind = kind;
	}

	public IADTObject getModel() {
		return model;
	}

	public String getKind() {
		return kind;
	}

	public abstract List getChildren();
}
