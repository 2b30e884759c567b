/* Stand-in for WST's WSDL model: the SOAPAddress interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPAddress extends ExtensibilityElement {
	String getLocationURI();
}
