/*
 * Instruction node for a one-branch if statement: a condition expression and a body, emitted as
 * labelled three-address code or as Java, PHP, Python and C# source. Each printer reads different
 * entries of commentsInsideInstr, so the array must hold the indices each target uses: Java reads
 * 0 and 1, PHP 2, Python 1 and C# 0.
 */
package intermediatecode;

import comment.Comment;

public class IfNode extends InstructionNode {
    ExpressionNode expr;
    InstructionNode instr;

    public IfNode(ExpressionNode expr, InstructionNode instr, Comment[] commentsInsideInstr) {
        this.expr = expr;
        this.instr = instr;
        this.commentsInsideInstr = commentsInsideInstr;
    }

    public void printSemanticTree(int level) {
    }

    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        // A fresh label marks the body's first line; the condition is given nextInstrLabel, the
        // label after the whole if, and the body is then generated with that same exit label, so
        // both end at one place.
        int startInstrIfLabel = newLabel();
        expr.printGotoThreeAddressesCode(0, nextInstrLabel);
        printAThreeAddressesCodeLabel(startInstrIfLabel);
        instr.generateThreeAddressesCode(startInstrIfLabel, nextInstrLabel);
    }

    public void printJavaCode(int level) {

        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));

        printAJavaCodeLine(level, "if (" + expr.generateExpressionJavaCode() + ") {");

        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));

        instr.printJavaCode(level + 1);
        printAJavaCodeLine(level, "}");
    }

    public void printPHPCode(int level) {
        String code;

        code = "if (" + expr.generateExpressionPHPCode() + ") {";
        boolean withComment = false;

        // Only PHP null-checks its comment slot; a non-empty end-of-line comment is appended to
        // the if line, and withComment is passed to both the opening and closing lines.
        if (commentsInsideInstr[2] != null) {
            String theCommentAtEOL = commentsInsideInstr[2].getComments(level, "PHP");
            if (!theCommentAtEOL.equals("")) {
                code += theCommentAtEOL;
                withComment = true;
            }
        }

        printAPHPCodeLine(level, code, withComment);
        instr.printPHPCode(level + 1);
        printAPHPCodeLine(level, "}", withComment);
    }

    public void printPythonCode(int level) {
        String code;
        
        // Python needs no closing line, since the body's deeper indentation ends the block.
        code = "if " + expr.generateExpressionPythonCode() + ":" 
                    + commentsInsideInstr[1].getComments(level, "Python");
        
        printAPythonCodeLine(level, code);
        
        instr.printPythonCode(level + 1);
    }

    public void printCSCode(int level) {
        String code;

        printACSCodeLineComment(commentsInsideInstr[0].getComments(level, "CS"));

        code = "if (" + expr.generateExpressionCSCode() + " )";
        printACSCodeLine(level, code);
        printACSCodeLine(level, "{");
        instr.printCSCode(level + 1);
        printACSCodeLine(level,"}");
    }

    public void asignValues() {
        // Prints the condition's current value as a trace line; no branch is taken here, and the
        // body's asignValues runs whatever that value is.
        System.out.println("The value of expr " + expr + " in the If instruction" + " is " + expr.getValue());

        instr.asignValues();
    }
}
