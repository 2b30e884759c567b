package com.ibm.rdz.dde.zunit.pdf.export;

import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.rdz.dde.zunit.ZunitDDEActivator;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the runner result of a document as a PDF report: the run (id, elapsed time, counts), then
 * each test case with its counts and messages and a table of its tests (result, elapsed time, SuperC
 * result data set, messages). The result versions differ in their namespace. A warn result counts
 * and shows as fail, as the editor shows it; failures and errors are red.
 */
public abstract class ZUnitRunnerResultPDFExporter {

	private static final Font TITLE = new Font(Font.HELVETICA, 16, Font.BOLD);
	private static final Font HEADING = new Font(Font.HELVETICA, 12, Font.BOLD);
	private static final Font COLUMN = new Font(Font.HELVETICA, 9, Font.BOLD);
	private static final Font TEXT = new Font(Font.HELVETICA, 9);
	private static final Font RED = new Font(Font.HELVETICA, 9, Font.NORMAL, Color.RED);

	private final String namespace;

	protected ZUnitRunnerResultPDFExporter(String namespace) {
		this.namespace = namespace;
	}

	/** Writes the report of the element's document to the file; false when it could not be written. */
	public boolean exportPDF(Element element, File file) {
		Document document = new Document(PageSize.A4);
		try (OutputStream out = new FileOutputStream(file)) {
			PdfWriter.getInstance(document, out);
			document.open();
			write(element.getOwnerDocument().getDocumentElement(), document);
			document.close();
			return true;
		} catch (Exception e) {
			LogUtil.log(IStatus.ERROR, "The zUnit result could not be exported to " + file, ZunitDDEActivator.PLUGIN_ID, e); //$NON-NLS-1$
			return false;
		}
	}

	private void write(Element result, Document document) {
		document.add(new Paragraph("zUnit Test Runner Result", TITLE)); //$NON-NLS-1$
		document.add(new Paragraph("Result ID: " + value(result, "id") + "    Elapsed time: " + value(result, "elapsedTime"), TEXT)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		List<Element> testCases = children(result, "testCase"); //$NON-NLS-1$
		List<Element> tests = new ArrayList<Element>();
		for (Element testCase : testCases)
			tests.addAll(tests(testCase));
		document.add(new Paragraph("Test cases: " + testCases.size() + "    " + counts(tests), TEXT)); //$NON-NLS-1$ //$NON-NLS-2$
		for (Element testCase : testCases) {
			List<Element> caseTests = tests(testCase);
			Paragraph heading = new Paragraph("Test case " + value(testCase, "moduleName") + ": " + result(testCase), HEADING); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			heading.setSpacingBefore(12);
			document.add(heading);
			document.add(new Paragraph(counts(caseTests) + "    Elapsed time: " + value(testCase, "elapsedTime"), TEXT)); //$NON-NLS-1$ //$NON-NLS-2$
			for (Element message : children(testCase, "message")) //$NON-NLS-1$
				document.add(new Paragraph(message.getAttribute("entry"), TEXT)); //$NON-NLS-1$
			PdfPTable table = new PdfPTable(new float[] { 3, 2, 2, 8 });
			table.setWidthPercentage(100);
			table.setSpacingBefore(6);
			for (String column : new String[] { "Test", "Result", "Elapsed time", "Details" }) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				table.addCell(new Phrase(column, COLUMN));
			for (Element test : caseTests) {
				String testResult = result(test);
				table.addCell(new Phrase(test.getAttribute("name"), TEXT)); //$NON-NLS-1$
				table.addCell(new Phrase(testResult, testResult.equals("fail") || testResult.equals("error") ? RED : TEXT)); //$NON-NLS-1$ //$NON-NLS-2$
				table.addCell(new Phrase(value(test, "elapsedTime"), TEXT)); //$NON-NLS-1$
				StringBuilder details = new StringBuilder();
				if (test.hasAttribute("supercResult")) //$NON-NLS-1$
					details.append("SuperC result: ").append(test.getAttribute("supercResult")).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
				for (Element message : children(test, "message")) //$NON-NLS-1$
					details.append(message.getAttribute("entry").replace('\u0000', ' ')).append('\n'); //$NON-NLS-1$
				table.addCell(new Phrase(details.toString().trim(), TEXT));
			}
			document.add(table);
		}
	}

	/** The tests of a test case: its children of the result's namespace that have a name. */
	private List<Element> tests(Element testCase) {
		List<Element> tests = new ArrayList<Element>();
		for (Element child : children(testCase, null)) {
			if (child.hasAttribute("name")) //$NON-NLS-1$
				tests.add(child);
		}
		return tests;
	}

	private static String counts(List<Element> tests) {
		int[] counts = new int[4];
		for (Element test : tests) {
			String result = result(test);
			counts[result.equals("skipped") ? 3 : result.equals("error") ? 2 : result.equals("fail") ? 1 : 0]++; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return "Tests: " + tests.size() + "    Passed: " + counts[0] + "    Failed: " + counts[1] + "    Errors: " + counts[2] //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ "    Skipped: " + counts[3]; //$NON-NLS-1$
	}

	private static String result(Element element) {
		if (Boolean.valueOf(element.getAttribute("skipTest"))) //$NON-NLS-1$
			return "skipped"; //$NON-NLS-1$
		String result = element.getAttribute("result"); //$NON-NLS-1$
		return result.equals("warn") ? "fail" : result; //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String value(Element element, String attribute) {
		return element.hasAttribute(attribute) ? element.getAttribute(attribute) : "--"; //$NON-NLS-1$
	}

	/** The child elements of the result's namespace with that local name (any name for null). */
	private List<Element> children(Element parent, String localName) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && namespace.equals(child.getNamespaceURI())
					&& (localName == null || localName.equals(child.getLocalName())))
				children.add((Element) child);
		}
		return children;
	}
}
