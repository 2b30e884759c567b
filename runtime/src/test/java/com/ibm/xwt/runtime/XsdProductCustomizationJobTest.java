package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J27: the XSD editor with the product customization: the product's modes under their names, the
 * help dialog on each mode change until "do not show again" is chosen, the product's outline page,
 * and Back in the navigation history to a type with the fields expanded as the user left them.
 */
public class XsdProductCustomizationJobTest {

	private static String out;

	@BeforeClass
	public static void useTheEditorAsTheProductCustomizesIt() throws Exception {
		out = Runtime.run("-pluginCustomization", "004_xwt/plugin_customization.ini", "xsdeditor", "example/samples/xsd/design.xsd",
				"Simplified", "--mode", "Detailed", "--mode", "Simplified", "--dont-show-again", "--mode", "Detailed",
				"--open", "PurchaseOrderType", "--expand", "shipTo", "--back", "--open", "USAddress",
				"--history-back", "--history-back", "--outline");
	}

	@Test
	public void theEditorsOwnModeIsHiddenAndTheProductsModesCarryTheirNames() {
		assertTrue(out.contains("modes: Simplified (com.ibm.xwt.xsd.ui.internal.SimplifiedMode) Detailed (com.ibm.xwt.xsd.ui.typeviz)\n"));
		assertFalse(out.contains("org.eclipse.wst.xsd.ui.typeviz"));
		assertTrue(out.contains("outline page: RADContentOutlinePage [Directives, Elements, Attributes, Types, Groups]\n"));
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void theHelpDialogOpensOnEachModeChangeUntilTurnedOff() {
		assertEquals(2, out.split("help dialog: XML Schema Editor - Design View Changed\n").length - 1);
		assertTrue(out.contains("  [x] Do not show this message again\n  press OK\nmode: Simplified\n"));
		assertTrue(out.contains("no help dialog\nmode: Detailed\nopen PurchaseOrderType\n"));
	}

	@Test
	public void backInTheHistoryRestoresTheExpandedTypes() {
		assertTrue(out.contains("back in the history to PurchaseOrderType\n"));
		String design = out.substring(out.lastIndexOf("design:"));
		assertTrue(design.contains("              XSDBaseFieldEditPart shipTo : USAddress [+]\n"));
		assertTrue(design.contains("        ReferencedTypeColumnEditPart ReferencedTypeColumn\n          ComplexTypeAndReferencesEditPart USAddress\n"));
	}
}
