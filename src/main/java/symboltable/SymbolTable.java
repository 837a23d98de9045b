/*
 * Holds the identifiers of one scope in parallel arrays that share a slot index: lexeme, token,
 * identifier node, value, comments and the list of source lines where it was seen. Each new table
 * first takes reserved words, data types, the Read/Write procedures and the predefined functions,
 * so that user names come after them. get searches this table and then its parent chain, so inner
 * entries shadow outer ones, and it records the routines it finds in RoutinesTable. put and find
 * work only on this table. get and put also leave side results in outIdNode and lastLineUsed,
 * which getIdentifierNode and getLastLineUsed read right after calling get.
 */
package symboltable;

import comment.Comment;

import intermediatecode.IdentifierNode;

import lexical.DataType;
import lexical.IdToken;
import lexical.Token;
import lexical.TokenIdentifier;

import main.HPCompilerConf;

public class SymbolTable {
    /**
     * Sets the capacities: at most 250 entries per table, and at most 50 recorded lines per entry.
     */
    static final int MAX_LEXEMES=250;
    static final int MAX_LINES=50;
	static final int NTABLACERO=0;
	public int ntable;
	private String name="<Name>";
	private String routineName="<Rutine Name>";

	/**
	 * Gives each lexeme slot i the same index i in values, idnodes, tokens, lexemas and
	 * commentsInsideInstr.
	 */
	public Object[] values = new Object[MAX_LEXEMES];
	public IdentifierNode[] idnodes = new IdentifierNode[MAX_LEXEMES];
	public IdentifierNode outIdNode;

	public Token[] tokens = new Token[MAX_LEXEMES];
	public String[] lexemas = new String[MAX_LEXEMES];
	public Comment[][] commentsInsideInstr = new Comment[MAX_LEXEMES][3];
	/**
	 * lines[i][0..lastCol[i]] are the lines where lexeme i was put, with the oldest first; a
	 * lastCol of -1 means that no line is recorded.
	 */
	int[][] lines = new int[MAX_LEXEMES][MAX_LINES];
	int[] lastCol= new int[MAX_LEXEMES];
	
	int iElem;
	public int lastElem;
	/**
	 * Set by put to the previous line of an existing entry, or to the new slot index for a new
	 * entry; set by get to the latest line of the match.
	 */
	public int lastLineUsed;

	/**
	 * The parent is where get continues its search; next and otherRutines are only followed by
	 * preorder when printing.
	 */
	public SymbolTable parent;
	public SymbolTable otherRutines;	
	public SymbolTable next; //FIXME: change the name to related to rutines and tables to make it easier to understand.
	public static SymbolTable root;

	/**
	 * init must come before the seeding calls, because they use lastElem and lastCol.
	 */
	public SymbolTable(SymbolTable rutine) {
		this.init();
		ntable = TableNumber.nextTable();
		addReservedWords();
		addPredefinedFunctions();
		parent=rutine;
		otherRutines=null;
		next=null;
	}


	void init()	{
		iElem=-1;
		lastElem=-1;
		for( int i=0; i<MAX_LEXEMES; i++ ) lastCol[i]=-1;
	}

	void goBeginning() {
		iElem=-1;
	}

	void goLast() {
		iElem=lastElem;		
	}

	 /**
	  * Unlike nextElement, this does not move the cursor.
	  */
	 String firstElement(){
		String lex="";
		if( lastElem>=0 ) {
			lex=lexemas[0];
		}	
		return lex;
	}

	 String lastElement(){
		String lex="";
		if( lastElem>=0 ) lex=lexemas[lastElem];
		return lex;
	}

	 boolean hasMoreElements(){
		boolean has=false;
		if( iElem<lastElem ) has=true;
		return has;
	}

	 String nextElement(){
		String lex="";
		if( hasMoreElements() ){
			++iElem;
			lex=lexemas[iElem];
		}	
		return lex;
	}

