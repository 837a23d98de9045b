package main;

import cnf.Config;
import gardelia.GardeLia;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import lexical.Lexical;
import tools.FileIn;
import tools.FileInput;

/**
 * Does what Main does after its licence check, in a child JVM whose working folder is a
 * temporary directory: prepares the folder and, given a file name, compiles it.
 */
public class AfterLicence {
    public final Path dir;
    public final int status;
    public final String out;

    AfterLicence(Path dir, int status, String out) {
        this.dir = dir;
        this.status = status;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        Config conf = new Config();
        conf.readSettings(false);
        // With no arguments main stops right after readSettings(false).
        // preparesTheWorkspaceOnceAndKeepsWhatIsThere relies on this to get config.hp and
        // TestLang.hp written without compiling anything.
        if (args.length == 0) return;
        conf.readConfig();
        // Resolved against the child's working folder, which run sets to dir.
        Main.filename = Paths.get(args[0]).toAbsolutePath().toString();
        FileIn fi = new FileInput();
        fi.open(Main.filename);
        new GardeLia(new Lexical(fi)).routine(false, null);
        fi.close();
    }

    /** Runs AfterLicence in dir with the given arguments. */
    public static AfterLicence run(Path dir, String... args) throws Exception {
        // The child uses the test's own JVM and class path, so it sees the same main and test
        // classes.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        String[] command = new String[4 + args.length];
        command[0] = java;
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = AfterLicence.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        Process p = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so a child that prints a lot cannot stall
        // on a full pipe. Standard error is merged into it.
        String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
        return new AfterLicence(dir, p.waitFor(), out);
    }

    /**
     * Writes NAME.hp with the source and a config.hp with the settings (the ...CodeFile keys it
     * leaves out count as True) into a new temporary folder, and compiles it there.
     */
    public static AfterLicence compile(String name, String source, String... settings) throws Exception {
        Path dir = Files.createTempDirectory("hp");
        // Each setting goes on its own line, and the file ends with a line break. With no settings
        // it holds a single line break.
        Files.writeString(dir.resolve("config.hp"), String.join("\n", settings) + "\n");
        Files.writeString(dir.resolve(name + ".hp"), source);
        return run(dir, name + ".hp");
    }

    public String file(String name) throws IOException {
        return Files.readString(dir.resolve(name));
    }

    public boolean exists(String name) {
        return new File(dir.toFile(), name).exists();
    }
}
