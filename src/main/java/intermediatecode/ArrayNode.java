package intermediatecode;

import lexical.DataType;
import lexical.IdToken;
import lexical.TokenIdentifier;

/**
 * Representa a un nodo que modela los Arreglos.
 */
public class ArrayNode extends OperatorNode {
    public IdentifierNode variableName;	// Nombre de um arreglo.
    public ExpressionNode index;		// Indices de um arreglo.		

    /**
     * Construye un nodo interno de tipo ArrayNode.
     * @param arrayName Nombre del arreglo.
     * @param arrayIndex Indices del array.
     * @param arrayType El DataType del array.
     */
    public ArrayNode(IdentifierNode arrayName, ExpressionNode arrayIndex, DataType arrayType) {
        // The node carries a synthetic "[]" token, and its data type is the arrayType passed in.
        super(new TokenIdentifier(IdToken.ARRAYDATATYPE, "[]"), arrayType);
        variableName = arrayName;
        index = arrayIndex;
    }

    /**
     * Retorna una ArrayNode.
     * @return Una ArrayNode.
     */
    public ExpressionNode gen() {
        // Only the index is reduced to three-address form. The name and type are reused in a new
        // node, and this one is left unchanged.
        return new ArrayNode(variableName, index.makeThreeAddressesCode(), dataType);
    }

    /**
     * Imprime el GOTO, del array en tres direcciones.
     * @param t Variable t.
     * @param f Variable f.
     */
    public void printGotoThreeAddressesCode(int t, int f) {
        // When an array element is used as a condition, it is reduced first and then jumps to
        // label t or f.
        printConditionalGotoThreeAddressesCode(makeThreeAddressesCode().toString(), t, f);
    }

    /**
     * Metodo que devuelve una cadena para codigo C# del array.
     * @return Una cadena para codigo C# del array.
     */
    public String generateExpressionCSCode(){
        // C# multidimensional arrays take comma-separated indices, so the "][" separator becomes
        // ", ". For example, "i][j" yields m[i, j].
        return variableName.toString()+"["+index.generateExpressionCSCode().replace("][", ", ")+"]";
    }

    /**
     * Metodo que devuelve una cadena para codigo Python del array.
     * @return Una cadena para codigo Python del array.
     */
    public String generateExpressionPythonCode(){
        // The index text keeps any "][" separator, so "i][j" yields m[i][j] as nested subscripts.
        return variableName.toString()+"["+index.generateExpressionPythonCode()+"]";
    }

    /**
     * Metodo que devuelve una cadena para codigo Java del array.
     * @return Una cadena para codigo Java del array.
     */
    public String generateExpressionJavaCode(){
        return variableName.toString()+"["+index.generateExpressionJavaCode()+"]";
    }

    /**
     * Metodo que devuelve una cadena para codigo PHP del array.
     * @return Una cadena para codigo PHP del array.
     */
    public String generateExpressionPHPCode(){
        // PHP variables need the $ prefix; the index expression brings its own prefixes.
        return "$"+variableName.toString()+"["+index.generateExpressionPHPCode()+"]";
    }

    /**
     * Imprime el codigo PHP 
     * @param tab Variable tab.
     */
    public void printPHPCode(int tab){
        printAPHPCodeLine(tab, "$ FIXME: In ArrayNode.");
    }

    /**
     * Metodo que devuelve una cadena con el nombre y el indice del array.
     * @return Una cadena con el nombre y el indice del array.
     */
    public String toString() {
        return variableName.toString()+"["+index.toString() +"]";
    }
}
