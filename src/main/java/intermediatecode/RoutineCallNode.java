/*
 * Turns a routine call statement into target-language code. The built-in names Write, Writeln,
 * Read and Readln become console input or output in Java, Python and C#, or page output and HTML
 * forms in PHP; any other name becomes an ordinary call. Arguments live in parameterList and are
 * walked with first, next, getDataType and getIdentifier until an empty string marks the end. PHP
 * reads share the static php_page step counter, concurrent Python shares progresiveProcess, and
 * the single-expression constructors type-check the argument for printSemanticTree and
 * asignValues.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;

public class RoutineCallNode extends InstructionNode {

	public IdentifierNode identifierNode;
	public ExpressionNode expressionNode;
	public ParameterList parameterList;

	/**
	 * Step number of the next PHP read; it starts at 1 and each readPHPCode call raises it by one,
	 * giving each read its own page step.
	 */
	static int php_page = 1;

	// Construtor giving a ParameterList as argument
	public RoutineCallNode(IdentifierNode identifierNode, ParameterList parameterList, Comment[] commentsInsideInstr) {
		this.identifierNode = identifierNode;
		this.parameterList = parameterList;
		this.commentsInsideInstr = commentsInsideInstr;
	}
	
	// Construtor giving a Argument as argument
	public RoutineCallNode(IdentifierNode identifierNode, ExpressionNode expressionNode) {
		this.identifierNode = identifierNode;
		this.expressionNode = expressionNode;
		if ( comprobar(identifierNode.dataType,expressionNode.dataType) == null ) error("Semantic error: Incompatible data type between parameters and arguments");
	}
	
	// Construtor giving a Argument as argument
	public RoutineCallNode(IdentifierNode id, ExpressionNode expr, Comment[] commentsInsideInstr) {
		identifierNode = id;
		expressionNode = expr;
		if ( comprobar(id.dataType,expr.dataType) == null ) error("Semantic error: Incompatible data type between parameters and arguments");
		this.commentsInsideInstr = commentsInsideInstr;
	}
	
	/**
	 * Accepts matching Character, Boolean or String pairs, or any two numeric types, and returns
	 * the argument type; an Integer parameter with a Real argument passes, while String against
	 * Integer yields null and the constructors report an error.
	 */
	public DataType comprobar(DataType type1, DataType type2) {
        // Character.
        if ( type1 == DataType.Character && type2 == DataType.Character) return type2;
        // Boolean.
        if ( type1 == DataType.Boolean && type2 == DataType.Boolean) return type2;
        // String.
        if ( type1 == DataType.String && type2 == DataType.String) return type2;
        // Numeric.               
        if ( DataType.isNumeric(type1) && DataType.isNumeric(type2) ) return type2;
        
        return null;
    }
	
	public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
		String params = parameterList.toString("3AC");
		aThreeAddressesCodeLine(identifierNode + "(" + params + ")");
	}

	/**
	 * Emits one input statement per argument, chosen by its data type; the statements call
	 * Scanner-style methods on kbd, which the generated program must declare. An argument of any
	 * other type produces no line, but the cursor still advances.
	 */
	void readJavaCode(int level) {
		// This is the same list object as parameterList, not a copy, so first() and next() move
		// the node's own cursor.
		ParameterList tmpParamList = parameterList;
		tmpParamList.first();
		String dataType = tmpParamList.getDataType();
	
		while (!dataType.equals("")) {                           
			String variable = tmpParamList.current.expressionNode.generateExpressionJavaCode();
			if (dataType.equals("Integer")) {
				printAJavaCodeLine(level, variable + " = kbd.nextInt();");
			} else if (dataType.equals("Real")) {
				printAJavaCodeLine(level, variable + " = kbd.nextDouble();");
			} else if (dataType.equals("Character")) {
				printAJavaCodeLine(level, variable + " = kbd.next().charAt(0);");
			} else if (dataType.equals("Boolean")) {
				printAJavaCodeLine(level, variable + " = kbd.nextBoolean();");
			} else if (dataType.equals("String")) {
				printAJavaCodeLine(level, variable + " = kbd.next();");
			}
			tmpParamList.next(); 
			dataType = tmpParamList.getDataType();
		} 
	}

	/**
	 * Numbers the Process variables: define raises it, start lowers it and wait raises it. With
	 * two calls, define gives _1 and _2, the starts run _2 then _1 back down to 0, and the waits
	 * join _1 then _2.
	 */
	static int progresiveProcess = 0;


	// The name of a read's form field and session key: PHP would post a field named v[i] back as an array.
	private static String phpFieldName(ParameterList paramList) {
		// \W turns every character other than a letter, digit or underscore into an underscore, so
		// v[i] becomes v_i_.
		return paramList.getIdentifier().replaceAll("\\W", "_");
	}

	/**
	 * Emits three PHP pieces for one read step. First comes a handler that copies every posted
	 * field into the session and advances $php_page, but only when the page matches and the first
	 * field was posted. Next, while the page still equals this step, comes an HTML form with one
	 * input per argument. Otherwise comes code that loads each variable from the session and
	 * echoes it.
	 */
	void readPHPCode(int level) {

		ParameterList tmpParamList = parameterList;
		tmpParamList.first();
		String dataType = tmpParamList.getDataType();

		printAPHPCodeLine(level, "if ($php_page == " + php_page + " && isset($_POST['"+phpFieldName(tmpParamList)+"'])) {");
		while (!tmpParamList.getIdentifier().equals("")) {
			String field = phpFieldName(tmpParamList);
			printAPHPCodeLine(level+1, "$_SESSION['"+field+"'] = $_POST['"+field+"']; " );
			tmpParamList.next();
		}
		// Raised before both uses, so the handler stores the next step while the form and the test
		// use php_page-1: on the first read the handler sets $php_page = 2 and the form belongs to
		// step 1.
		php_page++;
		printAPHPCodeLine(level+1, "$php_page = " + php_page + "; " );
		
		printAPHPCodeLine(level, "}");
		

		String ifLine = "if ( $php_page == " + (php_page-1);
		ifLine += ") {";
		printAPHPCodeLine(level, ifLine);
			

		// One level out, ?> and the later <?php switch from PHP to the HTML form and back.
		printAPHPCodeLine(level-1, "?>");

		printAPHPCodeLine(level, "<form action=\""+programName+".php\" method=\"POST\">" );
		printAPHPCodeLine(level+1, "<div class=\"mb-3\">" );
		printAPHPCodeLine(level+1, "<input type=\"hidden\" name= \"php_page\" value=\""+(php_page-1)+"\">");
		tmpParamList = parameterList;
		tmpParamList.first();
		dataType = tmpParamList.getDataType();
	
		while (!dataType.equals("")) {                           
			String field = phpFieldName(tmpParamList);
			if (dataType.equals("Integer")) {
				printAPHPCodeLine(level+1, "<input type=\"number\" autofocus class=\"form-control\" name=\"" + field + "\"> "  );
			} else if (dataType.equals("Real")) {
				printAPHPCodeLine(level+1, "<input type=\"number\" autofocus class=\"form-control\" name=\"" + field + "\" step=\"any\"> "  );
			} else if (dataType.equals("Character")) {
				printAPHPCodeLine(level+1, "<input type=\"text\"  autofocus class=\"form-control\" name=\"" + field + "\" maxlength=\"1\"> "  );
			} else if (dataType.equals("Boolean")) {
				printAPHPCodeLine(level+1, "<input type=\"text\" class=\"form-control\"  autofocus name=\""+ field +"\"> " );
			} else if (dataType.equals("String")) {
				printAPHPCodeLine(level+1, "<input type=\"text\" class=\"form-control\"  autofocus name=\""+ field +"\"> " );
			}
			tmpParamList.next(); 
			dataType = tmpParamList.getDataType();
		} 
		printAPHPCodeLine(level+1, "<br>" );
		printAPHPCodeLine(level+1, "<button type=\"submit\" class=\"btn btn-success btn-sm\">Accept</button>" );
		printAPHPCodeLine(level+1, "</div>" );
		printAPHPCodeLine(level, "</form>" );			
		printAPHPCodeLine(level-1, "<?php" );

		printAPHPCodeLine(level, "} else {" );

		tmpParamList.first();
		while (!tmpParamList.getIdentifier().equals("")) {
			String variable = tmpParamList.current.expressionNode.generateExpressionPHPCode();
			printAPHPCodeLine(level, variable + " = $_SESSION['"+phpFieldName(tmpParamList)+"'];" );
			// Each value read is echoed back through htmlspecialchars and followed by a <br>, so
			// the page shows what was entered.
			printAPHPCodeLine(level, "echo htmlspecialchars("+variable +") ?> <br> <?php "  ); 
			tmpParamList.next();
		}
		setNReads(nReads+1);
	}

	/**
	 * Returns the statements instead of printing them, joining several with a newline and
	 * tab(level) so they stay in the caller's block; a null parameterList yields an empty string.
	 */
	private String readPythonCode(int level) {
		boolean addLF = false; 
		String code = "";
		ParameterList tmpParamList = parameterList;
		if (parameterList != null) {
			
			tmpParamList.first();
			String dataType = tmpParamList.getDataType();
		
			while (!dataType.equals("")) {
				String variable = tmpParamList.current.expressionNode.generateExpressionPythonCode();
				if (addLF) code += "\n" + tab(level);                 
				if (dataType.equals("Integer")) {
					code += variable + " = int(input())";
				} else if (dataType.equals("Real")) {
					code += variable + " = float(input())";
				} else if (dataType.equals("Character")) {
					code += variable + " = input()[0]";
				} else if (dataType.equals("Boolean")) {
					// Prompts, then keeps only the first character typed: t gives True, anything
					// else False.
					code += "print(\"(t for true, f for false)\", end=' '); __tmp__ = input()[0]; " + variable + " = True if __tmp__ == \"t\" else False";
				} else if (dataType.equals("String")) {
					code += variable + " = input()";                    
				} 
				addLF = true;                  
				tmpParamList.next(); 
				dataType = tmpParamList.getDataType();
			}         
		}
		return code;    
	}	

	/**
	 * Unlike the Python reader, this one prints itself: one statement per argument, joined by bare
	 * newlines, with any end-of-line comment appended once after the last statement.
	 */
	void readCSCode(int level) {
		boolean addLF = false; 
		String code = "";
		boolean withComment = false;
		ParameterList tmpParamList = parameterList;
		if (parameterList != null) {
			
			tmpParamList.first();
			String dataType = tmpParamList.getDataType();
		
			while (!dataType.equals("")) {
				String variable = tmpParamList.current.expressionNode.generateExpressionCSCode();
				if (addLF) code += "\n";            
				if (dataType.equals("Integer")) {
					code +=  variable + " = Convert.ToInt32(Console.ReadLine());";
				} else if (dataType.equals("Real")) {
					code +=  variable + " = Convert.ToDouble(Console.ReadLine());";
				} else if (dataType.equals("Character")) {
					code +=  variable + " = Console.ReadLine()[0];";
				} else if (dataType.equals("Boolean")) {
					// Any first character other than 0 reads as true.
					code +=  "Console.Write(\"(0 for false, 1 for true)\"); " + variable + " = Console.ReadLine()[0] != '0';";
				} else if (dataType.equals("String")) {
					code +=  variable + " = Console.ReadLine();";                    
				}                   
				addLF = true;
				tmpParamList.next(); 
				dataType = tmpParamList.getDataType();                 
			} 
		}                   
		if (commentListAtEOL !=  null) {  
			String theCommentAtEOL = commentListAtEOL.getComments(level, "CS");
			if (!theCommentAtEOL.equals("")) {
				code += theCommentAtEOL;  
				withComment = true;                   
			}
		}
		
		printACSCodeLine(level, code, withComment);     
	}


	/**
	 * Write and Writeln print all arguments as one string concatenation. Read and Readln hand off
	 * to readJavaCode, which rewinds the cursor again, and other routines get a comma-separated
	 * call.
	 */
	public void printJavaCode(int level) {
		ParameterList tmpParamList = parameterList;
		tmpParamList.first();
		// Several values are joined as text: Java would add a first value that is not a String to the next.
		String params = !tmpParamList.isEmpty() && tmpParamList.head.next != null && tmpParamList.head.expressionNode.dataType != DataType.String ? "\"\" + " : "";
		while (!tmpParamList.getIdentifier().equals("")) {
		   ExpressionNode e = tmpParamList.current.expressionNode;
		   // Non-factor arguments are parenthesised so their own operators bind first; with two
		   // factor arguments, Writeln(1, 2) becomes System.out.println("" + 1 + 2) and prints 12.
		   params += e.isFactor ? e.generateExpressionJavaCode() : "(" + e.generateExpressionJavaCode() + ")";
		   tmpParamList.next();
		   if (!tmpParamList.getIdentifier().equals("")) params += " + ";
		}
		switch (identifierNode.toString()) {
			case "Write":
				printAJavaCodeLine(level, "System.out.print(" + params + " + \" \");");
				break;
			case "Writeln":
				printAJavaCodeLine(level, "System.out.println(" + params + ");");
				break;
			case "Read":
				readJavaCode(level);
				break;

			case "Readln":
				readJavaCode(level);
				printAJavaCodeLine(level, "System.out.println();");
				break;
			default:
				params = parameterList.toString("Java");
				printAJavaCodeLine(level, identifierNode + "(" + params + ");");
		}
	}

	public void printPHPCode(int level) {
		// The flag is cleared first and set only by Read, so a Readln leaves it false.
		thereWasARead = false;
		String params = "";
		if (parameterList != null ) params = parameterList.toString("PHP");
		switch (identifierNode.toString()) {
			case "Write":
				printAPHPCodeLine(level, "echo htmlspecialchars(" + params + ") . \" \";");
				break;
			case "Writeln":
				// With no arguments, Writeln only leaves PHP to emit a bare line break.
				if ( params.equals("")) printAPHPCodeLine(level, "?> <br> <?php ");
				else printAPHPCodeLine(level, "echo htmlspecialchars(" + params + ") . \"<br>\";");
				break;
			case "Read":
				readPHPCode(level);
				thereWasARead = true;
				break;

			case "Readln":
				readPHPCode(level);
				printAPHPCodeLine(level, "?> <br> <?php ");
				break;
			default:
				params = parameterList.toString("PHP arguments");
				printAPHPCodeLine(level, identifierNode + "(" + params + ");");
		}
	}    
	
	public void printPythonCode(int level) {
		String code="";
		thereWasARead = false;
		String params = "";
		if (parameterList != null ) params = parameterList.toString("Python");     
		switch (identifierNode.toString()) {
			case "Write":
				code = "print(" + params + ", end=' ')";
				break;
			case "Writeln":
				code = "print(" + params + ")";
				break;
			case "Read":
				code = readPythonCode(level); 
				thereWasARead = true;
				break;
			case "Readln":
				code = readPythonCode(level);
				code += "; print () "; 
				break;
			default:
				code = identifierNode + "(" + params + ")";
		}        
		// The end-of-line comment goes after the code on the same output line.
		code += commentListAtEOL.getComments(level, "Python");
		printAPythonCodeLine(level, code);
	} 
	
	/**
	 * Built-in names behave as in printPythonCode, minus the end-of-line comment. Other routines
	 * run as multiprocessing Process objects in three passes chosen by action: define, start and
	 * wait.
	 */
	public void printPythonConcurrentCode(int level, String action) {
		String code="";
		thereWasARead = false;
		String params = "";
		if (parameterList != null ) params = parameterList.toString("Python");     
		switch (identifierNode.toString()) {
			case "Write":
				code = "print(" + params + ", end=' ')";
				break;
			case "Writeln":
				code = "print(" + params + ")";
				break;
			case "Read":
				code = readPythonCode(level); 
				thereWasARead = true;
				break;
			case "Readln":
				code = readPythonCode(level);
				code += "; print () "; 
				break;
			default:

				switch (action) {
					case "define":
						progresiveProcess++;
						// The trailing comma keeps a single argument a tuple: args=(x,) for one
						// argument and args=() for none.
						code = "_"+progresiveProcess+" = Process(target="+identifierNode+", args=("+params+(params.isEmpty() ? "" : ",")+"))";
						code += commentListAtEOL.getComments(level, "Python");
						printAPythonCodeLine(level, code);
						return;
					case "start" : 
						code = "_"+progresiveProcess+".start()";
						progresiveProcess--;
						printAPythonCodeLine(level, code);
						return;
					case "wait" : 
						progresiveProcess++;
						code = "_"+progresiveProcess+".join()";
						printAPythonCodeLine(level, code);
						return;					
					default:
				}
		}        
		printAPythonCodeLine(level, code);
	} 


	/**
	 * Read prints through readCSCode, and thereWasARead then skips the final print; Readln also
	 * prints through readCSCode but still emits Console.WriteLine().
	 */
	public void printCSCode(int level) {
		String code="";
		boolean withComment = false;
		thereWasARead = false;
		String params = "";
		if (parameterList != null ) params = parameterList.toString("CS"); 		
		switch (identifierNode.toString()) {
			case "Write":
				code = "Console.Write(" + params + "); Console.Write(\" \");";
				break;
			case "Writeln":
				code = "Console.WriteLine(" + params + ");";
				break;
			case "Read":
				readCSCode(level);
				thereWasARead = true;
				break;
			case "Readln":
				readCSCode(level);   
				code =  "Console.WriteLine(); ";
				break;
			default:
				if (!params.equals("")) {
					// Other routines drop everything up to the first comma plus the character
					// after it, so params "a, b, c" becomes "b, c"; with no comma the list is kept
					// whole.
					int pos = params.indexOf(',');
					if (pos >= 0) {
						pos = params.indexOf(',');
						params = params.substring(pos + 2);
					}
				}
				code = identifierNode + "(" + params + ");";
		}
		if (!thereWasARead)  {
			if (commentListAtEOL !=  null ) { 
				String theCommentAtEOL = commentListAtEOL.getComments(level, "CS");
				if (!theCommentAtEOL.equals("")) {
					code += theCommentAtEOL; 
					withComment = true;
				}
			}
			printACSCodeLine(level, code);
		}
	} 


	/**
	 * Prints the node as an Assignment branch holding the identifier and the single expression.
	 */
	public void printSemanticTree(int level) {
		printASemanticTreeLine(level, "Assignment");
		printASemanticTreeLine(level+1, identifierNode + "");
		printASemanticTreeLine(level+1, expressionNode + "" );
	}

	public void asignValues() {
        // Evaluates the expression, stores the value on the identifier's token, then reports the
        // stored value on standard output.
        Object o = expressionNode.getValue();
        identifierNode.token.setValue(o);
		System.out.println("The value of id " + identifierNode + " is " + identifierNode.token.getValue());
    }

}
