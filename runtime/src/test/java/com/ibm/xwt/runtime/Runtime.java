package com.ibm.xwt.runtime;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Starts ../run.sh with a job, in a fresh workspace, and returns what it printed. */
final class Runtime {

	static final File ROOT = new File("..").getAbsoluteFile();

	static String run(String... job) throws Exception {
		return runIn(Files.createTempDirectory("workspace"), job);
	}

	/** The same, with these variables in its environment. */
	static String runWith(Map<String, String> env, String... job) throws Exception {
		return runIn(Files.createTempDirectory("workspace"), env, job);
	}

	/** The same, in the workspace given: a second run there finds what the first one stored. */
	static String runIn(Path workspace, String... job) throws Exception {
		return runIn(workspace, Map.of(), job);
	}

	private static String runIn(Path workspace, Map<String, String> env, String... job) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(ROOT, "run.sh").getPath());
		command.addAll(Arrays.asList(job));
		ProcessBuilder builder = new ProcessBuilder(command).directory(ROOT).redirectErrorStream(true);
		builder.environment().put("XWT_DATA", workspace.toString());
		builder.environment().putAll(env);
		Process process = builder.start();
		String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		process.waitFor();
		System.out.println(out);
		return out;
	}
}
