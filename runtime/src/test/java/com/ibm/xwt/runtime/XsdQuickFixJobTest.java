package com.ibm.xwt.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** J19: "remove unused import" on a schema, from one marker (file closed and open) and in the source page. */
public class XsdQuickFixJobTest {

	@Test
	public void eachWayRemovesTheUnusedImportOnlyAndRevalidationShowsNoMarker() throws Exception {
		Path root = Files.createTempDirectory("quickfix");
		// The doc samples are copied into a sibling folder doc, because the import's
		// schemaLocation ../doc/orders.xsd resolves from the quickfix folder to
		// root/doc/orders.xsd.
		Files.createDirectories(root.resolve("doc"));
		for (File f : new File(Runtime.ROOT, "example/samples/doc").listFiles())
			Files.copy(f.toPath(), root.resolve("doc").resolve(f.getName()));
		Path folder = Files.createDirectories(root.resolve("quickfix"));
		String[] ways = { "marker", "marker --open", "editor" };
		// The null slots at 1, 3 and 6 receive the copies' paths. The filled array reads:
		// quickfix, copy0, marker, copy1, marker, --open, copy2, editor. So copy i is handled by
		// ways[i].
		String[] job = { "quickfix", null, "marker", null, "marker", "--open", null, "editor" };
		for (int i = 0; i < ways.length; i++) {
			Path copy = folder.resolve("imports" + i + ".xsd");
			Files.copy(new File(Runtime.ROOT, "example/samples/quickfix/imports.xsd").toPath(), copy);
			// For i = 0, 1, 2 the inline table gives the slots 1, 3 and 6 that follow the way
			// arguments laid out above.
			job[new int[] { 1, 3, 6 }[i]] = copy.toString();
		}
		String out = Runtime.run(job);
		// The expected text drops the import line together with its newline, so the match is exact
		// only if the fix removes the whole line.
		String expected = new String(Files.readAllBytes(new File(Runtime.ROOT, "example/samples/quickfix/imports.xsd").toPath()),
				StandardCharsets.UTF_8).replace("  <xsd:import namespace=\"urn:orders\" schemaLocation=\"../doc/orders.xsd\"/>\n", "");
		for (int i = 0; i < ways.length; i++) {
			assertEquals(ways[i], expected, new String(Files.readAllBytes(folder.resolve("imports" + i + ".xsd")), StandardCharsets.UTF_8));
			assertTrue(ways[i], out.contains("quick fix line 5: Remove unused import") && out.contains("imports" + i + ".xsd: 0 markers"));
		}
	}
}
