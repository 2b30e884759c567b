/*
 * Stand-in for WST's WSDL editor action adding a parameter to the selected input, output, fault or
 * parameter's message: an element of type xsd:string at the end of a document-literal wrapper, else a part.
 */
package org.eclipse.wst.wsdl.ui.internal.asd.actions;

import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11MessageReference;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class ASDAddParameterAction extends BaseSelectionAction {

	public static final String ID = "org.eclipse.wst.wsdl.ui.actions.AddParameter";

	public ASDAddParameterAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("Add Parameter");
	}

	protected boolean calculateEnabled() {
		return getSelectedMessage() != null;
	}

	/**
	 * Unlike WST, whose editor actions run their edits as commands on the editor's command stack,
	 * this stub changes the model directly, so the added parameter cannot be undone.
	 */
	public void run() {
		Message message = getSelectedMessage();
		List wrapped = W11MessageReference.getWrappedElements(message);
		if (wrapped == null) {
			addPart(message, "newParameter");
		} else {
			XSDElementDeclaration last = wrapped.isEmpty() ? null : (XSDElementDeclaration) wrapped.get(wrapped.size() - 1);
			XSDModelGroup sequence = last == null ? null : (XSDModelGroup) last.getContainer().getContainer();
			if (sequence == null) {
				addPart(message, "newParameter");
			} else {
				String name = "newParameter";
				for (int i = 1; contains(wrapped, name); i++)
					name = "newParameter" + i;
				XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
				element.setName(name);
				element.setTypeDefinition(last.getSchema().getSchemaForSchema().resolveSimpleTypeDefinition("string"));
				XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
				particle.setContent(element);
				sequence.getContents().add(particle);
			}
		}
		modelChanged();
	}

	private static boolean contains(List elements, String name) {
		for (Iterator i = elements.iterator(); i.hasNext();) {
			if (name.equals(((XSDElementDeclaration) i.next()).getName()))
				return true;
		}
		return false;
	}
}
