/*
 * Joins two routine nodes into one sequence, so chained routines form a binary tree that each
 * output pass walks first child, then second, at the same indentation level. Printers skip a null
 * child.
 */
package intermediatecode;

public class RoutinesNode extends RoutineNode {

    RoutineNode t1, t2;

    public RoutinesNode(RoutineNode t1, RoutineNode t2) {
        this.t1 = t1;
        this.t2 = t2;
    }

    @Override
    public void printPythonCode(int level) {
        if (t1 != null)
            t1.printPythonCode(level);
        if (t2 != null)
            t2.printPythonCode(level);
    }

    public void printCSCode(int level) {
        if (t1 != null)
            t1.printCSCode(level);
        if (t2 != null)
            t2.printCSCode(level);
    }

    /**
     * Needs at least one non-null child; a lone child inherits both labels unchanged.
     */
    public void generateThreeAddressesCode(int startLabel, int nextLabel) {
        // with both routines present, a fresh label links the end of the first to the start of the second
        if (t1 == null)
            t2.generateThreeAddressesCode(startLabel, nextLabel);
        else if (t2 == null)
            t1.generateThreeAddressesCode(startLabel, nextLabel);
        else {
            int etiqueta = newLabel();
            // Example: with startLabel 1, nextLabel 2 and newLabel giving 5, the first routine
            // runs from 1 to 5, label 5 is printed, and the second runs from 5 to 2.
            t1.generateThreeAddressesCode(startLabel, etiqueta);
            printAThreeAddressesCodeLabel(etiqueta);
            t2.generateThreeAddressesCode(etiqueta, nextLabel);
        }
    }

    @Override
    public void printJavaCode(int level) {
        if (t1 != null)
            t1.printJavaCode(level);
        if (t2 != null)
            t2.printJavaCode(level);
    }

    @Override
    public void printPHPCode(int level) {
        if (t1 != null)
            t1.printPHPCode(level);
        if (t2 != null)
            t2.printPHPCode(level);
    }

    public void printSemanticTree(int level) {
        if (t1 != null)
            t1.printSemanticTree(level);
        if (t2 != null)
            t2.printSemanticTree(level);
    }
}
