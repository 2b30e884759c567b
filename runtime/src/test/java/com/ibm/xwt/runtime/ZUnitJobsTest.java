/*
 * Clicks five save-as hyperlinks of the zUnit editor in one run. Each writes a sample result as a
 * runner configuration or as JUnit XML, either into a local temp folder or to the remote one at
 * zos:/, and the output is kept. The run uses LC_ALL=C, and one result carries a non-ASCII name,
 * to test that saved files stay UTF-8. The tests read each saved file as UTF-8 with whitespace
 * between tags removed, and also check that the output reports the file as opened.
 */
package com.ibm.xwt.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** J6 and J7: the zUnit editor's save-as hyperlinks, clicked on the sample results, into a workspace folder and the remote one. */
public class ZUnitJobsTest {

	/**
	 * The output of the run, and the folders standing in for the workspace and the remote system.
	 */
	private static String out;
	private static File local, remote;

	@BeforeClass
	public static void saveSamples() throws Exception {
		local = Files.createTempDirectory("local").toFile();
		remote = Files.createTempDirectory("remote").toFile();
		String samples = "example/samples/zunit/";
		File accents = new File(local, "accents.bzures");
		Files.writeString(accents.toPath(), Files.readString(new File(Runtime.ROOT, samples + "result21xx.bzures").toPath())
				.replace("SUB: expected", "S\u00dcB: expected"));
		// A platform whose default charset is not UTF-8.
		out = Runtime.runWith(Map.of("LC_ALL", "C"), "zunit", "--remote", remote.getPath(),
				samples + "result21xx.bzures", "SaveResultAsConfigOneTestOneEntry21xx", "--click", "testCase[TCALC]/test[SUB]", "--to", local.getPath(), "--name", "one.bzucfg",
				samples + "result30xx.bzures", "SaveResultAsConfigFailedTests30xx", "--to", "zos:/", "--name", "failed.bzucfg",
				samples + "result20xx.bzures", "SaveResultAsJUnitTestRun20xx", "--to", local.getPath(), "--name", "junit20.xml",
				samples + "result30xx.bzures", "SaveResultAsJUnitTestRun30xx", "--to", "zos:/", "--name", "junit30.xml",
				accents.getPath(), "SaveResultAsJUnitTestRun21xx", "--to", local.getPath(), "--name", "junit21.xml");
	}

	private static String read(File folder, String name) throws Exception {
		// ">\s+<" is collapsed to "><", so the checks do not depend on the indentation or line
		// breaks the writer uses.
		return new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8").replaceAll(">\\s+<", "><");
	}

	@Test
	public void aResultIsSavedAsARunnerConfigurationAndOpened() throws Exception {
		// Clicking testCase[TCALC]/test[SUB] saves just that test under its test case.
		assertTrue(read(local, "one.bzucfg").contains("<runner:testCase moduleName=\"TCALC\"><runner:test name=\"SUB\"/></runner:testCase></runner:RunnerConfiguration>"));
		assertTrue(out.contains("/one.bzucfg in ZUnitDDEMultiPageEditorPart"));
		// The failed-tests export keeps only the failing tests, as testExt and ftestExt entries
		// under their test cases.
		assertTrue(read(remote, "failed.bzucfg").contains("<runner:testCase moduleName=\"TCALC\"><runner:testExt name=\"SUB\"/></runner:testCase>"
				+ "<runner:testCase moduleName=\"TREPORT\"><runner:ftestExt name=\"TOTALS\"/></runner:testCase>"));
		assertTrue(out.contains("opened /RemoteSystemsTempFiles/zos/failed.bzucfg in ZUnitDDEMultiPageEditorPart"));
	}

	@Test
	public void aResultIsSavedAsJUnitXmlAndOpened() throws Exception {
		assertTrue(read(local, "junit20.xml").contains("<testcase name=\"SUB\" classname=\"TCALC\" time=\"0.020\"><failure message=\"SUB: expected 2 but was 3\" type=\"fail\">"));
		assertTrue(out.contains("/junit20.xml in "));
		assertTrue(read(remote, "junit30.xml").contains("<testsuites tests=\"7\" failures=\"2\" errors=\"1\" time=\"0.610\">"));
		assertTrue(out.contains("opened /RemoteSystemsTempFiles/zos/junit30.xml in "));
		assertTrue(read(local, "junit21.xml").contains("message=\"S\u00dcB: expected 2 but was 3\""));
		assertFalse(out.contains("Exception"));
	}
}
