package intermediatecode;

import comment.Comment;

import lexical.DataType;

/**
 * Representa a un nodo interno para una asignación de
 * un valor a una variable.
 * Genera el código Python y JAVA de la asignación
 */
public class AssignmentNode extends InstructionNode {
    public IdentifierNode identifierNode;	// Nombre de la variable.
    public ExpressionNode expressionNode;	// Expresion

    /**
     * Construye un nodo de tipo AssignmentNode.
     * @param variableName El nombre de la variable.
     * @param expression La Epresion.
     * @exception Exception Si lo tipos de datos son incompatibles entre variable y expresion.
     */
    public AssignmentNode(IdentifierNode variableName, ExpressionNode expression, Comment[] commentsInsideInstr) {
        identifierNode = variableName;
        expressionNode = expression;
        this.commentsInsideInstr=commentsInsideInstr;
        if (DataType.getDataTypeCompatible(variableName.dataType, expression.dataType)==null)
            error("Semantic error: Incompatible data type between the variable and the expression");
    }

    /**
     * Compara los datos de los dos tipos.
     * @param t1 DataType 1.
     * @param t2 DataType 2.
     * @return True si coincide el dato, de lo contrario false.
     */
    private Boolean test(DataType t1, DataType t2) {
        if (t1.dataType == t2.dataType)
            return true;
        else
            return false;
    }


    /**
     * Genera el código de tres direcciones aún no implemantado.
     * @param startInstrLabel Variable startInstrLabel.
     * @param nextInstrLabel Variable nextInstrLabel.
     */
    public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
        String aux;
        aux = "FIXME: 3ACODE";
        aThreeAddressesCodeLine(identifierNode.toString()+" = "+aux);
    }

    /**
     * No imprime codigo JAVA para la asignacion.
     * @param tab
     */
    public void printJavaCode(int tab) {
        printAJavaCodeLine(tab, identifierNode+" = "+expressionNode.generateExpressionJavaCode()+";"+commentListAtEOL.getComments(tab, "Java"));
    }

    /**
     * Imprime el PHP a partir del identificador.
     * @param tab
     */
    public void printPHPCode(int tab){
        String code = "$"+identifierNode+" = "+expressionNode.generateExpressionPHPCode()+";";
        printAPHPCodeLine(tab, code);
    }

    /**
     * Imprime el Python a partir del identificador.
     * @param tab
     */
    public void printPythonCode(int tab) {
        String code="";
        if(identifierNode.dataType.toString().substring(0, 4).equals("Shar"))
        	code=identifierNode+".value = "+expressionNode.generateExpressionPythonCode();
        else
        	code=identifierNode+" = "+expressionNode.generateExpressionPythonCode();
        code+=commentListAtEOL.getComments(tab, "Python");
        printAPythonCodeLine(tab, code);
    }

    /**
     * Imprime el CS a partir del identificador.
     * @param tab
     */
    public void printCSCode(int tab){
        String code=identifierNode+" = "+expressionNode.generateExpressionCSCode()+";";
        boolean withComment=false;
        if(commentListAtEOL!=null){
            String theCommentAtEOL=commentListAtEOL.getComments(tab, "CS");
            if(!theCommentAtEOL.equals("")){
                code+=theCommentAtEOL;
            }
        }
        code+=commentAtEOL;
        printACSCodeLine(tab, code);
    }

    /**
     * Imprime el árbol semántico para un nodo tipo AssignmentNode.
     * @param tab Variable tab.
     */
    public void printSemanticTree(int tab) {
        printASemanticTreeLine(tab, "Assignment");
        printASemanticTreeLine(tab+1, ""+identifierNode);
        printASemanticTreeLine(tab+1, ""+expressionNode);
    }

    /**
     * Método que se usa para calcular el valor de la variable.
     */
    public void asignValues() {
        Object value = expressionNode.getValue();
        identifierNode.token.setValue(value);
        System.out.println("The value of id "+identifierNode+" is "+identifierNode.token.getValue());
    }
}
