/* Stand-in for WST's WSDL model: the SOAPFault interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPFault extends ExtensibilityElement {
	String getName();

	String getUse();
}
