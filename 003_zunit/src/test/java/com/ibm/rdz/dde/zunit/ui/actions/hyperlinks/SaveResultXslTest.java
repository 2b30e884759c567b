/*
 * Runs the XSLT files in the xsl directory over the sample results under ../example/samples/zunit,
 * both found relative to the working directory, and checks the output. transform applies a style
 * sheet with name-value parameters to one version's sample. config reduces a runner configuration
 * to a short text of test cases and tests, so each expectation fits on one line. The tests cover
 * which cases and tests each variant keeps for each version, the id parameter, and the counts of
 * the JUnit-style output.
 */
package com.ibm.rdz.dde.zunit.ui.actions.hyperlinks;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The rules of the xsl/ transforms on the sample results: which tests each variant keeps, and its parameters. */
public class SaveResultXslTest {

	private static Element transform(String xsl, String version, String... params) throws Exception {
		// A new transformer is made on every call, so parameters never carry over between calls.
		Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File("xsl", xsl)));
		// params are read as name-value pairs; an odd count makes params[i + 1] throw.
		for (int i = 0; i < params.length; i += 2)
			transformer.setParameter(params[i], params[i + 1]);
		DOMResult result = new DOMResult();
		// version picks the sample: "30" reads result30xx.bzures.
		transformer.transform(new StreamSource(new File("../example/samples/zunit/result" + version + "xx.bzures")), result);
		// A DOMResult created without a node receives a new Document, hence the cast.
		return ((org.w3c.dom.Document) result.getNode()).getDocumentElement();
	}

	/** The test cases of a configuration, each with the tests it lists: "TCALC[SUB,MUL] TREPORT". */
	private static String config(String xsl, String version, String... params) throws Exception {
		Element root = transform(xsl, version, params);
		assertEquals("RunnerConfiguration", root.getLocalName());
		// The expected namespace is built from the two version digits, "21" giving 2.1.0, so each
		// variant must write its configuration in its own version's namespace.
		assertEquals("http://www.ibm.com/zUnit/" + version.charAt(0) + "." + version.charAt(1) + ".0/TestRunner", root.getNamespaceURI());
		List<String> cases = new ArrayList<String>();
		// Each element child of the root counts as a test case, and each element child of a case
		// as a test; text nodes are skipped.
		for (Node c = root.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (!(c instanceof Element))
				continue;
			List<String> tests = new ArrayList<String>();
			for (Node t = c.getFirstChild(); t != null; t = t.getNextSibling()) {
				if (t instanceof Element)
					tests.add(((Element) t).getAttribute("name"));
			}
			// List.toString gives "[SUB, MUL]", and removing the spaces yields "[SUB,MUL]". A case
			// with no listed tests shows its module name alone.
			cases.add(((Element) c).getAttribute("moduleName") + (tests.isEmpty() ? "" : tests.toString().replace(" ", "")));
		}
		return String.join(" ", cases);
	}

	@Test
	public void wholeResultVariantsKeepAllFailedOrErrorTests() throws Exception {
		// Up to 20xx the configurations list test cases only, so no case shows tests.
		assertEquals("TCALC TDATE TSORT", config("zUnitResultAsConfigAllTests10xx.xsl", "10"));
		assertEquals("TCALC", config("zUnitResultAsConfigFailedTests10xx.xsl", "10"));
		assertEquals("TDATE", config("zUnitResultAsConfigErrorTests10xx.xsl", "10"));
		assertEquals("TCALC TDATE TSORT", config("zUnitResultAsConfigAllTests20xx.xsl", "20"));
		assertEquals("TCALC TSORT", config("zUnitResultAsConfigFailedTests20xx.xsl", "20")); // warn counts as failed
		assertEquals("TDATE", config("zUnitResultAsConfigErrorTests20xx.xsl", "20"));
		// From 21xx on, a configuration lists the tests to run and carries the run id.
		assertEquals("TCALC TREPORT", config("zUnitResultAsConfigAllTests21xx.xsl", "21", "__id__", "a"));
		// These variants list the selected tests under each case they keep.
		assertEquals("TCALC[SUB,MUL]", config("zUnitResultAsConfigFailedTests21xx.xsl", "21", "__id__", "a"));
		assertEquals("TCALC[DIV] TREPORT[TOTALS]", config("zUnitResultAsConfigErrorTests21xx.xsl", "21", "__id__", "a"));
		assertEquals("TCALC TREPORT", config("zUnitResultAsConfigAllTests30xx.xsl", "30", "__id__", "a"));
		assertEquals("TCALC[SUB] TREPORT[TOTALS]", config("zUnitResultAsConfigFailedTests30xx.xsl", "30", "__id__", "a"));
		assertEquals("TCALC[DIV]", config("zUnitResultAsConfigErrorTests30xx.xsl", "30", "__id__", "a"));
		// With 30xx, __id__ becomes the configuration's id attribute. The 20xx variant writes
		// none, and getAttribute gives an empty string for a missing attribute.
		assertEquals("run-1", transform("zUnitResultAsConfigAllTests30xx.xsl", "30", "__id__", "run-1").getAttribute("id"));
		assertEquals("", transform("zUnitResultAsConfigAllTests20xx.xsl", "20", "__id__", "run-1").getAttribute("id"));
	}

	@Test
	public void oneTestVariantsKeepTheClickedTestCaseOrEntry() throws Exception {
		assertEquals("TDATE", config("zUnitResultAsConfigOneTest10xx.xsl", "10", "__moduleName__", "TDATE"));
		assertEquals("", config("zUnitResultAsConfigOneTest20xx.xsl", "20")); // no test case clicked
		assertEquals("TREPORT", config("zUnitResultAsConfigOneTest21xx.xsl", "21", "__id__", "a", "__moduleName__", "TREPORT"));
		// The FailedEntries variant keeps only the chosen case's failed tests; a case that has
		// none gives an empty configuration.
		assertEquals("TCALC[SUB,MUL]", config("zUnitResultAsConfigOneTestFailedEntries21xx.xsl", "21", "__id__", "a", "__moduleName__", "TCALC"));
		assertEquals("", config("zUnitResultAsConfigOneTestFailedEntries21xx.xsl", "21", "__id__", "a", "__moduleName__", "TREPORT"));
		assertEquals("TCALC[DIV]", config("zUnitResultAsConfigOneTestErrorEntries30xx.xsl", "30", "__id__", "a", "__moduleName__", "TCALC"));
		// __testName__ narrows the choice to a single test of the chosen case.
		Element one = transform("zUnitResultAsConfigOneTestOneEntry30xx.xsl", "30", "__id__", "a", "__moduleName__", "TREPORT", "__testName__", "TOTALS");
		assertEquals(1, one.getElementsByTagNameNS(one.getNamespaceURI(), "ftestExt").getLength()); // the entry keeps its kind
		assertEquals("TREPORT[TOTALS]", config("zUnitResultAsConfigOneTestOneEntry30xx.xsl", "30", "__id__", "a", "__moduleName__", "TREPORT", "__testName__", "TOTALS"));
	}

	@Test
	public void junitXmlCountsTestsWithTheirOutcomeAndTime() throws Exception {
		// The 20xx JUnit-style output has totals on testsuites, one testsuite per test case, and
		// failure, error and skipped children on the tests.
		Element suites = transform("AZUZ2J20.xsl", "20");
		// Expected totals: 7 tests, 2 failures, 1 error, time 0.420.
		assertEquals("testsuites 7 2 1 0.420", "testsuites " + suites.getAttribute("tests") + " " + suites.getAttribute("failures") + " "
				+ suites.getAttribute("errors") + " " + suites.getAttribute("time"));
		Element calc = (Element) suites.getElementsByTagName("testsuite").item(0);
		assertEquals("TCALC 3 1 0 1", calc.getAttribute("name") + " " + calc.getAttribute("tests") + " " + calc.getAttribute("failures") + " "
				+ calc.getAttribute("errors") + " " + calc.getAttribute("skipped"));
		// A failed test's classname is its test case's module name, and the failure's type keeps
		// the outcome, so a warn result shows as a failure of type warn.
		Element failure = (Element) suites.getElementsByTagName("failure").item(0);
		assertEquals("SUB TCALC fail SUB: expected 2 but was 3", ((Element) failure.getParentNode()).getAttribute("name") + " "
				+ ((Element) failure.getParentNode()).getAttribute("classname") + " " + failure.getAttribute("type") + " " + failure.getAttribute("message"));
		assertEquals("warn", ((Element) suites.getElementsByTagName("failure").item(1)).getAttribute("type"));
		assertEquals("PARSE", ((Element) suites.getElementsByTagName("error").item(0).getParentNode()).getAttribute("name"));
		assertEquals(1, suites.getElementsByTagName("skipped").getLength());
		// The 21xx and 30xx samples give the same test count, with their own failure and error
		// totals.
		Element s21 = transform("AZUZ2J21.xsl", "21");
		assertEquals("7 2 2", s21.getAttribute("tests") + " " + s21.getAttribute("failures") + " " + s21.getAttribute("errors"));
		Element s30 = transform("AZUZ2J30.xsl", "30");
		assertEquals("7 2 1", s30.getAttribute("tests") + " " + s30.getAttribute("failures") + " " + s30.getAttribute("errors"));
	}
}
