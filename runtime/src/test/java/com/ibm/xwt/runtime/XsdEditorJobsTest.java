/*
 * Drives the XSD editor through several runs and stores each run's printed output for the tests to
 * search. The first two runs open the sample design.xsd in the simplified and the detailed mode
 * through open. A third run works on a temp copy of enums.xsd and saves it twice, and one test
 * edits its own copy. Most assertions match printed trees whose indentation gives the depth of
 * each edit part, so the leading spaces in the expected strings are part of what is checked.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J23 and J24: design.xsd opened in the XSD editor, its design view in the simplified and the
 * detailed mode: the schema view, a type opened with a field expanded, a derived type with its
 * base, then with the inheritance button clicked. J25, J26 and J21: a copy of enums.xsd, its
 * categories filtered and shown all again, an enumeration value edited in place and values dragged,
 * and the enumerations of a type removed in the source.
 */
public class XsdEditorJobsTest {

	/**
	 * The output of open for each mode, and the output of the enumeration run. saved is the temp
	 * copy of enums.xsd that the enumeration run writes to.
	 */
	private static String simplified;
	private static String detailed;
	private static String enums;
	/**
	 * saved is read back by the last test to check what both saves wrote.
	 */
	private static File saved;

	@BeforeClass
	public static void openTheSchemaInBothModes() throws Exception {
		simplified = open("simplified");
		detailed = open("detailed");
	}

	@BeforeClass
	public static void filterAndEditTheEnumerations() throws Exception {
		// A copy is edited so that the sample enums.xsd itself stays unchanged.
		saved = new File(Files.createTempDirectory("enums").toFile(), "enums.xsd");
		Files.copy(new File(Runtime.ROOT, "example/samples/xsd/enums.xsd").toPath(), saved.toPath());
		// The steps run in this order. Elements and Types are filtered by "addr" and printed.
		// Types is shown in full again. An element is added while the Elements filter still hides
		// it, and the result is printed. Shirt's fields and the Size and Fit types are expanded,
		// XL is dragged before M, and the file is saved. Finally regular is edited to relaxed,
		// slim is dragged after L, and the file is saved again.
		enums = Runtime.run("xsdeditor", saved.getPath(), "detailed", "--filter", "Elements", "addr", "--filter", "Types", "addr", "--print",
				"--show-all", "Types", "--add", "Elements", "Add Element", "--print", "--open", "Shirt", "--expand", "size", "--expand", "fit",
				"--expand", "Size", "--expand", "Fit", "--drag", "XL", "before", "M", "--save", "--edit", "regular", "relaxed",
				"--drag", "slim", "after", "L", "--save");
	}

	/** The facet values of the simple type, in the order of the schema text. */
	private static String values(String schema, String type) {
		// Keeps the text from the named type's start tag onward. If the type is absent, indexOf
		// gives -1 and substring throws.
		schema = schema.substring(schema.indexOf("<xsd:simpleType name=\"" + type + "\">"));
		// The search is cut at the first closing simpleType tag after the start, so only this
		// type's value attributes are collected, from every facet that has one and not just
		// enumerations.
		Matcher m = Pattern.compile("value=\"([^\"]*)\"").matcher(schema.substring(0, schema.indexOf("</xsd:simpleType>")));
		List<String> values = new ArrayList<String>();
		while (m.find())
			values.add(m.group(1));
		// The result is List.toString. A type with a facet value 3 followed by enumerations S and
		// M gives "[3, S, M]".
		return values.toString();
	}

	private static String open(String mode) throws Exception {
		// The menu of PurchaseOrderType and the outline are printed first. Then the type is opened
		// with shipTo expanded and printed, the editor goes back, and USAddress is opened and
		// printed before the inheritance button is clicked.
		return Runtime.run("xsdeditor", "example/samples/xsd/design.xsd", mode, "--menu", "PurchaseOrderType", "--outline", "--print",
				"--open", "PurchaseOrderType", "--expand", "shipTo", "--print", "--back", "--open", "USAddress", "--print",
				"--inherit", "USAddress");
	}

