/* Stand-in for WST's WSDL model: a problem found in a WSDL document, where it is and what it is about. */
package org.eclipse.wst.wsdl.util;

import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Node;

public class WSDLDiagnostic implements Resource.Diagnostic {

	private final WSDLDiagnosticSeverity severity;
	private final String key;
	private final String message;
	private final int line;
	private final int column;
	private final Node node;
	private final Object container;

	/**
	 * @param node      the node in error, may be null
	 * @param container the model object in error (a WSDL or XSD component), may be null
	 */
	public WSDLDiagnostic(WSDLDiagnosticSeverity severity, String key, String message, int line, int column, Node node,
			Object container) {
		this.severity = severity;
		this.key = key;
		this.message = message;
		this.line = line;
		this.column = column;
		this.node = node;
		this.container = container;
	}

	public WSDLDiagnosticSeverity getSeverity() {
		return severity;
	}

	public String getKey() {
		return key;
	}

	public String getMessage() {
		return message;
	}

	public String getLocation() {
		return null;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public Node getNode() {
		return node;
	}

	public Object getContainer() {
		return container;
	}
}
