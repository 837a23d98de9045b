/*
 * Sequence node joining two instructions, so a chain of these forms a binary tree visited left
 * then right. Each printer and asignValues calls the first child and then the second at the same
 * level, skipping a child only when it is null; three-address generation instead tests for the
 * Null sentinel to decide whether a label is needed between the two.
 */
package intermediatecode;

import comment.Comment;

public class InstructionsNode extends InstructionNode {
    DeclarationNode declrs;
    InstructionNode instructionNode1;
    InstructionNode instructionNode2;

    public InstructionsNode(InstructionNode instructionNode1, InstructionNode instructionNode2,
        Comment[] commentsInsideInstr) {
        this.instructionNode1 = instructionNode1;
        this.instructionNode2 = instructionNode2;

        this.commentsInsideInstr = commentsInsideInstr;
    }

    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        // Children are compared with == against the Null sentinel, which is distinct from a null
        // reference; when both are Null the sentinel itself is given the outer labels.
        if (instructionNode1 == Null && instructionNode2 == Null) {
            instructionNode2.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);
        } else if (instructionNode2 == Null) {
            instructionNode1.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);
        } else {
            // Worked example: with startInstrLabel 1, nextInstrLabel 9 and newLabel() returning 3,
            // the first child is generated from 1 to 3, label 3 is printed, then the second child
            // runs from 3 to 9.
            int newStartInstrLabel = newLabel();

            if (instructionNode1 != null) {
                instructionNode1.generateThreeAddressesCode(startInstrLabel, newStartInstrLabel);
            }

            if (instructionNode2 != null) {
                printAThreeAddressesCodeLabel(newStartInstrLabel);
                instructionNode2.generateThreeAddressesCode(newStartInstrLabel, nextInstrLabel);
            }
        }
    }

    public void printJavaCode(int level) {
        // Only null is skipped here, so a Null sentinel child still receives the call and prints
        // whatever its own printJavaCode emits.
        if (instructionNode1 != null) {
            instructionNode1.printJavaCode(level);
        }

        if (instructionNode2 != null) {
            instructionNode2.printJavaCode(level);
        }
    }

    public void printPHPCode(int level) {
        if (instructionNode1 != null) {
            instructionNode1.printPHPCode(level);
        }

        if (instructionNode2 != null) {
            instructionNode2.printPHPCode(level);
        }
    }

    public void printPythonCode(int level) {
        if (instructionNode1 != null) {
            instructionNode1.printPythonCode(level);
        }

        if (instructionNode2 != null) {
            instructionNode2.printPythonCode(level);
        }
    }

    public void printPythonConcurrentCode(int level, String action) {
        if (instructionNode1 != null) {
            instructionNode1.printPythonConcurrentCode(level, action);
        }

        if (instructionNode2 != null) {
            instructionNode2.printPythonConcurrentCode(level, action);
        }
    }

    public void printCSCode(int level) {
        if (instructionNode1 != null){
            instructionNode1.printCSCode(level);
        }

        if (instructionNode2 != null){
            instructionNode2.printCSCode(level);
        }
    }

    public void printSemanticTree(int level) {
        if (instructionNode1 != null) {
            instructionNode1.printSemanticTree(level);
        }

        if (instructionNode2 != null) {
            instructionNode2.printSemanticTree(level);
        }
    }

    public void asignValues() {
        if (instructionNode1 != null) {
            instructionNode1.asignValues();
        }

        if (instructionNode2 != null) {
            instructionNode2.asignValues();
        }
    }
}
