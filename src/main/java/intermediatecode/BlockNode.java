/*
 * Holds a block's declarations, routines and instructions and prints them as Python, Java, C# or
 * PHP. What gets printed depends on three print flags and on the blockType string. The two entries
 * of commentsInsideInstr frame the output: index 0 goes before the code and index 1 after it. The
 * PHP overload that takes a routineType splits a block into a header case and a suffixed body
 * case. Three-address code, the semantic tree and value assignment only forward to the instruction
 * node.
 */
package intermediatecode;

import comment.Comment;

/**
 * Representa un bloque del programador, puede tener declaraciones, rutinas e instrucciones.
 */
public class BlockNode extends InstructionNode {
	/**
	 * Only the values "Program", "Function" and "Procedure" are compared in this class. In the
	 * Java, C# and PHP printers, any other value prints no declarations even when
	 * blockPrintDeclarations is set.
	 */
	String blockType="Instruction";
	/**
	 * Inserted verbatim between quotes in the print statement that starts a Program block.
	 */
	String blockDescription="";
    /**
     * The Python printer ignores this flag and prints routines whenever routineNode is non-null.
     */
    public Boolean blockPrintDeclarations=false;
    public Boolean blockPrintRoutines=false;
    public Boolean blockPrintInstructions=true;
    DeclarationNode declarationNode;
    /**
     * May be null; every printer checks it before use.
     */
    RoutineNode routineNode;
	InstructionNode instructionNode;

    /**
     * Construye un nodo de tipo BlockNode, con la las declaraciones, rutinas
     * e instrucciones.
     */
    public BlockNode(DeclarationNode declarationNode, RoutineNode routineNode, InstructionNode instrNode, Comment[] commentsInsideProgram) 
{
	// Stored without checks, so declarationNode and instructionNode must be non-null whenever
	// their part is printed. commentsInsideProgram needs at least two entries, because index 0 and
	// index 1 are both read.
	this.declarationNode=declarationNode;
        this.routineNode=routineNode;
        this.instructionNode=instrNode;
	this.commentsInsideInstr=commentsInsideProgram;
    }

    /**
     * Asigna un BlockType.
     * @param bt BlockType.
     */
    public void setBlockType(String bt){
	this.blockType = bt;
    }

    /**
     * Asigna una descipción
     * @param bt
     */
    public void setBlockDescription(String bt){
	this.blockDescription = bt;
    }

