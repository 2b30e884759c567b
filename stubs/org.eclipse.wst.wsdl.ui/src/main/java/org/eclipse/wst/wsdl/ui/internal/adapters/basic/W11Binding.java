/* Stand-in for WST's WSDL editor adapter of a Binding: its protocol and port type. */
package org.eclipse.wst.wsdl.ui.internal.adapters.basic;

import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.binding.http.internal.impl.HTTPBindingImpl;
import org.eclipse.wst.wsdl.binding.soap.internal.impl.SOAPBindingImpl;
import org.eclipse.wst.wsdl.ui.internal.adapters.WSDLBaseAdapter;
import org.eclipse.wst.wsdl.ui.internal.asd.facade.IBinding;

public class W11Binding extends WSDLBaseAdapter implements IBinding {

	public String getProtocol() {
		for (Object element : ((Binding) getTarget()).getEExtensibilityElements()) {
			if (element instanceof SOAPBindingImpl)
				return "SOAP";
			if (element instanceof HTTPBindingImpl)
				return "HTTP";
		}
		return "";
	}

	protected String getImageName() {
		return "SOAP".equals(getProtocol()) ? "soapbinding_obj.gif" : "binding_obj.gif";
	}
}
