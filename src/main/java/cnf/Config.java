/*
 * Sets up and loads the compiler settings for the current working directory. readSettings creates
 * config.hp with defaults if it is absent, loads it into the public static flags, and generates a
 * sample TestLang.hp when none exists. The other write methods produce helper scripts that compile
 * a .hp file only when needed and then run the generated .py. All paths are relative to the
 * working directory. Every method that does file I/O catches IOException and returns, so a failed
 * read leaves the flags at their previous values.
 */
package cnf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Properties;

public class Config {

    /**
     * Copied into the Writeln call of the generated TestLang.hp.
     */
    public static String VERSIONHP = "5.8.1 (May 19, 2026)";
    public static String COPYRIGHT= "Copyright © 2026 Alex Moreno\n";
    /**
     * Each flag starts false and is replaced by readConfig from the config.hp key of the same
     * name, so every instance shares one set of values.
     */
    public static boolean JAVACODECONSOLE = false;
    public static boolean JAVACODEFILE = false;
    public static boolean PHPCODECONSOLE = false;
    public static boolean PHPCODEFILE = false;
    public static boolean PYTHONCODECONSOLE = false;
    public static boolean PYTHONCODEFILE = false;
    public static boolean CSCODECONSOLE = false;
    public static boolean CSCODEFILE = false;
    public static boolean SELECTFILEWINDOW = false;
    public static boolean PRINTINPUTFILE = false;
    public static boolean SHOWTOKENS = false;
    public static boolean PYTHONSHOWPIDS = false;

    public Config()
    {}

    /**
     * When createInstall_hpcompiler is true it does nothing. A null argument throws
     * NullPointerException on unboxing, which the IOException catch does not stop.
     */
    public void readSettings(Boolean createInstall_hpcompiler) throws IOException
    {
      try {
      if (!createInstall_hpcompiler) {
          File configFile = new File("config.hp");
          if (!configFile.exists()) {
            // Must run before readConfig, because on a missing file readConfig returns quietly and
            // every flag would keep its current value.
            writeConfig();
          }
          readConfig();
          File testLangFile = new File("TestLang.hp");
          if (!testLangFile.exists()) {
            writeTestLang(testLangFile);
          }
        }
      } catch (IOException e) {return;}
    }

    // Read config file.
    public void readConfig()
        throws IOException
    {
      // A flag becomes true only when its value is exactly "True". For example, javaCodeFile=true
      // or javaCodeFile=TRUE gives false, because equals is case-sensitive.
      try {
      File configFile = new File("config.hp");
          InputStream inputStream = new FileInputStream(configFile);
          Properties props = new Properties();
          props.load(inputStream);
          // A key missing from the file falls back to "True" for the four ...CodeFile options and
          // "False" for the rest, while writeConfig writes all of them as False.
          String javaCodeConsole = props.getProperty("javaCodeConsole", "False");
          String javaCodeFile = props.getProperty("javaCodeFile", "True");
          String phpCodeConsole = props.getProperty("phpCodeConsole", "False");
          String phpCodeFile = props.getProperty("phpCodeFile", "True");
          String pythonCodeConsole = props.getProperty("pythonCodeConsole", "False");
          String pythonCodeFile = props.getProperty("pythonCodeFile", "True");
          String csCodeConsole = props.getProperty("csCodeConsole", "False");
          String csCodeFile = props.getProperty("csCodeFile", "True");
          String selectFileWindow = props.getProperty("selectFileWindow", "False");
          // The inputFile key sets PRINTINPUTFILE, not a field named after the key.
          String inputFile = props.getProperty("inputFile", "False");
          String showTokens = props.getProperty("showTokens", "False");
          String pythonShowPIDs = props.getProperty("pythonShowPIDs", "False");

          if (javaCodeConsole.equals("True")) JAVACODECONSOLE = true; else JAVACODECONSOLE = false;
          if (javaCodeFile.equals("True")) JAVACODEFILE = true; else JAVACODEFILE = false;
          if (phpCodeConsole.equals("True")) PHPCODECONSOLE = true; else PHPCODECONSOLE = false;
          if (phpCodeFile.equals("True")) PHPCODEFILE = true; else PHPCODEFILE = false;
          if (pythonCodeConsole.equals("True")) PYTHONCODECONSOLE = true; else PYTHONCODECONSOLE = false;
          if (pythonCodeFile.equals("True")) PYTHONCODEFILE = true; else PYTHONCODEFILE = false;
          if (csCodeConsole.equals("True")) CSCODECONSOLE = true; else CSCODECONSOLE = false;
          if (csCodeFile.equals("True")) CSCODEFILE = true; else CSCODEFILE = false;
          if (selectFileWindow.equals("True")) SELECTFILEWINDOW = true; else SELECTFILEWINDOW = false;
          if (inputFile.equals("True")) PRINTINPUTFILE = true; else PRINTINPUTFILE = false;
          if (showTokens.equals("True")) SHOWTOKENS = true; else SHOWTOKENS = false;
          if (pythonShowPIDs.equals("True")) PYTHONSHOWPIDS = true; else PYTHONSHOWPIDS = false;

          inputStream.close();

      } catch (FileNotFoundException e) {return;}
      catch (IOException e) {return;}
    }

