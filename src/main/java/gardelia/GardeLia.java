/*
 * Parses a source program by recursive descent, checks declarations and calls, and translates the
 * result into Java, Python, PHP, C# and three-address code. Tokens come from a Lexical one at a
 * time through nextToken(), which also swaps in the stored symbol-table entry for a lexeme; that
 * swap is what lets instr() and factor() tell routine calls from variables. routine() dispatches
 * to program(), function() or procedure(), each of which parses its parameters and then block().
 * block() parses declarations, nested routines and instructions, and the expression methods build
 * operator nodes with the usual precedence levels. Parsing shares mutable fields: the current
 * token and comments, a chain of SymbolTables, the running address counter and one BufferedWriter
 * that is also handed to Node. Any syntax or semantic error prints the message and the offending
 * line, then ends the process with status 1.
 */
package gardelia;

import Errors.SintacticError;

import cnf.Config;

import comment.Comment;

import intermediatecode.ArithmeticOperatorNode;
import intermediatecode.ArrayNode;
import intermediatecode.AssignmentArrayNode;
import intermediatecode.AssignmentNode;
import intermediatecode.BlockNode;
import intermediatecode.BreakNode;
import intermediatecode.CaseNode;
import intermediatecode.CaseOptNode;
import intermediatecode.CaseOptionsNode;
import intermediatecode.ConcurrentBlockNode;
import intermediatecode.ConstantNode;
import intermediatecode.DeclarationNode;
import intermediatecode.DoNode;
import intermediatecode.ExpressionFunctionCallNode;
import intermediatecode.ExpressionNode;
import intermediatecode.ForNode;
import intermediatecode.ForStepNode;
import intermediatecode.IdentificationNode;
import intermediatecode.IdentifierNode;
import intermediatecode.IfElseNode;
import intermediatecode.IfNode;
import intermediatecode.InstructionNode;
import intermediatecode.InstructionsNode;
import intermediatecode.LogicalOperatorNode;
import intermediatecode.Node;
import intermediatecode.OtherwiseNode;
import intermediatecode.ParameterList;
import intermediatecode.ParenthesisNode;
import intermediatecode.RelationalOperatorNode;
import intermediatecode.ReturnNode;
import intermediatecode.RoutineCallNode;
import intermediatecode.RoutineNode;
import intermediatecode.RoutinesNode;
import intermediatecode.WhileNode;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lexical.DataType;
import lexical.IdToken;
import lexical.Lexical;
import lexical.MultiArrayDataType;
import lexical.Token;
import lexical.TokenIdentifier;

import main.HPCompilerConf;
import main.Main;

import symboltable.RoutinesTable;
import symboltable.SymbolTable;

public class GardeLia extends Config implements HPCompilerConf {
    private Lexical lex;
    private Token token;
    /**
     * Running address counter. verifyIdentifier() gives each declared name the current value and
     * then adds the width of its type. function() adds the width of the return type and
     * procedure() adds the width of Integer. Nothing in this class resets it, so addresses keep
     * growing across all scopes.
     */
    int    usado=0;           //Generación de adrs. para proc. & fnctn.
    /**
     * Comments the lexer attached to the current token; it is refreshed on every nextToken(), and
     * parsers copy it into their comment slots before consuming the token it belongs to.
     */
    Comment   commentList;
    String sentinelComment;
    int   nComment=0;
    /**
     * Only slot 0 is written in this class; program() stores the program name there.
     */
    String intermediateCode[]=new String[2];
    /**
     * One writer serves every output file in turn. openFile() replaces it, each generator also
     * copies it into Node.bw so node printers write to the same file, and closeFile() closes
     * whichever one is current.
     */
    BufferedWriter bw=null;;
    /**
     * verifyIdentifier() adds one for every name it declares, local variables included. function()
     * and procedure() set it to zero before params() and read it straight after, so only the
     * parameters are counted.
     */
    int numParams;                   // Number of parameters in a procedure or function declaration
    /**
     * Reset to zero for each declared name; verifyArrayDataType() uses it as the index into its
     * sizes array.
     */
    int numDims;                     // Number of dimensions in array declarations
    /**
     * Static flag: function() clears it before parsing the body, and instrReturn() sets it for any
     * return parsed after that, including one inside a nested block.
     */
    public static boolean itisaReturn = false;   
    /**
     * Current scope table. params(), block() and concurrentBlock() each replace it with a new
     * child table, so lookups during parsing start from the innermost scope opened so far.
     */
    SymbolTable symTable;            // SymbolTable for variable of routines of program
    /**
     * Table of the routine created most recently; block() switches symTable back to it before
     * parsing instructions, and routine() links the next sibling routine to it.
     */
    SymbolTable toRutine;
    /**
     * Holds the previous symTable whenever a new scope table is created, so the new table can be
     * linked in as its next (or otherRutines) entry.
     */
    SymbolTable sentinel;
    SymbolTable sentinelToRutines; // It allows to put next params to a global routine rut
    Boolean thereIsAnOtherwise;
    DataType arrayDataType;

    
    /**
     * Sets up the lexer state and routine tables before any parsing; routine() must be called
     * next, starting from the token read here.
     */
    public GardeLia(Lexical lex) throws IOException {
        this.lex = lex;
        symTable = null;
        toRutine = null;
        sentinel = null;
	    // The first comment list is read before the first token, so comments at the very top of
	    // the source land in commentList and program() can copy them into slot 0.
	    this.commentList = lex.getFirstComment();
        this.token = lex.getToken();
        // A leading identifier is replaced by a PROGRAM token, so program() accepts it where the
        // program keyword is expected.
        if (this.token.id==IdToken.IDENTIFIER) this.token = new TokenIdentifier(IdToken.PROGRAM);
        // The table of defined routines is initialised only when the source starts with a comment;
        // the routines table is always initialised.
        if (commentList != null) RoutinesTable.initDefinedRoutines();
        RoutinesTable.initRutinesTable();
    }    
    
    /**
     * Advances to the next token and refreshes commentList from the lexer.
     */
    private void nextToken(){
       // It tries to get a token to the lexical
       token = lex.getToken();
	   commentList = lex.getCommentList();
       // Se crea que el ID, ya pudo ser declarado en cuyo caso ya no será un TokenIdentifier, 
       // sino alguna de las clases correspondientes al USO 
       Token tmpToken = token;
       // Before routine() creates the first table, symTable is null and the raw lexer token is
       // kept. Afterwards a lexeme found in the tables is replaced by the stored token, whose id
       // can be PROCEDURENAME or FUNCTIONNAME rather than IDENTIFIER.
       token = symTable == null ? null : symTable.get(token.toString());
       // A lexeme that is not in any table keeps the token the lexer produced.
       if (token==null) token = tmpToken;
       
       if (commentList != null) {
       }
    }
    
    /**
     * Consumes the current token only when its id matches. Otherwise error() prints the message
     * and ends the process, so callers never continue after a mismatch.
     */
    private void verifyToken(int idToken) {
        if (isToken(idToken)) nextToken(); 
        else error("Syntax error: It was found `" + token + "` and it was expected `" 
               + IdToken.toString(idToken) + "`");     
    }
    
    /**
     * Accepts either of two ids. block() uses it so a block can open with '{' or BEGIN and close
     * with '}' or END.
     */
    private void verifyToken(int idToken, int otherIdToken) {
        if (isToken(idToken) || isToken(otherIdToken)) nextToken(); 
        else error("Syntax error: It was found `" + token + "` and it was expected `;`");     
    }
    
    /**
     * Compares ids only; the lexeme is ignored.
     */
    private boolean isToken(int idToken) {
        boolean ok = false;
        if (token.id == idToken) ok = true;  
        return ok;
    }    

