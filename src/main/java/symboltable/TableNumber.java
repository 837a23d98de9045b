package symboltable;

public class TableNumber {
	
	/**
	 * Shared counter holding the last number handed out.
	 */
	static int table=0;
	
	static int nextTable() {
		// Pre-increment, so the first call returns 1, never 0.
		return ++table;
	}

}
