/*
 * Models a while loop and writes it as three-address code, Java, PHP, Python or C#, with the body
 * printed one level deeper.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;

public class WhileNode extends InstructionNode {
    ExpressionNode expr;
    InstructionNode instr;

    public WhileNode(ExpressionNode expr, InstructionNode instr) {
        this.expr = expr;
        this.instr = instr;
    }

    public WhileNode(ExpressionNode expr, InstructionNode instr, Comment[] commentsInsideInstr) {
        this.expr = expr;
        this.instr = instr;
        this.commentsInsideInstr = commentsInsideInstr;
    }

    public void inic(ExpressionNode x, InstructionNode s) {
        expr = x;
        instr = s;

        // Only inic checks the condition type; the constructors accept any expression.
        if (expr.dataType != DataType.Boolean)
            expr.error("Condition must be boolean type.");
    }

    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        // With startInstrLabel 3, nextInstrLabel 4 and a new label 5, the layout is: the
        // condition's jump code aimed at 4, then L5, the body, then goto L3 to test again.
        int newStartInstrLabel = newLabel();

        // Stores the exit label in breakLabel for the body to use.
        breakLabel = nextInstrLabel;
        expr.printGotoThreeAddressesCode(0, nextInstrLabel);
        printAThreeAddressesCodeLabel(newStartInstrLabel);

        // The body's next label is the loop head, so its end leads back to the test.
        if (instr != null)
            instr.generateThreeAddressesCode(newStartInstrLabel, startInstrLabel);

        aThreeAddressesCodeLine("goto L" + startInstrLabel);
    }

    public void printJavaCode(int level) {
        // Slot 0 of commentsInsideInstr prints before the loop and slot 1 after its header, so
        // both must be set.
        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));
        printAJavaCodeLine(level, "while (" + expr.generateExpressionJavaCode() + ") {");
        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
        if (instr != null)
            instr.printJavaCode(level + 1);
        printAJavaCodeLine(level, "}");
    }

    public void printPHPCode(int level) {
        printAPHPCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));
        printAPHPCodeLine(level, "while (" + expr.generateExpressionPHPCode() + ") {");
        printAPHPCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
        if (instr != null)
            instr.printPHPCode(level + 1);

        printAPHPCodeLine(level, "}");

    }

    public void printPythonCode(int level) {
        // Only slot 1 is used, appended to the header; an empty body becomes pass because Python
        // needs an indented line.
        printAPythonCodeLine(level, "while " + expr.generateExpressionPythonCode() + ":" + commentsInsideInstr[1].getComments(level, "Python"));
        if (instr != null)
            instr.printPythonCode(level + 1);
        else
            printAPythonCodeLine(level + 1, "pass");

    }

    public void printCSCode(int level) {
        printACSCodeLine(level, "while (" + expr.generateExpressionCSCode() + ")");
        printACSCodeLine(level, "{");
        if (instr != null)
            instr.printCSCode(level + 1);

        printACSCodeLine(level, "}");
    }

    public void asignValues() {
        System.out.println("The value of expr " + expr + " in the While instruction is " + expr.getValue());
        if (instr != null)
            instr.asignValues();
    }

}