    /**
     * Echoes the source line the lexer flagged and puts a caret under the faulty column. The
     * position is 1-based, so position 5 prints four spaces and then ^.
     */
    private void printLineWithError() {
        System.out.println(lex.lineContentWithError);
        for (int k=0; k<lex.currentPositionWithError-1;k++) System.out.print(" ");
            System.out.println("^");    
    }

    
    /**
     * Throws a SintacticError and catches it straight away, then prints the message with the line
     * number, shows the line with the caret and calls System.exit(1). Control never returns to the
     * caller.
     */
    private void error(String s) {
        try {
            throw new SintacticError(Lexical.lineWithError);
        } catch (SintacticError e) {
             System.out.println("\n" + s + " in line [" + Lexical.lineWithError + "].");
             printLineWithError();
             System.exit(1);
        }    
    }    

    /**
     * Same as the one-argument form, with the second text appended after the line number and ended
     * with a period.
     */
    private void error(String s, String s2) {
        try {
            throw new SintacticError(Lexical.lineWithError);
        } catch (SintacticError e) {
             System.out.println("\n" + s + " in line [" + Lexical.lineWithError + "]. " + s2 + ".");
             printLineWithError();
             System.exit(1);
        }    
    }    

    /**
     * Reads the program header and then pulls tokens until the lexer returns its EOF token,
     * without building nodes; this only drives the lexer over the whole input.
     */
    public void programTestListTokens(){
        verifyToken(IdToken.PROGRAM);   // program
        verifyToken(IdToken.IDENTIFIER);   // ProgramName
        while(!token.name.equals("TokenEOF")) {
            nextToken();
        }
    }

	// routine : program | function | procedure
	public RoutineNode routine(Boolean calledFromRutines, SymbolTable symTableForInstrs) {
      Comment[] commentsInsideInstr = new Comment[3];

      RoutineNode routineNode = null;
      if (isToken(IdToken.PROGRAM)){   // Program
            sentinel = symTable;
            symTable = new SymbolTable(symTable);
            toRutine = symTable;
            SymbolTable.root = symTable;    // The root table will be the Program table
            sentinelToRutines = symTable;
            routineNode = program();
      }else{  // Functions Procedures
          if(calledFromRutines) {
            sentinel =  symTableForInstrs;
            // sentinel ends up as toRutine, the table of the previous sibling routine, so the new
            // table is linked to that routine rather than to the current scope.
            sentinel = toRutine;
            symTable  = new SymbolTable(symTable);
            toRutine  = symTable;
            sentinel.otherRutines = symTable;
            symTable.parent = sentinel;
          }else {
            sentinel =  symTable;
            symTable  = new SymbolTable(symTable);
            toRutine  = symTable;
            // The first routine of a block is linked through next from the declarations table that
            // block() left current.
            sentinel.next = symTable;

          }
            // From here on symTable is the routine's own table; function() and procedure() name it
            // and register the routine in it.
            symTableForInstrs = symTable;
            if (isToken(IdToken.FUNCTION)){
                routineNode = function();
            }else{    // Procedure
                routineNode = procedure();
            }
      }

      symTable.showSymbolTables("After routine create " + symTable.getTableName());
      return routineNode;
   }
	
    // routines : routine routines | lambda
    RoutineNode routines(Boolean calledFromRutines, SymbolTable symTableForInstrs){
        RoutineNode routineNode = RoutineNode.Null; 
        if (isToken(IdToken.FUNCTION) || isToken(IdToken.PROCEDURE)){
           RoutineNode routineNode1 = routine(calledFromRutines, symTableForInstrs);
           RoutineNode routineNode2 = routines(true, symTableForInstrs);
           routineNode = new RoutinesNode(routineNode1,routineNode2);
        }
        return routineNode;
    }

	// program : program ID ( params ) block	
    public RoutineNode program() {    
        RoutineNode routineNode = null;
        
        Comment[] commentsInsideInstr = new Comment[2];
        // Slot 0 holds the comments before the program keyword and slot 1 those before the program
        // name. The generators print both and read the Title description from slot 0.
        commentsInsideInstr[0] = commentList;         
        verifyToken(IdToken.PROGRAM);      // program
        // After the keyword is consumed, token is the program name, so the table is named before
        // the name itself is verified.
        symTable.setTableName("Program " + token.toString());  // Nombre del programa.
        symTable.setRutineTableName(token.toString());  // Nombre de rutina en proceso.
        Token identifierToken = token;
        intermediateCode[0] = identifierToken.toString();
        commentsInsideInstr[1] = commentList;  
		verifyToken(IdToken.IDENTIFIER);           // ProgramName
        // The name is registered under a PROGRAMNAME token, so later uses of that lexeme resolve
        // to that id rather than IDENTIFIER.
        Token programNameToken = new TokenIdentifier(IdToken.PROGRAMNAME, identifierToken.toString());
        
        postfixNotationHeading("--- Expressions in postfix order ---");
        printIDTypeHeading(" --- ID Types ---");        
        // The program name is stored as Void with the current usado value as its address.
        symTable.put(programNameToken,new IdentifierNode((TokenIdentifier)identifierToken,DataType.Void,usado),Lexical.line,null,0,null);
        symTable.showSymbolTables("After program " + programNameToken + " definition:");
        numParams = 0;  // Reset the parameter counter.
        verifyToken('(');
        // params() moves symTable to a new parameters table, and the DeclarationNode on the next
        // line is built from that table.
        params();
        DeclarationNode parameterNode = new DeclarationNode(symTable);
        verifyToken(')');
        symTable.showSymbolTables("After parameters of " + programNameToken + ":");
        
        BlockNode blockNode = block();
        routineNode = new RoutineNode("Program", programNameToken, parameterNode, blockNode,commentsInsideInstr);
                
        // Output is generated only when nothing follows the program block. Generators run in the
        // order Java, Python, PHP, C#, three-address code, and each reopens bw for its own file.
        if (token.name.equals("TokenEOF")) {
            javaCode(routineNode, identifierToken, commentsInsideInstr);
            pythonCode(routineNode, identifierToken, commentsInsideInstr);
            phpCode(routineNode, identifierToken, commentsInsideInstr);
            csCode(routineNode);
            threeAddressesCode(routineNode, identifierToken, commentsInsideInstr);
        }else{
            // Any token left after the block stops the compiler here, so no output files are
            // produced.
            error("Syntax error: Program has tokens out of scope");            
        }
        return routineNode;
    }    

