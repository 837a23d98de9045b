package main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Paths;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.Test;

class JavaTranslationTest {
    static final String LOOPS = "Program Loops()\nBegin\n    Integer i, j, n;\n    Character c;\n    Integer m[2][3];\n"
            + "    c <- 'q';\n    n <- 0;\n    While n < 7 Do\n    Begin\n        n <- n + 3;\n        Write(n)\n    End;\n"
            + "    Writeln();\n    Do\n        n <- n - 4\n    While n > 0;\n"
            + "    For i <- 0 To 1 Do\n        For j <- 0 To 2 Do\n            m[i][j] <- i * 10 + j;\n"
            + "    For i <- 1 To 9 Step 4 Do\n        Write(i);\n    Writeln();\n"
            + "    Case n Of\n        1 : Writeln(\"one\");\n        Otherwise : Writeln(\"other \", n);\n    End;\n"
            + "    While True Do\n    Begin\n        n <- n + 1;\n        If n > 2 Then Break\n    End;\n"
            + "    Writeln(c, \" \", m[1][2], \" \", 17 Div 5, \" \", 17 Mod 5, \" \", n + 1)\nEnd\n";

    @Test
    void loopsCasesArraysAndCharactersCompileAndRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Loops", LOOPS, "pythonCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String source = hp.dir.resolve("Loops.java").toString();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", hp.dir.toString(), source), hp.file("Loops.java"));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process run = new ProcessBuilder(java, "-cp", hp.dir.toString(), "Loops").redirectErrorStream(true).start();
        String out = new String(run.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(0, run.waitFor(), out);
        assertEquals("\n\n3 6 9 \n1 5 9 \nother -3\nq 12 3 2 4\n", out, hp.file("Loops.java"));
    }
}
