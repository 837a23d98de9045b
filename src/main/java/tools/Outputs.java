/*
 * Declares a package-private abstract hook that subclasses implement to print a line.
 */
package tools;

public abstract class Outputs {
	
	abstract void printALine();
	
}