	// function : function T ID ( params ) block
       public RoutineNode function(){ 
        RoutineNode routineNode = null;
        BlockNode blockNode = null;
        Comment[] commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0] = commentList;           
        verifyToken(IdToken.FUNCTION);                       // Verify function 
        if (isToken(IdToken.DATATYPE)) { 
            // The DATATYPE token is itself a DataType object, so the cast gives the return type
            // directly.
            DataType dataTypeFunction = (DataType)token;       // Get the datatype of function               
            verifyToken(IdToken.DATATYPE);                 // DataType
            symTable.setTableName("Function " + token.toString());  // Nombre de la funcion.
            symTable.setRutineTableName(token.toString());  // Nombre de rutina en proceso.            
            Token identifierToken = token;
            commentsInsideInstr[1] = commentList;  
            verifyToken(IdToken.IDENTIFIER);                             // function ID            
            Token functionNameToken = new TokenIdentifier(IdToken.FUNCTIONNAME,identifierToken.toString(),dataTypeFunction);
            
            IdentifierNode identifierNode_FunctionName = new IdentifierNode((TokenIdentifier)identifierToken,dataTypeFunction,usado);
            // put() returns true when the name already exists, and the error reports the line the
            // table recorded for the earlier declaration.
            boolean exist = symTable.put(functionNameToken,identifierNode_FunctionName,Lexical.line,dataTypeFunction,8,null);
            symTable.showSymbolTables("After function " + functionNameToken + " definition:");            
            if (exist) error("Semantic error: " + identifierToken.toString() + " was declared previously in line [" 
                      + symTable.lastLineUsed + "]"); 
            // params() will move symTable to the parameters table, so the routine's own table is
            // kept here to store the parameter count on the function's entry.
            SymbolTable tmpSymbolTable = symTable;            
            
            numParams= 0;
            verifyToken('(');
            params();            // Count the number of parameters
            verifyToken(')');                
            // currentParameters() later finds this count with getValue() and parses exactly that
            // many arguments at each call. For example, two declared parameters store 2.
            tmpSymbolTable.setValue(identifierToken,numParams);     
            DeclarationNode parameterNode = new DeclarationNode(symTable);
            symTable.showSymbolTables("After parameters of function " + functionNameToken + ":");
            // Reserves room for the return value after the parameters: a return type of width 8
            // moves usado forward by 8.
            usado += dataTypeFunction.width;
            commentsInsideInstr[2] = commentList;
            // Cleared before the body so that only a return parsed inside this function's block
            // satisfies the check below.
            itisaReturn = false;
            blockNode=block();
            if(!itisaReturn) error("Semantic error: It requieres at least a Return.");
            routineNode = new RoutineNode("Function", functionNameToken, parameterNode, 
                                          blockNode, commentsInsideInstr);
        } else error("Syntax error: It was expected a " + 
                     IdToken.toString(IdToken.DATATYPE)); // Verify type of Function    
        return routineNode;
    }    

   // procedure : procedure ID ( params ) block   
    public RoutineNode procedure() {         
        RoutineNode routineNode = null;
        BlockNode blockNode = null;
        Comment[] commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0] = commentList;
        verifyToken(IdToken.PROCEDURE);      // procedure
        symTable.setTableName("Procedure " + token.toString());  // Nombre del procedure.
        symTable.setRutineTableName(token.toString());  // Nombre de rutina en proceso.        
        commentsInsideInstr[1] = commentList;
        Token identifierToken = token;
        verifyToken(IdToken.IDENTIFIER);           // ProcedureName
        Token procedureNameToken = new TokenIdentifier(IdToken.PROCEDURENAME, identifierToken.toString());
        
        boolean exist = symTable.put(procedureNameToken,new IdentifierNode((TokenIdentifier)identifierToken,DataType.Void,usado),Lexical.line,null,0,null);
        symTable.showSymbolTables("After procedure " + procedureNameToken + " definition.");
        if (exist) error("Semantic error: " + identifierToken.toString() + " was declared previously in line [" 
                + symTable.lastLineUsed + "]");            
        // Kept for the same reason as in function(): params() switches symTable to the parameters
        // table before the count is stored.
        SymbolTable tmpSymbolTable = symTable;                                        
        numParams= 0;
        verifyToken('(');
        params();   // Count the number of parameters
        verifyToken(')');                
        tmpSymbolTable.setValue(identifierToken,numParams);              
        DeclarationNode parameterNode = new DeclarationNode(symTable);
        symTable.showSymbolTables("After parameters of procedure " + procedureNameToken + ":");
        // A procedure reserves one Integer width in the address space after its parameters.
        usado += DataType.Integer.width;

        commentsInsideInstr[2] = commentList;
        blockNode=block();
        routineNode = new RoutineNode("Procedure", procedureNameToken, parameterNode, blockNode,commentsInsideInstr);
        return routineNode;
    }

	// concurrentBlock : <concurrent> instrs <end concurrent>
	InstructionNode concurrentBlock(){
        InstructionNode instructionNode;
        Comment[]   commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0]=commentList;                
        verifyToken(IdToken.PARBEGIN);
        String name = symTable.getRutineTableName();
        sentinel = symTable;
        symTable = new SymbolTable(symTable);
        symTable.setTableName("Declarations of " + name);
        // The new table is reached from the enclosing scope through next, the same link block()
        // uses.
        sentinel.next = symTable;
        instructionNode = instrs();
        commentsInsideInstr[1]=commentList;                
        verifyToken(IdToken.PAREND);
        ConcurrentBlockNode concurrentBlockNode = new ConcurrentBlockNode(instructionNode, commentsInsideInstr);
        return concurrentBlockNode;
    }
    
	// block : { decls procedures functions instrs }
	BlockNode block(){
        Comment[]   commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0]=commentList;        
        verifyToken('{', IdToken.BEGIN);
        printIDType("{");
        String name = symTable.getRutineTableName();
        sentinel = symTable;
        symTable = new SymbolTable(symTable);
        symTable.setTableName("Declarations of " + name);
        sentinel.next = symTable;
        decls();
        // The DeclarationNode is built right after decls(), before any nested routine can add
        // tables.
        DeclarationNode declarationNode = new DeclarationNode(symTable);
        symTable.showSymbolTables("After declarations of " + symTable);

        SymbolTable symTableForInstrs = symTable;
        symTable.showSymbolTablesX("SyTableForInstrs");
        // Nested routines are parsed with calledFromRutines false, so the first one is linked from
        // this declarations table through next.
        RoutineNode routineNode = routines(false, symTableForInstrs);
        symTable.showSymbolTables("After rutines of " + symTable);
        // Instructions are resolved starting from toRutine, the table routine() most recently made
        // current for a routine, instead of the declarations table.
        if (routineNode != null) symTable = toRutine;
        symTable.showSymbolTablesX("Tables for instructions for :" + symTable);

        InstructionNode instructionNode = instrs();
        commentsInsideInstr[1]=commentList;
        // Either '}' or END closes the block, whichever kind opened it.
        verifyToken('}', IdToken.END);
        printIDType("}");

        BlockNode blockNode= new BlockNode(declarationNode, routineNode, instructionNode, commentsInsideInstr);
        return blockNode;
	}

	// decls : decl ; decls | lambda   
    private void decls(){
        decl();
        if (isToken(';')) {                 // Identificador seguido de un punto y coma            
            nextToken();                    // Verify terminator token ;
            decls();
        }
    }

	// decl : type ID { , ID }	
    private IdentifierNode decl(){
        IdentifierNode identifierNode = null;
        if (isToken(IdToken.DATATYPE)) {   
            DataType basicDataType = (DataType)token;
            verifyToken(IdToken.DATATYPE);    
            identifierNode = verifyIdentifier(basicDataType);
        }
        return identifierNode;
    }    

	// instrs : instr ; instrs | lambda
    private InstructionNode instrs() {            
        Comment[]   commentsInsideInstr = new Comment[1];
        InstructionNode instructionNode2;
        InstructionNode instructionNode1 = instr();        
        if (isToken(';')) {            
            nextToken();
            instructionNode2 = instrs();
        } else instructionNode2 = null;    
        InstructionNode instructionNode = new InstructionsNode(instructionNode1, instructionNode2, commentsInsideInstr);        
        return instructionNode;   
    }
 
	// verifyIdentifier : ID [] {dims} { , verifyIdentifier }
    private IdentifierNode verifyIdentifier(DataType basicDataType) {
        IdentifierNode identifierNode = null;
        Comment[]   commentsInsideInstr = new Comment[3];
        // Save the id and DataType
        Token tok = token;
        DataType dataType = basicDataType;
        verifyToken(IdToken.IDENTIFIER);        

        // Counts every declared name; function() and procedure() read this right after params() to
        // get the number of parameters.
        numParams++;
        numDims=0;
        // Turns the basic type into a MultiArrayDataType when '[' follows the name; otherwise the
        // type is returned unchanged.
        dataType = verifyArrayDataType(dataType);        
 
        identifierNode = new IdentifierNode((TokenIdentifier)tok,dataType,usado);
        // put() returns true when the name is already in this table, which is reported as a
        // redeclaration.
        boolean exist = symTable.put(tok, identifierNode, Lexical.line, dataType, usado,commentsInsideInstr);
        if (exist) error("Semantic error: " + tok.toString() 
                + " was declared previously in line [" + symTable.lastLineUsed + "]");            
        usado += dataType.width;
        // Comments that follow the name on its line are attached to the identifier node.
        identifierNode.addCommentListAtEOL(commentList);
        // It may by others identifiers separated by commas
        if (isToken(',')) { 
            nextToken();
            tok = token;
            identifierNode = verifyIdentifier(basicDataType);
            identifierNode.addCommentListAtEOL(commentList);
        }
        return identifierNode;
    }
    
	// verifyArrayDataType : [] dims   
    private DataType verifyArrayDataType(DataType dataType) {  
        // Holds at most five dimension sizes, indexed by numDims.
        int[] sizes = new int[5];                 
        // A name with no '[' keeps its basic type.
        if (token.id != '[') return dataType;
        while (isToken('[')){
            verifyToken('[');
            Token size = token;
            verifyToken(IdToken.INTEGERNUMBER);
            verifyToken(']');
            // Each size must be an integer literal; its token value is read as an Integer. For
            // a[3][4] this fills sizes with 3 and 4 and leaves numDims at 2.
            sizes[numDims] =(Integer) size.getValue();
            numDims++;
        }      
        return new MultiArrayDataType(dataType, numDims, sizes);        
    }

    // params: ( paramlist )    
    private void params() {
        String name = symTable.getRutineTableName();
        sentinel = symTable;
        symTable = new SymbolTable(symTable);  // Create new table in heap.
        symTable.setTableName("Parameters of " + name);  // Nombre del programa.
        symTable.setRutineTableName(name);  // Nombre de rutina en proceso.
        sentinel.next = symTable;
        decls();        
    }

	// instr : { instrs } | if(expression) instr | 
	//         while(expression) instr | do instr while(expression)|
	//         identifier = expression | read(identifier) |
	//         write(expression) | writeln(expression)
    private InstructionNode instr() {                 
        InstructionNode instructionNode;		
        instructionNode = InstructionNode.Null;
        switch(token.id){
            // A '{' here starts a full block with its own declarations and nested routines, the
            // same as BEGIN below.
            case '{':
                instructionNode = block();    
                break;
            case IdToken.BREAK:
                verifyToken(IdToken.BREAK);
                instructionNode = new BreakNode();    
                break;            
            case ';':
                // Empty instruction. Do nothing.
                instructionNode = InstructionNode.Null;
                break;
            case IdToken.IF:
                instructionNode = instrIf();
                break;
            case IdToken.WHILE:
                instructionNode = instrWhile();
                break;    
            case IdToken.DO:
                instructionNode = instrDo();
                break;
            case IdToken.FOR:
                instructionNode = instrFor();
                break;
            case IdToken.CASE:
                instructionNode = instrCase();
                break;
            case IdToken.BEGIN:
                instructionNode = block();
                break;
            case IdToken.PARBEGIN:
                instructionNode = concurrentBlock();    
                break;
            // Only names not already stored with another id reach this case; nextToken() gives
            // declared procedures and functions the ids handled below.
            case IdToken.IDENTIFIER:
                instructionNode = instrAssignment();
                break;
            case IdToken.RETURN:              
                instructionNode = instrReturn();
                break;
            case IdToken.PROCEDURENAME:
                instructionNode = instrProcedureCall();
            		break;
            
            case IdToken.FUNCTIONNAME:                                     
                instructionNode = instrFunctionCall();
                break;
                
        }
        // Comments collected after the statement are attached at its end of line.
        instructionNode.addCommentListAtEOL(commentList);    
        return instructionNode;
    }

    // Parameters : expr [, parameters] | empty
    // Parameters : expr | lambda
    private ParameterList currentParameters(Token tokenRutineNameCall) {        
        ParameterList currentParametersList = new ParameterList();
        // Built-in I/O routines take any number of arguments
        if (tokenRutineNameCall.lexeme.equals("Read") || tokenRutineNameCall.lexeme.equals("Readln")
            || tokenRutineNameCall.lexeme.equals("Write") || tokenRutineNameCall.lexeme.equals("Writeln")){
            // Loop until finding a ')'
            while (!isToken(')')) {
                ExpressionNode e  = expr();
                currentParametersList.add(e);
                if (isToken(',')) nextToken();
            }
        }else{
                SymbolTable tmpSymbTable = symTable;       

                boolean found = false;
                // For any other routine, the parameter count is looked up starting from the
                // current table and walking parent links; getValue() returns -1 when a table holds
                // no count for the name.
                while (tmpSymbTable!=null && !found){
                    int nParams = tmpSymbTable.getValue(tokenRutineNameCall);
                    if (nParams != -1){
                        found = true;
                    }else{
                        tmpSymbTable = tmpSymbTable.parent;
                    }
                }
                
                if (found && tmpSymbTable != null){                    
                    // Parse exactly the declared number of parameters
                    int nParams = tmpSymbTable.getValue(tokenRutineNameCall);     
                    // Parses exactly the declared number of arguments with commas only between
                    // them. With 3 this reads expr , expr , expr; with 0 or with no table found,
                    // no argument is parsed.
                    for(int i=0; i< nParams; i++){
                        ExpressionNode e = expr();       
                        currentParametersList.add(e);
                        if (i< nParams-1) verifyToken(',');
                    }                   
                }
        } // End if
        return currentParametersList;
    }
    
	//Procedure ID ( parameters )
	private InstructionNode instrProcedureCall(){
        Comment[]   commentsInsideInstr = new Comment[3];
        Token tokenProcedureName = token;
        commentsInsideInstr[0]=commentList;        
        verifyToken(IdToken.PROCEDURENAME);        
        verifyToken('(');
        ParameterList parameterList = currentParameters(tokenProcedureName);
        verifyToken(')');         
        postfixNotation("\n");
        commentsInsideInstr[1]=commentList;        
        IdentifierNode identifierNode = symTable.getIdentifierNode(tokenProcedureName.toString());
        // error() ends the process, so a RoutineCallNode is never built for an undeclared name.
        if (identifierNode==null) {
            error("Semantic error: " + tokenProcedureName.toString() + " is not declared");
        }
        InstructionNode instr = new RoutineCallNode(identifierNode, parameterList, commentsInsideInstr);
        return instr;
        
	}

	//Function ID ( parameters ) 
	private InstructionNode instrFunctionCall() {
        Comment[]   commentsInsideInstr = new Comment[2];
        Token tokenFunctionName = token;
            
        verifyToken(IdToken.FUNCTIONNAME);
        commentsInsideInstr[0]=commentList;        
        verifyToken('(');
        ParameterList parameterList = currentParameters(tokenFunctionName);
        verifyToken(')');
        commentsInsideInstr[1]=commentList;                
        postfixNotation("\n");
        IdentifierNode identifierNode = symTable.getIdentifierNode(tokenFunctionName.toString());
        if (identifierNode==null) {
            error("Semantic error: " + tokenFunctionName.toString() + " is not declared");
        }
        InstructionNode instr = new RoutineCallNode(identifierNode, parameterList, commentsInsideInstr);    
        return instr;
	}

		//Return expression	
		private InstructionNode instrReturn() {

        // Parses RETURN expr into a ReturnNode and raises the flag function() checks after parsing
        // the body. Slot 0 keeps the comments before RETURN and slot 1 those before the
        // expression.
        Comment[] commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0]=commentList;
        verifyToken(IdToken.RETURN);		
        commentsInsideInstr[1]=commentList;
        ExpressionNode e = expr();

        InstructionNode instr = new ReturnNode(e);
        instr.addCommentListAtEOL(commentList);
        postfixNotation("\n");

        itisaReturn = true;
        return instr;
			}

    // (parameters)
    private InstructionNode concurrentInstrProcedureCall() {
        Comment[]   commentsInsideInstr = new Comment[3];
        Token tokenProcedureName = token;
            
        commentsInsideInstr[0]=commentList;
        verifyToken(IdToken.PROCEDURENAME);
        verifyToken('(');
        ParameterList parameterList = currentParameters(tokenProcedureName);
        verifyToken(')');
        postfixNotation("\n");
        commentsInsideInstr[1]=commentList;        
        IdentifierNode identifierNode = symTable.getIdentifierNode(tokenProcedureName.toString());
        if (identifierNode==null) {
            error("Semantic error: " + tokenProcedureName.toString() + " is not declared");
        }
        InstructionNode instr = new RoutineCallNode(identifierNode, parameterList, commentsInsideInstr);
        return instr;
    }

	// if( expression ) instr [else instr]
    private InstructionNode instrIf() {     
        ExpressionNode expressionNode;
        InstructionNode instr1, instr2;
        Comment[] commentsInsideInstr = new Comment[5];
        InstructionNode instr=null;
        commentsInsideInstr[0] = commentList;
        verifyToken(IdToken.IF);        
        expressionNode = expr();
        postfixNotation("\n");
        commentsInsideInstr[1] = commentList;
        verifyToken(IdToken.THEN);
        instr1 = instr();
        // Without ELSE the pending comments go to the THEN branch, and an IfNode is built instead
        // of an IfElseNode.
        if (token.id != IdToken.ELSE) {
            instr1.addCommentListAtEOL(commentList);
            instr = new IfNode(expressionNode,instr1, commentsInsideInstr);
        } else {
            commentsInsideInstr[2] = commentList;
            verifyToken(IdToken.ELSE);
            instr2 = instr();
            instr2.addCommentListAtEOL(commentList);
            instr = new IfElseNode(expressionNode,instr1, instr2, commentsInsideInstr);
        }
        return instr;
        }

	// while( expression ) instr
	private InstructionNode instrWhile(){
        Comment[]   commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0]=commentList;        
        verifyToken(IdToken.WHILE);
        ExpressionNode expressionNode = expr();
        postfixNotation("\n");
        commentsInsideInstr[1]=commentList;
        verifyToken(IdToken.DO);
        InstructionNode instr = instr();
        instr.addCommentListAtEOL(commentList);           
        return new WhileNode(expressionNode,instr,commentsInsideInstr);
	}
    
    // Do	instrs While expression
    private InstructionNode instrDo() {
        Comment[]   commentsInsideInstr = new Comment[4];
        commentsInsideInstr[0]=commentList;              
        verifyToken(IdToken.DO);
        InstructionNode instr = instrs();
        instr.addCommentListAtEOL(commentList);           
        verifyToken(IdToken.WHILE);
        ExpressionNode expressionNode = expr();                
        commentsInsideInstr[1]=commentList;        
        postfixNotation("\n");
        return new DoNode(expressionNode,instr,  commentsInsideInstr);
    }

    // instrFor : 'for' instrAssignment 'to' expr [ 'step' expr ] 'do' instr
    private InstructionNode instrFor() {                 
        InstructionNode instr = null;
        ExpressionNode limitValue = null;
        AssignmentNode initValueNode;
        ExpressionNode stepValue = null;
        Comment[]   commentsInsideInstr = new Comment[6];
        commentsInsideInstr[0]=commentList;        
        verifyToken(IdToken.FOR);      

        // The cast expects the AssignmentNode that instrAssignment() builds for a simple
        // assignment, so the control variable must be a plain variable, not an array element.
        initValueNode = (AssignmentNode) instrAssignment();
        commentsInsideInstr[1]=commentList;        
        verifyToken(IdToken.TO);                 
        limitValue = expr();
        Boolean step = false;
        if (token.id == IdToken.STEP) {
            step = true;
            // Slot 3 holds the comments before STEP and slot 2 those before DO; slot 2 is filled
            // whether or not a step was given.
            commentsInsideInstr[3]=commentList;            
            verifyToken(IdToken.STEP);                 
            stepValue = expr();                    
        }    
        commentsInsideInstr[2]=commentList;                
        verifyToken(IdToken.DO);
        instr = instr();  
        instr.addCommentListAtEOL(commentList); 
        postfixNotation("\n");            
        
        if (step) instr = new ForStepNode(initValueNode,limitValue,stepValue, instr, commentsInsideInstr);
            else instr = new ForNode(initValueNode,limitValue, instr, commentsInsideInstr);            
        return instr;
	}    

    // instrCase : 'case' id 'of' caseOptions  'end'
    private InstructionNode instrCase() {                 
        InstructionNode instr = null;
        IdentifierNode identifierNode = null;
        CaseOptNode caseOptionsNode = null;
        Comment[]   commentsInsideInstr = new Comment[5];

        commentsInsideInstr[0]=commentList;        
        verifyToken(IdToken.CASE);
        Token t = token;
        commentsInsideInstr[1]=commentList;                
        verifyToken(IdToken.IDENTIFIER);

        // VERIFICAR QUE EL ID DE IDENTIFICADOR ESTE DECLARADO:
        identifierNode = symTable.getIdentifierNode(t.toString());
        if (identifierNode==null) {
            error("Semantic error: " + t.toString() + " is not declared");
            return instr;
        }
        commentsInsideInstr[2]=commentList;        
        verifyToken(IdToken.OF);
        // Reset for each case statement, so the single-otherwise rule applies per statement.
        thereIsAnOtherwise = false;
        caseOptionsNode = caseOptions();
        commentsInsideInstr[3]=commentList;
        verifyToken(IdToken.END);
        return new CaseNode(identifierNode,caseOptionsNode, commentsInsideInstr);
	}    

    /**
     * Builds one CaseOptionsNode per option and recurses until END. A second OTHERWISE in the same
     * statement is a semantic error. Because END returns null, the last node's second child is
     * null.
     */
    private CaseOptNode caseOptions(){
        CaseOptNode caseOpNode1 = null;
        CaseOptNode caseOpNode2 = null;
        CaseOptNode caseOptNode = null;
        if (token.id == IdToken.END)return null;
        if (token.id == IdToken.OTHERWISE) {
            if (thereIsAnOtherwise){             
               error("Semantic error: There is still an otherwise option.");
            } else {
                    caseOpNode1 = otherwiseOpt();    
                    thereIsAnOtherwise = true;
                  }   
        } else caseOpNode1 = caseOpt();  
        caseOpNode2 = caseOptions();    
        caseOptNode = new CaseOptionsNode(caseOpNode1,caseOpNode2);
        return caseOptNode;
    }
    
    /**
     * Parses one option, expr : instr ;. The ';' is required after every option, the last one
     * included.
     */
    private CaseOptNode caseOpt () {
        ExpressionNode expr = null;
        InstructionNode instr = null;
        expr = expr();
        verifyToken(':');
        instr = instr();
        verifyToken(';');
        return new CaseOptNode(expr,instr);
    }
    
    /**
     * Parses OTHERWISE : instr ; with the same ';' rule as an ordinary option.
     */
    private OtherwiseNode otherwiseOpt() {
        InstructionNode instr = null;
        verifyToken(IdToken.OTHERWISE);
        verifyToken(':');
        instr = instr();
        verifyToken(';');
        return new OtherwiseNode(instr);
    }
    
	// identifier = expression 
	private InstructionNode instrAssignment(){
        InstructionNode instructionNode = null;
        IdentifierNode variableNode;
        Token variableToken = token;
        Comment[]   commentsInsideInstr = new Comment[3];
        commentsInsideInstr[0] = commentList; 
        verifyToken(IdToken.IDENTIFIER);
        // The lexeme is resolved through the current scope chain; an undeclared name stops
        // compilation.
        variableNode = symTable.getIdentifierNode(variableToken.toString());
        if (variableNode==null) {
            error("Semantic error: " + variableToken.toString() + " is not declared");
        } else {
            printIDType(variableNode.toString() + ":" + variableNode.dataType.toString() + "; ");    
            commentsInsideInstr[1] = commentList;
            if (isToken(IdToken.ASSIGNMENT)) { // Is a simple assignment       
                nextToken();
                ExpressionNode expressionNode = expr();
                instructionNode = new AssignmentNode(variableNode, expressionNode, commentsInsideInstr);
            }else{ // Is an assignment over an array element.
                ArrayNode arrayVariableNode = displacement(variableNode);
                commentsInsideInstr[1]=commentList;
                verifyToken(IdToken.ASSIGNMENT);
                ExpressionNode expressionNode = expr();
                instructionNode = new AssignmentArrayNode(arrayVariableNode, expressionNode, commentsInsideInstr);                
            }   
            postfixNotation("\n");
          }    
      return instructionNode;    
	}

	// expression : expr | expr relop expr 
	private ExpressionNode expr() {    
        ExpressionNode e1 = singleExpr();
        ExpressionNode e2 = exprs(e1);        
        return e2;
    }

    // Expr2 : relop simpleExpr Expr2 | lambda
    private ExpressionNode exprs(ExpressionNode e1) {    
        ExpressionNode e = e1;
        if ((isToken('<')) || (isToken('>')) || (isToken(IdToken.GE)) || (isToken(IdToken.LE)) ||
            (isToken(IdToken.EQ)) || (isToken(IdToken.NE))) {
            Token relationalOperator = token;
            nextToken();
            ExpressionNode e2 = singleExpr();
            e = new RelationalOperatorNode(relationalOperator, e1, e2);
            postfixNotation(relationalOperator.toString()+" ");
        }
        return e;
    }    
    
	// simpleExpr : term simpleExprs
    private ExpressionNode singleExpr(){    
        ExpressionNode e1 = term();
        ExpressionNode e2 = singleExprs(e1);    
        return e2;
    }

	// simpleExprs : addop term simpleExprs | lambda
    private ExpressionNode singleExprs(ExpressionNode e1){    
        ExpressionNode e = e1;
        if ((isToken('+')) || (isToken('-')) || (isToken(IdToken.OR))) {
            Token additionalOperator = token;
            nextToken();
            ExpressionNode e2 = term();
            if (additionalOperator.id == IdToken.OR)
                e = new LogicalOperatorNode(additionalOperator, e1, e2);            
            else
                e = new ArithmeticOperatorNode(additionalOperator, e1, e2);
            postfixNotation(additionalOperator.toString() + " ");
            e = singleExprs(e);
        }
        return e;
    }    
    
	// term : factor terms
    private ExpressionNode term() {    
        ExpressionNode e1 = factor();
        ExpressionNode e2 = terms(e1);    
        return e2;
    }

	// terms : multop factor terms | lambda
    private ExpressionNode terms(ExpressionNode e1) {    
        ExpressionNode e = e1;
        Token multiplyOperator = null;
        if ( (isToken('*')) || (isToken('/')) || (isToken(IdToken.DIV))
        || (isToken(IdToken.MOD)) || (isToken(IdToken.AND))) {
            multiplyOperator = token;
            nextToken();
            ExpressionNode e2 = factor();
            
            if (multiplyOperator.id == IdToken.AND)
                e = new LogicalOperatorNode(multiplyOperator, e1, e2);
            else
                e = new ArithmeticOperatorNode(multiplyOperator, e1, e2);
            postfixNotation(multiplyOperator.toString()+" ");
            e = terms(e);
        }    
        return e;
    }    
    
	// factor : ( expression ) | constant | not factor |  
	//  number | string | true | false | identifier dimension	
    private ExpressionNode factor() {    
        ExpressionNode e = null;
        IdentifierNode variableNode;
        Token tokenFunctionName = token;
           switch (token.id) {
			    case '(':
                    verifyToken('(');
				    e = expr();
                    verifyToken(')');  
                    e = new ParenthesisNode(e);
				    break;
               // A function call inside an expression. Its node takes the data type from the
               // function's stored IdentifierNode, and ')' is checked explicitly before being
               // consumed.
               case IdToken.FUNCTIONNAME:
                    IdentifierNode out = symTable.getIdentifierNode(token.toString());
                    nextToken();
                    verifyToken('(');                        
                    ParameterList parameterList = currentParameters(tokenFunctionName);
                    if (!isToken(')')) error("Syntax error: It was found `" + token + "` and it was expected `)`");  
                    e = new ExpressionFunctionCallNode(tokenFunctionName,out.dataType, out, parameterList);                    
                    postfixNotation(token.toString()+" ");
                    nextToken();
				    break;
				case IdToken.NOT:
					Token tokenNot = token;
                    verifyToken(IdToken.NOT);
                    // NOT applies to the next factor only, so NOT a AND b negates a alone.
                    e = factor();
                    e = new LogicalOperatorNode(tokenNot,e);
                    break;                
                case IdToken.IDENTIFIER:    
                    variableNode = symTable.getIdentifierNode(token.toString());   // getValue
                    if (variableNode==null) {
                        error("Semantic error: " + token.toString() + " is not declared");
                        break;
                    }
                    printIDTypeExpr(variableNode.toString() + ":" + variableNode.dataType.toString() + "; ");    
                    e = variableNode;
                    postfixNotation(token.toString());
	                nextToken();
                    // An identifier followed by '[' is an array element; displacement() replaces
                    // the plain variable node.
                    if (isToken('[')) {     // verifyToken if is array
                        e = displacement(variableNode);
                    }
                    break;		    				
                case IdToken.INTEGERNUMBER:
					e = new ConstantNode(token, DataType.Integer);
	                postfixNotation(token.toString()+" ");
                    nextToken();
					break;
				case IdToken.REALNUMBER:
					e = new ConstantNode(token, DataType.Real);
                    postfixNotation(token.toString()+" ");
                    nextToken();
					break;
				case IdToken.CHARACTERVALUE:
					e = new ConstantNode(token, DataType.Character);
                    postfixNotation(token.toString()+" ");
                    nextToken();
					break;
				case IdToken.STRINGVALUE:
					e = new ConstantNode(token, DataType.String);
                    postfixNotation(token.toString()+" ");
                    nextToken();
					break;
                case IdToken.TRUE:
                    // TRUE and FALSE reuse the shared ConstantNode instances instead of creating
                    // new ones.
                    e = ConstantNode.True;
                    postfixNotation(token.toString()+" ");
                    nextToken();
					break;
                case IdToken.FALSE:
                    e = ConstantNode.False;
                    postfixNotation(token.toString()+" ");
                    nextToken();
					break;                
				default:                   
                    // Any other token cannot start an operand, so compilation stops here.
                    error("Syntax error: An operand is expected");
			}
        if (e!=null) e.isFactor=true;
        return e;
    }    
    
	// dimension : [ expression ] { dimension }
	private ArrayNode displacement(IdentifierNode variableNode){   
        ExpressionNode i = null;
        ExpressionNode ubic = null;
        DataType dataType = variableNode.dataType;
        ExpressionNode iMultExpressionNode = null;
        verifyToken('[');
        // Verify array dimensions
        if (DataType.isSingleDataType(dataType))
            error("Semantic error: Incompatible data type with the declaration");            
        else { 
            // The element type's width is the w in the offset terms built below.
            dataType = ((MultiArrayDataType)dataType).dataType;
            i = expr();                    
            verifyToken(']');
            // Generate expression for calculation                
            iMultExpressionNode = i;
            ExpressionNode w = new ConstantNode(dataType.width);
            ExpressionNode t1 = new ArithmeticOperatorNode(new Token('*'),i,w);
            ubic = t1;      // Formula for getting the displacement to search two dimentions.
                            // The array A[M][N], and it is stored by rows (columns fastest), 
                            // the address of A[i1][i2] is the follow formula:
                            // Base + (i1 x N + i2) x w = Base + (i1 x N x w) + (i2 x w)
                            // Base: Start adrress of matrix
                            // N: Number of columns
                            // i1: Row Index, i2: Column Index , w: Width

            while (isToken('[')) {
                verifyToken('[');
                i = expr(); 
                verifyToken(']');
                dataType = ((MultiArrayDataType)variableNode.dataType).dataType;
                // Generate one more expression                
                iMultExpressionNode = new ArithmeticOperatorNode(new Token(IdToken.MULTIARRAY),iMultExpressionNode,i);
                w = new ConstantNode(dataType.width);
	            t1 = new ArithmeticOperatorNode(new Token('*'),i,w);
                // Summ the current values
                ExpressionNode t2 = new ArithmeticOperatorNode(new Token('+'),ubic,t1);
                ubic = t2;  // Update the value of the accumulative displacement 
            }
       }          
       return new ArrayNode(variableNode,iMultExpressionNode,dataType);
    }

    private void postfixNotation(String s) {
    }
    
    private void postfixNotationHeading(String heading) {
    }    

    private void printIDTypeHeading(String heading){
    }
    
    private void printIDType(String s){
    }

    private void printIDTypeExpr(String s){
    }
    
    private void printSemanticTree(int level, InstructionNode s){
    }
    
    private void evalExprs(InstructionNode s){
    }    
    
    /**
     * Returns four spaces per level; level 2 gives eight spaces.
     */
    private String tab(int level){
        String spaces = "";
        for (int i = 0; i < level; i++) {
			spaces = spaces  + "    "; 
        }
        return spaces;
    }    

    /**
     * Creates or overwrites NAME.EXTENSION in the working directory and stores the writer in bw.
     * On failure it prints a message and returns null, and each caller then stops through error().
     */
    private BufferedWriter openFile(String filename, String extension) {
        String filesPath="";
        try {
            FileWriter fw = new FileWriter(filesPath + filename + "." + extension);
            bw = new BufferedWriter(fw);    
        } catch (IOException e) {
            System.out.println("File not found: " + filesPath + filename + "." + extension);        
            bw = null;
        }
        return bw;
    }

    /**
     * Closes the current writer and ignores any close failure; bw must have been opened first.
     */
    private void closeFile() {
        try {
            bw.close();
        } catch (IOException e) {
            
        }
    }
    
    /**
     * Sends one piece of Java output to the console, the open file, or both, according to the
     * flags. Write failures are ignored, and bw must be open whenever JAVACODEFILE is set.
     */
    private void aJavaLine(String line) {
        if (JAVACODECONSOLE) System.out.print(line);
        if (JAVACODEFILE) {
            try {
                bw.write(line);               
            } catch (IOException e) {
            }            
        }    
    }    

    /**
     * Extracts the program description from the header comments: text after "Title:" (or "Titl:"),
     * matched without regard to case, up to the first period or line break. It is trimmed and ends
     * with a period: "Title: Sum of numbers. By..." gives "Sum of numbers." "Title:" followed
     * straight by a line break gives ".".
     */
    private String getProgramDescription(String cadena) {
        if (cadena == null || cadena.isEmpty()) {
            return "";
        }

        // Definir la expresión regular
        String regex = "(?i)Title?:\\s*([^.\\n\\r]*)";
        
        // Compilar el patrón
        Pattern pattern = Pattern.compile(regex);
        
        // Crear el matcher
        Matcher matcher = pattern.matcher(cadena);
        
        // Buscar coincidencias
        if (matcher.find()) {
            // Obtener el grupo capturado
            String resultado = matcher.group(1).trim();
            
            // Asegurarse de que termine con punto
            return resultado + ".";
        }
        
        // Si no se encuentra "Title:", devolver cadena vacía
        return "";
    }
    
    /**
     * Prints the program's three-address code: the IdentificationNode writes the header, then the
     * whole routine goes between two new labels, the start label and the end label, and a final
     * "end" line closes it.
     */
    private void threeAddressesCode(RoutineNode routineNode, Token programName, Comment[]   commentsInsideInstr) {
        IdentificationNode identificationNode = new IdentificationNode();
        identificationNode.generateThreeAddressesCode(Main.filename, programName, commentsInsideInstr);
        int iniLabel = identificationNode.newLabel();
        int endLabel = identificationNode.newLabel();
       
        identificationNode.printAThreeAddressesCodeLabel(iniLabel);
        routineNode.generateThreeAddressesCode(iniLabel,endLabel); 
        identificationNode.printAThreeAddressesCodeLabel(endLabel);        
        identificationNode.aThreeAddressesCodeLine("end");         
    }

    /**
     * Writes the program as one Java class to the console and/or NAME.java. Node.bw is pointed at
     * the same writer so the node printers append to this file.
     */
    private void javaCode(RoutineNode routineNode, Token programName, Comment[]   commentsInsideInstr) {
        int level=0;
        if (JAVACODECONSOLE) System.out.println("\n--- Program in Java Code ---\n");
        if (JAVACODEFILE) {
            bw = openFile(programName.toString(), "java");
            if (bw != null){
                 Node.bw=bw;
            } else {
                error("It cannot write file " + programName.toString() + ".java");
            }
        }
        // The header records the generator version and the current date as year/month/day.
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd");  
        LocalDateTime now = LocalDateTime.now();                    
        aJavaLine("/* ");
        aJavaLine(programName.toString() +".java\n\n");        
        aJavaLine("Code generated by HPCompiler " + VERSIONHP);           
        aJavaLine("at " + dtf.format(now) + "\n");              
        aJavaLine("Copyright \u00a9 2023 Alex Sample\n");              
        aJavaLine("*/\n");                
        // Both comment slots from program() must be non-null, because getComments() is called on
        // them directly.
        aJavaLine(commentsInsideInstr[0].getComments(level,"Java"));
        aJavaLine(commentsInsideInstr[1].getComments(level,"Java"));
        aJavaLine("import java.util.Scanner;\n\n");
        aJavaLine("public class " + programName.toString() + " {\n");
        // The description is taken from the Title line of the leading comments before the routine
        // tree is printed inside the class, one level in.
        routineNode.setProgramDescription(getProgramDescription(commentsInsideInstr[0].getComments(level,"Java")));
        routineNode.printJavaCode(level+1);    
        aJavaLine("}\n");
        if (JAVACODEFILE) closeFile();
    }    
    
    /**
     * PHP counterpart of aJavaLine(), switched by the PHP console and file flags.
     */
    private void aPHPLine(String line) {
        if (PHPCODECONSOLE) System.out.print(line);
        if (PHPCODEFILE) {
            try {
                bw.write(line);               
            } catch (IOException e) {
            }            
        }    
    }    
    
    /**
     * Writes the program as a PHP page inside HTML: header comments, a head section, and a body
     * whose PHP block starts a session and reads php_page from the POST data (1 when absent). It
     * then adds a Reset form that destroys the session and redirects to the same script.
     */
    private void phpCode(RoutineNode routineNode, Token programName, Comment[]   commentsInsideInstr) {
        int level=0;
        if (PHPCODECONSOLE) System.out.println("\n--- Program in PHP Code ---\n");
        if (PHPCODEFILE) {
            bw = openFile(programName.toString(), "php");
            if (bw != null){
                Node.bw = bw;
            } else {
                error("It cannot write file " + programName.toString() + ".php");
            }    
        }

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd");  
        LocalDateTime now = LocalDateTime.now();                    
        aPHPLine("<!doctype html>\n");
        aPHPLine("<!--\n");
        aPHPLine(programName.toString() +".php\n\n");        
        aPHPLine("Code generated by HPCompiler " + VERSIONHP);           
        aPHPLine("at " + dtf.format(now) + "\n");              
        aPHPLine("Copyright \u00a9 2023 Alex Sample\n");              
        aPHPLine(commentsInsideInstr[0].getComments(level,"PHP"));
        aPHPLine(commentsInsideInstr[1].getComments(level,"PHP"));
        aPHPLine("-->\n");
        aPHPLine("<html lang=\"en\">\n");
        aPHPLine(tab(level+1) +"<head>\n");
        aPHPLine(tab(level+2) +"<meta charset=\"utf-8\">\n");
        aPHPLine(tab(level+2) +"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n");
        aPHPLine(tab(level+2) +"<link href=\"https://cdn.jsdelivr.net/npm/bootstrap@5.3.8/dist/css/bootstrap.min.css\" rel=\"stylesheet\" integrity=\"sha384-sRIl4kxILFvY47J16cr9ZwB07vP4J8+LH7qKQnuqkuIAvNWLzeN8tE5YBujZqJLB\" crossorigin=\"anonymous\">\n");
        aPHPLine(tab(level+2) +"<title>" + programName.toString() +"</title>\n");
        aPHPLine(tab(level+1) +"</head>\n");
        aPHPLine(tab(level+1) +"<body>\n");
        aPHPLine(tab(level+2) +"<div class=\"container text-left\">\n");             
        aPHPLine(tab(level+2) +"<div class=\"bg-success p-2 text-white\">"+programName.toString()+"</div>\n");
        aPHPLine(tab(level+2) +"<div class=\"bg-success p-2\" style=\"--bs-bg-opacity: .5;\">\n");      
        aPHPLine(tab(level+2) +"<br>\n");         
        aPHPLine(tab(level+2) +"<?php\n"); 
        aPHPLine(tab(level+3) +"session_start(); // Activa las variables de sesión\n"); 
        aPHPLine(tab(level+3) +"// Página inicial, iniciamos en php_page 1\n"); 
        aPHPLine(tab(level+3) +"$php_page = isset($_POST['php_page']) ? (int)$_POST['php_page'] : 1;\n"); 
        aPHPLine(tab(level+3) +"\n");
        // The routine tree is printed two levels in, inside the PHP block opened above.
        routineNode.printPHPCode(level+2);    
        aPHPLine(tab(level+2) +"?>\n"); 
        aPHPLine("\n"); 
        aPHPLine(tab(level+2) +"<!-- Reset program. -->\n"+
                 tab(level+2) +"<br> \n" +
                 tab(level+2) +"<form method=\"post\"> \n" +
                 tab(level+2) +"<div class=\"mb-3\">\n" +
                 tab(level+2) +"   <button class=\"btn btn-success btn-md\" type=\"submit\" name=\"reset\" value=\"1\">Reset</button>\n" +
                 tab(level+2) +"</div>\n" +
                 tab(level+2) +"</form>\n" +
                 tab(level+2) +"<?php\n" +
                 tab(level+3) +"if (isset($_POST['reset'])) {\n" +
                 tab(level+3) +"    session_destroy();\n" +
                 tab(level+3) +"    header(\"Location: \" . $_SERVER['PHP_SELF']);\n" +
                 tab(level+3) +"    exit;\n" +
                 tab(level+3) +"}\n");
        // Adds one closing brace for each count reported by RoutineCallNode.getNReads(), which is
        // read after printPHPCode() has run for this program.
        for(int i=0; i < RoutineCallNode.getNReads();i++){
            aPHPLine(tab(level+3) +"}\n");
        }

        aPHPLine(tab(level+2) +"?>\n");
        aPHPLine(tab(level+2) +"</div>\n");
        aPHPLine(tab(level+2) +"</div>\n");
        aPHPLine(tab(level+1) +"</body>\n");
        aPHPLine("</html>\n");
        if (PHPCODEFILE) closeFile();        
    }    

    /**
     * Python counterpart of aJavaLine(), switched by the Python flags.
     */
    private void aPythonLine(String line) {
        if (PYTHONCODECONSOLE) System.out.print(line);
        if (PYTHONCODEFILE) {
            try {
                bw.write(line);               
            } catch (IOException e) {
            }            
        }    
    }    
    
    /**
     * C# counterpart of aJavaLine(), switched by the C# flags.
     */
    private void aCSLine(String line) {
        if (CSCODECONSOLE) System.out.print(line);
        if (CSCODEFILE) {
            try {
                bw.write(line);               
            } catch (IOException e) {
            }            
        }    
    }    

   private void pythonCode(RoutineNode routineNode, Token programName, Comment[]   commentsInsideInstr) {
        int level=0;
        if (PYTHONCODECONSOLE) System.out.println("\n--- Program in Python Code ---\n");
        if (PYTHONCODEFILE) {
            bw = openFile(programName.toString(), "py");
            if (bw != null){
                Node.bw = bw;
            } else {
                error("It cannot write file " + programName.toString() + ".py");
            }    
        }

        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy");  
        LocalDateTime now = LocalDateTime.now();                    
        aPythonLine("'''\n");
        aPythonLine(programName.toString() +".py\n\n");        
        aPythonLine("Code generated by HPCompiler " + VERSIONHP);           
        aPythonLine(" at " + dtf.format(now) + ".\n");              
        aPythonLine(COPYRIGHT);              
        aPythonLine("'''\n\n");                 
        aPythonLine(commentsInsideInstr[0].getComments(level,"Python"));
        aPythonLine(commentsInsideInstr[1].getComments(level,"Python"));
        aPythonLine("\n");
        routineNode.setProgramDescription(getProgramDescription(commentsInsideInstr[0].getComments(level,"Python")));
        // Python output starts at level 0, with no enclosing class, unlike Java and C#, which
        // print the routine one level in.
        routineNode.printPythonCode(level);    
        if (PYTHONCODEFILE) closeFile();          
   }
   
   /**
    * Writes the program as C#, taking the name and comments from the RoutineNode rather than from
    * parameters. With file output, it first writes Program.cs, whose Main calls NAME.Run(args),
    * and then opens NAME.cs for the program class.
    */
   private void csCode(RoutineNode routineNode) {
        int level=0;
        String programName = routineNode.routineName;
        Comment[] commentsInsideInstr = routineNode.commentsInsideInstr;
        
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy");  
        LocalDateTime now = LocalDateTime.now();                    
        
        if (CSCODECONSOLE) System.out.println("\n--- Program in C# Code ---\n");
        
        if (CSCODEFILE){
            //Crear Program.cs
            bw = openFile("Program", "cs");
            if (bw != null){
                Node.bw = bw;
            } else {
                error("It cannot write file Program.cs");
            }    
            
            aCSLine("/*\n");
            aCSLine("Program.cs\n\n");        
            aCSLine("Code generated by HPCompiler " + VERSIONHP);           
            aCSLine(" at " + dtf.format(now) + ".\n");              
            aCSLine("Copyright \u00a9 2025 Alex Sample\n");              
            aCSLine("*/\n\n");                 
            aCSLine("using System;\n\n");  
            aCSLine("namespace " + programName + "\n");
            aCSLine("{\n");
            aCSLine("\tclass Program\n");
            aCSLine("\t{\n");
            aCSLine("\t\tstatic void Main(string[] args)\n");
            aCSLine("\t\t{\n");
            aCSLine("\t\t\t" + programName + ".Run(args);\n");
            aCSLine("\t\t}\n");
            aCSLine("\t}\n");
            aCSLine("}\n");
            
            if (CSCODEFILE) closeFile(); 
            
            // Create the program's own .cs file
            bw = openFile(programName, "cs");
            if (bw != null){
                Node.bw = bw;
            } else {
                error("It cannot write file " + programName + ".cs");
            }
        } 
        
        // With console output only, no Program.cs stub is produced; only this header and the
        // program class are printed.
        aCSLine("/*\n");
        aCSLine(programName + ".cs\n\n");        
        aCSLine("Code generated by HPCompiler " + VERSIONHP);           
        aCSLine(" at " + dtf.format(now) + ".\n");              
        aCSLine("Copyright \u00a9 2025 Alex Sample\n");              
        aCSLine("*/\n\n");                 
        aCSLine(commentsInsideInstr[0].getComments(level,"CS"));
        aCSLine(commentsInsideInstr[1].getComments(level,"CS"));
        aCSLine("\n");
        
        aCSLine("using System;\n\n"); 
        aCSLine("namespace " + programName + "\n");
        aCSLine("{\n");

        // The class declaration line carries no opening brace here; the routine tree is printed
        // right after it, one level in.
        aCSLine("\tpublic static class " + programName + "\n");

        routineNode.setProgramDescription(getProgramDescription(commentsInsideInstr[0].getComments(level,"CS")));
        
        routineNode.printCSCode(level+1);
        
        // Closes the namespace opened above.
        aCSLine("}\n");            
        if (CSCODEFILE) closeFile();          
   }       
       
}
