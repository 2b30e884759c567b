/* Stand-in for WST's WSDL model: the SOAPOperation interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPOperation extends ExtensibilityElement {
	String getStyle();

	String getSoapActionURI();
}
