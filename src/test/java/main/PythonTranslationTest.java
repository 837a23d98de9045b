package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PythonTranslationTest {
    static final String CONC = "Program Conc()\nBegin\n    Shared_Integer hits;\n    Integer k;\n\n"
            + "    Procedure Worker(Integer id)\n    Begin\n        hits <- hits + id\n    End\n\n"
            + "    Procedure Show(Integer id)\n    Begin\n        Writeln(\"show \", id)\n    End\n\n"
            + "    Parbegin\n        Worker(3);\n        Show(2)\n    Parend;\n"
            + "    k <- Abs(0 - hits);\n    Writeln(\"abs \", k)\nEnd\n";

    @Test
    void parbeginSharedVariablesAndAbsRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Conc", CONC, "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String py = hp.file("Conc.py");
        assertTrue(py.contains("from multiprocessing import Process, Value, Manager\n"), py);
        assertTrue(py.contains("hits = Value('i',0);"), py);
        assertTrue(py.contains("_1 = Process(target=Worker, args=(3,))"), py);
        assertTrue(py.contains("_2 = Process(target=Show, args=(2,))"), py);
        assertTrue(py.matches("(?s).*_2.start\\(\\)\\n_1.start\\(\\)\\n_1.join\\(\\)\\n_2.join\\(\\).*"), py);
        assertTrue(py.contains("k = abs(0 - hits.value)"), py);
        String out = python(hp, "Conc.py", "");
        assertTrue(out == null || out.endsWith("abs  3\n"), out);
    }

    /** Runs the file with python3 in the compile's folder and the given input; null where there is no python3. */
    static String python(AfterLicence hp, String file, String input) throws Exception {
        Process python;
        try {
            python = new ProcessBuilder("python3", file).directory(hp.dir.toFile()).redirectErrorStream(true).start();
        } catch (java.io.IOException noPython) {
            return null;
        }
        python.getOutputStream().write(input.getBytes("UTF-8"));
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
        assertTrue(cs.contains("string.CompareOrdinal(names[i], \"m\") >= 0"), cs);
        String out = python(hp, "Order.py", "kiwi\npear\napple\n");
        assertTrue(out == null || out.endsWith("\nTrue   1   b   visited\n"), out);
    }
}
