/*
 * Builds a temporary tree of WSDL files and validates all of it in one validate run, then checks
 * its output lines. The samples folder holds copies of the shipped WSDL files and of the one
 * schema they reference; wsi holds the clean WSDL, one WSDL per entry of BREAKS and one with an
 * unresolved input message; require, suggest and ignore each hold the same rpc-element sample. In
 * the argument list each --wsi level is followed by the folders validated under it.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J2, J3 and J4: the WSDL validator with the WS-I checks, run by the validation framework in one run
 * of the runtime on copies of the WSDL samples, on one WSDL per WS-I rule that breaks it (policy
 * require), and on one rpc/literal binding with element parts under each WS-I policy level.
 */
public class WSDLValidationJobsTest {

	/** Clean for every check: document/literal, element parts, HTTP transport, literal use. */
	private static final String CLEAN = String.join("\n",
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>",
			"<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\"",
			"    xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:t\" targetNamespace=\"urn:t\">",
			"  <types><xsd:schema targetNamespace=\"urn:t\"><xsd:element name=\"a\" type=\"xsd:string\"/><xsd:element name=\"b\" type=\"xsd:string\"/></xsd:schema></types>",
			"  <message name=\"in\"><part name=\"a\" element=\"tns:a\"/></message>",
			"  <message name=\"out\"><part name=\"b\" element=\"tns:b\"/></message>",
			"  <message name=\"err\"><part name=\"e\" type=\"xsd:string\"/></message>",
			"  <portType name=\"P\">",
			"    <operation name=\"op\"><input message=\"tns:in\"/><output message=\"tns:out\"/></operation>",
			"  </portType>",
			"  <binding name=\"B\" type=\"tns:P\">",
			"    <soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>",
			"    <operation name=\"op\"><soap:operation/>",
			"      <input><soap:body use=\"literal\"/></input>",
			"      <output><soap:body use=\"literal\"/></output>",
			"    </operation>",
			"  </binding>",
			"</definitions>");

	/** Per file (named by the key it must get): pairs of text to replace once in CLEAN. */
	private static final Map<String, String[]> BREAKS = new LinkedHashMap<String, String[]>();
	static {
		// Part a becomes a type part while the binding stays document style.
		BREAKS.put("BP2012", new String[] { "element=\"tns:a\"", "type=\"xsd:string\"" });
		BREAKS.put("BP2013", new String[] { "\"document\"", "\"rpc\"" });
		// The first operation op matched is the portType's, so it gets the parameterOrder; message
		// out gains a second part c.
		BREAKS.put("BP2014", new String[] { "\"document\"", "\"rpc\"", "<operation name=\"op\">", "<operation name=\"op\" parameterOrder=\"a\">",
				"<part name=\"b\" element=\"tns:b\"/>", "<part name=\"b\" element=\"tns:b\"/><part name=\"c\" element=\"tns:b\"/>" });
		// The operation says rpc while the binding still says document.
		BREAKS.put("BP2017", new String[] { "<soap:operation/>", "<soap:operation style=\"rpc\"/>" });
		// Only the first soap:body, the input's, gets the namespace.
		BREAKS.put("BP2019", new String[] { "use=\"literal\"/>", "use=\"literal\" namespace=\"urn:t\"/>" });
		// Pairs apply in order to the result so far: the binding becomes rpc, then parts a and b
		// become type parts.
		BREAKS.put("BP2020", new String[] { "\"document\"", "\"rpc\"", "element=\"tns:a\"", "type=\"xsd:string\"", "element=\"tns:b\"", "type=\"xsd:string\"" });
		// Message in gains part a2, and the input body lists both parts.
		BREAKS.put("BP2111", new String[] { "<part name=\"a\" element=\"tns:a\"/>", "<part name=\"a\" element=\"tns:a\"/><part name=\"a2\" element=\"tns:a\"/>",
				"use=\"literal\"/>", "use=\"literal\" parts=\"a a2\"/>" });
		// The portType output is self-closing, so the first closing output tag matched is the
		// binding's; both get a fault f, whose message err has a type part.
		BREAKS.put("BP2113", new String[] { "<output message=\"tns:out\"/>", "<output message=\"tns:out\"/><fault name=\"f\" message=\"tns:err\"/>",
				"</output>\n", "</output><fault name=\"f\"><soap:fault name=\"f\" use=\"literal\"/></fault>\n" });
		// The binding output loses its soap:body.
		BREAKS.put("BP2119_1", new String[] { "<output><soap:body use=\"literal\"/></output>", "<output></output>" });
		// The input body lists a part no message has.
		BREAKS.put("BP2119_2", new String[] { "use=\"literal\"/>", "use=\"literal\" parts=\"nosuch\"/>" });
		// Message in gets a second element part while the input body lists no parts.
		BREAKS.put("BP2119_3", new String[] { "<part name=\"a\" element=\"tns:a\"/>", "<part name=\"a\" element=\"tns:a\"/><part name=\"a2\" element=\"tns:a\"/>" });
		// Operation op2 with only an input is added to both the portType and the binding.
		BREAKS.put("BP2120", new String[] { "</operation>\n  </portType>", "</operation><operation name=\"op2\"><input message=\"tns:in\"/></operation>\n  </portType>",
				"</operation>\n  </binding>", "</operation><operation name=\"op2\"><soap:operation/><input><soap:body use=\"literal\"/></input></operation>\n  </binding>" });
		// Only the soap:binding transport changes.
		BREAKS.put("BP2404", new String[] { "http://schemas.xmlsoap.org/soap/http", "http://example.org/jms" });
		// Only the input body becomes encoded.
		BREAKS.put("BP2406", new String[] { "use=\"literal\"/>", "use=\"encoded\"/>" });
	}