	@Test
	public void simplifiedModeShowsElementsAndTypes() {
		assertTrue(simplified.contains("mode: Simplified\n"));
		// The Types category must directly follow the purchaseOrder element in the same column, so
		// only one top-level element may be listed under Elements.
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
		assertTrue(detailed.contains("              XSDGroupsForAnnotationEditPart\n                ModelGroupEditPart sequence\n"
				+ "                  TargetConnectionSpacingFigureEditPart\n"));
		assertFalse(simplified.contains("ModelGroupEditPart"));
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
			// The first holder is the one printed before the inheritance click, which shows
			// USAddress's base type Address. The second holder is the one after it, showing only
			// USAddress.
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

	@Test
	public void aFilterLeavesTheMatchingComponentsAndShowAllBringsTheRestBack() {
		// Under the "addr" filter, each filtered category shows a ShowAll part, and only the
		// matching components remain.
		assertTrue(enums.contains("        CategoryEditPart Elements\n          FilterEditPart\n          ShowAllEditPart\n"
				+ "          TopLevelComponentEditPart billAddress : Address\n          TopLevelComponentEditPart shipAddress : Address\n        CategoryEditPart Attributes\n"));
		assertTrue(enums.contains("        CategoryEditPart Types\n          FilterEditPart\n          ShowAllEditPart\n"
				+ "          TopLevelComponentEditPart Address\n        CategoryEditPart Groups\n"));
		// After show-all, Types lists all four types with no ShowAll part, which means the filter
		// is gone.
		assertTrue(enums.contains("        CategoryEditPart Types\n          FilterEditPart\n          TopLevelComponentEditPart Address\n"
				+ "          TopLevelComponentEditPart Fit\n          TopLevelComponentEditPart Shirt\n          TopLevelComponentEditPart Size\n"));
	}

	@Test
	public void addingAComponentThatTheFilterHidesOffersToResetTheFilter() {
		assertTrue(enums.contains("warning dialog: Component Not Shown\n"));
		assertTrue(enums.contains("  [x] Reset the filter\n  press OK\n"));
		// With the filter reset, the new element appears among all the elements in name order,
		// ignoring case.
		assertTrue(enums.contains("        CategoryEditPart Elements\n          FilterEditPart\n          TopLevelComponentEditPart billAddress : Address\n"
				+ "          TopLevelComponentEditPart NewElement : string\n          TopLevelComponentEditPart shipAddress : Address\n"
				+ "          TopLevelComponentEditPart shirt : Shirt\n"));
	}

	@Test
	public void anEnumerationDraggedBeforeAnotherMovesThereAfterTheOtherFacets() {
		// The search starts at the first "saved " in the output, so the schema printed after the
		// first save is read. That is before slim is dragged into Size.
		assertEquals("[3, S, XL, M, L]", values(enums.substring(enums.indexOf("saved ")), "Size"));
	}

	@Test
	public void enumerationsRemovedTogetherInTheSourceLeaveTheirTypeEmpty() throws Exception {
		File copy = new File(Files.createTempDirectory("enums").toFile(), "enums.xsd");
		Files.copy(new File(Runtime.ROOT, "example/samples/xsd/enums.xsd").toPath(), copy.toPath());
		// The --source step is meant to remove the slim and regular enumerations of Fit together,
		// after which Shirt is opened again.
		String out = Runtime.run("xsdeditor", copy.getPath(), "detailed", "--open", "Shirt", "--expand", "fit", "--source",
				"<xsd:enumeration value=\"slim\"/>\n      <xsd:enumeration value=\"regular\"/>", "", "--open", "Shirt", "--expand", "fit");
		assertTrue(out.contains("          XSDSimpleTypeEditPart Fit\n"));
		// After the removal, no enumeration facet part may appear anywhere in this run's output.
		assertFalse(out.contains("XSDEnumerationFacetEditPart"));
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void anEnumerationEditedInPlaceOrDraggedIntoAnotherTypeIsSaved() throws Exception {
		String schema = new String(Files.readAllBytes(saved.toPath()), "UTF-8");
		// The file on disk holds the state after the second save: slim now follows L in Size, and
		// Fit keeps its non-enumeration value and the edited relaxed.
		assertEquals("[3, S, XL, M, L, slim]", values(schema, "Size"));
		assertEquals("[[a-z]+, relaxed]", values(schema, "Fit"));
		assertFalse(enums.contains("Exception"));
	}
}
