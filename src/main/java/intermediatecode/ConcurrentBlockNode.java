/*
 * Wraps one concurrent instruction as an instruction, so a concurrent region can sit wherever an
 * ordinary statement can. Three-address code and Java, C# and PHP output pass straight to the
 * wrapped node with the same labels and level. Python output is built here in three ordered passes
 * over that node. Building a block also sets the shared static
 * ConcurrentInstructionNode.importPackages flag.
 */
package intermediatecode;

import comment.Comment;

/**
 * ConcurrentBlockNode class definition
 */
public class ConcurrentBlockNode extends InstructionNode {

    /**
     * By default the block is set to print instructions only, not declarations or routines.
     */
    String blockType = "Instruction";
    String blockDescription = "";
    public Boolean blockPrintDeclarations = false;
    public Boolean blockPrintRoutines = false;
    public Boolean blockPrintInstructions = true;

    DeclarationNode declarationNode;
    RoutineNode routineNode;
    InstructionNode instructionNode;
    InstructionNode concurrentInstructionNode;

    public ConcurrentBlockNode(final InstructionNode concurrentInstructionNode,
                               final Comment[] commentsInsideInstr) {
        this.concurrentInstructionNode = concurrentInstructionNode;
        this.commentsInsideInstr = commentsInsideInstr;
        // Set at construction and never cleared here, so the flag stays true for the rest of the
        // run once any concurrent block has been created.
        ConcurrentInstructionNode.importPackages = true;
    }

    @Override
    public void generateThreeAddressesCode(final int startInstrLabel,
                                           final int nextInstrLabel) {
        concurrentInstructionNode.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);
    }

    @Override
    public void printJavaCode(final int level) {
        concurrentInstructionNode.printJavaCode(level);
    }

    @Override
    public void printCSCode(int level) {
        concurrentInstructionNode.printCSCode(level);
    }

    @Override
    public void printPHPCode(final int level) {
        concurrentInstructionNode.printPHPCode(level);
    }

    /**
     * This overload and the routine-type overload below emit nothing for a concurrent block.
     */
    @Override
    public void printPHPCode(final int level, final boolean putDecls,
                             final boolean putIntrs) {
    }

    @Override
    public void printPHPCode(final int level, final String routineType) {
    }

    @Override
    public void printPythonCode(final int level) {
        printAPythonCodeLine(level,
                commentsInsideInstr[0].getComments(level, "Python"));

        // Between the Parbegin and Parend marker comments, the wrapped node is asked for "define",
        // "start" and then "wait". This order means every concurrent part is defined before any is
        // started, and all are started before the first wait.
        printAPythonCodeLine(level, "# Parbegin");
        concurrentInstructionNode.printPythonConcurrentCode(level, "define");
        concurrentInstructionNode.printPythonConcurrentCode(level, "start");
        concurrentInstructionNode.printPythonConcurrentCode(level, "wait");
        printAPythonCodeLine(level, "# Parend");

        printAPythonCodeLine(level,
                commentsInsideInstr[1].getComments(level, "Python"));

    }

    /**
     * The block adds nothing to the semantic tree output.
     */
    @Override
    public void printSemanticTree(int level) {
    }

}
