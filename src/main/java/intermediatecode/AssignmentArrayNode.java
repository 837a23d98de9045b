package intermediatecode;

import comment.Comment;

import lexical.ArrayDataType;
import lexical.DataType;

/**
 * Representa a un nodo interno para una asignación de
 * un valor a un elemento de un array.
 * Genera el codigo Python y JAVA de un arreglo
 */
public class AssignmentArrayNode extends InstructionNode {
    public IdentifierNode variableNameArrayNode;		// Nombre de lo Array.
    public ExpressionNode indexArrayNode;				// Index  de lo Array.		
    public ExpressionNode expressionNode;				// Expresion del Array.

    /**
     * Construye un nodo de tipo AssignmentArrayNode.
     * @param arrayNode El ArrayNode.
     * @param expression La Epresion.
     * @exception Exception Si lo tipos de datos son incompatibles entre variable y expresion.
     */
    public AssignmentArrayNode(ArrayNode arrayNode, ExpressionNode expression, Comment[] commentsInsideInstr) {
        variableNameArrayNode = arrayNode.variableName;
        indexArrayNode = arrayNode.index;
        expressionNode = expression;
        this.commentsInsideInstr=commentsInsideInstr;
        DataType t1=DataType.getBasicDataType(arrayNode.dataType);//type of the identifier
        DataType t2=DataType.getBasicDataType(expression.dataType);//type of the expression
        DataType p;
        p = comprobar(t1, t2);
        if (p == null) error("Semantic error: Incompatible data type between the variable and the expression");
    }

    /**
     * Compara el tipo de una variable con laa
     * tipo de de una expresion.
     * @param t1 El tipo de la variable.
     * @param t2 El tipo de la expresion.
     * @return O objeto DataType.
     */
    public DataType comprobar(DataType t1, DataType t2) {
        if (t1 instanceof ArrayDataType || t2 instanceof ArrayDataType)
            return null;
        else if (t1 == t2) 
            return t2;
        else if(t1.getClass().getName().equals(t2.getClass().getName()))
            return t2;
        else if (DataType.isNumeric(t1) && DataType.isNumeric(t2))
            return t2;
        else 
            return null;
    }

    /**
     * Genera el codigo de tres direcciones de la asignacion
     * a un elemento del array.
     * @param startInstrLabel Variable startInstrLabel.
     * @param nextInstrLabel Variable nextInstrLabel.
     */
    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        String aux1, aux2;
        aux1 = indexArrayNode.makeThreeAddressesCode().toString();
        aux2 = expressionNode.makeThreeAddressesCode().toString();
        aThreeAddressesCodeLine(variableNameArrayNode.toString()+"["+aux1+"] = "+aux2);
    }

    /**
     * Imprime el JAVA a partir del array.
     * @param tab Varialble tab.
     */
    public void printJavaCode(int tab) {
        printAJavaCodeLineComment(commentsInsideInstr[0].getComments(tab, "Java"));
        printAJavaCodeLine(tab, variableNameArrayNode.toString()+"["+indexArrayNode.generateExpressionJavaCode()+"] = "+expressionNode.generateExpressionJavaCode()+";");
    }

    /**
     * Imprime el Python a partir del array.
     * @param tab Varialble tab.
     */
    public void printPythonCode(int tab) {
        printAPythonCodeLine(tab, variableNameArrayNode.toString()+"["+indexArrayNode.generateExpressionPythonCode()+"] = "+expressionNode.generateExpressionPythonCode());
    }

    /**
     * Imprime el codigo PHP
     * @param tab Varialble tab.
     */
    public void printPHPCode(int tab){
        printAPHPCodeLine(tab, "$"+variableNameArrayNode.toString()+"["+indexArrayNode.generateExpressionPHPCode()+"] = "+expressionNode.generateExpressionPHPCode()+";");
    }

    /**
     * Imprime el codigo CS
     * @param tab Varialble tab.
     */
    public void printCSCode(int tab){
        printACSCodeLine(tab, variableNameArrayNode.toString()+"["+indexArrayNode.generateExpressionCSCode().replace("][", ", ")+"] = "+expressionNode.generateExpressionCSCode()+";");
    }

    /**
     * Método que se usa para calcular el valor del array(arreglo).
     */
    public void asignValues() {
        expressionNode.getValue();
        System.out.println("The value of id [ARRAYDATATYPE] "+variableNameArrayNode+" is ");
    }
}