    /**
     * Creates or overwrites config.hp with every option False, plus browser and theme entries that
     * readConfig never reads. The setup message is printed before writing, so it appears even when
     * the write fails.
     */
    public void writeConfig()
      throws IOException
    {
      try {
      File configFile = new File("config.hp");

      System.out.println("\nConfiguring this working space (directory) for hpcompiler.");

      // Set default properties values.
      Properties defaultProperties = new Properties();
      defaultProperties.setProperty("browser", "Google Chrome");
      defaultProperties.setProperty("theme", "hplang");
      defaultProperties.setProperty("javaCodeConsole", "False");
      defaultProperties.setProperty("javaCodeFile", "False");
      defaultProperties.setProperty("phpCodeConsole", "False");
      defaultProperties.setProperty("phpCodeFile", "False");
      defaultProperties.setProperty("pythonCodeConsole", "False");
      defaultProperties.setProperty("pythonCodeFile", "False");
      defaultProperties.setProperty("csCodeConsole", "False");
      defaultProperties.setProperty("csCodeFile", "False");
      defaultProperties.setProperty("selectFileWindow", "False");
      defaultProperties.setProperty("inputFile", "False");
      defaultProperties.setProperty("showTokens", "False");
      defaultProperties.setProperty("pythonShowPIDs", "False");

      // Write properties values.
      try (FileWriter writer = new FileWriter(configFile)) {
      // Properties.store writes the header comment and a timestamp comment before the key=value
      // lines. try-with-resources closes the writer even if store throws.
      defaultProperties.store(writer, "HP compiler settings");
      }
      } catch (FileNotFoundException e) {return;}
      catch (IOException e) {return;}
    }

    /**
     * Generates a sample program whose header holds today's date as dd/MM/yyyy and whose body
     * writes VERSIONHP. Both scripts below fall back to this file name when they are not given
     * exactly one argument.
     */
    public void writeTestLang(File testLangFile)
      throws IOException
    {
      DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy");
      LocalDateTime now = LocalDateTime.now();

      String code = "/* \n"
        + "TestLang.hp\n"
        + "Alex Moreno \n"
        + dtf.format(now) + "\n"
        + "\n"
        + "Title: HP Language.\n"
        + "*/ \n"
        + "\n"
        + "Program TestLang()\n"
        + "Begin\n"
        + "    Writeln(\"Version " + VERSIONHP +"\")\n"
        + "End\n";

      try {
      // createNewFile returns false for an existing file, but the FileWriter below truncates it
      // anyway, so earlier content is replaced.
      testLangFile.createNewFile();
      FileWriter writer = new FileWriter(testLangFile);
      BufferedWriter bw = new BufferedWriter(writer);
      bw.write(code);
      bw.close();
      } catch(IOException e) {return;}
    }

