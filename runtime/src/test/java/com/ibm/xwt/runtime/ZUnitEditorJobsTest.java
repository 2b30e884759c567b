/*
 * Copies the z/OS samples into a temp folder that serves as the remote system, then runs the zunit
 * job once with a long list of steps. Each step names a local sample or a zos:/ path on the remote
 * folder, the action under test, and its clicks, item, choices or target. The tests search the
 * combined output for each step's dialog, value, label or opened editor. They also read the files
 * that Save As wrote into the remote folder.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J9 to J17: the zUnit editor's hyperlinks, detail fields, labels, validation, buttons and Save As on
 * the sample results and configuration; the remote system holds the samples of example/samples/zos.
 */
public class ZUnitEditorJobsTest {

	/**
	 * The output of the single run, shared by every test.
	 */
	private static String out;
	/**
	 * remote stands in as the remote system's storage: copies in, and the Save As results out.
	 */
	private static File remote;

	@BeforeClass
	public static void run() throws Exception {
		remote = Files.createTempDirectory("remote").toFile();
		Path zos = new File(Runtime.ROOT, "example/samples/zos").toPath();
		try (Stream<Path> files = Files.walk(zos)) {
			// Files.walk visits a folder before its entries, so copying a folder creates it empty
			// before its files are copied into it.
			for (Path p : (Iterable<Path>) files::iterator) {
				// The walk's root is skipped because the remote folder already exists, and copying
				// onto it would throw.
				if (!p.equals(zos))
					Files.copy(p, remote.toPath().resolve(zos.relativize(p).toString()));
			}
		}
		String s = "example/samples/zunit/";
		// Each step is a file and an action name followed by that action's options. The next file
		// argument starts a new step, and steps run in the order given.
		out = Runtime.run("zunit", "--remote", remote.getPath(),
				s + "result21xx.bzures", "ElapsedTime", "--click", "test[SUB]",
				"zos:/superc30xx.bzures", "ShowResultOfSuperC", "--click", "ftest[TOTALS]",
				"zos:/superc30xx.bzures", "ShowResultOfSuperC", "--click", "ftest[MISSING]",
				s + "result21xx.bzures", "ZUnitResultDetailText", "--click", "testCase[TCALC]", "--item", "failCount",
				s + "result30xx.bzures", "ZUnitResultDetailText", "--click", "ftestExt[TOTALS]", "--item", "result",
				s + "result21xx.bzures", "ZUnitResultDetailText", "--click", "test[ADD]", "--item", "result",
				s + "result21xx.bzures", "ZUnitResultTextField", "--click", "test[SUB]", "--item", "name",
				"zos:/superc30xx.bzures", "ZUnitResultDetailTextBox", "--click", "ftest[TOTALS]", "--item", "supercResult",
				"zos:/superc30xx.bzures", "ZUnitResultDetailHTextBox", "--click", "ftest[TOTALS]", "--item", "result",
				s + "result20xx.bzures", "ZUnitTestLabelObject", "--click", "test[STABLE]",
				s + "config30xx.bzucfg", "ZUnitItemValidationObject", "--click", "test[dummy]", "--item", "skipTest",
				s + "config30xx.bzucfg", "ZUnitConfigAddButton", "--choose", "zos:/USER.ZUNIT.LOAD/TREPORT.exe",
				s + "config30xx.bzucfg", "ModuleNameBrowse", "--click", "testCase[TCALC]", "--item", "moduleName", "--choose", "/zunit/load/TSORT.exe",
				s + "config30xx.bzucfg", "saveAs", "--to", "zos:/", "--name", "copy.bzucfg",
				s + "config30xx.bzucfg", "ModuleNameBrowse", "--click", "testCase[TCALC]", "--item", "moduleName", "--choose", "/zunit/load/TSORT.exe",
				"--to", "zos:/", "--name", "edited.bzucfg", "--save-as",
				s + "result21xx.bzures", "CustomHyperlink", "--click", "testCase[TCALC]",
				s + "result21xx.bzures", "CustomHyperlink", "--click", "testCase[TCALC]", "--item", "moduleName");
	}

	@Test
	public void aTestsElapsedTimeIsShown() {
		assertTrue(out.contains("dialog: Elapsed Time: Test SUB ran for 0.020."));
	}

