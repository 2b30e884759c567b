/* Stand-in for WST's WSDL model: the ExtensibilityElement interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface ExtensibilityElement extends WSDLElement {
}
