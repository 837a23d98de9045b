package intermediatecode;

import lexical.DataType;
import lexical.Token;

public abstract class OperatorNode extends ExpressionNode {

    public OperatorNode(Token tok, DataType p) {
        super(tok, p);
    }

    /**
     * The subexpression is emitted first, so its temporaries exist before this line. The result is
     * then copied into a fresh temporary that the parent uses.
     */
    public ExpressionNode makeThreeAddressesCode() {
        ExpressionNode result = generateThreeAddressesCode();  // primero se genera intermediateCode de la subexpresión y luego se crea un nuevo temporal
        TempNode temp = new TempNode (dataType);
        aThreeAddressesCodeLine(temp + " = " + result);
        return temp;
    }

}
