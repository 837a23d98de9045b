/*
 * Assigns each token kind an integer code and turns a code back into a readable word for messages
 * and listings. Codes are mostly grouped by hundreds: 300s for comments and program structure,
 * 400s for assignment and the generic data type, 500s for control keywords, 600s for operators,
 * 700s for identifiers and types, 800s for literal values and a temporary, and 900s for parallel
 * blocks and shared types, with a separate end-of-input code.
 */
package lexical;

/**
 * Holds only static members, so callers use the constants and toString without creating an
 * instance.
 */
public class IdToken {
    // Comments
    public static final int SINGLECOMMENT = 300;
    // Program, Procedure and Function
    public static final int PROGRAM = 310;
    /**
     * Routine keywords use 310-312 and routine names use 320-322; ProcedureName gives its built-in
     * procedures the PROCEDURENAME code.
     */
    public static final int FUNCTION = 311;
    public static final int PROCEDURE = 312;
    public static final int PROGRAMNAME = 320;
    public static final int PROCEDURENAME = 321;
    public static final int FUNCTIONNAME = 322;
    public static final int BEGIN = 333;
    public static final int END = 334;
    public static final int RETURN = 335;
    /**
     * ASSIGNMENT is declared among the structure codes, but its value of 410 places it in the 400s
     * alongside DATATYPE.
     */
    public static final int ASSIGNMENT = 410;
    // Control Structures
    public static final int IF = 500;
    public static final int THEN = 501;
    public static final int ELSE = 502;
    public static final int WHILE = 503;
    public static final int DO = 504;
    public static final int REPEAT = 505;
    public static final int UNTIL = 506;
    public static final int FOR = 507;
    public static final int TO = 508;
    public static final int DOWNTO = 509;
    public static final int CASE = 510;
    public static final int OF = 511;
    public static final int BREAK = 512;
    public static final int CONTINUE = 513;
    public static final int STEP = 514;
    public static final int OTHERWISE = 515;
    // Logic Operators && || !
    public static final int AND = 602;
    public static final int OR = 603;
    public static final int NOT = 604;
    // Relational operators
    public static final int EQ = 610; // ==
    public static final int NE = 611; // !=
    public static final int GT = 612; // >
    public static final int GE = 613; // >=
    public static final int LT = 614; // <
    public static final int LE = 615; // <=
    // Numeric operators 
    public static final int PLUS = 620;
    public static final int MINUS = 621;
    public static final int TIMES = 622;
    public static final int DIVIDEBY = 623;
    public static final int DIV = 624;
    public static final int MOD = 625;
    // Data types
    public static final int IDENTIFIER = 700;
    public static final int MULTIARRAY = 625;
    /**
     * DATATYPE (405) is a generic type code, while the concrete types INTEGER to BOOLEAN follow at
     * 710-714.
     */
    public static final int DATATYPE = 405;
    public static final int INTEGER = 710;
    public static final int REAL = 711;
    public static final int CHARACTER = 712;
    public static final int STRING = 713;
    public static final int BOOLEAN = 714;
    /**
     * ArrayDataType and MultiArrayDataType both pass this code to their superclass constructor, so
     * arrays of any rank share one token kind.
     */
    public static final int ARRAYDATATYPE = 715;
    // Values 
    public static final int INTEGERNUMBER = 800;
    public static final int REALNUMBER = 801;
    public static final int CHARACTERVALUE = 802;
    public static final int STRINGVALUE = 803;
    public static final int BOOLEANVALUE = 804;
    public static final int TRUE = 805;
    public static final int FALSE = 806;  
    // Parallel blocks
    public static final int PARBEGIN = 901;
    public static final int PAREND = 902;
    // Shared variable data types
    public static final int SHAREDINTEGER = 903;
    public static final int SHAREDREAL = 904;
    public static final int SHAREDCHARACTER = 905;
    public static final int SHAREDSTRING = 906;
    public static final int SHAREDBOOLEAN = 907;
    
    // Control 
    public static final int EOF = 65535;
    /**
     * TEMP (850) lies in the values range, and toString renders it as "Temp".
     */
    public static final int TEMP = 850;
    
