/*
 * Drives one compile run. It runs a licence expiry check, handles a version flag, reads settings,
 * then reads config and picks the source file. The file is read by a lexer that is passed to the
 * GardeLia routine. readSettings runs before readConfig. The file is opened before Lexical is
 * built and closed only after routine returns. The argument "init" stops the run once settings are
 * read.
 */
package main;

import cnf.Config;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import lexical.Lexical;

import gardelia.GardeLia;

import tools.FileIn;
import tools.FileInput;
import tools.FileInputBR;

/**Class where to call all the functions of compiling labors
 **/
public class Main extends Config implements HPCompilerConf {
    public static String filename;
    
//----------------------------------------------------------------------------
	
    public void main2(String[] args) throws IOException
    {
		FileInput fiStream = new FileInput();
		new FileInputBR();
		Config conf = new Config();
		Boolean createInstall_hpcompiler = false;

        //Check if the license is left or not
        LocalDate today = LocalDate.now();
        LocalDate validLicenceUpToDate = LocalDate.of(2026, 12, 30);
        // Exits with status 1 once today is past the expiry date, so the expiry day itself still
        // runs.
        if(validLicenceUpToDate.isBefore(today))
        {    
            System.out.println("Sorry, The license of this software is left. Please put in contact at https://licensing.example to get a new one.");
            System.exit(1);
        }
        // Whole days from today to expiry: on the last day this is 0 and the message reads "no
        // more days", while 14 days reads "14 days ".
        long daysLeft = ChronoUnit.DAYS.between(today, validLicenceUpToDate);
        if(daysLeft<15)
        {
            String daysMsg;
            if(daysLeft==0)
                daysMsg = "no more days ";
            else if(daysLeft==1)
                daysMsg = "a day ";
            else daysMsg = daysLeft + " days ";
            System.out.println("Let me tell you, you have "+ daysMsg + "left to use this software.");
            System.out.println("I recommend to to put in contact at https://licensing.example to get a new licence.");
        }

        if(args.length==0)
        {
            // An empty string rather than null lets the later equals("init") call run without a
            // null check.
            filename = "";
            createInstall_hpcompiler = false;
        }
        else 
        {
            filename = args[0];
            // Either flag prints VERSIONHP and exits before any settings or config are read.
            if(filename.equals("--version") || filename.equals("-v"))
            {
                System.out.println("HPCompiler " + VERSIONHP);
                System.exit(0);
            }
        }

		conf.readSettings(createInstall_hpcompiler); //Read setting or creates all the necessary folders and its locals
        if(!filename.equals("init")) {
            conf.readConfig(); //Read the generated config
            FileIn fi = fiStream;

            // When SELECTFILEWINDOW is set, the chosen file replaces any command-line argument.
            if(SELECTFILEWINDOW==true) {
                filename = fi.browseFileName();
            } 
            else {
                if (args.length == 0) 
                {
                    // By default is read the file TestLang
                    filename = Paths.get("TestLang.hp").toAbsolutePath().toString();
                } 
                else {
                       // A relative argument is resolved against the current working directory.
                       filename = Paths.get(args[0]).toAbsolutePath().toString();
                }
            }

            fi.open(filename);
            if (PRINTINPUTFILE == true)
                System.out.println("--- Input file content ---");

            Lexical lexical = new Lexical(fi);
            GardeLia gardeLia = new GardeLia(lexical);
            gardeLia.routine(false, null);
            fi.close();
            System.out.write('\n');
        }
  
	} //END MAIN
}
