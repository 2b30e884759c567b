/*
 * Stand-in for WST's WSDL resource: parses the document with XSD's parser (a DOM whose elements
 * know their line and column), reports a document that is not well-formed as WSDLDiagnostics in
 * getErrors(), and otherwise builds the Definition from the root element.
 */
package org.eclipse.wst.wsdl.util;

import java.io.InputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.util.XSDParser;
import org.w3c.dom.Document;

public class WSDLResourceImpl extends ResourceImpl {

	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream inputStream, Map<?, ?> options) {
		XSDParser parser = new XSDParser(options);
		parser.parse(inputStream);
		for (XSDDiagnostic diagnostic : parser.getDiagnostics()) {
			getErrors().add(new WSDLDiagnostic(WSDLDiagnosticSeverity.values()[diagnostic.getSeverity().getValue()],
					diagnostic.getKey(), diagnostic.getMessage(), diagnostic.getLine(), diagnostic.getColumn(), null, null));
		}
		Document document = parser.getDocument();
		if (getErrors().isEmpty() && document != null && document.getDocumentElement() != null) {
			Definition definition = WSDLFactory.eINSTANCE.createDefinition();
			getContents().add(definition);
			definition.setElement(document.getDocumentElement());
		}
	}
}