	/**
	 * Output of the single validate run, shared by every test.
	 */
	private static String out;

	@BeforeClass
	public static void validate() throws Exception {
		Path tmp = Files.createTempDirectory("wsdl");
		Path samples = new File(Runtime.ROOT, "example/samples").toPath();
		Files.createDirectories(tmp.resolve("samples/xsd"));
		// Kept at the same relative place so that references such as ../xsd/valid.xsd from the
		// wsdl folder still resolve.
		Files.copy(samples.resolve("xsd/valid.xsd"), tmp.resolve("samples/xsd/valid.xsd"));
		Files.createDirectories(tmp.resolve("samples/wsdl"));
		for (File wsdl : samples.resolve("wsdl").toFile().listFiles((folder, name) -> name.endsWith(".wsdl")))
			Files.copy(wsdl.toPath(), tmp.resolve("samples/wsdl/" + wsdl.getName()));
		Files.createDirectories(tmp.resolve("wsi"));
		Files.writeString(tmp.resolve("wsi/clean.wsdl"), CLEAN);
		for (Map.Entry<String, String[]> rule : BREAKS.entrySet()) {
			String wsdl = CLEAN;
			// Even entries are the text to find, quoted so it matches literally; odd entries are
			// replacements, which replaceFirst still reads for $ and backslash, and none holds
			// them.
			for (int i = 0; i < rule.getValue().length; i += 2)
				wsdl = wsdl.replaceFirst(Pattern.quote(rule.getValue()[i]), rule.getValue()[i + 1]);
			Files.writeString(tmp.resolve("wsi/" + rule.getKey() + ".wsdl"), wsdl);
		}
		// Only the portType input refers to tns:in, so that input now names a missing message, and
		// the first soap:body lists part a.
		Files.writeString(tmp.resolve("wsi/unresolved-input.wsdl"),
				CLEAN.replace("tns:in\"", "tns:nosuch\"").replaceFirst("use=\"literal\"/>", "use=\"literal\" parts=\"a\"/>"));
		// One copy per level, each named after its folder, so every output line shows which level
		// produced it.
		for (String level : new String[] { "require", "suggest", "ignore" }) {
			Files.createDirectories(tmp.resolve(level));
			Files.copy(samples.resolve("wsdl/rpc-element.wsdl"), tmp.resolve(level + "/" + level + ".wsdl"));
		}
		// One runtime start covers all folders, which keeps the slow startup to a single run.
		out = Runtime.run("validate", tmp.resolve("samples").toString(), "--wsi", "require", tmp.resolve("wsi").toString(),
				tmp.resolve("require").toString(), "--wsi", "suggest", tmp.resolve("suggest").toString(), "--wsi", "ignore",
				tmp.resolve("ignore").toString());
	}

