/*
 * Emits a return statement in Java, PHP, Python or C# by putting "return" before the held
 * expression's code, rendered for that language.
 */
package intermediatecode;

public class ReturnNode extends InstructionNode {

	ExpressionNode expressionNode;
	
	public ReturnNode(ExpressionNode expressionNode) {
		this.expressionNode = expressionNode;
	}

	@Override
	public void printJavaCode(int level) {
		printAJavaCodeLine(level, "return " + expressionNode.generateExpressionJavaCode() + ";");
	}
	@Override
	public void printPHPCode(int level) {
		printAPHPCodeLine(level, "return " + expressionNode.generateExpressionPHPCode() + ";");
	}
	@Override
	public void printPythonCode(int level) {
		// Python output has no semicolon and is the only one that appends the end-of-line comments
		// before the line is printed.
		String code = "return " + expressionNode.generateExpressionPythonCode();
		code += commentListAtEOL.getComments(level, "Python");
		printAPythonCodeLine(level, code);
	}
	@Override
	public void printCSCode(int level) {
		printACSCodeLine(level, "return " + expressionNode.generateExpressionCSCode() + ";");
	}


}
