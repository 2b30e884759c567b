/* Stand-in for WST's WSDL model: the severity of a WSDLDiagnostic (values as XSDDiagnosticSeverity's). */
package org.eclipse.wst.wsdl.util;

public enum WSDLDiagnosticSeverity {
	FATAL_LITERAL, ERROR_LITERAL, WARNING_LITERAL, INFORMATION_LITERAL;

	public int getValue() {
		return ordinal();
	}
}
