/*
 * Turns one scope's symbol table into target-language source text: variable declarations with
 * default values for Java, C#, PHP and Python, typed or untyped parameter-list strings for
 * function headers, and Python and PHP global statements. Every method walks the table's slots 0
 * through lastElem and acts only on slots whose token id is IDENTIFIER. It reads the name from
 * lexemas and the type from idnodes. Type spelling and default values come from the inherited
 * typeInJava, typeInCS and typeInPython lookups, and lines go out through the inherited
 * per-language printers at the given indentation level. The symbol table is the only state the
 * methods read, and none of them modifies it.
 */
package intermediatecode;

import comment.Comment;

import lexical.DataType;
import lexical.IdToken;

import symboltable.SymbolTable;

public class DeclarationNode extends Node {

    /**
     * Symbol table holding all the identifiers of the declaration
     */
    public SymbolTable currentSymbolTable;
    
    /**
     * Defaults to an empty 100-by-3 array. The one-argument constructor keeps that default, while
     * the two-argument constructor replaces it with the caller's array. None of the printing
     * methods here read it.
     */
    Comment declComments[][] = new Comment[100][3];
    
    /**
     * Declaration Node constructor with currentSymbolTable and the declaration comments
     * @param currentSymbolTable
     * @param declComments
     */
    public DeclarationNode(SymbolTable currentSymbolTable, Comment declComments[][]) {
        this.currentSymbolTable = currentSymbolTable;
        this.declComments = declComments;
    }
 
    /**
     * Leaves declComments at its empty 100-by-3 default.
     */
    public DeclarationNode(SymbolTable currentSymbolTable) {
        this.currentSymbolTable = currentSymbolTable;
    }
    