    /**
     * Writes a zsh script that runs hpcompiler with no argument when config.hp is absent, uses
     * TestLang.hp unless exactly one argument is given, strips ".hp" from the name, and switches
     * pythonCodeFile=False to True in config.hp before deciding whether to compile.
     */
    public void writeHpLangPy(File hplangpyFile) throws IOException
    {
      String code;
      // The .time file holds the .hp modification time in epoch seconds, and compile=0 means
      // compile. Example: .time holds 1000 and the .hp reads 1200, so 1200 is saved and the file
      // recompiles. With equal times it recompiles only when the .py is missing, and otherwise
      // runs the existing .py. With no .time file it always compiles. After compiling it runs
      // python3 only when hpcompiler exits 0.
      code = "#!/bin/zsh\n#\n"
          + "# Copyright © 2025 by Alex Moreno.\n"
          + "# Script generated by HPCompiler.\n\n"
          + "# The file name to compile is given as argument.\n"
          + "# If it is omitted it takes TestLang.hp file. The file name must end in .hp.\n\n"
          + "# Prepare workspace directory creating config.hp file.\n"
          + "if [ ! -f \"config.hp\" ]\n"
          + "then\n"
          + "    hpcompiler\n"
          + "fi\n\n"
          + "# Verify if an argument is passed, the .hp file to compile. If not it takes TestLang.hp .\n"
          + "fname=\"$@\"\n"
          + "if [ \"$#\" -ne 1 ]\n"
          + "then\n"
          + "    fname=\"TestLang.hp\"\n"
          + "fi\n\n"
          + "# Delete .hp to the file name to work with the proper name.\n"
          + "fname=${fname/.hp}\n\n"
          + "# Verify if file exists.\n"
          + "if [ ! -f $fname.hp ]\n"
          + "then\n"
          + "    echo \"File $fname.hp does not exist.\"\n"
          + "else\n"
          + "# Turn on pythonCodeFile option.\n"
          + "grep -q \"pythonCodeFile=False\" config.hp\n"
          + "if [ \"$?\" -eq 0 ]; then\n"
          + "    sed -i '' 's/pythonCodeFile=False/pythonCodeFile=True/' config.hp\n"
          + "fi\n"
          + "    compile=1\n\n"
          + "# Verify if the file name .time exists.\n"
          + "    if [ -f $fname.time ]\n"
          + "    then\n"
          + "        lasttime=$(cat $fname.time) \n"
          + "        thistime=$(date -r $fname.hp +%s)\n"
          + "        if [ \"$((lasttime))\" -lt \"$((thistime))\" ]\n"
          + "        then\n"
          + "            date -r $fname.hp +%s > $fname.time\n"
          + "            compile=0\n"
          + "        elif [ ! -f $fname.py ]; then\n"
          + "            date -r $fname.hp +%s >$fname.time\n"
          + "            compile=0\n"
          + "    fi\n"
          + "    else\n"
          + "        date -r $fname.hp +%s > $fname.time\n"
          + "        compile=0\n"
          + "    fi\n\n"
          + "# Compile the file.\n"
          + "    if [ \"$compile\" -eq 0 ]\n"
          + "    then\n"
          + "        echo \"Compiling $fname.hp ...\"\n"
          + "        # It was rename app by hpcompiler as said before.\n"
          + "        hpcompiler $fname.hp\n"
          + "        if [ \"$?\" -eq 0 ]\n"
          + "        then\n\n"
          + "# Run with python.\n"
          + "            echo \"Running with python ...\"\n"
          + "            python3 $fname.py\n"
          + "        fi\n"
          + "    else\n"
          + "        if [ -f $fname.py ]\n"
          + "        then\n\n"
          + "# Run with python.\n"
          + "            echo \"Running with python ...\"\n"
          + "            python3 $fname.py\n"
          + "        fi\n"
          + "    fi\n"
          + "fi\n";

      try {
      hplangpyFile.createNewFile();
      FileWriter writer = new FileWriter(hplangpyFile);
      BufferedWriter bw = new BufferedWriter(writer);
      bw.write(code);
      bw.close();
      } catch(IOException e) {return;}

      // setExecutable(true, false) grants execute permission to every user, not just the owner. It
      // is tried only when the file exists after the write.
      if (hplangpyFile.exists())
        hplangpyFile.setExecutable(true, false);
      else
        System.out.println("hplangpy does not created yet.");
    }

