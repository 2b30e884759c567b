/* Stand-in for WST's WSDL model: the SOAPBody interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.soap;

import java.util.List;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface SOAPBody extends ExtensibilityElement {
	/** The Parts the parts attribute names, or all parts of the message when it is absent. */
	List getParts();

	String getNamespaceURI();

	String getUse();
}
