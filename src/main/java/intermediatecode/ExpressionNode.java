package intermediatecode;

import lexical.DataType;
import lexical.IdToken;
import lexical.Token;

/**
 * It is the superclass of every operation in an expression
 * An expression is made of operations
 */
public abstract class ExpressionNode extends Node {

    /** Token representing this expression **/
    Token token;

    /** The dataType. For instance: two integers produce an integer */
    public DataType dataType;

    /**
     * isFactor is true for nodes that are factors of an expression.
     */
    public boolean isFactor = false;

    ExpressionNode(Token token, DataType dataType) {
        this.token = token;
        this.dataType = dataType;
    }

    /**
     * Leaf nodes are their own operand in three-address code, so the default returns this.
     */
    public ExpressionNode generateThreeAddressesCode() {
        return this;
    }

    public ExpressionNode makeThreeAddressesCode() {
        
        return this;
    }
    
    public ExpressionNode makePythonCode() {
        return this;
    }

    @Override
    public void printGotoThreeAddressesCode(int verdadera, int falso) {
        printConditionalGotoThreeAddressesCode(toString(), verdadera, falso);
    }

    @Override
    public void printConditionalGotoThreeAddressesCode(String test, int verdadera, int falso) {
        // Label 0 means no target. Example: (3, 0) gives "if t goto L3", (0, 5) gives "iffalse t
        // goto L5", and (0, 0) emits nothing.
        if ((verdadera != 0) && (falso != 0)) {
            aThreeAddressesCodeLine("if " + test + " goto L" + verdadera);
            aThreeAddressesCodeLine("goto L" + falso);
        } else if (verdadera != 0) {
            aThreeAddressesCodeLine("if " + test + " goto L" + verdadera);
        } else if (falso != 0) {
            aThreeAddressesCodeLine("iffalse " + test + " goto L" + falso);
        }
    }

    @Override
    public void printJavaCode(int level) {
    }

    @Override
    abstract public void printPHPCode(int level);
    
    @Override
    public void printPythonCode(int level) {
    }
    
    public abstract String generateExpressionPythonCode();
    
    public abstract String generateExpressionPHPCode();
    
    /**
     * Generate expression code
     * @return 
     */
    public abstract String generateExpressionCSCode();
    
    public abstract String generateExpressionJavaCode();
    
    @Override
    public void printSemanticTree(int level) {
    }

    /**
     * Function name tokens (IdToken.FUNCTIONNAME) get a "t" prefix.
     * @return 
     */
    public String functionIdentifier() {
        if (token.id == IdToken.FUNCTIONNAME) {
            return ("t" + token.toString());
        } else {
            return (token.toString());
        }
    }
    
    @Override
    public String toString() {
        // token must be non-null. The printers use this text as the operand name.
        return token.toString();
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public Object getValue() {
        
        return null;
    }
    
}
