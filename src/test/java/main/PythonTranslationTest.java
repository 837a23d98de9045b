package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PythonTranslationTest {
    static final String CONC = "Program Conc()\nBegin\n    Shared_Integer hits;\n    Integer k;\n\n"
            + "    Procedure Worker(Integer id)\n    Begin\n        hits <- hits + id\n    End\n\n"
            + "    Parbegin\n        Worker(1);\n        Worker(2)\n    Parend;\n"
            + "    k <- Abs(0 - hits);\n    Writeln(\"abs \", k)\nEnd\n";

    @Test
    void parbeginSharedVariablesAndAbsRun() throws Exception {
        AfterLicence hp = AfterLicence.compile("Conc", CONC, "javaCodeFile=False", "phpCodeFile=False", "csCodeFile=False");
        assertEquals(0, hp.status, hp.out);
        String py = hp.file("Conc.py");
        assertTrue(py.contains("from multiprocessing import Process, Value\n"), py);
        assertTrue(py.contains("hits = Value('i',0);"), py);
        assertTrue(py.contains("_1 = Process(target=Worker, args=(1,))"), py);
        assertTrue(py.contains("_2 = Process(target=Worker, args=(2,))"), py);
        assertTrue(py.matches("(?s).*_2.start\\(\\)\\n_1.start\\(\\)\\n_1.join\\(\\)\\n_2.join\\(\\).*"), py);
        assertTrue(py.contains("k = abs(0 - hits.value)"), py);

        Process python;
        try {
            python = new ProcessBuilder("python3", "Conc.py").directory(hp.dir.toFile()).redirectErrorStream(true).start();
        } catch (java.io.IOException noPython) {
            return;
        }
        String out = new String(python.getInputStream().readAllBytes(), "UTF-8");
        assertEquals(0, python.waitFor(), out);
        assertTrue(out.endsWith("abs  3\n"), out);
    }
}
