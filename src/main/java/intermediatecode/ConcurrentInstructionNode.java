/*
 * Holds static flags shared across code generation: importPackages, which ConcurrentBlockNode
 * sets, a read count, and a break label. It also declares the three-address and printing entry
 * points for a concurrent instruction. The constructor stores neither child nor the comments, and
 * every method body is empty, so an instance emits nothing for any target.
 */
package intermediatecode;

import comment.Comment;

public class ConcurrentInstructionNode extends Node {

    static boolean thereWasARead = false;
    public static int nReads = 0;
    public static boolean importPackages = false;
    public static boolean createRandomObject = false;
    public static boolean onlyOnce = true;
    /**
     * breakLabel has no initializer, so it reads 0 until something assigns it.
     */
    public static int breakLabel;

    public ConcurrentInstructionNode(
            final ConcurrentInstructionNode concurrentInstructionNode1,
            final ConcurrentInstructionNode concurrentInstructionNode2,
            final Comment[] commentsInsideInstr) {
    }

    public void generateThreeAddressesCode(final int startInstrLabel,
                                           final int nextInstrLabel) {
    }

    public void printJavaCode(final int level) {
    }

    public void printCSCode(final int level, final boolean putDecls, final boolean putIntrs) {
    }

    public void printCSCode(final int level) {
    }

    public void printJavaCode(final int level, final String routineType) {
    }

    public void printPHPCode(final int level) {
    }

    public void printPHPCode(final int level, final boolean putDecls,
                             final boolean putIntrs) {
    }

    public void printPHPCode(final int level, final String routineType) {
    }

    public void printPythonCode(final int level) {
    }

    public void printSemanticTree(int level) {
    }
}
