/* Stand-in for WST's XSD editor AddXSDAnyElementAction: adds an any (element wildcard). */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import org.eclipse.xsd.XSDFactory;

public class AddXSDAnyElementAction extends AddXSDComponentAction {

	public static final String ID = "org.eclipse.wst.xsd.ui.actions.AddAny";

	public AddXSDAnyElementAction(Object selection) {
		super(selection, ID, "Add Any");
	}

	protected boolean canRun() {
		return getModelGroup(false) != null || getComplexType() != null && getComplexType().getContent() == null;
	}

	public void run() {
		getModelGroup(true).getContents().add(particle(XSDFactory.eINSTANCE.createXSDWildcard()));
	}
}
