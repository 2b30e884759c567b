/* Stand-in for WST's WSDL model: the WSDLElement interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Element;

public interface WSDLElement extends EObject {
	Element getElement();

	/** Builds this component and its children from the element. */
	void setElement(Element element);

	WSDLElement getContainer();

	Definition getEnclosingDefinition();

	Element getDocumentationElement();
}
