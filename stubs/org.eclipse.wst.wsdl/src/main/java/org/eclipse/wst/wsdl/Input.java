/* Stand-in for WST's WSDL model: the Input interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface Input extends MessageReference {
}
