/*
 * Represents a counting loop that sets a variable to a start value, runs the body while the
 * variable is at most a limit, and adds one after each pass. The constructors split the initial
 * assignment into the loop variable and its start expression, and every code generator reuses
 * those two parts. generateThreeAddressesCode lowers the loop to labels and jumps. The print
 * methods emit the same loop as Java, Python, PHP or C# source, printing the body one indentation
 * level deeper through the body node's own method.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;

public class ForNode extends InstructionNode {
    /**
     * Upper limit: the loop continues while the variable is less than or equal to this
     * expression's value.
     */
    ExpressionNode expr;
    InstructionNode instr;
    AssignmentNode initValueNode;
    /**
     * Loop variable and start value, copied from the initial assignment at construction;
     * reassigning initValueNode's fields afterwards does not change them here.
     */
    IdentifierNode identifierNode;
    ExpressionNode expressionNode;

    public ForNode(AssignmentNode initValueNode, ExpressionNode expr, InstructionNode instr) {
        this.expr = expr;
        this.instr = instr;
        this.initValueNode = initValueNode;
        identifierNode = initValueNode.identifierNode;
        expressionNode = initValueNode.expressionNode;
    }

    /**
     * Also stores the comment slots placed around the loop; the print methods index this array
     * directly, so they rely on it having been set.
     */
    public ForNode(AssignmentNode initValueNode, ExpressionNode expr, InstructionNode instr,
            Comment[] commentsInsideInstr) {
        this.expr = expr;
        this.instr = instr;
        this.initValueNode = initValueNode;
        identifierNode = initValueNode.identifierNode;
        expressionNode = initValueNode.expressionNode;
        this.commentsInsideInstr = commentsInsideInstr;
    }

    /**
     * Replaces the limit and body, then reports an error through the expression itself when its
     * type is not Boolean.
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
     * Emits, in order: the start assignment, the test label, a conditional jump to nextInstrLabel,
     * the body label, the body, the increment label, the increment and a jump back to the test.
     * The body receives the increment label as its next instruction, so its own exits land on the
     * increment rather than leaving the loop.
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
        // The increment must come after the increment label so that falling off the end of the
        // body reaches it before the limit is tested again.
        aThreeAddressesCodeLine(identifierNode + " = " + identifierNode + " + 1");
        aThreeAddressesCodeLine("goto L" + test); // Se vuelve a comparar con el limite.
    }

    public void printJavaCode(int level) {
        printAJavaCodeLine(level, "for (" + identifierNode + " = " + expressionNode.generateExpressionJavaCode() + "; "
                + identifierNode + " <= " + expr.generateExpressionJavaCode() + "; " + identifierNode
                + "++) {");

        instr.printJavaCode(level + 1);

        printAJavaCodeLine(level, "}");
        
        // Comment slot 1 goes after the closing brace.
        printAJavaCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
    }

    public void printPythonCode(int level) {
        // Python's range excludes its end, so one is added to the limit to match the inclusive
        // test: start 1 and limit 3 give range(1, 3 + 1), which yields 1, 2 and 3. Comment slot 2
        // is appended to the header line.
        printAPythonCodeLine(level, "for " + identifierNode + " in range(" + expressionNode.generateExpressionPythonCode() + ", " + expr.generateExpressionPythonCode() + " + 1):" + commentsInsideInstr[2].getComments(level, "Python"));
        instr.printPythonCode(level + 1);
    }

    public void printPHPCode(int level) {
        // Comment slots 0 and 1 surround the loop; each occurrence of the variable is prefixed
        // with the dollar sign that PHP variables need.
        printAPHPCodeLineComment(commentsInsideInstr[0].getComments(level, "Java"));

        printAPHPCodeLine(level, "for ($" + identifierNode + " = " + expressionNode.generateExpressionPHPCode() + 
        "; $" + identifierNode + " <= " + expr.generateExpressionPHPCode() + "; $" + identifierNode + "++) {");

        instr.printPHPCode(level + 1);

        printAPHPCodeLine(level, "}");
        
        printAPHPCodeLineComment(commentsInsideInstr[1].getComments(level, "Java"));
    }

    public void printCSCode(int level) {
       
        // The C# output puts each brace on its own line.
        printACSCodeLine(level, "for (" + identifierNode + " = " + expressionNode.generateExpressionCSCode() + "; " + identifierNode + " <= " + expr.generateExpressionCSCode() + "; " + identifierNode + "++)");
        printACSCodeLine(level,"{");
        instr.printCSCode(level + 1);
        printACSCodeLine(level, "}");

    }

    /**
     * Recurses into the body first, then prints the limit's current value.
     */
    public void asignValues() {
        instr.asignValues();

        System.out.println("The value of expr " + expr + " in the Do instruction" + " is " + expr.getValue());
    }
}
