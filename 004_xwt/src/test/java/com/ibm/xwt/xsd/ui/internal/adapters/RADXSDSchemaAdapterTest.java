/*
 * Adapts an in-memory schema with RADXSDAdapterFactory and checks the category name filters: which
 * element and type names each category lists for a filter, and whether adding an element
 * declaration that the filter hides calls for the warning dialog. The elements and types
 * categories keep separate filter texts, set through setFilterTextElementsCategory and
 * setFilterTextTypesCategory.
 */
package com.ibm.xwt.xsd.ui.internal.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.xsd.ui.internal.adapters.CategoryAdapter;
import org.eclipse.wst.xsd.ui.internal.adt.outline.ITreeElement;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.junit.Before;
import org.junit.Test;

/** A category's name filter keeps the components whose names contain it, whatever the case. */
public class RADXSDSchemaAdapterTest {

	private RADXSDSchemaAdapter adapter;

	@Before
	public void load() throws Exception {
		// Three element names, two of them containing Address, and two complex types, so each
		// filter keeps some names and drops others.
		String xsd = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
				+ "<xsd:element name='shipAddress' type='xsd:string'/><xsd:element name='billAddress' type='xsd:string'/>"
				+ "<xsd:element name='shirt' type='xsd:string'/><xsd:complexType name='Address'/><xsd:complexType name='Shirt'/></xsd:schema>";
		Resource resource = new XSDResourceImpl(URI.createURI("filter.xsd"));
		resource.load(new ByteArrayInputStream(xsd.getBytes("UTF-8")), null);
		adapter = (RADXSDSchemaAdapter) new RADXSDAdapterFactory().adapt((XSDSchema) resource.getContents().get(0));
	}

	/**
	 * Lists the text of each child of the category, in the order getChildren gives them.
	 */
	private String shown(int category) {
		List<String> names = new ArrayList<String>();
		for (ITreeElement child : adapter.getCategory(category).getChildren())
			names.add(child.getText());
		return names.toString();
	}

	@Test
	public void aFilterKeepsTheComponentsWhoseNamesContainIt() {
		adapter.setFilterTextElementsCategory("addr");
		adapter.setFilterTextTypesCategory("ADDR");
		// Lower-case addr and upper-case ADDR both match, and the list comes back alphabetical
		// although shipAddress is declared before billAddress.
		assertEquals("[billAddress, shipAddress]", shown(CategoryAdapter.ELEMENTS));
		assertEquals("[Address]", shown(CategoryAdapter.TYPES));
		adapter.setFilterTextElementsCategory("");
		// The test sends a change notification on the schema's element declarations before reading
		// the elements again; the types filter is left as it was, so TYPES still shows only
		// Address.
		adapter.notifyChanged(new ENotificationImpl(null, 787, XSDPackage.eINSTANCE.getXSDSchema_ElementDeclarations(), null, null));
		assertEquals("[billAddress, shipAddress, shirt]", shown(CategoryAdapter.ELEMENTS));
		assertEquals("[Address]", shown(CategoryAdapter.TYPES));
	}

	@Test
	public void onlyANewComponentThatTheFilterHidesAsksForTheWarning() {
		adapter.setFilterTextElementsCategory("addr");
		assertTrue(adapter.shouldShowWarningDialog(added("NewElement")));
		assertFalse(adapter.shouldShowWarningDialog(added("homeAddress")));
		adapter.setFilterTextElementsCategory("");
		assertFalse(adapter.shouldShowWarningDialog(added("NewElement")));
	}

	/**
	 * Builds an ADD notification with no notifier whose new value is a named element declaration
	 * that is not placed in the schema.
	 */
	private static Notification added(String name) {
		XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
		element.setName(name);
		return new ENotificationImpl(null, Notification.ADD, XSDPackage.eINSTANCE.getXSDSchema_ElementDeclarations(), null, element);
	}
}
