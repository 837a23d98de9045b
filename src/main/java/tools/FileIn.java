package tools;

import java.io.IOException;

import javax.swing.JFileChooser;

public abstract class FileIn {

  /**
   * Opens a file.
   *
   * @param filename the filename of the file. If the file is not properly found then the run
   *                 stops.
   */
  public abstract void open(String filename);

  /**
   * Closes the opened file.
   *
   * @throws IOException Returns an exception if it can not be posible to close the file.
   */
  public abstract void close() throws IOException;

  /**
   * Reads a char from the opened file.
   *
   * @return the char readed from the file. If char can not be readed, then returns an unicode
   *         value for the char.
   */
  public abstract char readAChar();


  /**
   * Open a window to browse the filename.
   *
   * @return the full path <code>String</code> of the selected file. If the file is notselected,
   *         then the run ends.
   */
  public String browseFileName() {
    try {
      JFileChooser fchooser = new JFileChooser();
      fchooser.showOpenDialog(fchooser);
      String filename = fchooser.getSelectedFile().getAbsolutePath();
      return filename;
    } catch (NullPointerException e) {
      System.out.println("File not selected.");
      System.exit(1);
      return "";
    }
  }
}
