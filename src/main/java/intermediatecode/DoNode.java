/*
 * Models a do-while loop as an instruction node that holds a condition and a body, and emits
 * three-address code plus Java, Python, PHP and C# source for it. The source printers read
 * commentsInsideInstr at index 0 (before the loop) and index 1 (at the condition), so that array
 * needs at least two entries; the two-argument constructor does not set it.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;

public class DoNode extends InstructionNode {

    ExpressionNode expr;
    InstructionNode instr;

    public DoNode(ExpressionNode expr,InstructionNode instr) {
        this.expr = expr;
        this.instr = instr;
    }
    
    public DoNode(ExpressionNode expr,InstructionNode instr, 
                 Comment[] commentsInsideInstr) {
        this.expr = expr;
        this.instr = instr;
        this.commentsInsideInstr = commentsInsideInstr;
    }

    /**
     * Re-binds the condition and body, then reports an error on the condition unless its type is
     * Boolean.
     */
    public void inic(ExpressionNode x, InstructionNode s) {
        expr = x;
        instr = s;
        if (expr.dataType != DataType.Boolean)
           expr.error("Se requiere tipo booleano en do.");
    }

    @Override
    public void generateThreeAddressesCode(int antes, int despues) {
        // The body ends at a fresh label, where the condition is tested; the condition's jump goes
        // back to antes, so a true test repeats the body.
        this.despues = despues;
        int label = newLabel();
        instr.generateThreeAddressesCode(antes, label);
        printAThreeAddressesCodeLabel(label);
        expr.printGotoThreeAddressesCode(antes, 0);
    }

    @Override
    public void printJavaCode(int level) {
        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(level,"Java"));
        printAJavaCodeLine(level, "do {");
        instr.printJavaCode(level+1);
        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level,"Java"));
        printAJavaCodeLine(level, "} while (" + expr.generateExpressionJavaCode() + "); ");
    }
    
    @Override
    public void printPythonCode(int level) {
        printAPythonCodeLine(level,
                "# Do-while emulation " + 
                commentsInsideInstr[0].getComments(level,"Python"));
        // Python has no do-while, so an endless loop runs the body first and breaks once the
        // condition is false, keeping at least one pass.
        printAPythonCodeLine(level, "while True: ");
        instr.printPythonCode(level+1);
        printAPythonCodeLine(level+1, "if not (" + expr.generateExpressionPythonCode() + "): "
                + commentsInsideInstr[1].getComments(level,"Python"));
        printAPythonCodeLine(level+2, "break");
    }
    
    @Override
    public void printPHPCode(int level) {
        // PHP output uses Java-style comments, as the C# printer does too.
        printAPHPCodeLineComment(commentsInsideInstr[0].getComments(level,"Java"));
        printAPHPCodeLine(level, "do {");
        instr.printPHPCode(level+1);
        printAPHPCodeLineComment(commentsInsideInstr[1].getComments(level,"Java"));
        printAPHPCodeLine(level, "} while (" + expr.generateExpressionPHPCode() + "); ");
    }

    @Override
    public void printCSCode(int level) {
        printACSCodeLineComment(commentsInsideInstr[0].getComments(level,"Java"));
        printACSCodeLine(level, "do {");
        instr.printCSCode(level+1);
        printACSCodeLineComment(commentsInsideInstr[1].getComments(level,"Java"));
        printACSCodeLine(level, "} while (" + expr.generateExpressionCSCode() + "); ");
    }

    @Override
    public void asignValues() {
        // The body is evaluated once before the condition's value is printed.
        instr.asignValues();
        System.out.println("The value of expr " + expr + " in the Do instruction is " + expr.getValue()); 
    }
   
}
