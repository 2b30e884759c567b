/* Stand-in for WST's XSD editor AddXSDAttributeGroupDefinitionAction: adds an attribute group reference. */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDFactory;

public class AddXSDAttributeGroupDefinitionAction extends AddXSDComponentAction {

	public static final String REF_ID = "org.eclipse.wst.xsd.ui.actions.AddAttributeGroupReference";

	public AddXSDAttributeGroupDefinitionAction(Object selection) {
		super(selection, REF_ID, "Add Attribute Group Ref");
	}

	protected boolean canRun() {
		return getComplexType() != null && !getSchema().getAttributeGroupDefinitions().isEmpty();
	}

	public void run() {
		XSDAttributeGroupDefinition reference = XSDFactory.eINSTANCE.createXSDAttributeGroupDefinition();
		reference.setResolvedAttributeGroupDefinition((XSDAttributeGroupDefinition) getSchema().getAttributeGroupDefinitions().get(0));
		getComplexType().getAttributeContents().add(reference);
	}
}
