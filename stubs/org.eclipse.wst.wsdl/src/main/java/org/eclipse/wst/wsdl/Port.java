/* Stand-in for WST's WSDL model: the Port interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface Port extends ExtensibleElement {
	String getName();

	/** The binding the binding attribute names, null when it is undefined. */
	Binding getEBinding();
}
