/*
 * Turns a parsed routine, either the main program or a routine nested in it, into Python, C#,
 * Java, PHP or three-address code by driving its BlockNode. Each printer resets
 * InstructionNode.onlyOnce and hands the description to the block. It then prints the block more
 * than once, setting blockPrintDeclarations, blockPrintRoutines and blockPrintInstructions before
 * each pass so that a pass emits only the chosen parts. A routineType of "Program" gets the
 * top-level wrapper of each language. Any other type gets a header built from routineName and the
 * parameter text from parameterNode, and only "Function" gets a declared return type in C# and
 * Java.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;
import lexical.Token;

import symboltable.RoutinesTable;
import symboltable.SymbolTable;

public class RoutineNode extends Node {


    public SymbolTable currentSymbolTable;
    Comment[][] declComments = new Comment[100][3];
    String routineType;
    /**
     * Taken from the identifier token; its lexeme is the return type written for a "Function" in
     * C# and Java.
     */
    DataType routineDataType = null;
    public String routineName = "";
    ParameterList parameterList = null;
    Token identifierToken;
    /**
     * Null when the routine has no parameters; each printer then writes empty parentheses.
     */
    DeclarationNode parameterNode;
    BlockNode blockNode;
    /**
     * Every printer passes this to the block through setBlockDescription, so it stays empty unless
     * setProgramDescription is called before printing.
     */
    String description = "";
    Comment commentList;
    public static RoutineNode Null = null;

    public RoutineNode() {
    }

    public RoutineNode(String routineType, Token identifierToken, DeclarationNode parameterNode, BlockNode blockNode, Comment[] commentsInsideInstr) {
        this.routineType = routineType;

        routineDataType = identifierToken.dataType;
        this.identifierToken = identifierToken;
        this.parameterNode = parameterNode;
        this.routineName = identifierToken.lexeme;

        this.blockNode = blockNode;
        this.commentsInsideInstr = commentsInsideInstr;
        // assign the program's name in the static field of the Node class
        Node.programName = identifierToken.lexeme;
    }


    public void setProgramDescription(String description) {
        this.description = description;
    }

    public void printPythonCode(int level) {
        // The C#, Java, PHP and three-address printers reset the same flag when they start.
        InstructionNode.onlyOnce = true;
        blockNode.setBlockDescription(description);

        String commentAtEOL = "";

        if (commentListAtEOL != null) {
            // Only the non-program branch uses this text, appending it to the def line.
            commentAtEOL += commentListAtEOL.getComments(level, "Python");
        }


        if (routineType.equals("Program")) {
            printPythonLibraryCode(level);
            // The library lines and the block's PID code come first; one pass then prints
            // declarations, routines and instructions at the same level, so the script body is not
            // indented.
            blockNode.printPythonPIDCode(level);

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = true;

            blockNode.printPythonCode(level);
        } else {

            String params;

            if (parameterNode == null) {
                params = "";
            } else {
                params = parameterNode.getPythonCodeParameters();
            }

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = true;

            // The block is printed one level deeper as the def body.
            printAPythonCodeLine(level, "def " + routineName + "(" + params + "): " + commentAtEOL);
            if (blockNode != null) {
                blockNode.printPythonCode(level + 1);
            } else {
                printAPythonCodeLine(level + 1, "pass \n");
            }
            // The empty line separates this def from the code that follows.
            printAPythonCodeLine(level, "");
        }
    }

    public void printCSCode(int level) {
        InstructionNode.onlyOnce = true;
        blockNode.setBlockType(routineType);
        blockNode.setBlockDescription(description);

        if (routineType.equals("Program")) {
            // The brace printed after the if/else matches this one.
            printACSCodeLine(level, "{");

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = false;
            // First pass: declarations and routines only, one level in, ahead of the Run method.
            blockNode.printCSCode(level + 1);

            printACSCodeLine(level + 1, "public static void Run(string[] args)");
            printACSCodeLine(level + 1, "{");

            blockNode.blockPrintDeclarations = false;
            blockNode.blockPrintRoutines = false;
            blockNode.blockPrintInstructions = true;

            // Second pass: instructions only, two levels in, as the body of Run.
            blockNode.printCSCode(level + 2);
            printACSCodeLine(level + 1, "}");
            // This flag is read only after the instructions are printed, so a flag set while
            // printing them still adds the static random field.
            if (InstructionNode.createRandomObject)
                printACSCodeLine(level + 1, "static Random random = new Random();");
        } else {

            String params;

            if (parameterNode == null) {
                params = "";
            } else
                params = parameterNode.getCSCodeParameters();

            blockNode.blockPrintDeclarations = false;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = false;

            // Nested routines are printed before this routine's own header, one level deeper.
            blockNode.printCSCode(level + 1);

            // Only "Function" gets a return type, the first entry of typeInCS for the routine's
            // data type; every other routine becomes static void.
            if (routineType.equals("Function"))
                printACSCodeLine(level, "static " + typeInCS(routineDataType.lexeme)[0] + " " + routineName + "(" + params + ")");
            else
                printACSCodeLine(level, "static void " + routineName + "(" + params + ")");
            printACSCodeLine(level, "{");

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = false;
            blockNode.blockPrintInstructions = true;

            blockNode.printCSCode(level + 1);
        }
        // Closes either the program's opening brace or the brace under the routine header.
        printACSCodeLine(level, "}");
    }

    /**
     * Both labels go unchanged to the block, and a program without a block emits nothing.
     */
    public void generateThreeAddressesCode(int startLabel, int nextLabel) {
        InstructionNode.onlyOnce = true;
        // only the main program emits three-address code
        if (routineType.equals("Program")) {
            if (blockNode != null)
                blockNode.generateThreeAddressesCode(startLabel, nextLabel);
        }
    }

    public void printJavaCode(int level) {
        InstructionNode.onlyOnce = true;
        blockNode.setBlockType(routineType);
        blockNode.setBlockDescription(description);

        if (routineType.equals("Program")) {
            // Written before the declarations so that the Scanner field sits among the class
            // members.
            printAJavaCodeLine(level, "static Scanner kbd = new Scanner(System.in);");
            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = false;

            blockNode.printJavaCode(level);

            // Instructions go inside main one level deeper, after all declarations and routines.
            printAJavaCodeLine(level, "public static void main(String args[]) { ");

            blockNode.blockPrintDeclarations = false;
            blockNode.blockPrintRoutines = false;
            blockNode.blockPrintInstructions = true;

            blockNode.printJavaCode(level + 1);
            printAJavaCodeLine(level, "} \n");

        } else {
            String params;

            if (parameterNode == null) {
                params = "";
            } else
                params = parameterNode.getJavaCodeParameters();

            blockNode.blockPrintDeclarations = false;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = false;

            // Nested routines come before this method header, indented one level deeper.
            blockNode.printJavaCode(level + 1);

            // As in the C# printer, a "Function" takes its return type from typeInJava; any other
            // routine is void.
            if (routineType.equals("Function"))
                printAJavaCodeLine(level, "static " + typeInJava(routineDataType.lexeme)[0] + " " + routineName + "(" + params + ") {");
            else {
                printAJavaCodeLine(level, "static void " + routineName + "(" + params + ") {");
            }

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = false;
            blockNode.blockPrintInstructions = true;

            blockNode.printJavaCode(level + 1);
            printAJavaCodeLine(level, "}  \n");
        }
    }

    public void printPHPCode(int level) {
        InstructionNode.onlyOnce = true;
        blockNode.setBlockType(routineType);
        blockNode.setBlockDescription(description);

        if (routineType.equals("Program")) {
            // Sets the shared printingPHPProgram flag before either pass of the block.
            printingPHPProgram = true;
            if (blockNode != null) {
                blockNode.blockPrintDeclarations = true;
                blockNode.blockPrintRoutines = true;
                blockNode.blockPrintInstructions = false;
                // Both passes use level + 1: declarations and routines first, then instructions.
                blockNode.printPHPCode(level + 1);

                blockNode.blockPrintDeclarations = false;
                blockNode.blockPrintRoutines = false;
                blockNode.blockPrintInstructions = true;
                blockNode.printPHPCode(level + 1);
            }
        } else {

            String params;

            if (parameterNode == null) {
                params = "";
            } else {
                params = parameterNode.getPHPCodeParameters();
            }


            blockNode.blockPrintDeclarations = false;
            blockNode.blockPrintRoutines = true;
            blockNode.blockPrintInstructions = false;
            // Nested routines print at the same level as this function, before its header.
            blockNode.printPHPCode(level);

            printAPHPCodeLine(level, "function " + routineName + "(" + params + ") { ");

            blockNode.blockPrintDeclarations = true;
            blockNode.blockPrintRoutines = false;
            blockNode.blockPrintInstructions = true;
            blockNode.printPHPCode(level + 1);
            printAPHPCodeLine(level, "} \n");
        }
    }

    private void printPythonLibraryCode(int level) {
        // Shadows the field and holds each name read from RoutinesTable.
        String routineName = RoutinesTable.firstElement();

        // An empty first name stops the whole listing, including any names after it; later empty
        // names are only skipped.
        if (!routineName.equals("")) {

            if (!routineName.equals(""))
                printAPythonCodeLine(level, RoutinesTable.getPythonLibraryName(routineName));

            // Walks the rest of the static RoutinesTable cursor and writes the Python library line
            // for each non-empty name.
            while (RoutinesTable.hasMoreElements()) {
                routineName = RoutinesTable.nextElement();
                if (!routineName.equals(""))
                    printAPythonCodeLine(level, RoutinesTable.getPythonLibraryName(routineName));

            }
        }
    }

    public void printSemanticTree(int level) {
    }
}
