/*
 * Reads a file as UTF-8 one character at a time, returning CRLF line endings as a lone newline;
 * open must run before readAChar or close.
 */
package tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileInput extends FileIn {
	FileInputStream fis;
	InputStreamReader isr;
	BufferedReader reader;

	@Override
	public void open(String filename) {
		File file = new File(filename);
		try {
			fis = new FileInputStream(file);
			isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
			reader = new BufferedReader(isr);
		} catch (IOException e) {
			System.out.println("File not found: " + filename);
			System.exit(1);
		}
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}

	@Override
	public char readAChar() {
		// 65535 equals (char) -1, so a read error returns the same value as end of file.
		char c = (char) 65535;
		try {
			c = (char) reader.read();
			if (c == '\r')
				c = (char) reader.read();
		} catch (IOException e) {
			System.out.println("It can not posible to read a char from the file. " + e);
		}
		return c;
	}

}
