/* Stand-in for WST's WSDL model: the SOAPHeader interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

public interface SOAPHeader extends SOAPHeaderBase {
}
