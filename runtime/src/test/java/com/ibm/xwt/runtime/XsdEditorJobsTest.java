package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J23 and J24: design.xsd opened in the XSD editor, its design view in the simplified and the
 * detailed mode: the schema view, a type opened with a field expanded, a derived type with its
 * base, then with the inheritance button clicked.
 */
public class XsdEditorJobsTest {

	private static String simplified;
	private static String detailed;

	@BeforeClass
	public static void openTheSchemaInBothModes() throws Exception {
		simplified = open("simplified");
		detailed = open("detailed");
	}

	private static String open(String mode) throws Exception {
		return Runtime.run("xsdeditor", "example/samples/xsd/design.xsd", mode, "--menu", "PurchaseOrderType", "--outline", "--print",
				"--open", "PurchaseOrderType", "--expand", "shipTo", "--print", "--back", "--open", "USAddress", "--print",
				"--inherit", "USAddress");
	}

	@Test
	public void simplifiedModeShowsElementsAndTypes() {
		assertTrue(simplified.contains("mode: Simplified\n"));
		assertTrue(simplified.contains("      ColumnEditPart Holder\n        CategoryEditPart Elements\n"));
		assertTrue(simplified.contains("          TopLevelComponentEditPart purchaseOrder : PurchaseOrderType\n        CategoryEditPart Types\n"));
		assertFalse(simplified.contains("Exception"));
	}

	@Test
	public void detailedModeShowsEveryCategory() {
		assertTrue(detailed.contains("mode: Detailed\n"));
		assertTrue(detailed.contains("        CategoryEditPart Directives\n"));
		assertTrue(detailed.contains("        CategoryEditPart Attributes\n          FilterEditPart\n          TopLevelComponentEditPart version : string\n"));
		assertTrue(detailed.contains("        CategoryEditPart Groups\n          FilterEditPart\n          TopLevelComponentEditPart Contact\n"));
		assertFalse(detailed.contains("Exception"));
	}

	@Test
	public void onlyTheDetailedModeShowsDirectivesAttributesAndGroups() {
		for (String category : new String[] { "Directives", "Attributes", "Groups" })
			assertFalse(simplified.contains("CategoryEditPart " + category));
	}

	@Test
	public void simplifiedFieldsAreFlatWhereDetailedOnesShowTheContentModel() {
		assertTrue(simplified.contains("SimplifiedModeComplexTypeEditPart PurchaseOrderType [+]\n            CompartmentEditPart attribute\n"
				+ "              XSDBaseFieldEditPart orderDate : date [-]\n              XSDBaseFieldEditPart status : Status [-]\n"
				+ "            CompartmentEditPart element\n              XSDBaseFieldEditPart shipTo : USAddress [+]\n"));
		assertFalse(simplified.contains("AnnotationEditPart"));
		assertTrue(detailed.contains("          ComplexTypeEditPart PurchaseOrderType [+]\n"));
		assertTrue(detailed.contains("            CompartmentEditPart element\n              AnnotationEditPart sequence\n"
				+ "              XSDBaseFieldEditPart shipTo : USAddress [+]\n"));
	}

	@Test
	public void anExpandedFieldShowsItsTypeInTheNextColumn() {
		for (String out : new String[] { simplified, detailed }) {
			assertTrue(out.contains("              XSDBaseFieldEditPart billTo : USAddress [-]\n"));
			assertTrue(out.contains("        ReferencedTypeColumnEditPart ReferencedTypeColumn\n          ComplexTypeAndReferencesEditPart USAddress\n"));
		}
	}

	@Test
	public void theInheritanceButtonShowsAndHidesTheBaseType() {
		for (String out : new String[] { simplified, detailed }) {
			assertTrue(out.contains("    RootHolderEditPart\n      ComplexTypeAndReferencesEditPart Address\n"));
			assertTrue(out.contains("inherit USAddress\n"));
			assertTrue(out.contains("    RootHolderEditPart\n      ComplexTypeAndReferencesEditPart USAddress\n"));
		}
		assertTrue(simplified.contains("SimplifiedModeComplexTypeEditPart USAddress [-]\n"));
	}

	@Test
	public void theContextMenuAndTheOutlineFollowTheMode() {
		assertTrue(simplified.contains("menu PurchaseOrderType: Add Element\n"));
		assertTrue(detailed.contains("menu PurchaseOrderType: Add Element, Add Element Ref, Add Attribute, Add Attribute Ref, Add Any, Add Any Attribute\n"));
		assertTrue(simplified.contains("outline:\n  Elements\n    comment\n    purchaseOrder\n  Types\n"));
		assertTrue(simplified.contains("    PurchaseOrderType\n      shipTo\n"));
		assertTrue(detailed.contains("    PurchaseOrderType\n      orderDate\n      status\n      sequence\n        shipTo\n"));
	}
}
