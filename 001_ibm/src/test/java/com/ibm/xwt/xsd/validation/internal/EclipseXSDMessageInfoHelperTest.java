/*
 * Checks what EclipseXSDMessageInfoHelper.createMessageInfo returns for the first diagnostic of a
 * small schema. The result is a two-entry array: where to underline, and the attribute's name when
 * the place is an attribute value. Each test wraps an element body in a schema with target
 * namespace urn:a, loads it with location tracking and validates it. Only the first diagnostic's
 * info is compared.
 */
package com.ibm.xwt.xsd.validation.internal;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDDiagnostic;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Test;

/** Which part of the offending node the editor underlines. */
public class EclipseXSDMessageInfoHelperTest {

	/**
	 * Builds a fresh resource set on each call, so no schema from an earlier call can resolve a
	 * reference. The file URI only needs the xsd extension for the registered factory, since the
	 * content comes from the byte stream.
	 */
	private static String[] infoOfFirstDiagnostic(String body) throws Exception {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
		Resource resource = set.createResource(URI.createFileURI("/tmp/t.xsd"));
		Map<Object, Object> options = new HashMap<Object, Object>();
		// Location tracking is switched on so the loaded DOM keeps line and column data for the
		// diagnostics.
		options.put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
		String schema = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:a' xmlns:a='urn:a'>" + body + "</xsd:schema>";
		resource.load(new ByteArrayInputStream(schema.getBytes(StandardCharsets.UTF_8)), options);
		XSDSchema xsd = (XSDSchema) resource.getContents().get(0);
		xsd.validate();
		// Only the first diagnostic is used; if validation finds none, get(0) throws and the test
		// fails.
		XSDDiagnostic diagnostic = xsd.getAllDiagnostics().get(0);
		return EclipseXSDMessageInfoHelper.createMessageInfo(diagnostic.getKey(), diagnostic);
	}

	@Test
	public void unresolvedReferencesUnderlineTheAttributeThatNamesThem() throws Exception {
		// A type, ref or substitutionGroup that names a component absent from urn:a points at the
		// value of that same attribute.
		assertArrayEquals(new String[] { "ATTRIBUTE_VALUE", "type" }, infoOfFirstDiagnostic("<xsd:element name='e' type='a:Missing'/>"));
		assertArrayEquals(new String[] { "ATTRIBUTE_VALUE", "ref" },
				infoOfFirstDiagnostic("<xsd:complexType name='T'><xsd:sequence><xsd:element ref='a:gone'/></xsd:sequence></xsd:complexType>"));
		assertArrayEquals(new String[] { "ATTRIBUTE_VALUE", "substitutionGroup" },
				infoOfFirstDiagnostic("<xsd:element name='e' type='xsd:string' substitutionGroup='a:head'/>"));
	}

	@Test
	public void otherProblemsUnderlineTheQuotedValueOrTheStartTag() throws Exception {
		assertArrayEquals(new String[] { "ATTRIBUTE_VALUE", "nillable" }, infoOfFirstDiagnostic("<xsd:element name='e' type='xsd:string' nillable='maybe'/>"));
		// A problem tied to no single attribute value, here fixed and default together, gives
		// START_TAG and an empty attribute name.
		assertArrayEquals(new String[] { "START_TAG", "" }, infoOfFirstDiagnostic("<xsd:element name='e' type='xsd:int' fixed='1' default='2'/>"));
	}
}
