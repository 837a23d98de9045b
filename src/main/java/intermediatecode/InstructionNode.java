/*
 * Base type of statement nodes, declaring the four per-language printers each concrete subclass
 * must supply and no-op defaults for the other printing and code generation hooks. Its static
 * fields are shared by every instruction: read counts and flags set during generation, the break
 * label, and the Null sentinel, which Circundante starts out as.
 */
package intermediatecode;

public abstract class InstructionNode extends Node {
    static boolean thereWasARead = false;
    public static int nReads = 0;
    public static boolean importPackages = false;
    public static boolean createRandomObject = false;
    public static boolean onlyOnce = true;
    public static int breakLabel;

    public static InstructionNode Null = new nullNode();
    public static InstructionNode Circundante = Null;

    public int despues = 0;

    public void setNReads(int nReads) {
        // Although called on an instance, this writes the static count, so it changes nReads for
        // every instruction.
        InstructionNode.nReads = nReads;
    }

    public static int getNReads() {
        return nReads;
    }

    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
    }

    public abstract void printJavaCode(int level);

    public void printJavaCode(int level, String routineType) {
    }

    public abstract void printPHPCode(int level);

    public void printPHPCode(int level, boolean putDecls, boolean putIntrs) {
    }

    public void printPHPCode(int level, String routineType) {
    }

    public abstract void printPythonCode(int level);

    public void printPythonConcurrentCode(int level, String action) {

    }

    public void printCSCode(int level, boolean putDecls, boolean putIntrs) {
    }

    public abstract void printCSCode(int level);

    public void printSemanticTree(int level) {

    }
}
