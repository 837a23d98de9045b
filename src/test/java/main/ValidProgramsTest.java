/*
 * Compiles one program once for all tests, with a 600-line header comment and a final comment that
 * has no line break. The tests check how Mod, Div, And, Not, Otherwise and the header appear in
 * the Python, C#, Java and PHP files. No settings are passed, so all four outputs are written.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Valid programs that once stopped the compile (a long header comment, a last comment with no line break), and the header comment in every language. */
class ValidProgramsTest {
    /**
     * Shared by every test and set in compile, which runs before any of them.
     */
    static AfterLicence hp;

    @BeforeAll
    static void compile() throws Exception {
        // Trace: total = 7, n = 7 Mod 3 = 1, then n = 1 + 7 Div 2 = 4. That makes b false, and
        // Case takes Otherwise.
        hp = AfterLicence.compile("Valid", "/*\nTitle: Checks.\n" + "A long header comment.\n".repeat(600) + "*/\nProgram Valid()\nBegin\n"
                + "    Integer n, total;\n    Boolean b;\n    Shared_Boolean f;\n    Shared_String t;\n"
                + "    f <- True;\n    t <- \"x\";\n    total <- 7;\n"
                + "    n <- total Mod 3;\n    n <- n + total Div 2;\n"
                + "    b <- (n > 3) And Not (n Mod 2 == 0);\n"
                + "    Case n Of\n        1 : Writeln(\"one\");\n        Otherwise : Writeln(\"other\");\n    End\n"
                + "End\n// no line break after this comment");
        // A failure here stops every test, with the compiler's printout as the message.
        assertEquals(0, hp.status, hp.out);
    }

    @Test
    void modAndDivGiveIntegers() throws Exception {
        assertTrue(hp.file("Valid.py").contains("n = total % 3"));
        // Div becomes // in Python, so the value stays an integer.
        assertTrue(hp.file("Valid.py").contains("n = n + total // 2"));
    }

    @Test
    void comparisonsAreBooleans() throws Exception {
        assertTrue(hp.file("Valid.py").contains("b = (n > 3)  and  not (n % 2 == 0)"));
        assertTrue(hp.file("Valid.cs").contains("b = (n > 3)  &&  ! (n % 2 == 0) ;"));
    }

    @Test
    void otherwiseIsTheDefaultBranch() throws Exception {
        assertTrue(hp.file("Valid.py").contains("case _:"));
        assertTrue(hp.file("Valid.java").matches("(?s).*\\tdefault:\\n\\t+System.out.println\\(\"other\"\\);.*"));
        assertTrue(hp.file("Valid.php").contains("default :"));
        assertTrue(hp.file("Valid.cs").matches("(?s).*default :\\n.*\"other\"\\);\\n\\t+break; .*"));
    }

    @Test
    void headerCommentAndTitleInEveryLanguage() throws Exception {
        assertTrue(hp.file("Valid.java").contains("/*\nTitle: Checks.\nA long header comment.\n"));
        // The text after "Title:" in the header becomes a printed line in Java and C#.
        assertTrue(hp.file("Valid.java").contains("System.out.println(\"Checks.\");"));
        assertTrue(hp.file("Valid.cs").contains("/*\nTitle: Checks.\nA long header comment.\n"));
        assertTrue(hp.file("Valid.cs").contains("Console.WriteLine(\"Checks.\");"));
        assertTrue(hp.file("Valid.php").contains("/*\nTitle: Checks.\nA long header comment.\n"));
    }
}
