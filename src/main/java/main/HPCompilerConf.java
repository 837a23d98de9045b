package main;

public interface HPCompilerConf
{
	// Control console er and win er
	public static final boolean PRINTPOSTFIXNOTATION = false; //Print the expression in postfix notation
	public static final boolean PRINTIDTYPES = false; //Print the ids and types of the variables of the expressions in postfix notation
	public static final boolean PRINTIDTYPESEXPR = false; //Print the ids and types of the variables in the postfix expressions
	public static final boolean EVALEXPR = false; //Evaluate the value of the expression

	public static final boolean THREEADDRESSESCODECONSOLE = false; //Print the Three Addresess Code in console 
	public static final boolean THREEADDRESSESCODEFILE = false; //Print the Three Addresess Code in a file

	// These are in Java called "Flags" // Actions on Semantic Analysis
	public static final boolean THREEADDRESSCODEGENERATOR = false; //Show the actions and parameters that are sendind to three addressess code generator
	public static final boolean INPUTSTREAM = true; //Print the table with the columns whose comprise the table information before the Lexical Analysis
    
	
	public static final boolean PRINTSEMANTICTREE = false; //Print the Semantic tree of the program
	public static final boolean SHOWSYMBOLTABLE = false; //Print the Symbol Table of our program
	public static final boolean SHOWCOMPLETESYMBOLTABLE = false; //Print the Symbol Table fully of our program with columns and all the details of the object

	public static final int TOTALRESERVEDWORDS = 39;
}
