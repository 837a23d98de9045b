/*
 * Supplies an instruction whose Java, Python, PHP and C# output is empty, adding nothing to
 * generated code.
 */
package intermediatecode;

public class nullConcurrentNode extends InstructionNode {
    public void printJavaCode(int level) {
    }
    
    @Override
    public void printPythonCode(int level) {
    }

    public void printPHPCode(int level) {
    }

    @Override
    public void printCSCode(int level) {
    }
}