    /**
     * Writes a batch script that follows the zsh one: it creates config.hp if needed, defaults to
     * TestLang.hp, strips ".hp", and compares the stored .time value with the .hp modification
     * time. It leaves config.hp unchanged and sets no execute permission.
     */
    public void writeHpLangPyBat(File hplangpyFileBat) throws IOException
    {
      String code;
      // The .hp time comes from %~tF with "/" and ":" removed and then sliced. Following the
      // script's own note, "dd/mm/yyyy hh:mm" becomes "ddmmyyyy hhmm", and offsets 4,4 2,2 0,2 9,2
      // 11,2 rebuild it as yyyymmddhhmm. A missing .time file counts as 0, so the first run
      // compiles.
      code = "\n@rem Copyright © 2025 by Alex Moreno.\n"
          + "@rem Script generated by HPCompiler.\n\n"
          + "@echo off\n"
          + "setlocal\n\n"
          + ":: If config.hp does not exist, it creates it.\n"
          + "if not exist \"config.hp\" (\n"
          + "  hpcompiler \n"
          + ")\n\n"
          + ":: Verifica si pasa un argumento (programa hp).\n"
          + "if \"%~1\"==\"\" (\n"
          + "    set \"fname=TestLang.hp\"\n"
          + ") else (\n"
          + "    set \"fname=%~1\"\n"
          + ")\n\n"
          + ":: Delete .hp extension to work with the base name.\n"
          + "set \"fname=%fname:.hp=%\"\n\n"
          + ":: Verifica si el archivo existe.\n"
          + "if not exist \"%fname%.hp\" (\n"
          + "  echo File \"%fname%.hp\" does not exist.\n"
          + "  exit /b\n"
          + ")\n\n"
          + ":: Verifica si el archivo .time existe\n"
          + "if exist \"%fname%.time\" (\n"
          + "    for /f \"usebackq delims=\" %%T in (\"%fname%.time\") do set lasttime=%%T\n"
          + ") else (\n"
          + "    set lasttime=0\n"
          + ")\n\n"
          + ":: Obtiene la fecha de modificación del archivo .hp como AAAAMMDDHHMM\n"
          + "for %%F in (\"%fname%.hp\") do (\n"
          + "   set \"fileDate=%%~tF\"\n"
          + ")\n\n"
          + ":: Convertir la fecha del archivo al formato AAAAMMDDHHMM\n"
          + ":: Nota: esto funciona con configuraciones regionales donde %%~tF = dd/mm/yyyy hh:mm\n"
          + "set fileDate=%fileDate:/=%\n"
          + "set fileDate=%fileDate::=%\n"
          + "set \"thistime=%fileDate:4,4%%fileDate:2,2%%fileDate:0,2%%fileDate:9,2%%fileDate:11,2%\"\n\n"
          + ":: Compara las fechas (si el archivo .hp es más reciente, se recompila)\n"
          + "if \"%lasttime%\" lss \"%thistime%\" (\n"
          + "    echo %thistime% > \"%fname%.time\"\n"
          + ":: Compile the file.\n"
          + "    echo Compiling \"%fname%.hp\" ...\n"
          + "    hpcompiler \"%fname%.hp\"\n"
          + "    if %ERRORLEVEL% neq 0 exit /b %ERRORLEVEL%\n"
          + ":: Ejecutar con Python.\n"
          + "    echo \"Running with python ...\"\n"
          + "    python \"%fname%.py\"\n"
          + ") else (\n"
          + "    if exist \"%fname%.py\" (\n"
          + "        echo \"Running with python ...\"\n"
          + "        python \"%fname%.py\"\n"
          + "    )\n"
          + ")\n\n"
          + "endlocal\n"
          + "exit /b 0\n";

      try {
      hplangpyFileBat.createNewFile();
      FileWriter writer = new FileWriter(hplangpyFileBat);
      BufferedWriter bw = new BufferedWriter(writer);
      bw.write(code);
      bw.close();
      } catch(IOException e) {return;}
    }
}
