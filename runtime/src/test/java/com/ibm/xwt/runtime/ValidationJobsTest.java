/*
 * Runs the validate job once over the whole samples folder, with the legacy entry also given the
 * unresolved schema, and checks lines of its output. Problem lines read FILE:LINE:COLUMN:
 * severity: message [key]; count and dependency lines follow per file.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** J1 and J5: the registered validators, run by the validation framework on the samples. */
public class ValidationJobsTest {

	private static String out;

	@BeforeClass
	public static void validateSamples() throws Exception {
		// Started once for the class; every test only searches this single output, so a failed run
		// fails them all.
		out = Runtime.run("validate", "example/samples", "--legacy", "example/samples/xsd/unresolved.xsd");
	}

	@Test
	public void xsdFilesGetTheirProblemsWithLineColumnAndKey() {
		assertTrue(out.contains("xsd/valid.xsd: 0 errors, 0 warnings, 0 infos"));
		assertTrue(out.contains("xsd/unresolved.xsd:4:4: error: XSD: Type reference 'urn:orders#Invoice' is unresolved [_UI_UnresolvedTypeDefinition_message]"));
		assertTrue(out.contains("xsd/unresolved.xsd: 1 errors"));
	}

	@Test
	public void anIncludedSchemaIsResolvedThroughTheWorkspaceAndRecordedAsADependency() {
		// The included schema keeps its own error, while the includer reports none yet records the
		// dependency.
		assertTrue(out.contains("xsd/included.xsd:6:8: error: XSD: Type reference 'urn:orders#Address' is unresolved"));
		assertTrue(out.contains("xsd/includer.xsd: 0 errors"));
		assertTrue(out.contains("xsd/includer.xsd depends on xsd/included.xsd"));
	}

	@Test
	public void theLegacyEntryReportsWhatTheEditorGaveIt() {
		// The legacy entry prints the same problem as the framework, prefixed with legacy, and
		// names the validator it used.
		assertTrue(out.contains("legacy xsd/unresolved.xsd:4:4: error: XSD: Type reference 'urn:orders#Invoice' is unresolved [_UI_UnresolvedTypeDefinition_message]"));
		assertTrue(out.contains("legacy xsd/unresolved.xsd: validated by com.ibm.xwt.xsd.validation.xsdValidator"));
	}

	@Test
	public void mappingFilesAreCountedPerProblem() {
		assertTrue(out.contains("mapping/orders.map: 0 errors, 0 warnings, 0 infos"));
		assertTrue(out.contains("mapping/broken.map: 1 errors, 0 warnings, 0 infos"));
		assertTrue(out.contains("mapping/missing.map: 1 errors, 1 warnings, 0 infos"));
		// Any stack trace in the whole run would contain this word.
		assertFalse(out.contains("Exception"));
	}
}
