/* Stand-in for WST's WSDL model: the Fault interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface Fault extends MessageReference {
	String getName();
}
