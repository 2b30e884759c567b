/* Stand-in for WST's WSDL model: the MessageReference interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface MessageReference extends WSDLElement {
	/** The message the message attribute names, null when it is undefined. */
	Message getEMessage();
}