	private void addReservedWords() {
		addToTable(new TokenIdentifier(IdToken.PROGRAM));
		addToTable(new TokenIdentifier(IdToken.FUNCTION));
		addToTable(new TokenIdentifier(IdToken.PROCEDURE));
		addToTable(new TokenIdentifier(IdToken.BEGIN));
		addToTable(new TokenIdentifier(IdToken.PARBEGIN));
		addToTable(new TokenIdentifier(IdToken.END));
		addToTable(new TokenIdentifier(IdToken.PAREND));
		addToTable(new TokenIdentifier(IdToken.RETURN));
		
		addToTable(new TokenIdentifier(IdToken.IF));
		addToTable(new TokenIdentifier(IdToken.THEN));
		addToTable(new TokenIdentifier(IdToken.ELSE));
		addToTable(new TokenIdentifier(IdToken.WHILE));
		addToTable(new TokenIdentifier(IdToken.DO));
		addToTable(new TokenIdentifier(IdToken.REPEAT));
		addToTable(new TokenIdentifier(IdToken.UNTIL));
		addToTable(new TokenIdentifier(IdToken.FOR));
		addToTable(new TokenIdentifier(IdToken.TO));
		addToTable(new TokenIdentifier(IdToken.DOWNTO));
		addToTable(new TokenIdentifier(IdToken.STEP));
		addToTable(new TokenIdentifier(IdToken.CASE));
		addToTable(new TokenIdentifier(IdToken.OF));
		addToTable(new TokenIdentifier(IdToken.OTHERWISE));
		addToTable(new TokenIdentifier(IdToken.BREAK));
		addToTable(new TokenIdentifier(IdToken.CONTINUE));
		
		addToTable(new TokenIdentifier(IdToken.AND));
		addToTable(new TokenIdentifier(IdToken.OR));
		addToTable(new TokenIdentifier(IdToken.NOT));
		addToTable(new TokenIdentifier(IdToken.DIV));
		addToTable(new TokenIdentifier(IdToken.MOD));
		addToTable(new TokenIdentifier(IdToken.TRUE));
		addToTable(new TokenIdentifier(IdToken.FALSE));
		 
		addToTable(DataType.Integer);
		addToTable(DataType.Character);
		addToTable(DataType.String);
		addToTable(DataType.Boolean);
		addToTable(DataType.Real);
		addToTable(DataType.Shared_Integer);
		addToTable(DataType.Shared_Real);
		addToTable(DataType.Shared_Character);
		addToTable(DataType.Shared_String);
		addToTable(DataType.Shared_Boolean);
		
		addToTable(new TokenIdentifier(IdToken.PROCEDURENAME, "Read"));
		addToTable(new TokenIdentifier(IdToken.PROCEDURENAME, "Write"));
		addToTable(new TokenIdentifier(IdToken.PROCEDURENAME, "Readln"));
		addToTable(new TokenIdentifier(IdToken.PROCEDURENAME, "Writeln"));
		
		setParametersNumberValueToDefaultRoutines("Read", 0);
		setParametersNumberValueToDefaultRoutines("Write", 0);
		setParametersNumberValueToDefaultRoutines("Readln", 0);
		setParametersNumberValueToDefaultRoutines("Writeln", 0);
		
	}

	 /**
	  * Stores the parameter count in the values slot of the entry, searching this table only;
	  * unknown names are ignored.
	  */
	 void setParametersNumberValueToDefaultRoutines(String lex, int value) {
		int pos=find(lex);
		if (pos != -1) {
			values[pos] = value;
		}
		
	}



	 void addToTable(Token token) {
			put(token, new IdentifierNode((TokenIdentifier)token, DataType.Void, 0), 0, null, 0, null);
	}
	
	void addPredefinedFunctions() {
		addToTablePredefinedFunction("Sqrt", "Real");//FIXME: Update to be asked in class Utils
		setParametersNumberValueToDefaultRoutines("Sqrt", 1);
		
		addToTablePredefinedFunction("Random", "Integer");//FIXME: Update to be asked in class Utils
		setParametersNumberValueToDefaultRoutines("Random", 2);
		
		addToTablePredefinedFunction("Abs", "Integer");//FIXME: Update to be asked in class Utils
		setParametersNumberValueToDefaultRoutines("Abs", 1);		
	}
	
