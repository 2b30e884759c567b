/*
 * Stand-in for WST's WSDL editor base of the design view's actions: acts on the one selected
 * object (a model adapter) and has the editor show the change.
 */
package org.eclipse.wst.wsdl.ui.internal.asd.actions;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;
import org.eclipse.wst.wsdl.ui.internal.InternalWSDLMultiPageEditor;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11MessageReference;
import org.eclipse.wst.wsdl.ui.internal.adapters.basic.W11ParameterForPart;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public abstract class BaseSelectionAction extends SelectionAction {

	protected static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	public BaseSelectionAction(IWorkbenchPart part) {
		super(part);
	}

	/** The action then takes the provider's selection, now and when it is updated. */
	public void setSelectionProvider(ISelectionProvider provider) {
		super.setSelectionProvider(provider);
		update();
	}

	protected boolean calculateEnabled() {
		return getSelectedObjects().size() == 1;
	}

	protected Object getSelectedObject() {
		return getSelectedObjects().size() == 1 ? getSelectedObjects().get(0) : null;
	}

	/** The message of the selected input, output or fault, or the one the selected parameter's part is in. */
	protected Message getSelectedMessage() {
		Object selected = getSelectedObject();
		if (selected instanceof W11MessageReference)
			return ((W11MessageReference) selected).getMessage();
		if (selected instanceof W11ParameterForPart)
			return (Message) ((W11ParameterForPart) selected).getPart().getContainer();
		return null;
	}

	/** Adds a part of type xsd:string, named after the first of base, base1, base2... that is free. */
	protected Part addPart(Message message, String base) {
		Element messageElement = message.getElement();
		String name = base;
		for (int i = 1; message.getParts().containsKey(name); i++)
			name = base + i;
		String prefix = messageElement.getPrefix();
		Element element = messageElement.getOwnerDocument().createElementNS(messageElement.getNamespaceURI(),
				prefix == null ? "part" : prefix + ":part");
		element.setAttribute("name", name);
		element.setAttribute("type", getPrefix(messageElement, XSD_NS) + ":string");
		messageElement.appendChild(element);
		WSDLElementImpl.PartImpl part = new WSDLElementImpl.PartImpl();
		message.getEParts().add(part);
		part.setElement(element);
		return part;
	}

	/** The prefix declared for the namespace on the element or an ancestor, declared as "xsd" on the element when there is none. */
	protected static String getPrefix(Element element, String namespace) {
		for (Node node = element; node instanceof Element; node = node.getParentNode()) {
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Attr attribute = (Attr) attributes.item(i);
				if (attribute.getName().startsWith("xmlns:") && namespace.equals(attribute.getValue()))
					return attribute.getName().substring(6);
			}
		}
		element.setAttribute("xmlns:xsd", namespace);
		return "xsd";
	}

	/** The editor shows the model as it now is. */
	protected void modelChanged() {
		if (getWorkbenchPart() instanceof InternalWSDLMultiPageEditor)
			((InternalWSDLMultiPageEditor) getWorkbenchPart()).modelChanged();
	}
}
