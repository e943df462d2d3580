package com.prilaza;

import com.opencsv.CSVReader;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Makes one copy of args[0] per comma-separated value in args[1], each named StockFill + value +
 * yyyyMMdd + .csv in the working directory.
 */
public class FileGenerator {

	public static final char FILE_DELIMITER = ',';
	public static final String FILE_NAME = "StockFill";
	public static final String FILE_EXTN = ".csv";

	/**
	 * Usage java FileGenerator inputFile.csv file1,file2,file3,file4
	 * 
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// inputFile.csv will be the file which will be source for other file
		String[] data = args[1].split(",");
		String path = System.getProperty("user.dir") + "/";
		System.out.println("Reading folder = " + path);
		
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		System.out.println("Date::"+date);

		File sourceFile = new File(path + args[0]);
		for (String val : data) {
			// Example: value A on a run dated 20240105 gives StockFillA20240105.csv. A second run
			// on the same day replaces that file with a new copy.
			File destFile = new File(path + FILE_NAME + val+date + FILE_EXTN);
			copyFile(sourceFile, destFile);
			System.out.println("File created " + destFile);
			updateCSV(destFile.getAbsolutePath(), val);
			System.out.println("File Data updated ");
		}

	}

	private static void copyFile(File source, File dest) throws IOException {
		Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static void updateCSV(final String fileToUpdate, final String replace) throws IOException {

		// First Column @0th index
		final int col = 0;
		final File inputFile = new File(fileToUpdate);

		// Read existing file
		final CSVReader reader = new CSVReader(new FileReader(inputFile), FILE_DELIMITER);
		final List<String[]> csvBody = reader.readAll();
		System.out.println("Rows" + csvBody.size());
		// Replace the first column of every row except the header
		for (int i = 1; i < csvBody.size(); i++) {
			// Row 0 is kept as the header. Each later row gets its first cell overwritten, and an
			// empty row would throw here.
			csvBody.get(i)[col] = replace;
		}
		reader.close();

		// Write back to the same file
		final CSVWriter writer = new CSVWriter(new FileWriter(inputFile), FILE_DELIMITER);
		writer.writeAll(csvBody);
		writer.flush();
		writer.close();
	}

}
