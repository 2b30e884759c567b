/*
 * Loads two restricted string types from an in-memory schema, each with a maxLength or pattern
 * facet ahead of its enumerations, moves one enumeration with MoveXSDEnumerationAction, and checks
 * the resulting order in the DOM. Each type is resolved by name once in load, value finds facets
 * by their lexical value, and values reads every child of the restriction element, so the leading
 * facet shows first in each expected list and must stay there.
 */
package com.ibm.xwt.xsd.ui.internal.actions;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Where a dragged enumeration lands, also when a length or pattern facet comes before the enumerations. */
public class MoveXSDEnumerationActionTest {

	private XSDSimpleTypeDefinition size, fit;

	@Before
	public void load() throws Exception {
		// No whitespace separates the tags, so the first child of each simpleType element is its
		// restriction element, which values relies on.
		String xsd = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
				+ "<xsd:simpleType name='Size'><xsd:restriction base='xsd:string'><xsd:maxLength value='3'/>"
				+ "<xsd:enumeration value='S'/><xsd:enumeration value='M'/><xsd:enumeration value='L'/><xsd:enumeration value='XL'/>"
				+ "</xsd:restriction></xsd:simpleType>"
				+ "<xsd:simpleType name='Fit'><xsd:restriction base='xsd:string'><xsd:pattern value='[a-z]+'/>"
				+ "<xsd:enumeration value='slim'/><xsd:enumeration value='regular'/></xsd:restriction></xsd:simpleType></xsd:schema>";
		Resource resource = new XSDResourceImpl(URI.createURI("enums.xsd"));
		resource.load(new ByteArrayInputStream(xsd.getBytes("UTF-8")), null);
		XSDSchema schema = (XSDSchema) resource.getContents().get(0);
		size = schema.resolveSimpleTypeDefinition("Size");
		fit = schema.resolveSimpleTypeDefinition("Fit");
	}

	/**
	 * Throws with the missing value as its message, so a mistyped value fails the test instead of
	 * handing null to the action.
	 */
	private XSDFacet value(XSDSimpleTypeDefinition type, String value) {
		for (Object facet : type.getEnumerationFacets())
			if (value.equals(((XSDFacet) facet).getLexicalValue()))
				return (XSDFacet) facet;
		throw new IllegalArgumentException(value);
	}

	/**
	 * previous and next are the facets the value was dropped between; in these tests a null next
	 * puts it after previous, the last value.
	 */
	private void move(XSDSimpleTypeDefinition from, String value, XSDConcreteComponent previous, XSDConcreteComponent next) {
		new MoveXSDEnumerationAction(from, value(from, value), previous, next).run();
	}

	/** The facets of the type as its element holds them: the value of each child element. */
	private static List<String> values(XSDSimpleTypeDefinition type) {
		List<String> list = new ArrayList<String>();
		for (Node n = type.getElement().getFirstChild().getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				list.add(((Element) n).getAttribute("value"));
		return list;
	}

	@Test
	public void movingUpLandsBetweenTheValuesItWasDroppedBetween() {
		// Size starts as [3, S, M, L, XL]; XL leaves the end and lands between S and M.
		move(size, "XL", value(size, "S"), value(size, "M"));
		assertEquals("[3, S, XL, M, L]", values(size).toString());
	}

	@Test
	public void movingDownLandsBetweenTheValuesItWasDroppedBetween() {
		move(size, "S", value(size, "L"), value(size, "XL"));
		assertEquals("[3, M, L, S, XL]", values(size).toString());
		move(fit, "slim", value(fit, "regular"), null);
		assertEquals("[[a-z]+, regular, slim]", values(fit).toString());
	}

	@Test
	public void movingIntoAnotherTypeLandsWhereItWasDropped() {
		// slim leaves Fit and lands in Size between S and M; the final assertion likewise shows
		// Size without XL once XL has moved into Fit.
		move(fit, "slim", value(size, "S"), value(size, "M"));
		assertEquals("[3, S, slim, M, L, XL]", values(size).toString());
		move(size, "XL", value(fit, "regular"), null);
		assertEquals("[[a-z]+, regular, XL]", values(fit).toString());
		assertEquals("[3, S, slim, M, L]", values(size).toString());
	}
}
