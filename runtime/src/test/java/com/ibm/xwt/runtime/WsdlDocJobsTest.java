/*
 * Generates documentation for the sample WSDL twice: once with frames into out, and once without
 * into out2. The run output of each call is kept in frames and noFrames. The tests then check two
 * things: the pages that output reports as written, and the generated HTML read back as UTF-8
 * through read. The samples are first copied to a fresh temp directory, so every generated page
 * sits under a folder named after that directory. Broken links are found with
 * XsdDocJobsTest.brokenLinks, and the no-frames test also checks that every in-page anchor exists.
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

import org.junit.BeforeClass;
import org.junit.Test;

/** J28: documentation of a WSDL whose inline schema imports a schema, with and without frames. */
public class WsdlDocJobsTest {

	/**
	 * samples is the temp copy of the doc samples. wsdlDoc is the folder of the framed WSDL's own
	 * pages. Both are set only in generate, so tests must not read them before it runs.
	 */
	private static Path samples, wsdlDoc;
	private static String frames, noFrames;

	@BeforeClass
	public static void generate() throws Exception {
		samples = Files.createTempDirectory("wsdldoc");
		// The whole sample folder is copied, not just the WSDL, because the pages of the imported
		// schema (common.xsd_doc) are expected to be generated as well.
		for (File f : new File(Runtime.ROOT, "example/samples/doc").listFiles())
			Files.copy(f.toPath(), samples.resolve(f.getName()));
		// Both calls work on the same copy and differ in the layout argument and the output
		// folder, so the framed tree in out and the unframed tree in out2 never overwrite each
		// other.
		frames = Runtime.run("doc", samples.resolve("orderService.wsdl").toString(), "frames", "out");
		noFrames = Runtime.run("doc", samples.resolve("orderService.wsdl").toString(), "noframes", "out2");
		// The temp directory's own name is part of the generated path, matching the "wrote <temp
		// name>/..." lines the run prints.
		wsdlDoc = samples.resolve("out/" + samples.getFileName() + "/orderService.wsdl_doc");
	}

	private static String read(Path page) throws Exception {
		return new String(Files.readAllBytes(page), StandardCharsets.UTF_8);
	}

	@Test
	public void framesGiveAPagePerServiceBindingPortTypeAndMessageLinkedToTheSchemaPages() throws Exception {
		// The WSDL's own pages sit in orderService.wsdl_doc. Pages of its inline schema land under
		// orderService.wsdl.xsd_doc/inline1_doc, and those of the imported schema under
		// common.xsd_doc.
		for (String page : new String[] { "orderService.wsdl_doc/toc.html", "orderService.wsdl_doc/Service-OrderService.html",
				"orderService.wsdl_doc/Binding-OrderSoapBinding.html", "orderService.wsdl_doc/Porttype-OrderPortType.html",
				"orderService.wsdl_doc/Message-placeOrderRequest.html", "orderService.wsdl_doc/Message-orderFault.html",
				"orderService.wsdl.xsd_doc/inline1_doc/Element-placeOrder.html", "common.xsd_doc/Element-address.html" })
			assertTrue(page, frames.contains("wrote " + samples.getFileName() + "/" + page));
		assertTrue(frames.contains("wrote resources/service_obj.gif"));
		assertTrue(frames.contains("opened index.html in org.eclipse.ui.browser.editor"));
		// An empty list means every href and src in the framed output points to an existing file.
		assertEquals(new ArrayList<String>(), XsdDocJobsTest.brokenLinks(samples.resolve("out")));
	}

	@Test
	public void theTableOfContentsListsTheWsdlsOwnComponents() throws Exception {
		String toc = read(wsdlDoc.resolve("toc.html"));
		for (String page : new String[] { "Service-OrderService", "Binding-OrderSoapBinding", "Porttype-OrderPortType",
				"Message-placeOrderRequest", "Message-placeOrderResponse", "Message-orderFault" })
			assertTrue(page, toc.contains("HREF=\"" + page + ".html\""));
	}

