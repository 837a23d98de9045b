/*
 * Represents a counting loop with an explicit step: it sets a variable to a start value, runs the
 * body while the variable is at most a limit, and adds a step expression after each pass. The
 * constructors take the variable and start value from the initial assignment, so every generator
 * shares them. generateThreeAddressesCode lowers the loop to a test label, a body and an increment
 * that jumps back to the test. The print methods render the loop as Java, Python, PHP or C#,
 * wrapping it in comment slots 0 and 1 and printing the body one level deeper.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;

public class ForStepNode extends InstructionNode {
    /**
     * Upper limit, tested with less-than-or-equal.
     */
    ExpressionNode expr;
    /**
     * Step added to the variable after each pass of the body.
     */
    ExpressionNode expr2;
    InstructionNode instr;
    AssignmentNode initValueNode;
    IdentifierNode identifierNode;
    ExpressionNode expressionNode;

    

    public ForStepNode(AssignmentNode initValueNode, ExpressionNode expr, ExpressionNode expr2, InstructionNode instr) {
        this.expr = expr;
        this.expr2 = expr2;
        this.instr = instr;
        this.initValueNode = initValueNode;

        // References are copied now; later changes to initValueNode's fields are not seen.
        identifierNode = initValueNode.identifierNode;
        expressionNode = initValueNode.expressionNode;
    }

    /**
     * Only this constructor sets commentsInsideInstr, which every print method indexes at 0 and 1.
     */
    public ForStepNode(AssignmentNode initValueNode, ExpressionNode expr, ExpressionNode expr2, InstructionNode instr,
            Comment[] commentsInsideInstr) {
        this.expr = expr;
        this.expr2 = expr2;
        this.instr = instr;
        this.initValueNode = initValueNode;

        identifierNode = initValueNode.identifierNode;
        expressionNode = initValueNode.expressionNode;

        this.commentsInsideInstr = commentsInsideInstr;
    }

    /**
     * Replaces the limit and body, and reports an error through the expression when its type is
     * not Boolean.
     */
    public void inic(ExpressionNode x, InstructionNode s) {
        this.expr = x;
        instr = s;
        if (expr.dataType != DataType.Boolean) {
            /* la condición debe ser de tipo booleano */
            expr.error("Se requiere tipo booleano en do.");
        }
    }

    /**
     * Same layout as the unit-step loop: start assignment, test label, conditional jump to
     * nextInstrLabel, body label, body, increment label, increment, jump back. The body is given
     * the increment label as its next instruction, so leaving the body always passes through the
     * increment.
     */
    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        despues = nextInstrLabel;
        int test = newLabel(); // Etiqueta donde se compara la variable con el limite.
        int body = newLabel(); // Etiqueta del cuerpo de la instrucción.
        int etiqueta = newLabel(); // Etiqueta que sigue al cuerpo de la instrucción.
        aThreeAddressesCodeLine(identifierNode + " = " + expressionNode.makeThreeAddressesCode());
        printAThreeAddressesCodeLabel(test);
        printConditionalGotoThreeAddressesCode(identifierNode + " <= " + expr.makeThreeAddressesCode(), 0, nextInstrLabel);
        printAThreeAddressesCodeLabel(body);
        instr.generateThreeAddressesCode(body, etiqueta); // La instrucción debe generar codigo de tres
                                                          // direccciones.
        printAThreeAddressesCodeLabel(etiqueta); // Poner una etiqueta.
        // The step expression is added instead of one: start 1 and step 3 give 1, 4, 7 and so on
        // until the limit test fails.
        aThreeAddressesCodeLine(identifierNode + " = " + identifierNode + " + " + expr2.makeThreeAddressesCode());
        aThreeAddressesCodeLine("goto L" + test); // Se vuelve a comparar con el limite.
    }

    public void printJavaCode(int level) {
        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));
        // The update clause is written as an explicit addition because the step is an arbitrary
        // expression, not a plain ++.
        printAJavaCodeLine(level, "for (" + identifierNode + " = " + expressionNode.generateExpressionJavaCode() + "; " + identifierNode + " <= " + expr.generateExpressionJavaCode() + "; " + identifierNode +
                " = " + identifierNode + " + " + expr2.generateExpressionJavaCode() + ") {");
        instr.printJavaCode(level + 1);
        printAJavaCodeLine(level, "}");
        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
    }

    /**
     * Comment slots 0 and 1 are printed as separate lines before and after the loop.
     */
    public void printPythonCode(int level) {
        printAPythonCodeLine(level, commentsInsideInstr[0].getComments(level, "Python"));
        
        // The third range argument carries the step, and one is added to the limit because range
        // excludes its end: start 1, limit 10 and step 3 give range(1, 10 + 1, 3), which yields 1,
        // 4, 7 and 10, the same values the inclusive loops in the other languages visit.
        printAPythonCodeLine(level, "for " + identifierNode + " in range(" + expressionNode.generateExpressionPythonCode() + 
        ", " + expr.generateExpressionPythonCode() + " + 1, " + expr2.generateExpressionPythonCode() + "): ");

        instr.printPythonCode(level + 1);

        printAPythonCodeLine(level, commentsInsideInstr[1].getComments(level, "Python"));
    }

    public void printPHPCode(int level) {
        printAPHPCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));

        // Every occurrence of the variable, including both sides of the update, gets PHP's dollar
        // prefix.
        printAPHPCodeLine(level, "for ($" + identifierNode + " = " + expressionNode.generateExpressionPHPCode() + 
        "; $" + identifierNode + " <= " + expr.generateExpressionPHPCode() + "; $" + identifierNode + " = $" + identifierNode + " + " + 
        expr2.generateExpressionPHPCode() + ") {");

        instr.printPHPCode(level + 1);

        printAPHPCodeLine(level, "}");
        
        printAPHPCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
    }

    public void printCSCode(int level) {
        printACSCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));

        // The header is printed without a brace; the braces follow on their own lines.
        printACSCodeLine(level, "for (" + identifierNode + " = " + expressionNode.generateExpressionCSCode() + "; " + identifierNode + " <= " + expr.generateExpressionCSCode() + "; " + identifierNode +
                " = " + identifierNode + " + "
                + expr2.generateExpressionCSCode() +")");

        printACSCodeLine(level, "{");
        instr.printCSCode(level + 1);
        printACSCodeLine(level, "}");

        printACSCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
    }

    /**
     * Visits the body before printing the limit's current value.
     */
    public void asignValues() {
        instr.asignValues();

        System.out.println("The value of expr " + expr + " in the Do instruction" + " is " + expr.getValue());
    }
}
