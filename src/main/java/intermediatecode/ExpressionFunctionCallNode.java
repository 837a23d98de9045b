/*
 * Represents a call to a named function inside an expression and renders it as source text for
 * each target language. The Java, Python and C# generators map the built-in names Sqrt, Random and
 * Abs onto library calls. The PHP generator maps only Sqrt and Random. Any other name passes
 * through unchanged, followed by the argument text that parameterList renders for that language.
 * Some mappings set static flags on InstructionNode (importPackages, createRandomObject), so the
 * call's needs are recorded in shared state outside this node.
 */
package intermediatecode;

import lexical.DataType;
import lexical.Token;

public class ExpressionFunctionCallNode extends ExpressionNode {

    public IdentifierNode identifierNode;
    public ExpressionNode expressionNode;
    public ParameterList parameterList;

    public ExpressionFunctionCallNode(Token token, DataType dataType, IdentifierNode identifierNode, ParameterList parameterList) {
        super(token, dataType);
        this.identifierNode = identifierNode;
        this.parameterList = parameterList;
    }

    /**
     * Returns p2 when both types fall in the same family (both Character, both Boolean, both
     * String, or both numeric), and null otherwise. For two numeric types the result is always the
     * second argument.
     */
    public DataType comprobar(DataType p1, DataType p2) {
        if ((p1 == DataType.Character) && (p2 == DataType.Character)) {
            return p2;
        }
        if ((p1 == DataType.Boolean) && (p2 == DataType.Boolean)) {
            return p2;
        }
        if ((p1 == DataType.String) && (p2 == DataType.String)) {
            return p2;
        }
        if ((DataType.isNumeric(p1)) && (DataType.isNumeric(p2))) {
            return p2;
        }
        return null;
    }

    @Override
    public void printThreeAddrCode(int label, int proximo) {
        ExpressionNode e = expressionNode.generateThreeAddressesCode();
        aThreeAddressesCodeLine(this.identifierNode.toString() + " = " + e.toString());
    }

    @Override
    public void printJavaCode(int level) {
        String params;
        if (parameterList == null) {
            params = "";
        } else {
              params = parameterList.toString("Java");
        }
        System.out.println("FIXME: EXPRESSIONFUNCTIONCALL");
        printAJavaCodeLine(level, "hola" + this.identifierNode.token.toString() + "(" + params + ");");
    }
    
    @Override
    public void printPHPCode(int level) {
        printAPHPCodeLine(level, "$" + this.identifierNode + " =========== " + this.expressionNode + "; ");
    }
    
    @Override
    public String generateExpressionPythonCode() {
        String functionName = identifierNode.token.toString();
        String pythonFunctionName = "";
        // Sqrt becomes math.sqrt and sets importPackages; Random becomes random.randrange; Abs
        // becomes the builtin abs.
        switch (functionName) {
            case "Sqrt":
                pythonFunctionName = "math.sqrt";
                InstructionNode.importPackages=true;
                break;
            case "Random":
                pythonFunctionName = "random.randrange";
                break;
            case "Abs":
                pythonFunctionName = "abs";
                break;
            default:
                pythonFunctionName = functionName;
                break;
        }
        // parameterList must be non-null here, unlike the C# path, which guards against null.
        return pythonFunctionName + "(" + parameterList.toString("Python") + ")";
    }
    
    @Override
    public String generateExpressionJavaCode() {
        String functionName = identifierNode.token.toString();
        String javaFunctionName = "";
        switch (functionName) {
            case "Sqrt":
                javaFunctionName = "Math.sqrt";
                InstructionNode.importPackages=true;
                break;
            case "Random": {
                // Random creates a new java.util.Random instance at each call site and calls
                // nextInt on it with the rendered arguments.
                javaFunctionName = "new java.util.Random().nextInt";
            }   break;
            case "Abs":
                javaFunctionName = "Math.abs";
                break;
            default: {
                javaFunctionName = functionName;
            }   break;
        }
        return javaFunctionName + "(" + parameterList.toString("Java") + ")";
    }
    
    @Override
    public String generateExpressionPHPCode() {
        String functionName = identifierNode.token.toString();
        String phpFunctionName = "";
        // The argument text is requested in the "PHP arguments" format before the name is mapped.
        String params = parameterList.toString("PHP arguments");
        switch (functionName) {
            case "Sqrt":
                phpFunctionName = "Sqrt";
                InstructionNode.importPackages=true;
                break;
            case "Random":
                // Random returns early, with " - 1" appended textually after the argument text, so
                // arguments "a, b" become "random_int(a, b - 1)".
                return "random_int(" + params + " - 1)";
            default:
                phpFunctionName = functionName;
                break;
        }
        return phpFunctionName + "(" + params + ")";
    }
    
    @Override
    public String generateExpressionCSCode() {
        String functionName = identifierNode.token.toString();
        String csFunctionName = "";
        String params = "";
        if (parameterList != null) {
             params = parameterList.toString("CS");
        } 
        // Drops the first argument by cutting the text up to the first comma plus the comma and
        // following space, so "x, 1, 2" becomes "1, 2". A single argument with no comma is kept
        // whole.
        if (!params.equals("")) {
            int pos = params.indexOf(',');
            // The first parameter is removed from the parameter list.
            if (pos>=0) {
                pos = params.indexOf(',');
                params = params.substring(pos+2);
            }
        }
        switch (functionName) {
            case "Sqrt":
                csFunctionName = "Math.Sqrt";
                InstructionNode.importPackages=true;
                break;
            case "Random":
                // Random maps to Next on an instance named random and sets createRandomObject so
                // that the need for that object is recorded.
                csFunctionName = "random.Next";
                InstructionNode.createRandomObject = true;
                break;
            case "Abs":
                csFunctionName = "Math.Abs";
                break;
            default:
                csFunctionName = functionName;
                break;
        }
        return csFunctionName + "(" + params + ")";
    }
}
