/* Stand-in for WST's XSD editor AddXSDElementAction: adds an element (or element reference). */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

public class AddXSDElementAction extends AddXSDComponentAction {

	public static final String ID = "org.eclipse.wst.xsd.ui.actions.AddElement";
	public static final String REF_ID = "org.eclipse.wst.xsd.ui.actions.AddElementReference";

	protected boolean isReference;

	public AddXSDElementAction(Object selection, boolean isReference) {
		super(selection, isReference ? REF_ID : ID, isReference ? "Add Element Ref" : "Add Element");
		this.isReference = isReference;
	}

	protected boolean canRun() {
		boolean local = getModelGroup(false) != null || getComplexType() != null && getComplexType().getContent() == null;
		if (isReference)
			return local && !getSchema().getElementDeclarations().isEmpty();
		return local || getCategorySchema(CategoryAdapter.ELEMENTS) != null;
	}

	public void run() {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		XSDSchema global = getCategorySchema(CategoryAdapter.ELEMENTS);
		if (global != null) {
			element.setName(uniqueName("NewElement", global.getElementDeclarations()));
			element.setTypeDefinition(global.getSchemaForSchema().resolveSimpleTypeDefinition("string"));
			global.getContents().add(element);
			return;
		}
		XSDModelGroup group = getModelGroup(true);
		if (isReference) {
			element.setResolvedElementDeclaration((XSDElementDeclaration) getSchema().getElementDeclarations().get(0));
		} else {
			List siblings = new ArrayList();
			for (Iterator i = group.getContents().iterator(); i.hasNext();)
				siblings.add(((XSDParticle) i.next()).getContent());
			element.setName(uniqueName("NewElement", siblings));
			element.setTypeDefinition(getSchema().getSchemaForSchema().resolveSimpleTypeDefinition("string"));
		}
		group.getContents().add(particle(element));
	}
}
