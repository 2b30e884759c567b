/* Stand-in for WST's WSDL model: the SOAPHeaderBase interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;

public interface SOAPHeaderBase extends ExtensibilityElement {
	Message getEMessage();

	Part getEPart();

	String getNamespaceURI();

	String getUse();
}
