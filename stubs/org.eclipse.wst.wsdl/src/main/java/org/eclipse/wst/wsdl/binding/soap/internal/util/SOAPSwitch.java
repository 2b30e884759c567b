/* Stand-in for WST's WSDL model: the switch over the SOAP binding elements. */
package org.eclipse.wst.wsdl.binding.soap.internal.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.binding.soap.SOAPAddress;
import org.eclipse.wst.wsdl.binding.soap.SOAPBinding;
import org.eclipse.wst.wsdl.binding.soap.SOAPBody;
import org.eclipse.wst.wsdl.binding.soap.SOAPFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeader;
import org.eclipse.wst.wsdl.binding.soap.SOAPHeaderFault;
import org.eclipse.wst.wsdl.binding.soap.SOAPOperation;

/** Calls the case method of the object's SOAP type; the cases return null, as defaultCase does. */
public class SOAPSwitch {

	/**
	 * Dispatches by instanceof and returns the case's result as is; unlike an EMF-generated
	 * switch, a null from a case does not fall through to supertype cases or defaultCase.
	 */
	public Object doSwitch(EObject object) {
		if (object instanceof SOAPAddress)
			return caseSOAPAddress((SOAPAddress) object);
		if (object instanceof SOAPBinding)
			return caseSOAPBinding((SOAPBinding) object);
		if (object instanceof SOAPBody)
			return caseSOAPBody((SOAPBody) object);
		if (object instanceof SOAPFault)
			return caseSOAPFault((SOAPFault) object);
		if (object instanceof SOAPHeader)
			return caseSOAPHeader((SOAPHeader) object);
		if (object instanceof SOAPHeaderFault)
			return caseSOAPHeaderFault((SOAPHeaderFault) object);
		if (object instanceof SOAPOperation)
			return caseSOAPOperation((SOAPOperation) object);
		return defaultCase(object);
	}

	public Object caseSOAPAddress(SOAPAddress object) {
		return null;
	}

	public Object caseSOAPBinding(SOAPBinding object) {
		return null;
	}

	public Object caseSOAPBody(SOAPBody object) {
		return null;
	}

	public Object caseSOAPFault(SOAPFault object) {
		return null;
	}

	public Object caseSOAPHeader(SOAPHeader object) {
		return null;
	}

	public Object caseSOAPHeaderFault(SOAPHeaderFault object) {
		return null;
	}

	public Object caseSOAPOperation(SOAPOperation object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}
}
