/*
 * Represents a numbered temporary for three-address code; its source-language generators return
 * empty strings.
 */
package intermediatecode;

import lexical.DataType;
import lexical.IdToken;
import lexical.TokenIdentifier;

public class TempNode extends ExpressionNode {
    static int countTemp = 0;
    int temp;

    public TempNode(DataType dataType) {
        super(new TokenIdentifier(IdToken.TEMP, "Temp"), dataType);
        // The static counter is shared by all temporaries and never reset here, so the first one
        // gets 1, then 2, 3 and so on.
        temp = ++countTemp;
    }

    public String generateExpressionPythonCode() {
        return "";
    }

    public String generateExpressionJavaCode() {
        return "";
    }

    public String generateExpressionPHPCode() {
        return "";
    }

    @Override
    public String generateExpressionCSCode() {
        return "";
    }

    @Override
    public void printPHPCode(int level) {
        printAPHPCodeLine(level, "$ FIXME: In TempNode.");
    }

    @Override
    public String toString() {
        // Printed as t followed by that number, such as t3.
        return "t" + temp;
    }
}
