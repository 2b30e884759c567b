/* Stand-in for WST's WSDL model: the BindingFault interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface BindingFault extends ExtensibleElement {
	String getName();

	Fault getEFault();
}
