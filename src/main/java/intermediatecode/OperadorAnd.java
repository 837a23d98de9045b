package intermediatecode;

import lexical.Token;

// Operador and [&&]
public class OperadorAnd extends LogicalOperatorNode {

    public OperadorAnd(Token operador, ExpressionNode x1, ExpressionNode x2) {
        super(operador, x1, x2);
    }

    /**
     * A false first operand skips the second. With labelIfFalse 0, a new label is placed after the
     * second operand, so a false result falls past the whole AND.
     */
    public void printGotoThreeAddressesCode(int labelIfTrue, int labelIfFalse) {
        // si labelIfFalse=0 entonces toma como etiqueta de falso una nueva etiqueta "label"
        // (si no se tiene una etiqueta LabelIfFalse podemos continuar con label, al final del bloque al que está asociado
        //el operador and )
        int label = labelIfFalse != 0 ? labelIfFalse : newLabel();
        expr1.printGotoThreeAddressesCode(0, label); //generamos el código del primer argumento si es falso, se salta a label
        expr2.printGotoThreeAddressesCode(labelIfTrue, labelIfFalse);
        if (labelIfFalse == 0) printAThreeAddressesCodeLabel(label);
    }
}
