/*
 * Represents procedure-name tokens, with four shared instances for the built-in read and write
 * procedures, each coded PROCEDURENAME and printed as its name.
 */
package lexical;

public class ProcedureName extends Token{
   // Variables
   public String lexema = "";

   // Constructor
   public ProcedureName(String lexema, int idToken) {
      super(idToken);
      this.lexema = lexema;
   }

   // Objects
   public static final ProcedureName READ = new ProcedureName("Read",
         IdToken.PROCEDURENAME);
   public static final ProcedureName READLN = new ProcedureName("Readln",
         IdToken.PROCEDURENAME);
   public static final ProcedureName WRITE = new ProcedureName("Write",
         IdToken.PROCEDURENAME);
   public static final ProcedureName WRITELN = new ProcedureName("Writeln",
         IdToken.PROCEDURENAME);

   // Override methods

   @Override
   public void setValue(Object value) {
      // Prints a trace line to standard output before storing the value in the inherited value
      // field.
      System.out.println("SAving the value:"+value+"This :"+this);
      this.value = value;
   }

   @Override
   public String toString() {
      return lexema;
   }
}
