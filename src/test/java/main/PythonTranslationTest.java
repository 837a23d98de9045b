/*
 * Runs the Python output with python3 where it can start, and checks fragments of the Python text
 * and in places the C# text. The python helper starts the script in the compile folder, feeds it
 * input, and returns null when python3 cannot start, so each run check accepts null. One test
 * first runs the Java output of the same program with the same input.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PythonTranslationTest {
    /**
     * Worker adds 3 to the shared hits in its own process, so Abs(0 - hits) gives 3 after Parend.
     */
    static final String CONC = "Program Conc()\nBegin\n    Shared_Integer hits;\n    Integer k;\n\n"
            + "    Procedure Worker(Integer id)\n    Begin\n        hits <- hits + id\n    End\n\n"
            + "    Procedure Show(Integer id)\n    Begin\n        Writeln(\"show \", id)\n    End\n\n"
            + "    Parbegin\n        Worker(3);\n        Show(2)\n    Parend;\n"
            + "    k <- Abs(0 - hits);\n    Writeln(\"abs \", k)\nEnd\n";

    /** Reads two variables inside a procedure, and ends Case options with a Return. */
    static final String ROUNDS = "Program Rounds()\nBegin\n    Integer a, b;\n\n"
            + "    Function Integer Score(Integer k)\n    Begin\n        Case k Of\n            1 : Return 10;\n"
            + "            2 : Begin\n                    k <- k * 10;\n                    Return k + 1\n                End;\n"
            + "            Otherwise : k <- 0;\n        End;\n        Return k\n    End\n\n"
            + "    Procedure Pair()\n    Begin\n        Read(a, b);\n        a <- a + b\n    End\n\n"
            + "    Pair();\n    Writeln(a, \" \", Score(1), \" \", Score(2), \" \", Score(3))\nEnd\n";

    @Test
    void readsOfTwoVariablesInABlockAndReturnsEndingCaseOptionsRun() throws Exception {
        // Input 3 and 4 make a = 7. Score(1) returns 10, Score(2) returns 2 * 10 + 1 = 21, and
        // Score(3) goes to Otherwise and returns 0.
        assertTrue(JavaTranslationTest.run("Rounds", ROUNDS, "3\n4\n").endsWith("7 10 21 0\n"));
        AfterLicence hp = AfterLicence.compile("Rounds", ROUNDS, "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String out = python(hp, "Rounds.py", "3\n4\n");
        // In the Python output each Writeln argument is separated by a space, so every " "
        // argument shows up as three spaces.
        assertTrue(out == null || out.endsWith("7   10   21   0\n"), out);
    }

    @Test
    void commentsInCasesAndSteppedForsAndThreeDimensionsRun() throws Exception {
        // Java and PHP are off, so both Python and C# are written for the checks below.
        AfterLicence hp = AfterLicence.compile("Nest", JavaTranslationTest.NEST, "javaCodeFile=False", "phpCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String cs = hp.file("Nest.cs");
        assertTrue(cs.contains("c[1, 2, 3] = 5;"), cs);
        // The nested function Twice must come before Outer in C# as well.
        assertTrue(cs.indexOf("static int Twice(int x)") < cs.indexOf("static void Outer(int k)"), cs);
        String out = python(hp, "Nest.py", "");
        // Here Writeln(n, c[1][2][3]) prints "2 5" and Write(Twice(k), k) prints "8 4", where Java
        // runs the numbers together.
        assertTrue(out == null || out.endsWith("\n2 5\n1 3 8 4 10 5 True\n"), out);
    }

    @Test
    void parbeginSharedVariablesAndAbsRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Conc", CONC, "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String py = hp.file("Conc.py");
        assertTrue(py.contains("from multiprocessing import Process, Value, Manager\n"), py);
        assertTrue(py.contains("hits = Value('i',0);"), py);
        assertTrue(py.contains("_1 = Process(target=Worker, args=(3,))"), py);
        assertTrue(py.contains("_2 = Process(target=Show, args=(2,))"), py);
        // The regex fixes the exact order: the second process starts first, and the joins follow
        // in declaration order.
        assertTrue(py.matches("(?s).*_2.start\\(\\)\\n_1.start\\(\\)\\n_1.join\\(\\)\\n_2.join\\(\\).*"), py);
        // Reads of a shared Value go through .value.
        assertTrue(py.contains("k = abs(0 - hits.value)"), py);
        String out = python(hp, "Conc.py", "");
        assertTrue(out == null || out.endsWith("abs  3\n"), out);
    }

    /** Runs the file with python3 in the compile's folder and the given input; null where there is no python3. */
    static String python(AfterLicence hp, String file, String input) throws Exception {
        Process python;
        try {
            // An IOException here means python3 could not be started. Returning null lets the
            // callers skip the output check.
            python = new ProcessBuilder("python3", file).directory(hp.dir.toFile()).redirectErrorStream(true).start();
        } catch (java.io.IOException noPython) {
            return null;
        }
        python.getOutputStream().write(input.getBytes("UTF-8"));
        // Closing standard input lets any extra read see end of input instead of waiting.
        python.getOutputStream().close();
        String out = new String(python.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(0, python.waitFor(), out);
        return out;
    }

    @Test
    void arrayElementsModIndexesAndRoutineArgumentsRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Mixed", JavaTranslationTest.MIXED, "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String py = hp.file("Mixed.py");
        assertTrue(py.contains("slots[i % 3] = slots[i % 3] + i"), py);
        assertTrue(py.contains("Show(Greet(s + \"cd\"), True)"), py);
        String out = python(hp, "Mixed.py", "ab\n");
        assertTrue(out == null || out.endsWith("hi abcd   True\n15.0   5   120\n"), out);
    }

    @Test
    void sharedCharactersAndStringsArrayElementReadsAndDoBreakRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Order", JavaTranslationTest.ORDER, "javaCodeFile=False", "phpCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String cs = hp.file("Order.cs");
        assertTrue(cs.contains("names[i] = Console.ReadLine();"), cs);
        // String >= becomes an ordinal comparison whose result is tested against 0.
        assertTrue(cs.contains("string.CompareOrdinal(names[i], \"m\") >= 0"), cs);
        String out = python(hp, "Order.py", "kiwi\npear\napple\n");
        // Python prints the Boolean as True, unlike Java's true.
        assertTrue(out == null || out.endsWith("\nTrue   1   b   visited\n"), out);
    }
}
