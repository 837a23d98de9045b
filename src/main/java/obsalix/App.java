package obsalix;

import java.io.IOException;

import main.Main;

/**
 * Entry point of the compiler; delegates to Main.
 */
public class App 
{
    public static void main( String[] args ) throws IOException
    {
        new Main().main2(args);
    }
}
