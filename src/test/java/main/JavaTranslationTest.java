/*
 * Tests the Java output by running it. Each program is compiled to NAME.java alone, built with the
 * JDK's compiler into the same temporary folder, and started in its own JVM with text on standard
 * input; its printout is then compared. The sources are package-visible constants so the C#, PHP
 * and Python tests reuse them for their own outputs. Every expected string follows from tracing
 * the program's steps.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;

class JavaTranslationTest {
    /**
     * Trace: the While prints 3 6 9, and the Do takes n from 9 to 5, 1 and then -3. Case goes to
     * Otherwise with -3, and While True stops at n = 3. The last line is q, m[1][2] = 12, 17 Div 5
     * = 3, 17 Mod 5 = 2 and n + 1 = 4.
     */
    static final String LOOPS = "Program Loops()\nBegin\n    Integer i, j, n;\n    Character c;\n    Integer m[2][3];\n"
            + "    c <- 'q';\n    n <- 0;\n    While n < 7 Do\n    Begin\n        n <- n + 3;\n        Write(n)\n    End;\n"
            + "    Writeln();\n    Do\n        n <- n - 4\n    While n > 0;\n"
            + "    For i <- 0 To 1 Do\n        For j <- 0 To 2 Do\n            m[i][j] <- i * 10 + j;\n"
            + "    For i <- 1 To 9 Step 4 Do\n        Write(i);\n    Writeln();\n"
            + "    Case n Of\n        1 : Writeln(\"one\");\n        Otherwise : Writeln(\"other \", n);\n    End;\n"
            + "    While True Do\n    Begin\n        n <- n + 1;\n        If n > 2 Then Break\n    End;\n"
            + "    Writeln(c, \" \", m[1][2], \" \", 17 Div 5, \" \", 17 Mod 5, \" \", n + 1)\nEnd\n";

    /** Real array elements in a sum, Mod in an index, recursion, and a routine call with True and a String function. */
    static final String MIXED = "Program Mixed()\nBegin\n    Integer i;\n    Real sum;\n    Real marks[4];\n"
            + "    Integer slots[3];\n    String s;\n\n"
            + "    Function Integer Fact(Integer n)\n    Begin\n        If n <= 1 Then\n            Return 1\n"
            + "        Else\n            Return n * Fact(n - 1)\n    End\n\n"
            + "    Function String Greet(String who)\n    Begin\n        Return \"hi \" + who\n    End\n\n"
            + "    Procedure Show(String label; Boolean b)\n    Begin\n        Writeln(label, \" \", b)\n    End\n\n"
            + "    Readln(s);\n    For i <- 0 To 3 Do\n    Begin\n        marks[i] <- i * 2.5;\n        sum <- sum + marks[i]\n    End;\n"
            + "    For i <- 0 To 5 Do\n        slots[i Mod 3] <- slots[i Mod 3] + i;\n"
            + "    Show(Greet(s + \"cd\"), True);\n    Writeln(sum, \" \", slots[1], \" \", Fact(5))\nEnd\n";

    /**
     * With input yes, 2, 10, 20, 7, the loop adds 10 + 20 = 30. Since w is not "no", x becomes 7,
     * and w equals "yes", so the program prints "said yes 30 7"; this holds only if == and !=
     * compare String contents.
     */
    static final String READS = "Program Tally()\nBegin\n    Integer n, x, total;\n    String w;\n\n"
            + "    Read(w);\n    Read(n);\n    While n > 0 Do\n    Begin\n        Read(x);\n        total <- total + x;\n"
            + "        n <- n - 1\n    End;\n    If w != \"no\" Then\n        Read(x);\n"
            + "    If w == \"yes\" Then\n        Writeln(\"said yes \", total, \" \", x)\nEnd\n";

    /** Reads into array elements, orders Strings, breaks out of a Do, and shares a Character and a String with a process. */
    static final String ORDER = "Program Order()\nBegin\n    String names[3];\n    Integer i;\n"
            + "    Shared_String last;\n    Shared_Character mark;\n\n"
            + "    Procedure Visit(Character c)\n    Begin\n        mark <- c;\n        last <- \"visited\"\n    End\n\n"
            + "    For i <- 0 To 2 Do\n        Read(names[i]);\n    i <- 0;\n"
            + "    Do\n    Begin\n        i <- i + 1;\n        If names[i] >= \"m\" Then Break\n    End\n    While i < 2;\n"
            + "    Parbegin\n        Visit('b')\n    Parend;\n"
            + "    Writeln(names[2] < names[0], \" \", i, \" \", mark, \" \", last)\nEnd\n";

    /** A function nested in a procedure, a 3-D array, two numbers in one Writeln, and comments in a Case and a stepped For. */
    static final String NEST = "Program Nest()\nBegin\n    Integer i, n;\n    Integer c[2][3][4];\n    Integer m[2][3];\n    Boolean flags[2];\n\n"
            + "    Procedure Outer(Integer k)\n    Begin\n        Function Integer Twice(Integer x)\n        Begin\n            Return x * 2\n        End\n\n"
            + "        Write(Twice(k), k)\n    End\n\n"
            + "    m[1][2] <- 3;\n    c[1][2][3] <- 5;\n    flags[1] <- True;\n    n <- 2;\n"
            + "    Case // the subject\n    n Of\n        2 : Writeln(n, c[1][2][3]);\n        Otherwise : Writeln(\"other\");\n    End;\n"
            + "    For // odd ones\n    i <- 1 To m[1][2] Step 2 Do\n        Write(i);\n"
            + "    Outer(4);\n    Outer(5);\n    Writeln(flags[1])\nEnd\n";

    /** Compiles NAME.hp to Java, builds NAME.java and runs it with the given input; returns what it prints. */
    static String run(String name, String source, String input) throws Exception {
        // Only the Java key is left out, so it counts as True and NAME.java is the single output.
        AfterLicence hp = AfterLicence.compile(name, source, "pythonCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String java = hp.dir.resolve(name + ".java").toString();
        // The running JDK's compiler builds the file into hp.dir. On failure, the message shown is
        // the generated Java source.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", hp.dir.toString(), java), hp.file(name + ".java"));
        String bin = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process run = new ProcessBuilder(bin, "-cp", hp.dir.toString(), name).redirectErrorStream(true).start();
        run.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
        // Closing standard input makes any read past the given text see end of input instead of
        // waiting.
        run.getOutputStream().close();
        // All output is read before waitFor, so a full pipe cannot stall the child.
        String out = new String(run.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, run.waitFor(), out);
        return out;
    }

    @Test
    void loopsCasesArraysAndCharactersCompileAndRun() throws Exception {
        // Two line breaks come before the program's own lines.
        assertEquals("\n\n3 6 9 \n1 5 9 \nother -3\nq 12 3 2 4\n", run("Loops", LOOPS, ""));
    }

    @Test
    void nestedRoutinesThreeDimensionsAndSeveralNumbersInAWriteRun() throws Exception {
        // Case prints 2 and 5 with no gap as "25", and For 1 To 3 Step 2 prints 1 3. Outer(4) and
        // Outer(5) print Twice(k) then k, giving 84 and 105.
        assertEquals("\n\n25\n1 3 84 105 true\n", run("Nest", NEST, ""));
    }

    @Test
    void arrayElementsRecursionAndRoutineArgumentsRun() throws Exception {
        String out = run("Mixed", MIXED, "ab\n");
        // marks are 0, 2.5, 5 and 7.5, summing to 15.0. slots[1] gets 1 + 4 = 5, and Fact(5) =
        // 120. Only the end of the output is compared.
        assertTrue(out.endsWith("\nhi abcd true\n15.0 5 120\n"), out);
    }

    @Test
    void readsInLoopsAndUnderIfShareOneScannerAndStringsCompareByValue() throws Exception {
        // Reads in the loop and under the If take successive lines of the same input.
        String out = run("Tally", READS, "yes\n2\n10\n20\n7\n");
        assertTrue(out.endsWith("said yes 30 7\n"), out);
    }

    @Test
    void readsArrayElementsOrdersStringsAndBreaksOutOfDo() throws Exception {
        String out = run("Order", ORDER, "kiwi\npear\napple\n");
        // The loop stops with i = 1 because "pear" >= "m". "apple" < "kiwi" is true, and Visit set
        // mark to b and last to visited.
        assertTrue(out.endsWith("\ntrue 1 b visited\n"), out);
    }
}
