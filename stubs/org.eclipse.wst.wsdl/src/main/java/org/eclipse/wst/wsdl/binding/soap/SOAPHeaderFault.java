/* Stand-in for WST's WSDL model: the SOAPHeaderFault interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

public interface SOAPHeaderFault extends SOAPHeaderBase {
}
