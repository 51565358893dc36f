/*
 * Appends lines to a log file: writeTo opens it in append mode, which creates the file if it is
 * absent, and writes the text followed by a line separator.
 */
package vc.voidwhisperer.ipcheck;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

/** Used for misc functions dealing with the notifications log. */
public class FileUtils {
	
	public static boolean checkLogExists(File f) { return f.exists(); }
	
	public static void writeTo(File f, String text) {
		try {
			BufferedWriter output = new BufferedWriter(new FileWriter(f, true));
			output.write(text);
			output.newLine();
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
