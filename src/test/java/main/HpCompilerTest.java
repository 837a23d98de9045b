/*
 * Tests the compiler end to end through AfterLicence, and each call is a fresh JVM in a temporary
 * folder. A run with no file name only prepares the folder, and a later run with a file compiles
 * it and writes one output per enabled language. Errors end the process with status 1 and a
 * message. The token table and the helper scripts written by Config are checked too.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cnf.Config;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HpCompilerTest {
    /**
     * This is the line TestLang.hp prints, built from Config.VERSIONHP so the checks follow the
     * current version.
     */
    static final String VERSION_LINE = "Version " + Config.VERSIONHP;

    @Test
    void preparesTheWorkspaceOnceAndKeepsWhatIsThere() throws Exception {
        Path dir = Files.createTempDirectory("hp");
        // With no arguments, AfterLicence only reads settings. That creates a config.hp with every
        // ...CodeFile and ...CodeConsole key set to False for java, python, php and cs, plus a
        // TestLang.hp.
        AfterLicence.run(dir);
        String config = Files.readString(dir.resolve("config.hp"));
        for (String key : new String[] {"java", "python", "php", "cs"}) {
            assertTrue(config.contains(key + "CodeFile=False"), config);
            assertTrue(config.contains(key + "CodeConsole=False"), config);
        }
        assertTrue(Files.readString(dir.resolve("TestLang.hp")).contains("Writeln(\"" + VERSION_LINE + "\")"));

        // Both files are replaced here. The second run must leave them exactly as written, so
        // preparation only creates files that are missing.
        Files.writeString(dir.resolve("config.hp"), "showTokens=True\n");
        Files.writeString(dir.resolve("TestLang.hp"), "mine");
        AfterLicence.run(dir);
        assertEquals("showTokens=True\n", Files.readString(dir.resolve("config.hp")));
        assertEquals("mine", Files.readString(dir.resolve("TestLang.hp")));
    }

    @Test
    void compilesTestLangIntoTheFourLanguages() throws Exception {
        Path dir = Files.createTempDirectory("hp");
        AfterLicence.run(dir);
        // Every CodeFile=False becomes True so that all four languages are written, while the
        // CodeConsole keys stay False.
        String config = Files.readString(dir.resolve("config.hp")).replace("CodeFile=False", "CodeFile=True");
        Files.writeString(dir.resolve("config.hp"), config);
        AfterLicence hp = AfterLicence.run(dir, "TestLang.hp");
        assertEquals(0, hp.status, hp.out);
        String quoted = "\"" + VERSION_LINE + "\"";
        assertTrue(hp.file("TestLang.java").contains("System.out.println(" + quoted + ");"));
        assertTrue(hp.file("TestLang.py").contains("print(" + quoted + ")"));
        assertTrue(hp.file("TestLang.php").contains("echo htmlspecialchars(" + quoted + ")"));
        assertTrue(hp.file("TestLang.cs").contains("Console.WriteLine(\"{0}\", " + quoted + ");"));
        assertTrue(hp.file("Program.cs").contains("TestLang.Run(args);"));
    }

    @Test
    void endsOnSyntaxAndSemanticErrors() throws Exception {
        // The source lacks its End and has three lines ending in a line break. The error is
        // therefore reported in line [4], after the last line, followed by a caret marker, and no
        // Python file is written.
        AfterLicence hp = AfterLicence.compile("Bad", "Program Bad()\nBegin\n    Writeln(\"a\")\n");
        assertEquals(1, hp.status);
        assertTrue(hp.out.matches("(?s)\\s*Syntax error: It was found .* in line \\[4\\]\\.\\n.*\\^\\n"), hp.out);
        assertFalse(hp.exists("Bad.py"));

        hp = AfterLicence.compile("Undeclared", "Program Undeclared()\nBegin\n    x <- 1\nEnd\n");
        assertEquals(1, hp.status);
        assertTrue(hp.out.contains("Semantic error: x is not declared"), hp.out);

        hp = AfterLicence.compile("Mismatch", "Program Mismatch()\nBegin\n    Integer a;\n    a <- \"text\"\nEnd\n");
        assertEquals(1, hp.status);
        assertTrue(hp.out.contains("Semantic error: Incompatible data type between the variable and the expression"), hp.out);
        assertFalse(hp.exists("Mismatch.java"));

        // n + 0.5 is Real, and Div accepts only Integer operands, so this must fail.
        hp = AfterLicence.compile("Mixed", "Program Mixed()\nBegin\n    Integer n;\n    n <- (n + 0.5) Div 2\nEnd\n");
        assertEquals(1, hp.status);
        assertTrue(hp.out.contains("Semantic error: Incompatible data type in operands, must be Integer"), hp.out);
    }

    @Test
    void showsTheTokenTable() throws Exception {
        // showTokens=True with all four outputs off means the printout holds only the token table.
        AfterLicence hp = AfterLicence.compile("Tokens", "Program Tokens()\nBegin\n    Writeln(42)\nEnd\n",
                "showTokens=True", "pythonCodeFile=False", "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        assertTrue(hp.out.contains("Lexeme      Id Name"), hp.out);
        // 42 must start a line of the table, followed by spaces and the id 800.
        assertTrue(hp.out.matches("(?s).*\\n42 +800 .*"), hp.out);
    }

    @Test
    void writesTheHpLangPyScripts(@TempDir Path dir) throws Exception {
        File script = dir.resolve("hplangpy").toFile();
        new Config().writeHpLangPy(script);
        String text = Files.readString(script.toPath());
        // The Unix script must come out executable, while only the text of the .bat file is
        // checked.
        assertTrue(script.canExecute());
        assertTrue(text.contains("hpcompiler $fname.hp") && text.contains("python3 $fname.py"), text);

        File bat = dir.resolve("hplangpy.bat").toFile();
        new Config().writeHpLangPyBat(bat);
        text = Files.readString(bat.toPath());
        assertTrue(text.contains("hpcompiler \"%fname%.hp\"") && text.contains("python \"%fname%.py\""), text);
    }
}
