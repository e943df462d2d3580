/*
 * Tests a CSV generator by writing input.csv into a temporary folder, pointing user.dir at that
 * folder, and calling main with the file name and a comma-separated value list. Afterwards the
 * folder must hold exactly one dated StockFill file per value beside the input. Every cell is
 * quoted, the first cell of each data row is set to the value, and embedded commas survive.
 */
package com.prilaza;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileGeneratorTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Formatted once per test object, so expected names assume the generator runs on this same
	 * calendar day.
	 */
	private final String date = new SimpleDateFormat("yyyyMMdd").format(new Date());

	@Test
	public void makesOneCopyPerValueWithFirstCellsSet() throws Exception {
		run("id,name,qty\n1,\"Smith, John\",5\n2,Ann,7\n");
		final String[] names = folder.getRoot().list();
		// File.list gives no defined order, so sort before comparing.
		Arrays.sort(names);
		assertEquals(Arrays.asList("StockFillA" + date + ".csv", "StockFillB" + date + ".csv", "input.csv"),
				Arrays.asList(names));
		for (String val : new String[] { "A", "B" }) {
			assertEquals("\"id\",\"name\",\"qty\"\n\"" + val + "\",\"Smith, John\",\"5\"\n\"" + val + "\",\"Ann\",\"7\"\n",
					read(val));
		}

		// A second run on the same day remakes both files from the changed source
		run("id,name\n3,Bo\n");
		for (String val : new String[] { "A", "B" }) {
			assertEquals("\"id\",\"name\"\n\"" + val + "\",\"Bo\"\n", read(val));
		}
	}

	// Runs the program as its user does, in the temporary folder holding input.csv
	private void run(final String csv) throws Exception {
		Files.write(new File(folder.getRoot(), "input.csv").toPath(), csv.getBytes());
		final String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", folder.getRoot().getPath());
		try {
			FileGenerator.main(new String[] { "input.csv", "A,B" });
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	private String read(final String val) throws IOException {
		// Decodes with the platform default charset, matching getBytes in run.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "StockFill" + val + date + ".csv").toPath()));
	}

}
