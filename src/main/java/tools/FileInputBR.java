/*
 * Reads a UTF-8 text file one character at a time through a BufferedReader wrapped around a
 * FileReader; open must run before readAChar or close, and a file that cannot be opened ends the
 * program.
 */
package tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Class to read a text file. Extends the abstract class FileIn.
 */
public class FileInputBR extends FileIn {

  private FileReader freader;
  private BufferedReader breader;

  @Override
  public void open(String filename) {
    try {
      freader = new FileReader(filename, StandardCharsets.UTF_8);
      breader = new BufferedReader(freader);
    } catch (IOException e) {
      System.out.println("File not found: " + filename);
      System.exit(1);
    }
  }

  @Override
  public void close() throws IOException {
    freader.close();
  }

  @Override
  public char readAChar() {
    char c = (char) 65535;
    try {
      // At end of file read returns -1, which the cast turns into 65535, the same value returned
      // when reading fails.
      c = (char) breader.read();
    } catch (IOException e) {
      System.out.println("It can not be posible to read a char from the file. " + e);
    }
    return c;
  }

}
