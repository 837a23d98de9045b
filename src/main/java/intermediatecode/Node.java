/*
 * Base class for syntax-tree nodes, holding the state and output helpers that the code generators
 * share. Static fields keep one label counter, the indentation state and a single BufferedWriter
 * for the whole run, so labels keep growing across nodes and bw must be open before any
 * file-enabled print call. The printA*CodeLine helpers indent by level and send each line to the
 * console, the writer or both, according to per-language flags. The typeIn* methods split a source
 * type name such as Integer[3] into the pieces a target declaration needs, and the generation
 * methods are empty defaults for subclasses to override.
 */
package intermediatecode;

import Errors.SintacticError;

import cnf.Config;

import comment.Comment;

import java.io.BufferedWriter;
import java.io.IOException;

import lexical.Lexical;

import main.HPCompilerConf;

public class Node extends Config implements HPCompilerConf {
    /**
     * Static, so one name is used by every node during a run.
     */
    public static String programName = "Example";   //program name for other programming languages (Java, CS, Python, PHP)
    public static boolean printingPHP = false;
    static boolean printingPHPProgram = false;
    String sentinelDataType = "";
    /**
     * Four slots by default; OtherwiseNode replaces the whole array with the one handed to its
     * constructor.
     */
    public Comment[] commentsInsideInstr = new Comment[4];  //Save the comments inside the this instructions
    public String commentAtEOL = "";    //Save the comments at the end of line (*EOL*)
    /**
     * Starts as an empty Comment; addCommentListAtEOL replaces it rather than appending to it.
     */
    public Comment commentListAtEOL = new Comment();
    /**
     * Null until addStructureCommentList is called, unlike commentListAtEOL, which starts
     * non-null.
     */
    public Comment structureCommentList = null;


    /**
     * Method addCommentListAtEOL(Comment)
     * <p>
     * Adds a List of comments to the Node that have been in a line
     * with this sentence.
     *
     * @param commentList
     */

    public void addCommentListAtEOL(Comment commentList) {
        commentListAtEOL = commentList;
    }

    /**
     * Method addStructureCommentList(Comment)
     * <p>
     * Adds a List of comments at endingDelimiter of Program
     *
     * @param commentList
     */
    public void addStructureCommentList(Comment commentList) {
        structureCommentList = commentList;
    }

    /**
     * Indentation depth used by aThreeAddressesCodeLine; printAThreeAddressesCodeLabel sets it to
     * 1, so lines after a label are indented by one tab.
     */
    public static int tabPrinted;

    static int spacesPrinted;
    /**
     * Static and starting at 0, so labels are unique across all nodes and newLabel never hands out
     * 0, which the jump-code methods treat as "no target".
     */
    static int labels = 0; //contador que indica el numero de etiqueta de salto en TAC

    /**
     * One writer shared by every print helper; the file flags decide whether it is used, and it
     * must be open by then.
     */
    public static BufferedWriter bw;

    /**
     * Builds level tab characters: tab(3) gives three tabs and 0 gives the empty string, while a
     * negative level still gives one tab because the loop then never runs.
     */
    String tab(int level) {
        if (level == 0)
            return "";
        else {
            String tab = "\t";
            for (int i = 1; i < level; i++) tab += "\t";
            return tab;
        }
    }

    /**
     * The SintacticError is thrown and caught at once; the catch prints the message with
     * Lexical.line and exits with status 1, so this method never returns normally.
     */
    void error(String s) {
        try {
            throw new SintacticError(Lexical.line);
        } catch (SintacticError e) {
            System.out.println("\n" + s + " in line [" + Lexical.line + "].");
            System.exit(1);
        }
    }

    /**
     * Pre-increment: the first call returns 1, the next 2, and so on.
     */
    public int newLabel() {
        return ++labels;
    }

    /**
     * Resets indentation to one tab for the lines that follow the label.
     */
    public void printAThreeAddressesCodeLabel(int label) {
        String line = "L" + label + ":";
        tabPrinted = 1;
    }

    /**
     * Method aThreeAddressesCodeLine(String)
     * <p>
     * Builds the three-address code line; it is not written anywhere.
     *
     * @param codeLine
     */


    public void aThreeAddressesCodeLine(String codeLine) {
        if (tabPrinted == 0) {
            String line = tab(tabPrinted) + codeLine + "\n";
        } else {
            String line = tab(tabPrinted) + codeLine + "\n";
        }
    }

