/* Stand-in for WST's WSDL model: the HTTPOperation interface, with the members this project calls. */
package org.eclipse.wst.wsdl.binding.http;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface HTTPOperation extends ExtensibilityElement {
	String getLocationURI();
}
