/*
 * Expression node for a named identifier that renders the name for each target language and reads
 * and writes its value through the identifier token. Types whose text starts with "Shar" are
 * treated as shared: Python reads them through .value, and building one with a "Shared_" type sets
 * ConcurrentInstructionNode.importPackages.
 */
package intermediatecode;

import lexical.DataType;
import lexical.TokenIdentifier;

public class IdentifierNode extends ExpressionNode {
    public int desplazamiento;
    public boolean isVariable = false;
    public boolean isConstant = false;
    public TokenIdentifier identifier;
    public DataType dataType;

    public IdentifierNode(TokenIdentifier identifier, DataType dataType, int desplazamiento) {
        super(identifier, dataType);
        this.identifier = identifier;
        this.dataType = dataType;
        this.desplazamiento = desplazamiento;
        // The flag is static, so a single shared identifier sets it for every reader of
        // ConcurrentInstructionNode.importPackages; nothing here clears it.
        if (dataType.toString().startsWith("Shared_")) ConcurrentInstructionNode.importPackages = true;
    }

    public String getCommentEOL() { // If there is a comment to the right of the
                                    // instruction,
                                    // return it.
        if (commentListAtEOL != null) {
            // Renders the end-of-line comments for Python at level 0; with no list, an empty
            // string is returned so callers can append the result unconditionally.
            return commentListAtEOL.getComments(0, "Python");
        }
        return "";
    }

    public String generateExpressionPythonCode() {
        // substring(0, 4) needs the type text to have at least four characters; for a type such as
        // Shared_Integer and identifier x this yields x.value.
        if (dataType.toString().substring(0, 4).equals("Shar")) { // Si los primeros cuatro caracteres de dataType es
                                                               // shar.
            return identifier.toString() + ".value";
        }

        return identifier.toString();

    }

    public String generateExpressionJavaCode() {
        return identifier.toString();
    }

    public String generateExpressionPHPCode() {
        // PHP variables carry a $ prefix, so x becomes $x.
        return "$" + identifier.toString();
    }

    public String generateExpressionCSCode() {
        return identifier.toString();
    }

    public void printPHPCode(int level) {
        printAPHPCodeLine(level, "$ FIXME: In IdentifierNode.");
    }

    public Object getValue() {
        // The value lives in the stored token reference, so nodes built on the same
        // TokenIdentifier see the same value.
        return identifier.getValue();
    }

    public void setValue(Object value) {
        identifier.setValue(value);
    }
}
