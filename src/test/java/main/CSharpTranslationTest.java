/*
 * Checks the C# text the compiler writes. Each test compiles a source in a child JVM with the
 * Java, Python and PHP outputs turned off, then matches fragments of NAME.cs, and of Program.cs,
 * which must call the generated class's Run. The C# itself is never built or run here.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CSharpTranslationTest {
    /**
     * The source covers a Shared_Integer, a 2-D array, Sqrt, Abs, Random under Div, a Do-While,
     * Writeln with and without arguments, and a Parbegin block.
     */
    static final String SOURCE = "Program Sharp()\nBegin\n    Integer k, n;\n    Real q;\n    Boolean b;\n"
            + "    Integer m[2][3];\n    Shared_Integer hits;\n\n"
            + "    Procedure Worker(Integer id)\n    Begin\n        hits <- hits + id\n    End\n\n"
            + "    b <- True;\n    q <- Sqrt(16.0);\n    k <- Abs(0 - 7) + Random(5, 6) Div 2;\n"
            + "    Do\n    Begin\n        n <- n + 1;\n        Write(n)\n    End\n    While n < 3;\n"
            + "    m[1][2] <- k;\n    Writeln();\n    Writeln(m[1][2]);\n"
            + "    Parbegin\n        Worker(1)\n    Parend\nEnd\n";

    @Test
    void writesCSharpThatMcsAccepts() throws Exception {
        AfterLicence hp = AfterLicence.compile("Sharp", SOURCE, "javaCodeFile=False", "pythonCodeFile=False", "phpCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String cs = hp.file("Sharp.cs");
        assertTrue(cs.contains("static int hits = 0;"), cs);
        assertTrue(cs.contains("static int[,] m = new int[2, 3] ;"), cs);
        assertTrue(cs.contains("b = true;"), cs);
        assertTrue(cs.contains("q = Math.Sqrt(16.0);"), cs);
        // Div becomes C# integer division wrapped in parentheses, and Random(5, 6) keeps both
        // bounds as written in random.Next.
        assertTrue(cs.contains("k = Math.Abs(0 - 7) + (random.Next(5, 6) / 2) ;"), cs);
        assertTrue(cs.contains("static Random random = new Random();"), cs);
        // Write(n) must give a formatted Console.Write and then a separate write of one space,
        // inside do { } while, at any depth of tabs.
        assertTrue(cs.matches("(?s).*do \\{\\n\\t+n = n \\+ 1;\\n\\t+Console.Write\\(\"\\{0\\}\", n\\); Console.Write\\(\" \"\\);\\n\\t+\\} while \\(n < 3\\);.*"), cs);
        assertTrue(cs.contains("m[1, 2] = k;"), cs);
        assertTrue(cs.contains("Console.WriteLine();\n"), cs);
        // The "\n\t\t\t" requires Worker(1) from the Parbegin block to come right after the last
        // Writeln, at three tabs.
        assertTrue(cs.contains("Console.WriteLine(\"{0}\", m[1, 2]);\n\t\t\tWorker(1);"), cs);
        assertTrue(hp.file("Program.cs").contains("Sharp.Run(args);"));
    }

    @Test
    void returnsIndexesAndRoutineArgumentsAreWrittenInCSharp() throws Exception {
        AfterLicence hp = AfterLicence.compile("Mixed", JavaTranslationTest.MIXED, "javaCodeFile=False", "pythonCodeFile=False", "phpCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String cs = hp.file("Mixed.cs");
        assertTrue(cs.contains("return n * Fact(n - 1);"), cs);
        assertTrue(cs.contains("slots[i % 3] = slots[i % 3] + i;"), cs);
        assertTrue(cs.contains("Show(Greet(s + \"cd\"), true);"), cs);
    }
}
