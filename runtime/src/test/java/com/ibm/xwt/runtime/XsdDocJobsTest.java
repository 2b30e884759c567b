/*
 * Generates documentation for the sample orders.xsd, which imports another schema. It runs once
 * with frames into out and once without into out2, on a temp copy of the doc samples. The tests
 * check the pages the run output reports as written, and they check each tree with brokenLinks.
 * brokenLinks is package-visible so WsdlDocJobsTest can reuse it.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/** J18: documentation of a schema that imports another, with and without frames. */
public class XsdDocJobsTest {

	/**
	 * The temp copy of the sample doc folder. Its own name appears in the written paths of every
	 * schema page.
	 */
	private static Path samples;
	private static String frames, noFrames;

	@BeforeClass
	public static void generate() throws Exception {
		samples = Files.createTempDirectory("doc");
		for (File f : new File(Runtime.ROOT, "example/samples/doc").listFiles())
			Files.copy(f.toPath(), samples.resolve(f.getName()));
		frames = Runtime.run("doc", samples.resolve("orders.xsd").toString(), "frames", "out");
		noFrames = Runtime.run("doc", samples.resolve("orders.xsd").toString(), "noframes", "out2");
	}

	/** The files written under the folder, and each link of their pages (not a script's) that leads nowhere. */
	static List<String> brokenLinks(Path folder) throws Exception {
		List<String> broken = new ArrayList<String>();
		// The negative lookahead skips javascript: URLs. The capture stops at a quote or "#", so a
		// fragment is dropped and only the file part is checked.
		Pattern link = Pattern.compile("(?i)(?:href|src)=\"(?!javascript:)([^\"#]*)");
		try (Stream<Path> pages = Files.walk(folder)) {
			// The pages are collected into a list inside the try, so the stream from Files.walk is
			// closed when the loop ends.
			for (Path page : pages.filter(p -> p.toString().endsWith(".html")).collect(Collectors.toList())) {
				Matcher m = link.matcher(new String(Files.readAllBytes(page), StandardCharsets.UTF_8));
				while (m.find()) {
					// An empty capture, as in href="#x", is a link within the page and is not
					// checked. Other links resolve against the page's own folder. For example,
					// href="CT-Order.html" in orders.xsd_doc/toc.html is looked up as
					// orders.xsd_doc/CT-Order.html.
					if (!m.group(1).isEmpty() && !Files.exists(page.resolveSibling(m.group(1))))
						broken.add(folder.relativize(page) + " -> " + m.group(1));
				}
			}
		}
		return broken;
	}

	@Test
	public void framesGiveAPagePerComponentOfBothSchemasAndOpenTheIndex() throws Exception {
		for (String page : new String[] { "index.html", "overview.html", "orders.xsd_doc/toc.html", "orders.xsd_doc/CT-Order.html",
				"orders.xsd_doc/Element-order.html", "orders.xsd_doc/Group-Lines.html", "orders.xsd_doc/AttrGroup-Audit.html",
				"orders.xsd_doc/Attribute-priority.html", "common.xsd_doc/CT-Address.html", "common.xsd_doc/ST-Currency.html",
				"common.xsd_doc/Element-address.html", "common.xsd_doc/Attribute-currency.html", "orders.xsd_doc/images/image1.jpg" })
			assertTrue(page, frames.contains("wrote " + (page.contains("_doc") ? samples.getFileName() + "/" : "") + page));
		assertTrue(frames.contains("opened index.html in org.eclipse.ui.browser.editor"));
		assertEquals(new ArrayList<String>(), brokenLinks(samples.resolve("out")));
	}

	@Test
	public void withoutFramesEachSchemaIsOnePageAndTheImportedOneIsListedOnce() throws Exception {
		assertTrue(noFrames.contains("wrote " + samples.getFileName() + "/orders.xsd_doc/main.html"));
		assertTrue(noFrames.contains("wrote " + samples.getFileName() + "/common.xsd_doc/main.html"));
		assertTrue(noFrames.contains("opened main.html in org.eclipse.ui.browser.editor"));
		String index = new String(Files.readAllBytes(samples.resolve("out2/index.html")), StandardCharsets.UTF_8);
		// The limit of -1 keeps trailing empty strings, so the part count minus one equals the
		// number of occurrences even at the end of the page. For example, "a X b X" splits into
		// three parts, which gives 2.
		assertEquals(index, 1, index.split("common.xsd_doc/main.html", -1).length - 1);
		assertEquals(new ArrayList<String>(), brokenLinks(samples.resolve("out2")));
	}
}
