/*
 * Checks the PHP text the compiler writes by matching fragments. Covered are declarations with
 * defaults, arrays built with array_fill, shared variables made global, operators, intdiv,
 * random_int, case and default, and output through htmlspecialchars. Reads go through form fields,
 * $_POST and $_SESSION. PHP is never run; the last test runs the Python output of its program
 * instead.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PHPTranslationTest {
    static final String SOURCE = "Program Page()\nBegin\n    Integer k, n;   // counters\n    String s;\n    Boolean b;\n"
            + "    Integer v[4];\n    Integer m[2][3];\n    Shared_Integer hits;\n\n"
            + "    Function Integer Add(Integer x, y)\n    Begin\n        Return x + y\n    End\n\n"
            + "    Procedure Worker(Integer id)\n    Begin\n        hits <- hits + id\n    End\n\n"
            + "    s <- \"hi\";\n    b <- (n > 3) And Not (n == 4);\n    While n < 2 Do\n        n <- n + 1;\n"
            + "    v[n + 1] <- Add(k, n) Div 2;\n    m[1][n] <- v[n + 1] + Random(5, 6);\n"
            + "    Case n Of\n        2 : Writeln(s);\n        Otherwise : Break;\n    End;\n"
            + "    Parbegin\n        Worker(3)\n    Parend;\n    Writeln(s, \" \", b, \" \", m[1][2])\nEnd\n";

    @Test
    void writesPHPWithItsOwnSyntax() throws Exception {
        AfterLicence hp = AfterLicence.compile("Page", SOURCE, "javaCodeFile=False", "pythonCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String php = hp.file("Page.php");
        // The trailing "// counters" stays after the generated default-value comment. The next
        // declaration then follows on its own line at three tabs.
        assertTrue(php.contains("$n = 0;  # Default value.  // counters\n\t\t\t$s = \"\";"), php);
        assertTrue(php.contains("$v = array_fill(0, 4, 0);"), php);
        assertTrue(php.contains("$m = array_fill(0, 2, array_fill(0, 3, 0));"), php);
        assertTrue(php.contains("$hits = 0;"), php);
        assertTrue(php.contains("global $hits;"), php);
        // And and Not become && and !, with the spacing the generator uses.
        assertTrue(php.contains("$b = ($n > 3)  &&  ! ($n == 4) ;"), php);
        assertTrue(php.contains("while ($n < 2) {"), php);
        assertTrue(php.contains("$v[$n + 1] = intdiv(Add($k, $n), 2);"), php);
        // Random(5, 6) becomes random_int with the upper bound written as 6 - 1, whereas C# keeps
        // 6.
        assertTrue(php.contains("$m[1][$n] = $v[$n + 1] + random_int(5, 6 - 1);"), php);
        // case 2 ends with its own break, and Otherwise : Break becomes default : followed by
        // break;.
        assertTrue(php.matches("(?s).*case 2 :\\n.*htmlspecialchars\\(\\$s\\).*\\n\\t+break;\\n\\t+default :\\n\\t+break;\\n.*"), php);
        assertTrue(php.contains("\tWorker(3);"), php);
        assertTrue(php.contains("echo htmlspecialchars($s . \" \" . var_export($b, true) . \" \" . $m[1][2])"), php);
    }

    @Test
    void nestedRoutinesStandBeforeTheirRoutineAndBooleanElementsPrintAsBooleans() throws Exception {
        AfterLicence hp = AfterLicence.compile("Nest", JavaTranslationTest.NEST, "javaCodeFile=False", "pythonCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String php = hp.file("Nest.php");
        // Twice must be defined before Outer, even though in the source it sits inside Outer.
        assertTrue(php.matches("(?s).*function Twice\\(\\$x\\).*function Outer\\(\\$k\\).*Twice\\(\\$k\\).*"), php);
        assertTrue(php.contains("echo htmlspecialchars(var_export($flags[1], true))"), php);
    }

    @Test
    void readlnBreaksTheLineAndStringsJoinWithADot() throws Exception {
        AfterLicence hp = AfterLicence.compile("Mixed", JavaTranslationTest.MIXED, "javaCodeFile=False", "pythonCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String php = hp.file("Mixed.php");
        // Readln echoes the String read and then writes two <br> breaks.
        assertTrue(php.contains("echo htmlspecialchars($s) ?> <br> <?php \n\t\t\t?> <br> <?php \n"), php);
        assertTrue(php.contains("return \"hi \" . $who;"), php);
        assertTrue(php.contains("Show(Greet($s . \"cd\"), true);"), php);
    }

    @Test
    void readsOfSeveralVariablesArrayElementsAndSharedVariables() throws Exception {
        String entries = "Program Entries()\nBegin\n    Integer v[3];\n    Integer i;\n    String who;\n    Shared_Integer bonus;\n\n"
                + "    Read(who, i);\n    Read(v[i]);\n    Read(v[0]);\n    Read(bonus);\n"
                + "    Writeln(who, \" \", i, \" \", v[i] + v[0], \" \", bonus + 1)\nEnd\n";
        // Only Java and C# are off, so PHP and Python are both written, and the Python file later
        // runs on the same input.
        AfterLicence hp = AfterLicence.compile("Entries", entries, "javaCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String php = hp.file("Entries.php");
        assertTrue(php.contains("$_SESSION['i'] = $_POST['i']; "), php);
        assertTrue(php.contains("$i = $_SESSION['i'];"), php);
        // The element v[i] gets the form field name v_i_, derived from its index expression.
        assertTrue(php.contains("isset($_POST['v_i_'])"), php);
        assertTrue(php.contains("name=\"v_i_\""), php);
        assertTrue(php.contains("$v[$i] = $_SESSION['v_i_'];"), php);
        assertTrue(php.contains("name=\"bonus\""), php);
        String out = PythonTranslationTest.python(hp, "Entries.py", "ana\n2\n40\n2\n9\n");
        // The input gives who = ana, i = 2, v[2] = 40, v[0] = 2 and bonus = 9. That yields 42 and
        // 10; null means python3 could not start.
        assertTrue(out == null || out.endsWith("ana   2   42   10\n"), out);
    }
}