	@Test
	public void partsLinkToTheirElementOrTypeInTheInlineOrImportedSchema() throws Exception {
		String fault = read(wsdlDoc.resolve("Message-orderFault.html"));
		// One fault message must link into both the inline schema's pages and the imported
		// schema's pages, so parts resolve across both.
		assertTrue(fault.contains("orderService.wsdl.xsd_doc/inline1_doc/ST-Status.html"));
		assertTrue(fault.contains("orderService.wsdl.xsd_doc/inline1_doc/CT-Receipt.html"));
		assertTrue(fault.contains("common.xsd_doc/Element-address.html"));
	}

	@Test
	public void expandSourceTogglesEverySourceBlockOfThePage() throws Exception {
		assertTrue(read(samples.resolve("out/overview.html")).contains("onClick=\"parent.detailFrame.ToggleAll(showSourceCodeID.checked)\">Expand source"));
		for (String name : new String[] { "Service-OrderService.html", "Binding-OrderSoapBinding.html" }) {
			String page = read(wsdlDoc.resolve(name));
			// The three groups capture the ID prefix of the source divs, the ID prefix of the
			// toggle images, and the number of source blocks on the page.
			Matcher script = Pattern.compile("baseSourceDivID = \"(\\w+)\";\\s*var baseSourceToggleID = \"(\\w+)\";\\s*var numberOfSources = (\\d+);").matcher(page);
			assertTrue(name, script.find());
			assertTrue(name, Integer.parseInt(script.group(3)) > 0);
			// Each index from 0 up to the count needs both a div and an IMG. For example, prefixes
			// src and img with a count of 2 require src0, src1, img0 and img1.
			for (int i = 0; i < Integer.parseInt(script.group(3)); i++) {
				assertTrue(name + " " + i, page.contains("<div ID=\"" + script.group(1) + i + "\""));
				assertTrue(name + " " + i, page.contains("<IMG ID=\"" + script.group(2) + i + "\""));
			}
		}
	}

	@Test
	public void sourceBreaksLinesEvenWhereTheFileHasNone() throws Exception {
		// <wsdl:input><soap:body use="literal"/></wsdl:input> is one line in the WSDL
		String page = read(wsdlDoc.resolve("Binding-OrderSoapBinding.html"));
		// (?m) lets ^ match at every line start, so the escaped "<" of soap:body must begin a line
		// after optional spaces. It only does so if the generator broke the one-line input element
		// apart.
		assertTrue(Pattern.compile("(?m)^ *&lt;<span class=\"src-element\">soap:body</span>").matcher(page).find());
	}

	@Test
	public void withoutFramesTheWsdlIsOnePageWhoseAnchorsAllExist() throws Exception {
		assertTrue(noFrames.contains("wrote " + samples.getFileName() + "/orderService.wsdl_doc/main.html"));
		assertTrue(noFrames.contains("opened main.html in org.eclipse.ui.browser.editor"));
		Path out = samples.resolve("out2");
		assertEquals(new ArrayList<String>(), XsdDocJobsTest.brokenLinks(out));
		Path main = out.resolve(samples.getFileName() + "/orderService.wsdl_doc/main.html");
		List<String> missing = new ArrayList<String>();
		// Only links that carry a fragment are matched. Group 1 is the file part, which may be
		// empty, and group 2 is the anchor name after "#".
		Matcher link = Pattern.compile("(?i)href=\"([^\"#]*)#([^\"]+)\"").matcher(read(main));
		while (link.find()) {
			// An empty file part means a link within main.html itself. Any other file part is
			// resolved next to main.html.
			Path target = link.group(1).isEmpty() ? main : main.resolveSibling(link.group(1));
			// A fragment counts as existing only if the target page holds name="<fragment>". For
			// example, href="#a" requires name="a" in main.html.
			if (!read(target).contains("name=\"" + link.group(2) + "\""))
				missing.add(link.group(0));
		}
		assertEquals(new ArrayList<String>(), missing);
	}
}
