/*
 * Runs the zunit tool once for the whole class, with five save-as-PDF exports of two sample
 * results into a temporary folder. The tests then check each PDF's text through pdftotext, and the
 * dialog and answer lines in the run's output. All tests read the static folder and output that
 * export fills, and @BeforeClass runs export before any of them.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/** J8: the zUnit editor's save-as-PDF hyperlinks on the sample results, the file dialog and questions answered as a user does. */
public class ZUnitPdfJobTest {

	private static String out;
	private static File folder;

	@BeforeClass
	public static void export() throws Exception {
		folder = Files.createTempDirectory("pdf").toFile();
		String samples = "example/samples/zunit/";
		// The first export gives report21 without an extension, so the tests expect report21.pdf.
		// The third and fourth target report30.pdf after the second has written it, answering Yes
		// and then No to the replace question. The last aims at a folder that the tests expect to
		// be refused.
		out = Runtime.run("zunit",
				samples + "result21xx.bzures", "SaveResultAsPDF21xx", "--file", folder + "/report21",
				samples + "result30xx.bzures", "SaveResultAsPDF30xx", "--file", folder + "/report30.pdf",
				samples + "result30xx.bzures", "SaveResultAsPDF30xx", "--file", folder + "/report30", "--press", "Yes",
				samples + "result30xx.bzures", "SaveResultAsPDF30xx", "--file", folder + "/report30.pdf", "--press", "No",
				samples + "result21xx.bzures", "SaveResultAsPDF21xx", "--file", "/proc/sys/report");
	}

	/** The PDF's text, as pdftotext lays it out. */
	private static String text(String name) throws Exception {
		// Given "-" as its output, pdftotext writes the text to standard output, and -layout keeps
		// columns apart with spaces, which the patterns' " +" match.
		Process p = new ProcessBuilder("pdftotext", "-layout", new File(folder, name).getPath(), "-").start();
		String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The output is read to its end before waiting, so the process cannot block on a full
		// pipe.
		p.waitFor();
		return text;
	}

	private static void assertLines(String text, String... lines) {
		// Each line is a regular expression that may match anywhere in the text, and the pattern
		// that fails becomes the assertion's message.
		for (String line : lines)
			assertTrue(line, Pattern.compile(line).matcher(text).find());
	}

	@Test
	public void eachResultGivesAReportOfItsTestCasesAndTests() throws Exception {
		assertLines(text("report21.pdf"), "Test case TCALC: fail", "Test case TREPORT: error", "ADD +pass", "SUB +fail +0.020 +SUB: expected 2 but was 3",
				"MUL +fail", "DIV +error", "dummy +skipped", "HEADER +pass", "TOTALS +error +0.150 +SuperC result: USER.ZUNIT.SUPERC.TOTALS");
		assertLines(text("report30.pdf"), "Tests: 7 +Passed: 3 +Failed: 2 +Errors: 1 +Skipped: 1", "Test case TCALC: fail", "Test case TREPORT: fail",
				"ADD +pass", "SUB +fail", "DIV +error", "dummy +skipped", "HEADER +pass", "TOTALS +fail", "FOOTER +pass");
		assertTrue(out.contains("dialog: Export Complete: The report was saved to " + folder + "/report21.pdf."));
	}

	@Test
	public void theExtensionIsAddedAndAnExistingFileReplacedOnlyWhenTheUserSaysYes() {
		assertFalse(new File(folder, "report21").exists());
		String replace = "dialog: Confirm Replace: " + folder + "/report30.pdf already exists. Do you want to replace it?";
		assertTrue(out.contains(replace + "\npressed Yes\ndialog: Export Complete"));
		assertTrue(out.contains(replace + "\npressed No\nfile dialog: cancelled"));
	}

	@Test
	public void anUnwritableFolderIsRefused() {
		// Skips rather than fails where /proc/sys is writable, because there the export would not
		// be refused.
		Assume.assumeFalse(new File("/proc/sys").canWrite());
		assertTrue(out.contains("dialog: Folder Not Writable: Cannot write /proc/sys/report.pdf: the folder /proc/sys is not writable.\nfile dialog: cancelled"));
	}
}
