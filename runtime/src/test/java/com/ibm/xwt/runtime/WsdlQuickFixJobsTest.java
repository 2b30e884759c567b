/*
 * Runs the quickfix job once over five separate copies of the sample WSDL and its three schemas,
 * one copy per entry of WAYS, each in its own folder way0 to way4. The tests then compare each
 * fixed shop.wsdl with the sample minus its two unused import lines. They also split the single
 * run output into one section per way and check the reported fix offers and the markers found on
 * revalidation.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J29: the unused imports of a WSDL's inline schema (two of three) removed each way a user can: the
 * source page's quick fix, the Problems view's on one marker and on all, with the file closed and open.
 */
public class WsdlQuickFixJobsTest {

	/**
	 * Each entry is split on spaces into arguments. "marker --open" therefore becomes the way
	 * marker followed by the flag --open, and index i of this array names the copy in folder way
	 * i.
	 */
	private static final String[] WAYS = { "editor", "marker", "marker --open", "all", "all --open" };
	private static Path tmp;
	private static String out;

	@BeforeClass
	public static void fix() throws Exception {
		tmp = Files.createTempDirectory("quickfix");
		// All five ways go into one command line: "quickfix", then for each copy its shop.wsdl
		// path followed by its way's arguments.
		List<String> job = new ArrayList<String>(Arrays.asList("quickfix"));
		for (int i = 0; i < WAYS.length; i++) {
			Files.createDirectories(tmp.resolve("way" + i));
			// Each way gets its own copies of the three schemas, because the fix rewrites
			// shop.wsdl in place and the imports resolve next to it.
			for (String name : new String[] { "shop.wsdl", "catalog.xsd", "customers.xsd", "payments.xsd" })
				Files.copy(new File(Runtime.ROOT, "example/samples/quickfix/" + name).toPath(), tmp.resolve("way" + i + "/" + name));
			job.add(tmp.resolve("way" + i + "/shop.wsdl").toString());
			job.addAll(Arrays.asList(WAYS[i].split(" ")));
		}
		out = Runtime.run(job.toArray(new String[0]));
	}

	@Test
	public void eachWayRemovesExactlyTheUnusedImportLinesAndRevalidationFindsNoMarker() throws Exception {
		List<String> expected = new ArrayList<String>(Files.readAllLines(new File(Runtime.ROOT, "example/samples/quickfix/shop.wsdl").toPath()));
		// remove returns false if the line is absent, so these asserts also fail when the sample
		// no longer holds the exact import lines the fix should drop.
		assertTrue(expected.remove("      <xsd:import namespace=\"urn:catalog\" schemaLocation=\"catalog.xsd\"/>"));
		assertTrue(expected.remove("      <xsd:import namespace=\"urn:payments\" schemaLocation=\"payments.xsd\"/>"));
		for (int i = 0; i < WAYS.length; i++)
			assertEquals(WAYS[i], expected, Files.readAllLines(tmp.resolve("way" + i + "/shop.wsdl"), StandardCharsets.UTF_8));
		String[] sections = out.split("== shop.wsdl: ");
		// Splitting on the section header gives the text before the first header plus one section
		// per way. Five ways therefore yield six parts, and part 0 is skipped below.
		assertEquals(WAYS.length + 1, sections.length);
		for (int i = 1; i < sections.length; i++) {
			assertTrue(sections[i], sections[i].contains("shop.wsdl:7: XSD: The location 'payments.xsd' has not been resolved because the import is unused"
					+ " [src-import.0.2, org.eclipse.wst.wsdl.validation.validationMarker]"));
			assertTrue(sections[i], sections[i].trim().endsWith("shop.wsdl: 0 markers"));
		}
	}

	@Test
	public void theSourcePageAndTheProblemsViewOfferTheFix() {
		assertTrue(out.contains("quick fix line 6: Remove unused import\nquick fix line 6: Remove unused import\n"));
		assertTrue(out.contains("quick fix Remove Unused Imports on lines [6, 7]"));
		assertTrue(!out.contains("Exception"));
	}
}
