package intermediatecode;

import lexical.DataType;
import lexical.IdToken;
import lexical.Token;

/**
 * Representa a um no que modela a uma operacao aritmetica.
 * Genera codigo Python e codigo Java O valor a paritir 
 * da interpretacion
 */
public class ArithmeticOperatorNode extends OperatorNode {
    public ExpressionNode expr1, expr2;	// Expresiones.

    /**
     * Construye um no interno de tipo ArithmeticOperatorNode.
     * @param tok, O token del operador aritmetico.
     * @param x1, A expresion izquierda.
     * @param x2, A expresion derecha.
     */
    public ArithmeticOperatorNode(Token tok, ExpressionNode x1, ExpressionNode x2) {
        super(tok, null);
        expr1 = x1;
        expr2 = x2;
        // Mod and Div accept only integer operands, and their result is always Integer.
        if (tok.id == IdToken.MOD || tok.id == IdToken.DIV)
        {
            if (!DataType.areIntegersCompatible(x1.dataType, x2.dataType))
                error("Semantic error: Incompatible data type in operands, must be Integer");
            dataType = DataType.Integer;
        }
        else
        {
            // Other operators take the type compatible with both operands; null means the pair has
            // no compatible type.
            dataType = DataType.getDataTypeCompatible(x1.dataType, x2.dataType);
            if (dataType == null) {
                System.out.println("expr1.dataType: "+expr1.dataType+" expr2.dataType: "+expr2.dataType);
                error("Semantic error: XXIncompatible data type between operands");
            }
        }
    }

    /**
     * Metodo no necesario en la fase que se encuentra
     * el compilador.
     */
    public ExpressionNode generateThreeAddressesCode(){
        return null;
    }

    /**
     * Metodo que devuelve una cadena para cada token que contiene
     * O codigo Python.
     * @return Una cadena para cada token que contiene
     * O codigo Python.
     */
    public String generateExpressionPythonCode(){
        String operator="";
        if(token.id == IdToken.MOD){
            // A MOD token whose text is "][" separates two array indices instead of taking a
            // remainder. Emitted unchanged, "i][j" inside an ArrayNode's brackets becomes a[i][j].
            operator = token.toString().equals("][") ? "][" : " % ";
        }else if(token.id == IdToken.DIV){
            // In Python, / always yields a float, so integer division needs //.
            operator = " // ";
        }else if(token.id == '+'){
            operator = " + ";
        }else if(token.id == '-'){
            operator = " - ";
        }else if(token.id == '*'){
            operator = " * ";
        }else if(token.id == '/'){
            operator = " / ";
        }
        return expr1.generateExpressionPythonCode()+operator+expr2.generateExpressionPythonCode();
    }

    /**
     * Metodo que devuelve una cadena para cada token que contiene
     * el codigo C#.
     * @return Una cadena para cada token que contiene
     * O codigo C#.
     */
    public String generateExpressionCSCode(){
        String operator="";
        if(token.id == IdToken.MOD){
            operator = token.toString().equals("][") ? "][" : " % ";
        }else if(token.id == IdToken.DIV){
            operator = " / ";
        }else if(token.id == '+'){
            operator = " + ";
        }else if(token.id == '-'){
            operator = " - ";
        }else if(token.id == '*'){
            operator = " * ";
        }else if(token.id == '/'){
            operator = " / ";
        }
        String codeExpr1;
        // The left operand of "][" is never wrapped in parentheses. This keeps the index text as
        // plain "i][j", which ArrayNode turns into "i, j" for C#.
        if(expr1.isFactor || operator.equals("][")){
            codeExpr1 = expr1.generateExpressionCSCode();
        }else{
            codeExpr1 = "("+expr1.generateExpressionCSCode()+") ";
        }
        String codeExpr2;
        if(expr2.isFactor){
            codeExpr2 = expr2.generateExpressionCSCode();
        }else{
            codeExpr2 = "("+expr2.generateExpressionCSCode()+") ";
        }
        return codeExpr1+operator+codeExpr2;
    }

    /**
     * Metodo que devuelve una cadena para cada token que contiene
     * O codigo Java.
     * @return Una cadena para cada token que contiene
     * O codigo Java.
     */
    public String generateExpressionJavaCode(){
        String operator="";
        if(token.id == IdToken.MOD){
            operator = token.toString().equals("][") ? "][" : " % ";
        }else if(token.id == IdToken.DIV){
            operator = " / ";
        }else if(token.id == '+'){
            operator = " + ";
        }else if(token.id == '-'){
            operator = " - ";
        }else if(token.id == '*'){
            operator = " * ";
        }else if(token.id == '/'){
            operator = " / ";
        }
        return expr1.generateExpressionJavaCode()+operator+expr2.generateExpressionJavaCode();
    }

