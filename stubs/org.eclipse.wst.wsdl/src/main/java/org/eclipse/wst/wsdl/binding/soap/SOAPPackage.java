/* Stand-in for WST's WSDL model: the EClasses of the SOAP binding elements that callers compare with eClass(). */
package org.eclipse.wst.wsdl.binding.soap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.wst.wsdl.internal.impl.WSDLElementImpl;

public class SOAPPackage {

	public static final SOAPPackage eINSTANCE = new SOAPPackage();

	public EClass getSOAPBody() {
		return new WSDLElementImpl.SOAPBodyImpl().eClass();
	}

	public EClass getSOAPFault() {
		return new WSDLElementImpl.SOAPFaultImpl().eClass();
	}
}
