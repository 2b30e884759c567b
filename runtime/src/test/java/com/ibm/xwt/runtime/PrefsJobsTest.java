/*
 * Runs the prefs job twice on one temporary workspace, first toggling the settings with the jaxb
 * schema sample and then with no arguments, and checks the printed text of both runs.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

/** J20: the SDO preference page; J22: the labels of a schema's JAXB appinfo nodes. */
public class PrefsJobsTest {

	/**
	 * Output of the toggling run and of the second run; filled once before any test, so both tests
	 * read the same two strings.
	 */
	private static String toggled, restarted;

	@BeforeClass
	public static void togglePreferencesAndRestart() throws Exception {
		// Both runs share this folder as their data location, which is what lets the second run
		// find the stored settings.
		Path workspace = Files.createTempDirectory("workspace");
		toggled = Runtime.runIn(workspace, "prefs", "example/samples/xsd/jaxb.xsd", "--toggle", "example/samples/xsd/jaxb.xsd");
		restarted = Runtime.runIn(workspace, "prefs");
	}

	@Test
	public void bothSettingsAreStoredWhereTheirReadersReadThemAndSurviveARestart() {
		// The toggling run prints the state before and after: both settings off with only salary
		// listed, then both on with id, name and salary.
		assertTrue(toggled.contains("use simple editing mode: false\nshow inherited content: false\nfields of Employee: salary\n"));
		assertTrue(toggled.contains("use simple editing mode: true\nshow inherited content: true\nfields of Employee: id name salary\n"));
		// The second run toggles nothing, so true here can only come from what the first run
		// stored.
		assertTrue(restarted.contains("use simple editing mode: true\nshow inherited content: true\n"));
	}

	@Test
	public void jaxbAppinfoNodesShowTheirNamesWithTheJaxbIcon() {
		assertTrue(toggled.contains("appinfo node: jaxb:schemaBindings (with its icon)\nappinfo node: jaxb:class (with its icon)\n"));
	}
}
