/*
 * Checked exception for syntax errors; the constructor keeps no line number.
 */
package Errors;

public class SintacticError extends Exception {
  public SintacticError (int lineNumber)
  {
	return;
  }
}
