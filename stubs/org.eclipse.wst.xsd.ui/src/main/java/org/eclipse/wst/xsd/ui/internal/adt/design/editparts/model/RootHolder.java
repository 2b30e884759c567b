/* Stand-in for WST's XSD editor RootHolder: holds the object the diagram shows when it is not the schema. */
package org.eclipse.wst.xsd.ui.internal.adt.design.editparts.model;

import org.eclipse.wst.xsd.ui.internal.adt.facade.IADTObject;

public class RootHolder {

	protected IADTObject model;

	public RootHolder(IADTObject model) {
		this.model = model;
	}

	public IADTObject getModel() {
		return model;
	}
}
