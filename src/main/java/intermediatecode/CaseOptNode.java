/*
 * Represents one case option of a multi-way selection: an expression label plus the instruction
 * run under it. It emits three-address code and source text for Java, Python, PHP and C#, and
 * CaseOptionsNode chains several options together. Java output adds a break unless a Return ends
 * the option at its own level; PHP and C# always add one, and Python adds none.
 */
package intermediatecode;

import comment.Comment;

public class CaseOptNode extends InstructionNode {

        ExpressionNode expr;
        InstructionNode instr;
        AssignmentNode initValueNode;
        IdentifierNode identifierNode;
        ExpressionNode expressionNode;

        /**
         * Leaves expr and instr null; CaseOptionsNode's constructor calls this one implicitly, and
         * its overrides never read those fields.
         */
        public CaseOptNode() {
        }

        public CaseOptNode(final ExpressionNode expr,
                        final InstructionNode instr) {
                this.expr = expr;
                this.instr = instr;
        }

        public CaseOptNode(final ExpressionNode expr,
                        final InstructionNode instr,
                        final Comment[] commentsInsideInstr) {
                this.expr = expr;
                this.instr = instr;
                this.commentsInsideInstr = commentsInsideInstr;
        }

        @Override
        public void generateThreeAddressesCode(final int startInstrLabel, final int nextInstrLabel) {
                super.despues = nextInstrLabel;

                // The body gets a fresh label as its successor, so control leaving the body lands
                // on the test emitted below rather than on nextInstrLabel.
                final int etiqueta = newLabel();

                instr.generateThreeAddressesCode(startInstrLabel, etiqueta);
                printAThreeAddressesCodeLabel(etiqueta);
                // A false label of 0 means no jump is written for false. For a ConstantNode, only
                // True with a nonzero label yields a goto, so False emits nothing and control
                // falls through.
                expr.printGotoThreeAddressesCode(startInstrLabel, 0);
        }

        @Override
        public void printJavaCode(final int level) {
                printAJavaCodeLine(level,
                                "case " + expr.generateExpressionJavaCode() + ":");
                instr.printJavaCode(level + 1);
                if (!returnsAtItsLevel(instr)) printAJavaCodeLine(level + 1, "break;");
        }

        // A Return on the option's own level ends it: javac refuses a break after it.
        private static boolean returnsAtItsLevel(final InstructionNode instr) {
                if (instr instanceof BlockNode) return returnsAtItsLevel(((BlockNode) instr).instructionNode);
                // In a sequence, either half may hold the Return, and nested blocks are unwrapped;
                // a return inside any other kind of instruction is not counted.
                if (instr instanceof InstructionsNode) return returnsAtItsLevel(((InstructionsNode) instr).instructionNode1)
                                || returnsAtItsLevel(((InstructionsNode) instr).instructionNode2);
                return instr instanceof ReturnNode;
        }

        @Override
        public void printPythonCode(final int level) {
                printAPythonCodeLine(level,
                                "case " + expr.generateExpressionPythonCode() + ":");
                // Python match cases do not fall through, so no break line follows the body.
                instr.printPythonCode(level + 1);
        }

        @Override
        public void printPHPCode(final int level) {
                printAPHPCodeLine(level,
                                "case " + expr.generateExpressionPHPCode() + " :");
                instr.printPHPCode(level + 1);
                printAPHPCodeLine(level + 1, "break;");
        }

        @Override
        public void printCSCode(final int level) {
                printACSCodeLine(level, "case " + expr + " :");
                instr.printCSCode(level + 1);
                printACSCodeLine(level + 1, "break; ");
        }

        @Override
        public void asignValues() {

                // Values inside the body are assigned first, then expr's value is written to
                // standard output.
                instr.asignValues();
                System.out.println("The value of expr " + expr
                                + " in the Do instruction is " + expr.getValue());
        }

}