	@Test
	public void j2WsdlFilesGetTheirParseErrorOnlyOrTheirReferenceAndSchemaProblems() {
		assertTrue(out.contains("wsdl/malformed.wsdl:5:5: error: DOM: The element type \"wsdl:message\" must be terminated by the matching end-tag \"</wsdl:message>\"."));
		assertTrue(out.contains("wsdl/malformed.wsdl: 1 errors, 0 warnings"));
		assertTrue(out.contains("wsdl/undefined-message.wsdl:10:8: error: Message reference 'urn:orders:service#placeOrderResponse' is unresolved [_UI_UnresolvedMessage_message]"));
		assertTrue(out.contains("wsdl/unused-import.wsdl:6:8: warning: XSD: The location '../xsd/valid.xsd' has not been resolved because the import is unused [src-import.0.2]"));
		assertTrue(out.contains("wsdl/valid.wsdl: 0 errors, 0 warnings, 0 infos"));
		assertTrue(out.contains("wsdl/valid.wsdl depends on xsd/valid.xsd"));
		assertFalse(out.contains("Exception"));
	}

	@Test
	public void j3TheWSIChecksRunOnSOAPBindings() {
		// The sample breaks BP2013; validated with the shipped samples it comes out as a warning.
		assertTrue(out.contains("wsdl/rpc-element.wsdl:22:4: warning: WS-I BP 1.1: (BP2013) An rpc-literal binding must refer in its soap:body elements only to parts defined with the type attribute: binding 'OrdersRPC' of port type 'Orders' uses part 'order' of message 'placeOrderRequest', which has no type definition. [BP2013]"));
	}

	@Test
	public void j4TheProjectsWSIPolicyGivesErrorsWarningsOrNothing() {
		// The same two problems per file come out as errors, as warnings or not at all, by level.
		assertTrue(out.contains("require.wsdl:22:4: error: WS-I BP 1.1: (BP2013)"));
		assertTrue(out.contains("require.wsdl: 2 errors, 0 warnings, 0 infos"));
		assertTrue(out.contains("suggest.wsdl: 0 errors, 2 warnings, 0 infos"));
		assertTrue(out.contains("ignore.wsdl: 0 errors, 0 warnings, 0 infos"));
	}

	@Test
	public void eachBasicProfileRuleReportsAWsdlThatBreaksIt() {
		assertTrue(out.contains("clean.wsdl: 0 errors, 0 warnings, 0 infos"));
		for (String key : BREAKS.keySet()) {
			// The rule is the key's first six characters, so BP2119_1 to BP2119_3 all expect
			// (BP2119) but their own key in brackets.
			String rule = key.substring(0, 6);
			// MULTILINE makes ^ and $ match one whole output line for this file.
			assertTrue(key, Pattern.compile("^" + key + "\\.wsdl:\\d+:\\d+: error: WS-I BP 1\\.1: \\(" + rule + "\\) .*\\[" + key + "\\]$",
					Pattern.MULTILINE).matcher(out).find());
		}
	}

	@Test
	public void aBodyPartOfAnUnresolvedMessageLeavesTheOtherProblems() {
		// Only the unresolved reference is counted; the body's part list on that missing message
		// adds no error of its own.
		assertTrue(out.contains("unresolved-input.wsdl:9:26: error: Message reference 'urn:t#nosuch' is unresolved [_UI_UnresolvedMessage_message]"));
		assertTrue(out.contains("unresolved-input.wsdl: 1 errors, 0 warnings, 0 infos"));
	}
}