    /**
     * Metodo que devuelve una cadena para cada token que contiene
     * el codigo PHP.
     * @return Una cadena para cada token que contiene
     * el codigo PHP.
     */
    public String  generateExpressionPHPCode(){
        String operator="";
        if(token.id == IdToken.MOD){
            operator = token.toString().equals("][") ? "][" : " % ";
        }else if(token.id == IdToken.DIV){
            operator = " // ";
        }else if(token.id == '+'){
            // In PHP, + is numeric only, so String concatenation must use the dot operator.
            operator = dataType == DataType.String ? " . " : " + ";
        }else if(token.id == '-'){
            operator = " - ";
        }else if(token.id == '*'){
            operator = " * ";
        }else if(token.id == '/'){
            operator = " / ";
        }
        // PHP has no integer division operator, so Div is emitted as an intdiv call. It truncates
        // toward zero, so intdiv(7, 2) is 3.
        if(token.id == IdToken.DIV) return "intdiv("+expr1.generateExpressionPHPCode()+", "+expr2.generateExpressionPHPCode()+")";
        return expr1.generateExpressionPHPCode()+operator+expr2.generateExpressionPHPCode();
    }

    /**
     * Imprime o codigo PHP para las expresiones aritmeticas.
     * @param tab
     */
    public void printPHPCode(int tab){
        printAPHPCodeLine(tab, "$ FIXME: In ArithmeticOperatorNode.");
    }

    /**
     * Metodo que contiene como característica el 
     * cálculo del valor de cada token de la expresión aritmética.
     * @return Devuelve el valor calculado.
     */
    public Object getValue() {
        // This 0 is returned when an operand is null or the operator matches no case below.
        Object value = 0;
        Object value1 = expr1.getValue();
        Object value2 = expr2.getValue();
        if(value1 == null){
            error("Semantic error: An Operand of the "+token+" is not inittialized in line ["+"?"+"].");
        }
        if(value2 == null){
            error("Semantic error: An Operand of the "+token+" is not inittialized in line ["+"?"+"].");
        }
        DataType type = DataType.maxNumericType(expr1.dataType, expr2.dataType);
        // Arithmetic is skipped when either operand is null, so the casts below never see null.
        if (value1 != null && value2 != null) {
            // Integer arithmetic follows Java int rules: overflow wraps, / and Div truncate (7 / 2
            // = 3), Mod keeps the sign of the left operand (-7 Mod 2 = -1), and a zero divisor
            // throws ArithmeticException.
            if (type.lexeme.equals("Integer")) {
                switch (token.toString()) {
                    case "+" :
                        value = (Integer)value1 + (Integer)value2;break;
                    case "-" :
                        value = (Integer)value1 - (Integer)value2;break;
                    case "*" :
                        value = (Integer)value1 * (Integer)value2;break;
                    case "/" :
                        value = (Integer)value1 / (Integer)value2;break;
                    case "Mod" :
                        value = (Integer)value1 % (Integer)value2;break;
                    case "Div" :
                        value = (Integer)value1 / (Integer)value2;break;
                } 
            } else if(value1.equals(value2)) {
                switch (token.toString()) {
                    case "+" :
                        value = (Double)value1 + (Double)value2;break;
                    case "-" :
                        value = (Double)value1 - (Double)value2;	break;
                    case "*" :
                        value = (Double)value1 * (Double)value2;	break;
                    case "/" :
                        value = (Double)value1 / (Double)value2;	break;
                    } 
            } else{
                        // Integer operands are widened to Double before the mixed operation, so 3
                        // + 0.5 is computed as 3.0 + 0.5 = 3.5.
                        if(expr1.dataType==DataType.Integer) value1 = ((Integer)value1) * 1.0;
                        if(expr2.dataType==DataType.Integer) value2 = ((Integer)value2) * 1.0;
                        switch (token.toString()) {
                            case "+" :
                                value = (Double)value1 + (Double)value2;break;
                            case "-" :
                                value = (Double)value1 - (Double)value2;	break;
                            case "*" :
                                value = (Double)value1 * (Double)value2;	break;
                            case "/" :
                                value = (Double)value1 / (Double)value2;	break;
                            } 
                        } 
        } 
        return value;
    } 

    /**
     * Metodo que devuelve una cadena para cada token.
     * @return Una cadena para cada token.
     */
    public String toString() {
        // The operands are concatenated without separators or parentheses.
        return ""+expr1+token+expr2;
    }
}
