/*
 * Stand-in part of WST's XSD editor: the base of the design view's "add" context menu actions. The
 * selection is a design object (an adapter or a category); the action adds to its XSD component.
 */
package org.eclipse.wst.xsd.ui.internal.common.actions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adapters.XSDBaseAdapter;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;

public abstract class AddXSDComponentAction extends Action {

	protected Object selection;

	protected AddXSDComponentAction(Object selection, String id, String text) {
		this.selection = selection;
		setId(id);
		setText(text);
	}

	/** The add actions for the selected design object, enabled where they apply. */
	public static List createActions(Object selection) {
		List list = new ArrayList();
		list.add(new AddXSDElementAction(selection, false));
		list.add(new AddXSDElementAction(selection, true));
		list.add(new AddXSDAttributeDeclarationAction(selection, false));
		list.add(new AddXSDAttributeDeclarationAction(selection, true));
		list.add(new AddXSDAttributeGroupDefinitionAction(selection));
		list.add(new AddXSDModelGroupAction(selection, XSDCompositor.SEQUENCE_LITERAL));
		list.add(new AddXSDModelGroupAction(selection, XSDCompositor.CHOICE_LITERAL));
		list.add(new AddXSDModelGroupAction(selection, XSDCompositor.ALL_LITERAL));
		list.add(new AddXSDAnyElementAction(selection));
		list.add(new AddXSDAnyAttributeAction(selection));
		for (Iterator i = list.iterator(); i.hasNext();) {
			AddXSDComponentAction action = (AddXSDComponentAction) i.next();
			action.setEnabled(action.canRun());
		}
		return list;
	}

	protected abstract boolean canRun();

	protected XSDConcreteComponent getComponent() {
		return selection instanceof XSDBaseAdapter && ((XSDBaseAdapter) selection).getTarget() instanceof XSDConcreteComponent
				? (XSDConcreteComponent) ((XSDBaseAdapter) selection).getTarget() : null;
	}

	protected XSDSchema getSchema() {
		return getComponent() != null ? getComponent().getSchema() : null;
	}

	/** The schema, when the selection is the category of the given kind. */
	protected XSDSchema getCategorySchema(int groupType) {
		return selection instanceof CategoryAdapter && ((CategoryAdapter) selection).getGroupType() == groupType
				? ((CategoryAdapter) selection).getXSDSchema() : null;
	}

	protected XSDComplexTypeDefinition getComplexType() {
		return getComponent() instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition) getComponent() : null;
	}

	/** The selected model group, or the one of the selected complex type (made as a sequence if it has none). */
	protected XSDModelGroup getModelGroup(boolean create) {
		if (getComponent() instanceof XSDModelGroup)
			return (XSDModelGroup) getComponent();
		XSDComplexTypeDefinition type = getComplexType();
		if (type == null)
			return null;
		if (type.getContent() instanceof XSDParticle && ((XSDParticle) type.getContent()).getContent() instanceof XSDModelGroup)
			return (XSDModelGroup) ((XSDParticle) type.getContent()).getContent();
		if (!create || type.getContent() != null)
			return null;
		XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		type.setContent(particle(group));
		return group;
	}

	protected static XSDParticle particle(XSDParticleContent content) {
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(content);
		return particle;
	}

	/** The base name, numbered if a component of the list already has it. */
	protected static String uniqueName(String base, List components) {
		String name = base;
		for (int n = 1;; n++) {
			boolean taken = false;
			for (Iterator i = components.iterator(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof XSDNamedComponent && name.equals(((XSDNamedComponent) o).getName()))
					taken = true;
			}
			if (!taken)
				return name;
			name = base + n;
		}
	}
}
