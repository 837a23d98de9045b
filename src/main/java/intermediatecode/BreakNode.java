package intermediatecode;

/**
 * Representa un nodo interno para instrucción Break.
 * Las instrucciones Break, en realidad
 * realizan un salto a la etiqueta de salida.
 */
public class BreakNode extends InstructionNode    {
	InstructionNode instr;		// Referencia a la instrucción Circundante.	
	
	/**
	 * Construye un nodo de tipo BreakNode.
	 */
	public BreakNode() {
		if (InstructionNode.Circundante == null) error("BreakNode no encerrada.");
		instr = InstructionNode.Circundante;
        }

	/**
	 * Genera el código en 3 direcciones, 
	 * un goto a la etiqueta de salida.
	 * @param startInstrLabel
	 * @param nextInstrLabel 
	 */
	public void generateThreeAddressesCode(int startInstrLabel, int nextInstrLabel) {
		aThreeAddressesCodeLine("goto L"+breakLabel);
	}

    /**
     * Escribe el código Java de la instrucción Break
     * @param tab 
     */
    public void printJavaCode(int tab) {
        printAJavaCodeLine(tab, "break;");
    }

    /**
     * Escribe el código Python de la instrucción Break
     * @param tab 
     */
    public void printPythonCode(int tab){
        String code="break";
        code+=commentListAtEOL.getComments(tab, "Python");
        printAPythonCodeLine(tab, code);
    }

    /**
     * Imprime el código PHP de la instrucción Break
     * @param tab 
     */
    public void printPHPCode(int tab){
        printAPHPCodeLine(tab, "break;");
    }

    /**
     * Escribe el código CS de la instrucción Break
     * @param tab 
     */
    public void printCSCode(int tab){
        printACSCodeLine(tab, "break;");
    }
}
