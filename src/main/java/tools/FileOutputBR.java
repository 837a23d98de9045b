package tools;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Class to write a text file.
 */
public class FileOutputBR {

  private FileWriter fwriter;
  private BufferedWriter bwriter;

  public FileOutputBR(String filename) {
    try {
      fwriter = new FileWriter(filename, StandardCharsets.UTF_8);
      bwriter = new BufferedWriter(fwriter);
    } catch (IOException e) {
      System.out.println("File not found: " + filename);
      System.exit(1);
    }
  }

  public void close() throws IOException {
    // The buffered writer must be flushed before the underlying writer closes
    bwriter.close();
    fwriter.close();
  }

  public void write(String s) {
    try {
      bwriter.write(s);
    } catch (IOException e) {
      System.out.println("It can not be posible to write a char to the file. " + e);
    }
  }

}