	@Test
	public void theSuperCResultDataSetIsOpened() {
		// The remote data set is opened from a temp copy, and the path of that copy in the remote
		// folder is shown in parentheses. The first line of its text must follow right after.
		assertTrue(out.contains("opened /RemoteSystemsTempFiles/zos/USER.ZUNIT.SUPERC.TOTALS in TextEditor (" + remote + "/USER.ZUNIT.SUPERC.TOTALS)\n"
				+ " SUPERC LINE COMPARE"));
		assertTrue(out.contains("dialog: Cannot Show the Result: The data set USER.ZUNIT.SUPERC.MISSING was not found."));
	}

	@Test
	public void detailFieldsShowTheirValuesAndFailuresInRed() {
		assertTrue(out.contains("failCount (red): 2\n"));
		assertTrue(out.contains("result (red): fail\n"));
		assertTrue(out.contains("result: pass\n"));
		assertTrue(out.contains("name: SUB\n"));
		assertTrue(out.contains("supercResult: USER.ZUNIT.SUPERC.TOTALS\n"));
		assertTrue(out.contains("result: fail\nBZUPT10E THE ACTUAL OUTPUT DIFFERS FROM THE EXPECTED OUTPUT\n"
				+ "BZUPT00I ITEM NAME=WS-LINE-COUNT OF WS-REPORT-WORK-AREA\nBZUPT11I EXPECTED=00000042 ACTUAL=00000040\n"
				+ "BZUPT00I ITEM NAME=TOTAL-AMOUNT-OF-ALL-ACCOUNTS-IN-REGION OF REGION-SUMMARY-RECORD OF WS-REPORT-WORK-AREA IN "
				+ "TREPORT-TOTALS-SECTION (SUBSCRIPTED BY REGION-INDEX AND ACCOUNT-TYPE-INDEX) COMPARED WITH THE EXPECTED-TOTALS-RECORD OF THE TEST INPUT\n"));
	}

	@Test
	public void labelsAndValidationOfTests() {
		assertTrue(out.contains("label of test[STABLE]: Test STABLE (fail)"));
		assertTrue(out.contains("validation of test[dummy]: Dummy test should be skipped: set skipTest to true. (type 1)"));
	}

	@Test
	public void aTestCaseIsAddedWithTheBrowsedModule() {
		// The chosen module changes the configuration, and the added testCase takes the module
		// name without its .exe extension.
		assertTrue(out.contains("chose zos:/USER.ZUNIT.LOAD/TREPORT.exe\nchanged /zunit/config30xx.bzucfg:"));
		assertTrue(out.contains("<runner:testCase moduleName=\"TREPORT\"></runner:testCase></runner:RunnerConfiguration>"));
		assertTrue(out.contains("the button of moduleName (TCALC) gave TSORT\nchanged /zunit/config30xx.bzucfg:"));
		assertTrue(out.contains("<runner:testCase moduleName=\"TSORT\">"));
	}

	@Test
	public void saveAsWritesACopyAndOpensIt() throws Exception {
		// Save As without edits writes the configuration unchanged, including the dummy test, and
		// opens the copy.
		assertTrue(new String(Files.readAllBytes(new File(remote, "copy.bzucfg").toPath()), "UTF-8").contains("<runner:test name=\"dummy\"/>"));
		assertTrue(out.contains("opened /RemoteSystemsTempFiles/zos/copy.bzucfg in ZUnitDDEMultiPageEditorPart"));
		// The second Save As follows an unsaved module change, so the edited.bzucfg file must hold
		// that change.
		assertTrue(new String(Files.readAllBytes(new File(remote, "edited.bzucfg").toPath()), "UTF-8").contains("<runner:testCase moduleName=\"TSORT\">"));
	}

	@Test
	public void thePlaceholderSaysTheActionIsNotAvailable() {
		assertTrue(out.contains("dialog: Action message: This action is not available.(runner:testCase)"));
		// The placeholder dialog appears, and the button then returns null instead of a module
		// name.
		assertTrue(out.contains("dialog: Action Message: This action is not available (TCALC).\nthe button of moduleName (TCALC) gave null"));
		// No stack frame from the zunit package may appear in the output.
		assertFalse(out.contains("at com.ibm.rdz.dde.zunit."));
	}
}
