/*
 * Keeps two static tables for routine translation: a fixed table of predefined routines, and a
 * list of those routines that the program actually references. SymbolTable.get feeds the list
 * through putRoutineName, which adds a name only if it is a key of the fixed table and is not
 * already listed. Callers then walk the list with firstElement, hasMoreElements and nextElement,
 * and look up "import" and call text with getPythonLibraryName and getPythonFunctionName. All
 * state is static and shared by every caller. initDefinedRoutines and initRutinesTable must run
 * before the first lookup or insert.
 */
package symboltable;

/*
 * This class stores names of some routines like sqrt.
 * So that it can be used of checking in Python translator.
*/

//TODO: Create 3 Routines table one per langauge.

   public class RoutinesTable {
	   /**
	    * Has one row per predefined routine and nine columns, with column 0 as the lookup key;
	    * only columns 0, 1 and 2 are read by the methods here.
	    */
	   public static String definedRutinesTable[][] = new String [4][9];
	   
	   /**
	    * Holds referenced routine names in the slots 0..lastElem, in order of first use, with no
	    * duplicates.
	    */
	   public static String rutinesTable[] = new String [200];
	   /**
	    * Is the cursor for the walk; -1 means it is before the first element.
	    */
	   public static int iElem;
	   /**
	    * Is the index of the last filled slot of rutinesTable; -1 means the list is empty.
	    */
	   public static int lastElem;
	   
	   /**
	    * Until this runs, column 0 holds null, lex.equals(null) is false, and so every lookup
	    * returns -1.
	    */
	   public static void initDefinedRoutines() {
		   /* index zero used for key: Predefined method or class name.
		    * index one for: Imported module
		    * index two for: Routine.*/
		   definedRutinesTable[0][0]="Sqrt";
		   definedRutinesTable[0][1]="math";
		   definedRutinesTable[0][2]="sqrt";
		   definedRutinesTable[0][3]="java/lang/utils";
		   definedRutinesTable[0][4]="Math.sqrt";
		   definedRutinesTable[0][5]="";
		   definedRutinesTable[0][6]="sqrt";
		   definedRutinesTable[0][7]="";
		   definedRutinesTable[0][8]="Math.Sqrt";
		   
		   definedRutinesTable[1][0]="Random";
		   definedRutinesTable[1][1]="random";
		   definedRutinesTable[1][2]="randrange";
		   definedRutinesTable[1][3]="java/lang/ran";
		   definedRutinesTable[1][4]="rand";
		   definedRutinesTable[1][5]="";
		   definedRutinesTable[1][6]="rand";
		   definedRutinesTable[1][7]="";
		   definedRutinesTable[1][8]="random.Next";
		   
		   definedRutinesTable[2][1]="getpid";
		   //FIXME: get out of definedRutinesTable or not?
		   definedRutinesTable[2][0]="GetPID";
		   definedRutinesTable[2][2]="getpid";
		   definedRutinesTable[2][3]="java/lang/ran";
		   definedRutinesTable[2][4]="rand";
		   definedRutinesTable[2][5]="";
		   definedRutinesTable[2][6]="rand";
		   definedRutinesTable[2][7]="";
		   definedRutinesTable[2][8]="random.Next";
		   
		   definedRutinesTable[3][0]="Process";
		   definedRutinesTable[3][1]="Multiprocessing";
		   definedRutinesTable[3][2]="Process";
		   definedRutinesTable[3][3]="java/lang/ran";
		   definedRutinesTable[3][4]="rand";
		   definedRutinesTable[3][5]="";
		   definedRutinesTable[3][6]="rand";
		   definedRutinesTable[3][7]="";
		   definedRutinesTable[3][8]="random.Next";
	   }
	   
	   /**
	    * Both static ints default to 0, which would count slot 0 as filled, so this must run
	    * before the first putRoutineName.
	    */
	   public static void initRutinesTable() { 
			iElem=-1;
			lastElem=-1;
		}
	   
	    void goBeginning() {
	    	iElem = -1;
	    }

	    void goLast() {
	    	iElem = lastElem;		
	    }

	    /**
	     * Returns "" while the list has never been filled (iElem is -1); otherwise it rewinds the
	     * cursor to slot 0.
	     */
	    public static String firstElement()	{
	    	String routineName = "";
	    	if (iElem >= 0)	{
	    		iElem = 0;
	    		routineName = rutinesTable[iElem];
	    	}
	    	return routineName;
	    }

	     public String lastElement()	{
	    	String routineName = "";
	    	if (lastElem >= 0)
	    		routineName = rutinesTable[lastElem];
	    	return routineName;
	    }

	    public static boolean hasMoreElements()	{
	    	boolean has = false;
	    	if (iElem < lastElem) 
	    		has = true;
	    	return has;
	    }

	    /**
	     * After "Sqrt" and then "Random" are put, iElem is 0 and lastElem is 1: firstElement gives
	     * "Sqrt", this gives "Random", and a further call gives "" because hasMoreElements is
	     * false.
	     */
	    public static String nextElement()	{
	    	String routineName = "";
	    	if (hasMoreElements()) {
	    		iElem++;
	    		routineName = rutinesTable[iElem];
	    	}
	    	return routineName;
	    }

	    /**
	     * For "Sqrt" this yields "import math"; an unknown routine yields "".
	     */
	    public static String getPythonLibraryName(String routine) {
	    	String libraryName = "";
	    	int pos = findRoutineOnDefinedRoutinesTable(routine);
	    	
	    	if(pos != -1) {
	    		libraryName = "import " + definedRutinesTable[pos][1];
	    	}
			return libraryName;
	    }
	    
	    /**
	     * Gives text only for a routine that is already in rutinesTable, for example "math.sqrt"
	     * for "Sqrt"; it gives "" otherwise.
	     */
	    public static String getPythonFunctionName (String routine) {
	    	String functionName = "";
	    	//FIXME: Rename routineTable variable
			int pos = findRoutineOnTable(routine);
		    	
	    	if( pos != -1) {
	    		// Row in definedRutinesTable differs from the position in rutinesTable.
	    		pos = findRoutineOnDefinedRoutinesTable(routine);
	    		functionName = definedRutinesTable[pos][1] + "." + definedRutinesTable[pos][2];
	    	}
			return functionName;
	    }
	    
	    public static void showTable() {
	    	System.out.println("\n\nFIXME:XYZ SHOW TABLE iElem="+iElem+" lastElem="+lastElem);
	    	for(int i=0;i<=lastElem;i++) {
	    		System.out.println("FIXME:XYZ i="+i+" rutinesTable:"+rutinesTable[i]);
	    	}
	    }
	    
	    /**
	     * Names not found in definedRutinesTable are ignored, and repeated names are stored once.
	     */
	    public static void putRoutineName(String routine) {
	    	int pos;
	    	pos = findRoutineOnDefinedRoutinesTable(routine);
	    	
	    	if(pos != -1) {
	    		
	    		pos = findRoutineOnTable(routine);
	    		if(pos == -1) {//Not found on table so far, then put it.
	    			// Puts the cursor on slot 0 on the first insert, so that firstElement and
	    			// nextElement work right away.
	    			if(iElem==-1) {
						iElem=iElem+1;
					}
	    			lastElem=lastElem+1;
	    			rutinesTable[lastElem] = routine;
	    		}
	    	}
	    		
	    }
	    
	    static int findRoutineOnTable(String lex) {
			int pos = -1;
			int i = 0;
			boolean found = false;
			while (!found && i <= RoutinesTable.lastElem) {
				if (lex.equals(RoutinesTable.rutinesTable[i])) {
					pos = i;
					found = true;
				} else
					i++;
			}
			return pos;
		}
		
		/**
		 * Scans only rows below nLastRoutine, that is rows 0 and 1, and compares against column 0.
		 */
		static int findRoutineOnDefinedRoutinesTable(String lex) {
			int nLastRoutine = 2;
			int pos = -1;
			int i = 0;
			boolean found = false;
			while (!found && i < nLastRoutine) {
				if (lex.equals(RoutinesTable.definedRutinesTable[i][0])) {
					pos = i;
					found = true;
				} else
					i++;
			}
			return pos;
		}	
   }
