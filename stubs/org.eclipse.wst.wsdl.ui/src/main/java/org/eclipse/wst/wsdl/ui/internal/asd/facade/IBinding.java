/* Stand-in for WST's WSDL editor facade (asd): a binding. */
package org.eclipse.wst.wsdl.ui.internal.asd.facade;

public interface IBinding {
	/** "SOAP" or "HTTP" after the binding's extensibility element, "" for another. */
	String getProtocol();
}
