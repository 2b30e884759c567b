/* Stand-in for WST's WSDL model: the BindingOutput interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface BindingOutput extends ExtensibleElement {
	Output getEOutput();
}
