/*
 * Drives the wsdleditor job on the wrapped WSDL sample and matches the view buttons, edit part
 * trees, outline labels, context menus and property sections it prints. The second test starts the
 * runtime with a plugin customization file given before the job name and counts the help dialogs.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * J30 and J31: the WSDL editor opened on a document-literal wrapped WSDL, in the simplified mode;
 * then with the product customization, which offers the one mode under its name and opens the
 * help dialog on each mode change until "do not show again" is chosen.
 */
public class WSDLEditorJobsTest {

	@Test
	public void j30TheSimplifiedModeShowsTheOperationsWithTheirSimplifiedParameters() throws Exception {
		// The editor opens in the Default view, so the first view line reads Default before
		// Simplified is chosen.
		String out = Runtime.run("wsdleditor", "example/samples/wsdl/wrapped.wsdl", "Simplified");
		assertTrue(out.contains("view buttons: [Default] [Simplified]\nview: Default\n"));
		assertTrue(out.contains("context menu of parameter parameters: [Add Part]\nproperty sections: W11ParameterSection\n"));
		// Everything from the Simplified view line on, so lines printed in the Default view cannot
		// satisfy the checks below.
		String simplified = out.substring(out.indexOf("view: Simplified"));
		// Indentation gives each edit part's depth: the input shows item and quantity and the
		// output price, each with its type, rather than one wrapper part as in the Default view.
		assertTrue(simplified.contains(String.join("\n",
				"      ComponentEditPart getPrice +icon",
				"        MessageReferenceEditPart input +icon",
				"          ParameterEditPart item",
				"            ParameterTypeEditPart string",
				"          ParameterEditPart quantity",
				"            ParameterTypeEditPart int",
				"        MessageReferenceEditPart output +icon",
				"          ParameterEditPart price",
				"            ParameterTypeEditPart decimal",
				"      ComponentEditPart cancelOrder +icon")));
		assertTrue(simplified.contains("    getPrice +icon\n      input +icon\n        Parameter\n      output +icon\n        Parameter\n"));
		// In this view the parameter offers Add Parameter instead of Add Part and has no property
		// sections.
		assertTrue(simplified.contains("context menu of parameter item: [Add Parameter]\nproperty sections: none\n"));
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void j31TheProductNamesTheModeAndShowsTheHelpDialogUntilTurnedOff() throws Exception {
		String out = Runtime.run("-pluginCustomization", "006_internal/plugin_customization.ini", "wsdleditor",
				"example/samples/wsdl/wrapped.wsdl", "Advanced", "Advanced", "--dont-show-again", "Advanced");
		assertTrue(out.contains("view buttons: [Advanced]\nview: Advanced\n"));
		// Splitting on the header gives one more piece than occurrences, so minus one counts the
		// dialogs: two of the three view choices show it.
		assertEquals(2, out.split("help dialog: WSDL Editor - Design View Changed\n").length - 1);
		assertTrue(out.contains("  [x] Do not show this message again\n  press OK\n"));
		// The last choice comes after the checkbox was ticked and OK pressed, so it shows no help
		// dialog.
		assertTrue(out.substring(out.lastIndexOf("choose view Advanced")).startsWith("choose view Advanced\nno help dialog\nview: Advanced\n"));
		assertFalse(out.contains("Exception"));
	}
}
