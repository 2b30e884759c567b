/* Stand-in for WST's WSDL model: the SOAPBinding interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBinding extends ExtensibilityElement {
	String getStyle();

	String getTransportURI();
}
