/* Stand-in for WST's WSDL model: the soap:binding extensibility element. */
package org.eclipse.wst.wsdl.binding.soap.internal.impl;

import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl.ExtensibilityElementImpl;

public class SOAPBindingImpl extends ExtensibilityElementImpl implements SOAPBinding {

	public String getStyle() {
		return attribute("style");
	}

	public String getTransportURI() {
		return attribute("transport");
	}
}
