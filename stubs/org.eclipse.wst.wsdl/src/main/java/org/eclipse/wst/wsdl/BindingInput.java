/* Stand-in for WST's WSDL model: the BindingInput interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface BindingInput extends ExtensibleElement {
	Input getEInput();
}
