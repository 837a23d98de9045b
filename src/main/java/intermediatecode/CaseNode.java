/*
 * Represents a switch-style selection on one identifier. It renders that selection as
 * three-address code or as source text in Java, Python, PHP or C#. Each printer writes the leading
 * comment group from commentsInsideInstr[0], then a header that names the identifier's lexeme. It
 * then writes the body instruction one level deeper, a closing line where the language needs one,
 * and the trailing group from commentsInsideInstr[1]. The whole case list is the single
 * InstructionNode body, which prints its own contents.
 */
package intermediatecode;

import comment.Comment;

public class CaseNode extends InstructionNode {

        ExpressionNode expr;
        InstructionNode instr;
        AssignmentNode initValueNode;
        IdentifierNode identifierNode;
        ExpressionNode expressionNode;

        /**
         * This constructor does not set commentsInsideInstr, yet every print method indexes it at
         * 0 and 1.
         */
        public CaseNode(final IdentifierNode identifierNode,
                        final InstructionNode instr) {
                this.identifierNode = identifierNode;
                this.instr = instr;
        }

        public CaseNode(final IdentifierNode identifierNode,
                        final InstructionNode instr,
                        final Comment[] commentsInsideInstr) {
                this.identifierNode = identifierNode;
                this.instr = instr;
                // The array must hold at least two entries: index 0 is printed before the switch
                // and index 1 after it.
                this.commentsInsideInstr = commentsInsideInstr;
        }

        @Override
        public void generateThreeAddressesCode(final int startInstrLabel, final int nextInstrLabel) {
                // Stores the label that follows the whole construct in the inherited despues
                // field.
                super.despues = nextInstrLabel;

                // A fresh label marks where the body ends: the body is given startInstrLabel as
                // its entry and this label as its successor, and the label is printed right after
                // it. For example, with start 5, next 9 and newLabel returning 12, the body is
                // generated from 5 to 12 and then label 12 is emitted.
                final int etiqueta = newLabel();
                instr.generateThreeAddressesCode(startInstrLabel, etiqueta);
                printAThreeAddressesCodeLabel(etiqueta);
        }

        @Override
        public void printJavaCode(final int level) {
                printAJavaCodeLineComment(
                                this.commentsInsideInstr[0].getComments(level, "Java"));
                printAJavaCodeLine(level, "switch ("
                                + identifierNode.token.lexeme + ") {");

                // The cases print one level deeper so they are indented inside the braces.
                instr.printJavaCode(level + 1);

                printAJavaCodeLine(level, "}");
                printAJavaCodeLineComment(
                                this.commentsInsideInstr[1].getComments(level, "Java"));
        }

        @Override
        public void printPythonCode(final int level) {
                printAPythonCodeLine(level,
                                this.commentsInsideInstr[0].getComments(level, "Python"));
                printAPythonCodeLine(level,
                                "match " + identifierNode.token.lexeme + ": ");

                // Python needs no closing line because indentation alone ends the match block, so
                // only the trailing comments follow the body.
                instr.printPythonCode(level + 1);

                printAPythonCodeLine(level,
                                this.commentsInsideInstr[1].getComments(level, "Python"));
        }

        @Override
        public void printPHPCode(final int level) {
                printAPHPCodeLineComment(
                                this.commentsInsideInstr[0].getComments(level, "Java"));
                printAPHPCodeLine(level, "switch ($"
                                + identifierNode.token.lexeme + ") {");
                instr.printPHPCode(level + 1);
                // The PHP closing brace is followed by a semicolon.
                printAPHPCodeLine(level, "};");
                printAPHPCodeLineComment(
                                this.commentsInsideInstr[1].getComments(level, "Java"));
        }

        @Override
        public void printCSCode(final int level) {
                printACSCodeLineComment(
                                this.commentsInsideInstr[0].getComments(level, "Java"));
                printACSCodeLine(level,
                                "switch (" + identifierNode.token.lexeme + ")");
                // C# output puts the opening brace on its own line, unlike the Java form.
                printACSCodeLine(level, "{");
                instr.printCSCode(level + 1);
                printACSCodeLine(level, "};");
                printACSCodeLineComment(
                                this.commentsInsideInstr[1].getComments(level, "Java"));
        }

        @Override
        public void asignValues() {

                // The body's values are assigned first, and then the identifier's current value is
                // reported on standard output.
                instr.asignValues();
                System.out.println("The value of expr " + identifierNode
                                + " in the Do instruction is " + identifierNode.getValue());
        }

}
