/* Stand-in for WST's WSDL model: the http:binding extensibility element. */
package org.eclipse.wst.wsdl.binding.http.internal.impl;

import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl.ExtensibilityElementImpl;

public class HTTPBindingImpl extends ExtensibilityElementImpl {

	public String getVerb() {
		return attribute("verb");
	}
}