	/**
	 * Every call overwrites the table name and the routine name, so after the constructor they are
	 * "Function Abs" and "Abs".
	 */
	void addToTablePredefinedFunction(String functionName, String functionDataType) {
		DataType dataTypeFunction;
		Token functionNameToken;
		IdentifierNode identifierNode_FunctionName;
		
		dataTypeFunction = dataType(functionDataType);
		setTableName("Function "+functionName);
		setRutineTableName(functionName);
		functionNameToken = new TokenIdentifier( IdToken.FUNCTIONNAME, functionName, dataTypeFunction);
		identifierNode_FunctionName = new IdentifierNode((TokenIdentifier)functionNameToken, dataTypeFunction, 0);
		
		put(functionNameToken, identifierNode_FunctionName, 0 , dataTypeFunction, 0 , null);
	}
	
	/**
	 * Returns null for any other text.
	 */
	private DataType dataType(String lexeme) {
		DataType functionDataType = null;
		switch(lexeme) {
		case "Integer":
			functionDataType = DataType.Integer;
			break;
		case "Real":
			functionDataType = DataType.Real; 
			break;
		case "String":
			functionDataType = DataType.String;
			break;
		case "Character":
			functionDataType = DataType.Character;
			break;
		case "Boolean":
			functionDataType = DataType.Boolean;
			break;
		default:
			break;
		}
		
		return functionDataType;
	}
	
	/**
	 * Returns null, and leaves outIdNode null, when no table in the parent chain has the lexeme.
	 */
	public Token get(String lexeme) {
		Token out = null;
		outIdNode = null;
		
		boolean found = false;
		SymbolTable p = this;
		while( p!=null && !found ){
			int i=0;
			while( i<=p.lastElem && !found ){
				if ( lexeme.equals( p.lexemas[i] ) ) {
					out = p.tokens[i];
					outIdNode = p.idnodes[i];
					// Reads the most recent line recorded for that entry, which may belong to an
					// outer table.
					lastLineUsed = p.lines[i][p.lastCol[i]];
					found = true;
					// Registers every lexeme that is found, but RoutinesTable keeps only its
					// predefined routines.
					RoutinesTable.putRoutineName(lexeme);
				}	
				else
					++ i;			
			}			
			// if parent is not null then loop keeps in itrerating
			if( !found )
				p = p.parent;
		} 
		return out;
	}
	
	/**
	 * Returns true when the lexeme already exists; in that case it only appends the line, and the
	 * token, node and comments passed in are dropped.
	 */
	public boolean put(Token token, IdentifierNode idnode, int line, DataType p, int usado, Comment[] dataTypeComments){
		String lex=token.toString();
		boolean exist=false;
		int pos=find(lex);
		if( pos!=-1 ){
			if( lastCol[pos]<MAX_LINES-1 ) {
				lastLineUsed = lines[pos][lastCol[pos]];//Provides previous line used by this variable for checking initialization on repeat-while and if-then-else.
				lastCol[pos]++;
				lines[pos][lastCol[pos]]=line;
			}
			else System.out.println("No enought space to allocate lines");
			exist=true;
		}
		else if( lastElem<MAX_LEXEMES-1 ) {
			lastElem++;
			// Holds a slot index, not a line number, for a newly added lexeme.
			lastLineUsed = lastElem;//Needed for initialization check when variable has not been initialized before running it. 
			lexemas[lastElem]=lex;
			tokens[lastElem]= token;
			idnodes[lastElem]= idnode;
			commentsInsideInstr[lastElem] = dataTypeComments;
			if( lastCol[lastElem]<MAX_LINES-1 ) {
				lastCol[lastElem]++;
				lines[lastElem][lastCol[lastElem]]=line;
			}
			else System.out.println("No enought space to allocate lines");
		}
		else System.out.println("No enought space to allocate lexemas");
		
		return exist;
	}