    /**
     * Static lookup from a code to a display word; it takes an int, so it does not override
     * Object.toString. Each listed constant maps to a fixed word, and any other int goes to the
     * default branch.
     */
    public static String toString(int idToken) {
        // Every branch, including default, assigns lexeme, so this empty starting value is never
        // returned.
        String lexeme = "";
        switch (idToken) {
            case PROGRAM: 
                lexeme = "Program"; 
                break;
            case FUNCTION: 
                lexeme = "Function"; 
                break;
            case PROCEDURE: 
                lexeme = "Procedure"; 
                break;
            case PROGRAMNAME: 
                lexeme = "ProgramName"; 
                break;
            case PROCEDURENAME: 
                lexeme = "ProcedureName"; 
                break;
            case FUNCTIONNAME: 
                lexeme = "FunctionName"; 
                break;
            case BEGIN: 
                lexeme = "Begin"; 
                break;
            case END: 
                lexeme = "End"; 
                break;
            case ASSIGNMENT: 
                lexeme = "Assignment"; 
                break;
            case IF: 
                lexeme = "If"; 
                break;
            case THEN: 
                lexeme = "Then"; 
                break;
            case ELSE: 
                lexeme = "Else"; 
                break;
            case WHILE: 
                lexeme = "While"; 
                break;
            case DO: 
                lexeme = "Do"; 
                break;
            case REPEAT: 
                lexeme = "Repeat"; 
                break;
            case UNTIL: 
                lexeme = "Until"; 
                break;
            case FOR: 
                lexeme = "For"; 
                break;
            case TO: 
                lexeme = "To"; 
                break;
            case DOWNTO: 
                lexeme = "Downto"; 
                break;
            case CASE: 
                lexeme = "Case"; 
                break;
            case OF: 
                lexeme = "Of"; 
                break;
            case BREAK: 
                lexeme = "Break"; 
                break;
            case CONTINUE: 
                lexeme = "Continue"; 
                break;
            case STEP: 
                lexeme = "Step"; 
                break;
            case OTHERWISE: 
                lexeme = "Otherwise"; 
                break;
            // Data types
            case IDENTIFIER: 
                lexeme = "Identifier"; 
                break;
            case INTEGER: 
                lexeme = "Integer"; 
                break;
            case REAL: 
                lexeme = "Real"; 
                break;
            case CHARACTER: 
                lexeme = "Character"; 
                break;
            case STRING: 
                lexeme = "String"; 
                break;
            case BOOLEAN: 
                lexeme = "Boolean"; 
                break;
            case ARRAYDATATYPE: 
                lexeme = "ArrayDataType"; 
                break;
            // DATATYPE is listed after the concrete types; case order has no effect on which case
            // matches.
            case DATATYPE:
                lexeme = "Data type"; 
                break;
            // Logic Operators && || !
            case AND: 
                lexeme = "And"; 
                break;
            case OR: 
                lexeme = "Or"; 
                break;
            case NOT: 
                lexeme = "Not"; 
                break;
            // Relational operators
            case EQ: 
                lexeme = "Equal"; 
                break;
            case NE: 
                lexeme = "Not equal"; 
                break;
            case GT: 
                lexeme = "Greater than"; 
                break;
            case GE: 
                lexeme = "Greater or equal"; 
                break;
            case LT: 
                lexeme = "Less than"; 
                break;
            case LE: 
                lexeme = "Less or equal"; 
                break;
            // Numeric operators 
            case PLUS: 
                lexeme = "Plus"; 
                break;
            case MINUS: 
                lexeme = "Minus"; 
                break;
            case TIMES: 
                lexeme = "Times"; 
                break;
            case DIVIDEBY: 
                lexeme = "Divideby"; 
                break;
            case DIV: 
                lexeme = "Div"; 
                break;
            case MOD: 
                lexeme = "Mod"; 
                break;
            // Values 
            case INTEGERNUMBER: 
                lexeme = "IntegerNumber"; 
                break;
            case REALNUMBER: 
                lexeme = "RealNumber"; 
                break;
            case CHARACTERVALUE: 
                lexeme = "CharacterValue";
                break;
            case STRINGVALUE: 
                lexeme = "StringValue";
                break; 
            case TRUE: 
                lexeme = "True"; 
                break; 
            case FALSE: 
                lexeme = "False"; 
                break; 
            case TEMP: 
                lexeme = "Temp"; 
                break;
            case PARBEGIN: 
                lexeme = "Parbegin"; 
                break;
            case PAREND: 
                lexeme = "Parend"; 
                break;
            case EOF:
                lexeme = "EOF";
                break;
            // SINGLECOMMENT, RETURN, BOOLEANVALUE and the shared types are not listed, so they
            // land here with any other unlisted int.
            default:
                // An unlisted code is cast to char and returned as a one-character string, so a
                // token whose code is its own character prints as itself. For example,
                // toString(';') widens ';' to an int, matches no case and casts back to ";". The
                // cast keeps only the low 16 bits, so a negative int or one above 65535 wraps to
                // another char.
                lexeme = "" + (char) idToken; 
        }
        return lexeme;
    }
}
