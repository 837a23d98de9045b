/*
 * Default branch of a case statement: it stores the branch's instruction and emits it under
 * default: in Java, PHP and C#, and under case _: in Python. C# also gets a closing break, and
 * asignValues passes straight through to the instruction.
 */
package intermediatecode;

import comment.Comment;

public class OtherwiseNode extends CaseOptNode {
    ExpressionNode expr;
    InstructionNode instr;
    AssignmentNode initValueNode;
    IdentifierNode identifierNode;
    ExpressionNode expressionNode;

    public OtherwiseNode(InstructionNode instr) {   // Para recibir la instrucción del ELSE como parámetro
        this.instr = instr;
    }

    /**
     * Also takes the branch's comments, replacing the inherited four-slot array.
     */
    public OtherwiseNode(InstructionNode instr, Comment[] commentsOtherwiseNode) {   // Para recibir la instrucción del ELSE como parámetro
        this.instr = instr;
        commentsInsideInstr = commentsOtherwiseNode;
    }

    /*****************************************************************************************
     |	Generación de código de tres direcciones para instrucciones iterativas: Do
     ****************************************************************************************/
    public void generateThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
        // Stores the caller's false label in the inherited despues field, then gives the
        // instruction a fresh label as its false target and places that label right after it.
        despues = labelIfFalse;
        int etiqueta = newLabel();  //etiqueta donde salta la instrucción <instr>
        instr.generateThreeAddressesCode(labelIfTrue, etiqueta);
        printAThreeAddressesCodeLabel(etiqueta);
    }

    public void printJavaCode(int level) {
        printAJavaCodeLine(level, "default:");
        instr.printJavaCode(level + 1);
    }

    @Override
    public void printPHPCode(int level) {
        printAPHPCodeLine(level, "default :");
        instr.printPHPCode(level + 1);
    }

    @Override
    public void printCSCode(int level) {
        printACSCodeLine(level, "default :");
        instr.printCSCode(level + 1);
        // C# forbids falling out of a switch section, so the default section needs its own break.
        printACSCodeLine(level + 1, "break; ");
    }
    @Override
    public void printPythonCode(int level) {
        // The underscore pattern is Python's match wildcard, matching any value not caught by an
        // earlier case.
        printAPythonCodeLine(level, "case _:");
        instr.printPythonCode(level + 1);
    }

    public void asignValues() {
        instr.asignValues();
    }
}
