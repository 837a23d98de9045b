/*
 * Represents a two-way branch made of a condition, a then-instruction and an else-instruction.
 * generateThreeAddressesCode lowers it to a conditional jump and two labelled blocks that both
 * continue at the caller's next label. The print methods render it as Java, PHP, Python or C#,
 * printing each branch through its node one indentation level deeper. The comments array holds
 * slots placed at fixed points of the output, and which indexes are used differs by language.
 */
package intermediatecode;

import comment.Comment;

public class IfElseNode extends InstructionNode {
    ExpressionNode expr;
    InstructionNode instr1;
    InstructionNode instr2;

    public IfElseNode(ExpressionNode expr, InstructionNode inst1, InstructionNode inst2,
            Comment[] commentsInsideInstr) {
        this.expr = expr;
        instr1 = inst1;
        instr2 = inst2;
        this.commentsInsideInstr = commentsInsideInstr;
    }

    public void printSemanticTree(int level) {
    }

    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        int startInstrIfLabel = newLabel();
        int startInstrElseLabel = newLabel();

        // The condition's jump targets the else label; the then-block is laid out directly after
        // it.
        expr.printGotoThreeAddressesCode(0, startInstrElseLabel);
        printAThreeAddressesCodeLabel(startInstrIfLabel);
        instr1.generateThreeAddressesCode(startInstrIfLabel, nextInstrLabel);
        // Without this jump the then-branch would run straight on into the else-branch.
        aThreeAddressesCodeLine("goto L" + nextInstrLabel);
        
        printAThreeAddressesCodeLabel(startInstrElseLabel);
        // Both branches receive nextInstrLabel, so they rejoin at whatever follows the whole
        // statement.
        instr2.generateThreeAddressesCode(startInstrElseLabel, nextInstrLabel);
    }

    public void printJavaCode(int level) {

        // Comment slot 0 goes before the if, and slot 1 after the opening line, ahead of the
        // then-body.
        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));
       
        printAJavaCodeLine(level, "if (" + expr.generateExpressionJavaCode() + ") {");
        
        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));

        instr1.printJavaCode(level + 1);
        printAJavaCodeLine(level, "} else {");
        instr2.printJavaCode(level + 1);
        printAJavaCodeLine(level, "}");
    }

    public void printPHPCode(int level) {
        String code;
        code = "if (" + expr.generateExpressionPHPCode() + ") {";
        boolean withComment = false;

        // Slot 2 may be null or produce an empty string, and only a non-empty comment is appended
        // to the if line.
        if (commentsInsideInstr[2] != null) {
            String theCommentAtEOL = commentsInsideInstr[2].getComments(level, "PHP");
            if (!theCommentAtEOL.equals("")) {
                code += theCommentAtEOL;
                withComment = true;
            }
        }
        printAPHPCodeLine(level, code);
        instr1.printPHPCode(level + 1);
        code = "} else {";
        withComment = false;

        // Slot 3 is checked the same way for the else line; PHP keeps the closing brace and else
        // on one line.
        if (commentsInsideInstr[3] != null) {
            String theCommentAtEOL = commentsInsideInstr[3].getComments(level, "PHP");
            if (!theCommentAtEOL.equals("")) {
                code += theCommentAtEOL;
                withComment = true;
            }
        }
        printAPHPCodeLine(level, code);
        instr2.printPHPCode(level + 1);
        printAPHPCodeLine(level, "}");
    }

    public void printPythonCode(int level) {
        String code;
        // Python uses different slots from PHP and C#: slot 1 ends the if line and slot 2 ends the
        // else line, and neither is checked for null.
        code = "if " + expr.generateExpressionPythonCode() + ":" 
                   + commentsInsideInstr[1].getComments(level, "Python");
        printAPythonCodeLine(level, code);
        instr1.printPythonCode(level + 1);

        code = "else:" + commentsInsideInstr[2].getComments(level, "Python");
        printAPythonCodeLine(level, code);
        instr2.printPythonCode(level + 1);
    }

    public void printCSCode(int level) {
        String code;

        // In C# the comment from slot 2 follows the condition, and the brace comes on the next
        // line.
        code = "if (" + expr.generateExpressionCSCode() + ")";
        boolean withComment = false;

        if (commentsInsideInstr[2] != null) {
            String theCommentAtEOL = commentsInsideInstr[2].getComments(level, "CS");
            if (!theCommentAtEOL.equals("")) {
                code += theCommentAtEOL;
                withComment = true;
            }
        }
        printACSCodeLine(level, code);
        printACSCodeLine(level, "{");
        instr1.printCSCode(level + 1);
        printACSCodeLine(level, "}");

        // Slot 3 is attached after else, before that branch's opening brace.
        code = "else";
        withComment = false;

        if (commentsInsideInstr[3] != null) {
            String theCommentAtEOL = commentsInsideInstr[3].getComments(level, "CS");
            if (!theCommentAtEOL.equals("")) {
                code += theCommentAtEOL;
                withComment = true;
            }
        }
        printACSCodeLine(level, code);
        printACSCodeLine(level, "{");
        instr2.printCSCode(level + 1);
        printACSCodeLine(level, "}");
    }

    /**
     * Prints the condition's value first, then fills the then-branch before the else-branch.
     */
    public void asignValues() {

        System.out.println("The value of expr " + expr + " in the IfElse instruction" + " is " + expr.getValue());

        instr1.asignValues();
        instr2.asignValues();
    }
}
