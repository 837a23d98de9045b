/*
 * Reads one byte from standard input and returns it cast to char.
 */
package tools;

import java.io.IOException;

public class Consola {

	public static char leeUnChar() throws IOException {
		return (char) System.in.read();
	}

}