    /**
     * Indents by level, appends a newline, then prints to standard output and/or bw according to
     * the Java console and file flags; an IOException from bw is caught and not propagated.
     */
    public void printAJavaCodeLine(int level, String code) {
        String line = tab(level) + code + "\n";
        if (JAVACODECONSOLE) System.out.print(line);
        if (JAVACODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Writes the comment text exactly as given, with no indentation or newline added, so the
     * caller supplies its own line breaks.
     */
    public void printAJavaCodeLineComment(String code) {
        if (JAVACODECONSOLE) System.out.print(code);
        if (JAVACODEFILE) {
            try {
                bw.write(code);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Same routing as the Java helper, gated by the PHP flags.
     */
    public void printAPHPCodeLine(int level, String code) {
        String line = tab(level) + code + "\n";
        if (PHPCODECONSOLE) System.out.print(line);
        if (PHPCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }

    /**
     * When notLastLine is true the newline is left off, so the next call continues the same output
     * line; false behaves like the two-argument form.
     */
    public void printAPHPCodeLine(int level, String code, boolean notLastLine) {
        String line;
        if (notLastLine)
            line = tab(level) + code;
        else
            line = tab(level) + code + "\n";
        if (PHPCODECONSOLE) System.out.print(line);
        if (PHPCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }


    public void printAPHPCodeLineComment(String code) {
        if (PHPCODECONSOLE) System.out.print(code);
        if (PHPCODEFILE) {
            try {
                bw.write(code);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Python counterpart gated by the Python flags; the three-argument form below drops the
     * newline when notLastLine is true.
     */
    public void printAPythonCodeLine(int level, String code) {
        String line = tab(level) + code + "\n";
        if (PYTHONCODECONSOLE) System.out.print(line);
        if (PYTHONCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }

    public void printAPythonCodeLine(int level, String code, boolean notLastLine) {
        String line;
        if (notLastLine)
            line = tab(level) + code;
        else
            line = tab(level) + code + "\n";
        if (PYTHONCODECONSOLE) System.out.print(line);
        if (PYTHONCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }


    public void printAPythonCodeLineComment(String code) {
        if (PYTHONCODECONSOLE) System.out.print(code);
        if (PYTHONCODEFILE) {
            try {
                bw.write(code);
            } catch (IOException e) {
            }
        }
    }


    /**
     * C# counterpart gated by the CS flags, with the same two- and three-argument forms.
     */
    public void printACSCodeLine(int level, String code) {
        String line = tab(level) + code + "\n";
        if (CSCODECONSOLE) System.out.print(line);
        if (CSCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }

    public void printACSCodeLine(int level, String code, boolean notLastLine) {
        String line;
        if (notLastLine)
            line = tab(level) + code;
        else
            line = tab(level) + code + "\n";
        if (CSCODECONSOLE) System.out.print(line);
        if (CSCODEFILE) {
            try {
                bw.write(line);
            } catch (IOException e) {
            }
        }
    }


    public void printACSCodeLineComment(String code) {
        if (CSCODECONSOLE) System.out.print(code);
        if (CSCODEFILE) {
            try {
                bw.write(code);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Empty defaults; subclasses override the ones they support, as OperadorAnd, OperadorOr and
     * OperadorNot do for printGotoThreeAddressesCode.
     */
    public void printASemanticTreeLine(int level, String code) {
    }

    public void printGotoThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
    }

    public void printConditionalGotoThreeAddressesCode(String test, int labelIfTrue, int labelIfFalse) {
    }

    public void printThreeAddrCode(int label, int nextLabel) {
    }

    public void printJavaCode(int level) {
    }

    public void printPHPCode(int level) {
    }

    public void printPythonCode(int level) {
    }

    public void printSemanticTree(int level) {
    }


    public void asignValues() {
    }

    //SHARED VARIABLES FOR PYTHON are written as Shared_<type>
//STRING SHARED_ auxiliar that can have differnet dataTypes (int, real,char...)


    String[] typeInJava(String dataType) {

        // Returns four strings: [0] the declared Java type with one [] per dimension, [1] the
        // element type followed by the original bracket text, [2] "[]" for arrays or empty
        // otherwise, and [3] the default literal. Example: Integer[3][4] gives int[][], int[3][4],
        // [] and 0.
        String[] dataInJava = new String[4];

        String brackets = "";

        int posBrackets = dataType.indexOf('[');

        // Splits off everything from the first '[' so the switch sees only the base name.
        if (posBrackets != -1) {
            brackets = dataType.substring(posBrackets);
            dataInJava[1] = brackets;
            brackets = "[]";
            dataInJava[2] = brackets;
            dataType = dataType.substring(0, posBrackets);
        } else {
            dataInJava[1] = brackets;
            dataInJava[2] = brackets;
        }

        // A Shared_ prefix is dropped, so Shared_Real maps like Real; a name matching no case
        // leaves [0] and [3] null.
        switch (dataType.replace("Shared_", "")) {

            case "Integer":
                dataInJava[0] = "int";
                dataInJava[3] = "0";
                break;
            case "Real":
                dataInJava[0] = "double";
                dataInJava[3] = "0.0";
                break;
            case "Character":
                dataInJava[0] = "char";
                dataInJava[3] = "'@'";
                break;
            case "Boolean":
                dataInJava[0] = "boolean";
                dataInJava[3] = "false";
                break;
            case "String":
                dataInJava[0] = "String";
                dataInJava[3] = "\"\"";
                break;
        }

        dataInJava[1] = dataInJava[0] + dataInJava[1];
        // Keeps only the bracket characters of [1], turning int[3][4] into int followed by [][].
        dataInJava[0] = dataInJava[0] + dataInJava[1].replaceAll("[^\\[\\]]", "");

        return dataInJava;
    }

    String[] typeInCS(String dataType) {

        // Same layout as typeInJava with C# type names, except that dimensions are
        // comma-separated: Integer[3][4] gives [1] int[3, 4] and [0] int[,], the rectangular-array
        // form.
        String[] dataInCS = new String[4];

        String brackets = "";

        int posBrackets = dataType.indexOf('[');

        if (posBrackets != -1) {
            brackets = dataType.substring(posBrackets);
            dataInCS[1] = brackets;
            brackets = "[]";
            dataInCS[2] = brackets;
            dataType = dataType.substring(0, posBrackets);
        } else {
            dataInCS[1] = brackets;
            dataInCS[2] = brackets;
        }

        switch (dataType.replace("Shared_", "")) {

            case "Integer":
                dataInCS[0] = "int";
                dataInCS[3] = "0";
                break;
            case "Real":
                dataInCS[0] = "double";
                dataInCS[3] = "0.0";
                break;
            case "Character":
                dataInCS[0] = "char";
                dataInCS[3] = "\'@\'";
                break;
            case "Boolean":
                dataInCS[0] = "bool";
                dataInCS[3] = "false";
                break;
            case "String":
                dataInCS[0] = "string";
                dataInCS[3] = "\"\"";
                break;
        }

        // Each ][ boundary becomes ", ", merging all dimensions into one bracket pair.
        dataInCS[1] = (dataInCS[0] + dataInCS[1]).replace("][", ", ");
        // Commas are kept along with the brackets so the declared type shows the array rank.
        dataInCS[0] = dataInCS[0] + dataInCS[1].replaceAll("[^\\[\\],]", "");

        return dataInCS;
    }


    String[] typeInPython(String dataType) {

        // No Shared_ stripping here: shared types have their own cases, which overwrite [2] with
        // the Shared_ name. [0] is therefore "[]" for a plain array, the Shared_ name for a shared
        // type and empty for a plain scalar; Shared_Integer[5] gives Shared_Integer, [5],
        // Shared_Integer and 0.
        String[] dataInPython = new String[4];

        int posBrackets = dataType.indexOf('[');

        if (posBrackets != -1) {
            String brackets = dataType.substring(posBrackets);
            dataInPython[1] = brackets;
            brackets = "[]";
            dataInPython[2] = brackets;
            dataType = dataType.substring(0, posBrackets);
        } else {
            dataInPython[1] = "";
            dataInPython[2] = "";
        }

        switch (dataType) {

            case "Integer":
                dataInPython[0] = "";
                dataInPython[3] = "0";
                break;
            case "Real":
                dataInPython[0] = "";
                dataInPython[3] = "0.0";
                break;
            case "Character":
                dataInPython[0] = "";
                // Python has no char type, so characters default to a one-character string.
                dataInPython[3] = "\"@\"";
                break;
            case "String":
                dataInPython[0] = "";
                dataInPython[3] = "\"\"";
                break;
            case "Boolean":
                dataInPython[0] = "";
                dataInPython[3] = "False";
                break;
            case "Shared_Integer":
                dataInPython[0] = "";
                dataInPython[2] = "Shared_Integer";
                dataInPython[3] = "0";
                break;
            case "Shared_Real":
                dataInPython[0] = "";
                dataInPython[2] = "Shared_Real";
                dataInPython[3] = "0.0";
                break;
            case "Shared_Character":
                dataInPython[0] = "";
                dataInPython[2] = "Shared_Character";
                dataInPython[3] = "\"@\"";
                break;
            case "Shared_String":
                dataInPython[0] = "";
                dataInPython[2] = "Shared_String";
                dataInPython[3] = "\"\"";
                break;
            case "Shared_Boolean":
                dataInPython[0] = "";
                dataInPython[2] = "Shared_Boolean";
                dataInPython[3] = "False";
                break;
        }

        dataInPython[1] = dataInPython[0] + dataInPython[1];
        dataInPython[0] = dataInPython[0] + dataInPython[2];

        return dataInPython;
    }
}