    // An IdToken.IDENTIFIER token marks an identifier in the symbol table
    public void printJavaCode(int level, boolean isStatic) {
        // Records that a trailing blank line is owed. It only turns true at nested levels, because
        // level 0 gets the blank line regardless.
        boolean thereareVariables = false;
        String addStatic = "";
        if (isStatic) {
            addStatic = "static ";
        }
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                if (!thereareVariables && level!=0) {
                    thereareVariables = true;
                }
                // typeInJava's result is read by position: [0] is the declared type, [1] the
                // allocation expression written after new, [2] equals "[]" for arrays, and [3] the
                // scalar default value.
                String dataType[] = typeInJava(currentSymbolTable.idnodes[i].dataType.toString());
                commentAtEOL = currentSymbolTable.idnodes[i].commentListAtEOL.getComments(level,"Java");
                String code;
                // Scalars are initialised with the default, so a name n whose entries [0] and [3]
                // are int and 0 gives "int n = 0;  // Default value." followed by any end-of-line
                // comment. Arrays are allocated with new instead and get no default-value note.
                if (!dataType[2].equals("[]")) {
                    code = addStatic + dataType[0] + " " + currentSymbolTable.lexemas[i]
                            + " = " + dataType[3] + ";" 
                            + "  // Default value." + commentAtEOL;
                } else {
                    code = addStatic + dataType[0] + " " + currentSymbolTable.lexemas[i]
                            + " = new " + dataType[1] + ";" + commentAtEOL;
                }
                printAJavaCodeLine(level, code);
            }
        }
        // Level 0 always ends with a blank line, even when the table holds no identifiers. Nested
        // levels get one only after at least one declaration was printed.
        if (thereareVariables || level==0) {
            printAJavaCodeLine(level, "");
        }
    }

    /**
     * Declares each identifier as a static field without an initializer, taking the type from the
     * type's lexeme rather than its toString. It always finishes with a blank line.
     */
    public void printJavaCodeStatic(int level) {
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                printAJavaCodeLine(level,
                        "static " + typeInJava(currentSymbolTable.idnodes[i].dataType.lexeme)[0] + " " + currentSymbolTable.lexemas[i] + ";");
            }
        }
        printAJavaCodeLine(level, "");
    }

    public String getJavaCodeParameters() {
        String params = "";
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                params += typeInJava(currentSymbolTable.idnodes[i].dataType.toString())[0] + " " + currentSymbolTable.lexemas[i];
                // A comma is added after each identifier except the one sitting in the final slot
                // lastElem, so two identifier slots give "int a, int b".
                if (i < currentSymbolTable.lastElem) {
                    params += ", ";
                }
            }
        }
        return params;
    }

    public void printPHPCode(int level, boolean isStatic) {

        boolean thereareVariables = false;
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                if (!thereareVariables && level!=0) {
                    thereareVariables = true;
                }
                // Every line printed by this method passes false for addLF.
                boolean addLF = false;
                String code="";
                // The PHP end-of-line comment is appended only when the identifier has a comment
                // list and that list renders non-empty text. Otherwise code stays empty and
                // nothing extra is appended.
                if ((currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) && 
                     ((currentSymbolTable.idnodes[i].commentListAtEOL != null) &&
                      (!currentSymbolTable.idnodes[i].commentListAtEOL.getComments(level,"PHP").equals("")))) {
                    code = currentSymbolTable.idnodes[i].commentListAtEOL.getComments(level,"PHP");
                }
                // Stripping the Shared_ prefix makes shared and plain types emit the same PHP
                // default. A type matching none of the cases prints no line for that identifier.
                switch (currentSymbolTable.idnodes[i].dataType.lexeme.replace("Shared_", "")) {
                    case "Integer":
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = 0;  # Default value." + code, addLF);
                        break;
                    case "Real":
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = 0.0;  # Default value." + code, addLF);
                        break;
                    case "Character":
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = '@';  # Default value." + code, addLF);
                        break;
                    case "String":
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = \"\";  # Default value." + code,addLF);
                        break;
                    case "Boolean":
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = False;  # Default value." + code, addLF);
                        break;
                    case "[]":
                        DataType arrayType = currentSymbolTable.idnodes[i].dataType;
                        String fill = typeInPython(arrayType.toString())[3];
                        // Wraps the default from the innermost dimension outwards. With sizes {3,
                        // 4} and default 0, d=1 gives array_fill(0, 4, 0) and d=0 gives
                        // array_fill(0, 3, array_fill(0, 4, 0)), which is 3 rows of 4.
                        for (int d = arrayType.dims - 1; d >= 0; d--) fill = "array_fill(0, " + arrayType.sizes[d] + ", " + fill + ")";
                        printAPHPCodeLine(level, "$" + currentSymbolTable.lexemas[i] + " = " + fill + ";  # Default value." + code, addLF);
                        break;
                }
            }
        }
        if (thereareVariables || level==0) {
          printAPHPCodeLine(level, "");
        }
    }

    /**
     * Builds untyped PHP parameters such as "$a, $b", using the same comma rule as the Java list.
     */
    public String getPHPCodeParameters() {
        String params = "";
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                params += "$" + currentSymbolTable.lexemas[i];
                if (i < currentSymbolTable.lastElem) {
                    params += ", ";
                }
            }
        }
        return params;
    }

    /**
     * Builds a Python list comprehension filling the array at position i with defaultValue
     * @param i
     * @param defaultValue
     * @return 
     */
    String fillArrayInPython(int i, String defaultValue) {
        String code = "";

        // sizes[0] is the outermost dimension, so it becomes the last range. For dims 2 with sizes
        // {3, 4} and default 0, the result is "[[0 for _ in range(4)] for _ in range(3)]", which
        // is 3 rows of 4.
        if (currentSymbolTable.idnodes[i].dataType.dims == 1) {
            code = "[" + defaultValue + " for _ in range("
                    + currentSymbolTable.idnodes[i].dataType.sizes[0] + ")]   # Default value.";
        } else {
            if (currentSymbolTable.idnodes[i].dataType.dims == 2) {
                code = "[["+ defaultValue + " for _ in range("
                        + currentSymbolTable.idnodes[i].dataType.sizes[1] + ")] for _ in range("
                        + currentSymbolTable.idnodes[i].dataType.sizes[0] + ")]  # First rows then columns. Default value.";
            } else if (currentSymbolTable.idnodes[i].dataType.dims == 3) {
                code = "[[[" + defaultValue + " for _ in range("
                        + currentSymbolTable.idnodes[i].dataType.sizes[2] + ")] for _ in range("
                        + currentSymbolTable.idnodes[i].dataType.sizes[1] + ")] for _ in range("
                        + currentSymbolTable.idnodes[i].dataType.sizes[0] + ")]  # First rows then columns and then depth. Default value.";
            } else {
                // For four or more dimensions, this message is returned in place of a
                // comprehension and is written into the declaration line as is.
                code = "Four or more dimensions are not supported yet.";
            }
        }
        return code;
    }
    
    /**
     * All the identifiers of the symbol table are initialized
     * @param level 
     */
    public void printPythonCode(int level) {
        boolean thereareVariables = false;
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                if (!thereareVariables && level!=0) {
                    thereareVariables = true;
                }
                String[] dataTypeInPython = typeInPython(currentSymbolTable.idnodes[i].dataType.toString());
                commentAtEOL = currentSymbolTable.idnodes[i].commentListAtEOL.getComments(level,"Python");
                String code;
                // Shared_ types become Python multiprocessing shared values with typecodes 'i'
                // (int), 'd' (double), 'u' (unicode character) and 'b' (signed char). Shared
                // strings go through Manager().Value instead.
                if (dataTypeInPython[2].equals("Shared_Integer")) {
                    code = currentSymbolTable.lexemas[i] + " = Value('i'," + dataTypeInPython[3] + ");  # Default value." + commentAtEOL;
                } else {
                    if (dataTypeInPython[2].equals("Shared_Real")) {
                        code = currentSymbolTable.lexemas[i]  + " = Value('d'," + dataTypeInPython[3] + ");  # Default value." + commentAtEOL;
                    } else {
                        if (dataTypeInPython[2].equals("Shared_Character")) {
                            code = currentSymbolTable.lexemas[i]  + " = Value('u'," + dataTypeInPython[3] + ");  # Default value." + commentAtEOL;
                        } else {
                            if (dataTypeInPython[2].equals("Shared_String")) {
                                code = currentSymbolTable.lexemas[i] + " = Manager().Value('u'," + dataTypeInPython[3] + ");  # Default value." + commentAtEOL;
                            } else {
                                if (dataTypeInPython[2].equals("Shared_Boolean")) {
                                    code = currentSymbolTable.lexemas[i] + " = Value('b'," + dataTypeInPython[3] + ");  # Default value." + commentAtEOL;
                                } else {
                                    // Remaining non-array types get a plain assignment of the
                                    // default. Arrays use fillArrayInPython, which supplies its
                                    // own trailing default-value note.
                                    if (!dataTypeInPython[2].equals("[]")) {
                                        code = currentSymbolTable.lexemas[i]  + " = " + dataTypeInPython[3] + ";  # Default value." + commentAtEOL;
                                    } else {
                                        code = currentSymbolTable.lexemas[i]  + " = " + fillArrayInPython(i, dataTypeInPython[3]) + commentAtEOL;
                                    }
                                }
                            }
                        }
                    }
                }
                printAPythonCodeLine(level, code);
            }
        }
        if (thereareVariables || level==0) {
            printAPythonCodeLine(level, "");
        }
    }
    
    /**
     * print a global sentence for each identifier
     * @param level
     */
    public void printPythonCodeGlobal(int level) {
        // Prints one global line per name from globalNames, then a blank line, which appears even
        // when no names are found.
        for (String name : globalNames())
            printAPythonCodeLine(level, "global " + name);
        printAPythonCodeLine(level, "");
    }

    /**
     * Writes one "global $name;" line per name and, unlike the Python variant, adds no blank line
     * afterwards.
     */
    public void printPHPCodeGlobal(int level) {
        for (String name : globalNames())
            printAPHPCodeLine(level, "global $" + name + ";");
    }

    java.util.List<String> globalNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // The local table's parent is treated as the table of the function's parameters, so
        // currentSymbolTable must have a parent.
        SymbolTable parametersSymbolTable = currentSymbolTable.parent;
        SymbolTable globalSymbolTable = currentSymbolTable;
        
        // Climbs parents until it reaches a table whose ntable is 3 or less, and treats that table
        // as the global scope. If the current table already qualifies, it is used itself.
        while (globalSymbolTable.ntable > 3) {
            globalSymbolTable = globalSymbolTable.parent;
        }
        for (int i = 0; i <= globalSymbolTable.lastElem; i++) {
            if (globalSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                Boolean exist = false;
                // This lookup compares against every slot of the local table, whatever its token
                // id.
                for(int k = 0; k <=currentSymbolTable.lastElem; k++) {
                    if (globalSymbolTable.lexemas[i].equals(currentSymbolTable.lexemas[k])) {
                        exist = true;
                    }
                }
                // If the variable is not already in the local Symbol Table
                if (!exist) {
                    // Look for it among the parameters
                    for(int k = 0; k <=parametersSymbolTable.lastElem; k++) {
                        if (globalSymbolTable.lexemas[i].equals(parametersSymbolTable.lexemas[k])) {
                            exist = true;
                        }
                    } 
                    // Only globals shadowed by neither a local nor a parameter are returned, in
                    // the global table's slot order.
                    if (!exist) {
                        names.add(globalSymbolTable.lexemas[i]);
                    }
                }
            }
        }
        return names;
    }

    /**
     * Builds bare names separated by commas, such as "a, b", with the same final-slot comma rule
     * as the other parameter builders.
     */
    public String getPythonCodeParameters() {
        String params = "";
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                params += currentSymbolTable.lexemas[i];
                if (i < currentSymbolTable.lastElem) {
                    params += ", ";
                }
            }
        }
        return params;
    }

    /**
     * Follows printJavaCode step for step, but takes type names, allocations and defaults from
     * typeInCS and prints through the C# line printer.
     */
    public void printCSCode(int level, boolean isStatic) {
        boolean thereareVariables = false;
        String addStatic = "";
        if (isStatic) {
            addStatic = "static ";
        }
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                if (!thereareVariables && level!=0) {
                    thereareVariables = true;
                }
                String dataType[] = typeInCS(currentSymbolTable.idnodes[i].dataType.toString());
                commentAtEOL = currentSymbolTable.idnodes[i].commentListAtEOL.getComments(level,"CS");
                String code;
                if (!dataType[2].equals("[]")) {
                    code = addStatic + dataType[0] + " " + currentSymbolTable.lexemas[i]
                            + " = " +  dataType[3] + ";" 
                            + "  // Default value." + commentAtEOL;
                } else {
                    code = addStatic + dataType[0] + " " + currentSymbolTable.lexemas[i]
                            + " = new " + dataType[1] + ";" + commentAtEOL;
                }
                printACSCodeLine(level, code);
            }
        }
        if (thereareVariables || level==0) {
            printACSCodeLine(level, "");
        }
    }


    /**
     * Uses the same layout as the Java parameter list, with C# type names from typeInCS, for
     * example "int a, double b".
     */
    public String getCSCodeParameters() {
        String params = ""; 
        for (int i = 0; i <= currentSymbolTable.lastElem; i++) {
            if (currentSymbolTable.tokens[i].id == IdToken.IDENTIFIER) {
                params += typeInCS(currentSymbolTable.idnodes[i].dataType.toString())[0] + " " + currentSymbolTable.lexemas[i];
                if (i < currentSymbolTable.lastElem ) {
                    params += ", ";
                }
            }
        }
        return params;
    }
    
    /**
     * Declarations produce no semantic-tree output.
     */
    @Override
    public void printSemanticTree(int level) {
    }
}
