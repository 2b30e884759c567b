/* Stand-in for WST's WSDL model: the Output interface, with the members this project calls. */
package org.eclipse.wst.wsdl;

public interface Output extends MessageReference {
}
