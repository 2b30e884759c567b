/*
 * Checks the text left after removeElement takes one of two imports out of a parsed schema.
 * removeImport parses SCHEMA into a namespace-aware DOM, binds a new XSD model to it, removes the
 * import at the given index and serializes the document again. Each expectation therefore shows
 * which whitespace left together with the element.
 */
package com.ibm.xwt.wsdl.validation.internal;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** The whitespace an import leaves behind when the quick fix removes it. */
public class WSDLQuickFixHelperTest {

	private static final String SCHEMA = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:s'>\n"
			+ "  <xsd:import namespace='urn:a'/>\n"
			+ "  <xsd:import namespace='urn:b'/>\n"
			+ "</xsd:schema>";

	private static String removeImport(int index) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(SCHEMA)));
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		// Binding the parsed root element gives the model whose contents supply the import picked
		// by index.
		schema.setElement(document.getDocumentElement());
		WSDLQuickFixHelper.removeElement((XSDImport) schema.getContents().get(index));
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(document), new StreamResult(out));
		// The serializer's double quotes are turned into single ones so the output matches the
		// quoting of SCHEMA.
		return out.toString().replace('"', '\'');
	}

	@Test
	public void anImportBeforeAnotherElementGoesWithTheIndentationThatFollowsIt() throws Exception {
		// One line per remaining import is left: the removed import takes exactly one newline and
		// indentation with it.
		assertEquals("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:s'>\n"
				+ "  <xsd:import namespace='urn:b'/>\n"
				+ "</xsd:schema>", removeImport(0));
	}

	@Test
	public void theLastImportGoesWithTheIndentationBeforeIt() throws Exception {
		// With the last import gone, the closing tag still stands on its own line after the
		// remaining import.
		assertEquals("<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:s'>\n"
				+ "  <xsd:import namespace='urn:a'/>\n"
				+ "</xsd:schema>", removeImport(1));
	}
}
