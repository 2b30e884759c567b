/* Stand-in for WST's XSD editor AddXSDAttributeDeclarationAction: adds an attribute (or reference). */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

public class AddXSDAttributeDeclarationAction extends AddXSDComponentAction {

	public static final String ID = "org.eclipse.wst.xsd.ui.actions.AddAttribute";
	public static final String REF_ID = "org.eclipse.wst.xsd.ui.actions.AddAttributeReference";

	protected boolean isReference;

	public AddXSDAttributeDeclarationAction(Object selection, boolean isReference) {
		super(selection, isReference ? REF_ID : ID, isReference ? "Add Attribute Ref" : "Add Attribute");
		this.isReference = isReference;
	}

	protected boolean canRun() {
		if (isReference)
			return getComplexType() != null && !getSchema().getAttributeDeclarations().isEmpty();
		return getComplexType() != null || getCategorySchema(CategoryAdapter.ATTRIBUTES) != null;
	}

	public void run() {
		XSDAttributeDeclaration attribute = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
		XSDSchema global = getCategorySchema(CategoryAdapter.ATTRIBUTES);
		if (global != null) {
			attribute.setName(uniqueName("NewAttribute", global.getAttributeDeclarations()));
			attribute.setTypeDefinition(global.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
			global.getContents().add(attribute);
			return;
		}
		if (isReference) {
			attribute.setResolvedAttributeDeclaration((XSDAttributeDeclaration) getSchema().getAttributeDeclarations().get(0));
		} else {
			List siblings = new ArrayList();
			for (Iterator i = getComplexType().getAttributeContents().iterator(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof XSDAttributeUse)
					siblings.add(((XSDAttributeUse) o).getContent());
			}
			attribute.setName(uniqueName("NewAttribute", siblings));
			attribute.setTypeDefinition(getSchema().getSchemaForSchema().resolveSimpleTypeDefinition("string"));
		}
		XSDAttributeUse use = XSDFactory.eINSTANCE.createXSDAttributeUse();
		use.setContent(attribute);
		getComplexType().getAttributeContents().add(use);
	}
}
