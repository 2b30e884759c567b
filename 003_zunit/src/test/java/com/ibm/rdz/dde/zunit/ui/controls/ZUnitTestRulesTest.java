/*
 * Checks three rules on small namespace-aware DOM elements. The first is the label
 * ZUnitTestLabelObject.getLabel gives a test. The second is the message
 * ZUnitItemValidationObject.validate gives for a dummy test's skipTest. The third is the names and
 * elapsed times XmlFunctions reads from an attribute or a child element.
 */
package com.ibm.rdz.dde.zunit.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.rdz.dde.zunit.util.XmlFunctions;

/** The rules of the tree labels, the dummy test's validation and the elapsed-time values of tests and test cases. */
public class ZUnitTestRulesTest {

	private static Element element(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static String label(String attributes) throws Exception {
		// Each label is built for an element named test with the given attributes and a null
		// second argument.
		return new ZUnitTestLabelObject().getLabel(element("<test " + attributes + "/>"), null);
	}

	@Test
	public void labelsNameDummySkippedThenResult() throws Exception {
		// The expectations give the order. A test named dummy is labeled as such whatever its
		// result. Then a true skipTest, accepted in upper case too, wins over the result. warn
		// shows as fail, and a test without a result shows only its name.
		assertEquals("Dummy test", label("name='dummy' result='fail'"));
		assertEquals("Test ADD (skipped)", label("name='ADD' skipTest='TRUE' result='pass'"));
		assertEquals("Test SUB (fail)", label("name='SUB' result='warn'"));
		assertEquals("Test SUB (error)", label("name='SUB' result='error' skipTest='false'"));
		assertEquals("Test MUL", label("name='MUL'"));
	}

	@Test
	public void aDummyTestMustBeSkipped() throws Exception {
		ZUnitItemValidationObject validation = new ZUnitItemValidationObject();
		// Only a dummy test whose skipTest is not true gets a message; in the other cases validate
		// returns null.
		assertEquals("Dummy test should be skipped: set skipTest to true.",
				validation.validate("skipTest", null, element("<test name='dummy' skipTest='no'/>"), null).getMessage());
		assertNull(validation.validate("skipTest", null, element("<test name='dummy' skipTest='true'/>"), null));
		assertNull(validation.validate("skipTest", null, element("<test name='ADD'/>"), null));
	}

	@Test
	public void namesAndTimesOfTestsAndTestCases() throws Exception {
		// The test case carries both values as attributes, while the test carries its time as a
		// child element in urn:r.
		Element testCase = element("<r:testCase xmlns:r='urn:r' moduleName='TCALC' elapsedTime='0.250'><r:test name='SUB'><r:elapsedTime>0.020</r:elapsedTime></r:test></r:testCase>");
		Element test = (Element) testCase.getFirstChild();
		// "*" accepts a child in any namespace, but an attribute is read first, so here the
		// namespace never matters.
		assertEquals("TCALC", XmlFunctions.getTestOrCaseName("*", testCase));
		assertEquals("0.250", XmlFunctions.getTestOrCaseElapsedTime("urn:r", testCase));
		assertEquals("SUB", XmlFunctions.getTestOrCaseName("urn:r", test));
		assertEquals("0.020", XmlFunctions.getTestOrCaseElapsedTime("*", test));
		// The elapsedTime child is in urn:r, so asking for urn:other finds nothing.
		assertNull(XmlFunctions.getTestOrCaseElapsedTime("urn:other", test));
		// With neither the attribute nor a matching child, the result is null.
		assertNull(XmlFunctions.getTestOrCaseName("*", element("<test/>")));
	}
}