    /**
     * Genera el código en tres direcciones del programa.
     * @param startInstrLabel Variable startInstrLabel.
     * @param nextInstrLabel Variable nextInstrLabel.
     */
    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        // Declarations and routines emit no three-address code; the labels pass straight to the
        // instructions.
        instructionNode.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);

    }

    /**
     * Imprime el código Python del programa.
     * @param tab Varialble tab.
     */
    public void printPythonCode(int tab){
		// The leading comments are printed even when blockPrintInstructions is false.
		printAPythonCodeLine(tab, commentsInsideInstr[0].getComments(tab, "Python"));
        if(blockPrintDeclarations){
        	declarationNode.printPythonCode(tab);
        	// Function and procedure blocks also print global declarations after their local ones.
        	if(blockType.equals("Function")||blockType.equals("Procedure"))
	        	declarationNode.printPythonCodeGlobal(tab);
        }
        if(routineNode!=null)
            routineNode.printPythonCode(tab);
        if(blockPrintInstructions){
			// For a Program block with description "Demo", this yields print("Demo") and then
			// print() before the instructions.
			if(blockType.equals("Program")){
				printAPythonCodeLine(tab, "print(\""+blockDescription+"\")");
				printAPythonCodeLine(tab, "print()");
			}
            instructionNode.printPythonCode(tab);
			// The trailing comments appear only when instructions are printed; the Java printer
			// writes them unconditionally.
			printAPythonCodeLine(tab, commentsInsideInstr[1].getComments(tab, "Python"));
        }
    }

    /**
     * Imprime en PID
     * @param tab Varialble tab.
     */
    public void printPythonPIDCode(int tab){
        // The multiprocessing import is emitted when PYTHONSHOWPIDS is on or when the static
        // ConcurrentInstructionNode.importPackages flag is set.
        if(PYTHONSHOWPIDS || ConcurrentInstructionNode.importPackages)
    		printAPythonCodeLine(tab, "from multiprocessing import Process, Value, Manager");
        if(PYTHONSHOWPIDS){
            printAPythonCodeLine(tab, "import psutil");
	        printAPythonCodeLine(tab, "import os");
    		printAPythonCodeLine(tab, "import time");
            printAPythonCodeLine(tab, "");
            // The generated script reports its own process id, its parent's id and its status when
            // it starts.
            printAPythonCodeLine(tab, "p = psutil.Process(os.getpid())");
            printAPythonCodeLine(tab, "print(\"Process id:\", p.pid)");
            printAPythonCodeLine(tab, "print(\"Parent process (shell) id:\", p.ppid())");
            printAPythonCodeLine(tab, "print(\"Process status:\", p.status())");
        }
    }

    /**
     * Imprime el codigo JAVA a partir de las declaraciones, 
     * rutinas e instrucciones.
     * @param tab Varialble tab.
     */
    public void printJavaCode(int tab) {
        // onlyOnce is reset to true before any nested node prints.
        onlyOnce=true;
	printAJavaCodeLineComment(commentsInsideInstr[0].getComments(tab, "java"));
        if(blockPrintDeclarations){
        	// Program passes true and Function/Procedure pass false as the second argument of the
        	// declaration printer.
        	if(blockType.equals("Program"))
        		declarationNode.printJavaCode(tab, true);
        	if(blockType.equals("Function")||blockType.equals("Procedure"))
	            declarationNode.printJavaCode(tab, false);
        }
        if(blockPrintRoutines){
        	if(routineNode!=null){
	            routineNode.printJavaCode(tab);
        	}
        }
        if(blockPrintInstructions){
        	if(blockType.equals("Program")){
				printAJavaCodeLine(tab, "System.out.println(\""+blockDescription+"\");");
				printAJavaCodeLine(tab, "System.out.println();");
			}
			instructionNode.printJavaCode(tab);
        }
	// Printed whether or not instructions were printed.
	printAJavaCodeLineComment(commentsInsideInstr[1].getComments(tab, "Java"));
    }

    /**
     * Imprime el codigo CS a partir de las declaraciones, 
     * rutinas e instrucciones.
     * @param tab Varialble tab.
     */
    public void printCSCode(int tab){
        // The C# printer writes neither entry of commentsInsideInstr.
        if(blockPrintDeclarations){
        	if(blockType.equals("Program"))
        		declarationNode.printCSCode(tab, true);
        	if(blockType.equals("Function")||blockType.equals("Procedure"))
	            declarationNode.printCSCode(tab, false);
        }
        if(blockPrintRoutines){
        	if(routineNode!=null){
	            routineNode.printCSCode(tab);
        	}
        }
        if (blockPrintInstructions) {
			if(blockType.equals("Program")){
				printACSCodeLine(tab, "Console.WriteLine(\""+blockDescription+"\");");
				printACSCodeLine(tab, "Console.WriteLine();");
			}
			instructionNode.printCSCode(tab);
        }
    }

    /** 
     * Imprime el codigo PHP a partir de las declaraciones,
     * rutinas e instrucciones.
     */
    public void printPHPCode(int tab){
        // declarations
        if(blockPrintDeclarations){
            if(blockType.equals("Program"))
                declarationNode.printPHPCode(tab, true);
            // The PHP globals line comes after the local declarations, as in the Python printer.
            if(blockType.equals("Function")||blockType.equals("Procedure")) {
                declarationNode.printPHPCode(tab, false);
                declarationNode.printPHPCodeGlobal(tab);
            }
        }
        // routines
        if(blockPrintRoutines){
            if(routineNode!=null){
                routineNode.printPHPCode(tab);
            }
        }
        // instructions
        if (blockPrintInstructions) {
			if(blockType.equals("Program")){
                printAPHPCodeLine(tab, "echo(\""+blockDescription+"\");");
                // Stands in the position of the blank print line emitted by the other targets.
                printAPHPCodeLine(tab, "echo(\" \");");
			}
			instructionNode.printPHPCode(tab);
        } 
    }

    /**
     * Imprime en PHP las declaraciones y/o las instrucciones
     * segun los parametros de entrada.
     * @param tab
     * @param putDecls
     * @param putIntrs
     */
    public void printPHPCode(int tab, boolean putDecls, boolean putIntrs){
        // Neither the flags nor blockType are consulted here; the two booleans alone choose the
        // output.
        if (putDecls){
            declarationNode.printPHPCode(tab, true);
        }
        if (putIntrs) {	
            instructionNode.printPHPCode(tab);
        }
    }

    /**
     * Programa Principal y Funcion, se hace diferenciando el tipo de rutina
     * @param tab
     * @param routineType
     */
    public void printPHPCode(int tab, String routineType){
        // The header cases ("Program", "Function", "Procedure") write the opening comments, plus
        // declarations for Program, and any routines. The suffixed cases write the instructions
        // and closing comments. Program3 differs from Program2 only by indenting the instructions
        // one extra level.
        switch (routineType) {
            case "Program":
                onlyOnce=true;
                printAPHPCodeLineComment(commentsInsideInstr[0].getComments(tab, "PHP"));
                declarationNode.printPHPCode(tab, true);
                if(routineNode!=null){
                    routineNode.printPHPCode(tab);
                }
                break;
            // Unlike Function2 and Procedure2, this case prints no declarations, because the
            // "Program" case already printed them.
            case "Program2":
                instructionNode.printPHPCode(tab); 
                printAPHPCodeLineComment(commentsInsideInstr[1].getComments(tab, "PHP"));
                break;
            case "Program3":
                instructionNode.printPHPCode(tab+1); 
                printAPHPCodeLineComment(commentsInsideInstr[1].getComments(tab, "PHP"));
                break;
            case "Function":
                onlyOnce=true;
                printAPHPCodeLineComment(commentsInsideInstr[0].getComments(tab, "PHP"));
                if(routineNode!=null){
                    routineNode.printPHPCode(tab);
	            }
                break;
            case "Function2":
                declarationNode.printPHPCode(tab+1, true);
                instructionNode.printPHPCode(tab+1); 
                printAPHPCodeLineComment(commentsInsideInstr[1].getComments(tab, "PHP"));
                break;
            case "Procedure":
                onlyOnce=true;
                printAPHPCodeLineComment(commentsInsideInstr[0].getComments(tab, "PHP"));
                if(routineNode!=null){
                    routineNode.printPHPCode(tab);
                }
                break;
            case "Procedure2":
                declarationNode.printPHPCode(tab+1, true);
                instructionNode.printPHPCode(tab+1); 
                printAPHPCodeLineComment(commentsInsideInstr[1].getComments(tab, "PHP"));
                break;	
            default:
                // Any unrecognised routineType wraps declarations and instructions in braces at
                // one deeper level and prints only the closing comments.
                printAPHPCodeLine(tab, "{ ");
                declarationNode.printPHPCode(tab+1, true);
                instructionNode.printPHPCode(tab+1);
                printAPHPCodeLineComment(commentsInsideInstr[1].getComments(tab, "PHP"));
                printAPHPCodeLine(tab, "} ");	
                break;		
        }
    }

    /**
     * Imprime el código de un árbol semántico.
     * @param tab Varialble tab.
     */
    public void printSemanticTree(int tab) {
        // Only instructions appear in the semantic tree, between Begin and End.
        printASemanticTreeLine(tab, "Begin");
        instructionNode.printSemanticTree(tab+1);
        printASemanticTreeLine(tab, "End");
    }

    /**
     * Método usado para valor del bloque.
     */
    public void asignValues() {
        // Declarations and routines take no part in evaluation; only the instruction node computes
        // values.
        instructionNode.asignValues();
    }
}
