/* Stand-in for WST's XSD editor AddXSDAnyAttributeAction: adds an anyAttribute to a complex type. */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import org.eclipse.xsd.XSDFactory;

public class AddXSDAnyAttributeAction extends AddXSDComponentAction {

	public static final String ID = "org.eclipse.wst.xsd.ui.actions.AddAnyAttribute";

	public AddXSDAnyAttributeAction(Object selection) {
		super(selection, ID, "Add Any Attribute");
	}

	protected boolean canRun() {
		return getComplexType() != null && getComplexType().getAttributeWildcardContent() == null;
	}

	public void run() {
		getComplexType().setAttributeWildcardContent(XSDFactory.eINSTANCE.createXSDWildcard());
	}
}