	/**
	 * values[pos] must hold an Integer: another type fails the cast, and a null fails when unboxed
	 * for the int return. -1 means the lexeme is not in this table.
	 */
	public int getValue(Token token) {
		Integer value=-1;
		String lex=token.toString(); 
		if(token.id==IdToken.FUNCTIONNAME)
			lex=token.toString();
		
		int pos=find(lex);
		if(pos!=-1) value=(Integer)values[pos];
		return value;
	}




	/**
	 * Searches this table only, so a name declared in a parent table triggers the warning.
	 */
	public void setValue(Token token, Object value)	{
		int pos=find(token.toString());
		if(pos!=-1) values[pos]=value;
		else
			System.out.println("Warning: At setting value, it was not found "+token+ " on table "+ntable);
	}
	
	public String getTableName() {
		return name;
	}
	
	public String getRutineTableName() {
		return routineName;
	}
	
	public void setTableName(String name) {
		this.name=name;
	}

	public void setRutineTableName(String name) {
		this.routineName=name;
	}

	/**
	 * Relies on get setting outIdNode as a side effect; the result is null when the lexeme is not
	 * found.
	 */
	public IdentifierNode getIdentifierNode(String lexeme) {
		get(lexeme);
		return outIdNode;
	}

	public void printCommentEOL() {
		System.out.println("Print commentListAtEOL for each declaration.");
		for(int i=HPCompilerConf.TOTALRESERVEDWORDS;i<=lastElem;i++) { //TODO: initial value is TOTALRESERVEDWORDS to avoid reserved words; still no way to tell a reserved word from a variable named using reserved names.
			if(idnodes[i].getCommentEOL()!=null) {
				System.out.println(idnodes[i].getCommentEOL());
			}
		}
	}
	

	/**
	 * Keeps the previous lastLineUsed when the lexeme is not found, because get only sets it on a
	 * match.
	 */
	public int getLastLineUsed(String lexeme) {
		get(lexeme);
		return lastLineUsed;
	}

	 /**
	  * Returns the first matching slot of this table, or -1; parents are not searched.
	  */
	 int find(String lex) {
		int pos=-1;
		int i=0;
		boolean found=false;
		while( !found && i<=lastElem ) {
			if( lex.equals( lexemas[i] ) ) {
				pos=i;
				found=true;
			}	
			else i++;
		}
		return pos;
	}

	public void showLexemasLines() {
		System.out.println("List of lexemes and its lines.");
		for( int i=0;i<=lastElem;i++){
			System.out.print((i+" --> "+lexemas[i]+" "+lines[i][0]));
			for( int j=1; j<=lastCol[i]; j++ )
				System.out.print(", "+lines[i][j]);
			System.out.println();
		}	
	}

	 private void printTable(SymbolTable p, int level) {
		System.out.println(tabs(level)+"Table : "+ p.ntable+" "+(p.name));
		for(int i=HPCompilerConf.TOTALRESERVEDWORDS;i<=p.lastElem;i++) { //TODO: initial value is TOTALRESERVEDWORDS to avoid reserved words; still no way to tell a reserved word from a variable named using reserved names.
			System.out.println(tabs(level+1)+p.tokens[i].id+" : "+p.tokens[i].name+" : "+p.lexemas[i]+" : "+"data type = "+p.idnodes[i].dataType+" : value = "+p.values[i]+" : ");
		}
	}

	/**
	 * Prints p, then the whole next chain, then the otherRutines chain, going one level deeper at
	 * each step; the starting table is already indented by level+1.
	 */
	private void preorder(SymbolTable p, int level) {
		if( p!=null ) {
			printTable(p,level+1);
			preorder( p.next, level+1 );
			preorder(p.otherRutines, level+1);			
		}
	}

	public void showSymbolTables(String msg){
	}
	

	public void showSymbolTablesX(String msg){
	}

	/**
	 * Adds four spaces per level.
	 */
	private String tabs(int level) {
		String tab="";
		for (int j = 0; j < level; j++) {
			tab+="    ";
		}
		return tab;
	}



	@Override
	public String toString() {
		return name;
	}		
}
