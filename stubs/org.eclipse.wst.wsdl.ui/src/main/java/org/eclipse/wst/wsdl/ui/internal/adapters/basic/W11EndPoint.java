/* Stand-in for WST's WSDL editor adapter of a Port: its address and binding. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IBinding;

public class W11EndPoint extends WSDLBaseAdapter {

	/** The location of the port's address element, "" without one. */
	public String getAddress() {
		for (Object object : ((Port) getTarget()).getEExtensibilityElements()) {
			ExtensibilityElement element = (ExtensibilityElement) object;
			if ("address".equals(element.getElement().getLocalName()))
				return element.getElement().getAttribute("location");
		}
		return "";
	}

	/** The protocol of its binding ("SOAP", "HTTP"), "" without one. */
	public String getProtocol() {
		return getBinding() == null ? "" : getBinding().getProtocol();
	}

	/** Null when the binding is undefined. */
	public IBinding getBinding() {
		return (IBinding) adapt(((Port) getTarget()).getEBinding());
	}

	protected String getImageName() {
		return "port_obj.gif";
	}
}
