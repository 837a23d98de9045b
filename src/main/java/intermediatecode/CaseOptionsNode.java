/*
 * Joins two case options into a binary chain, so a run of options forms a tree whose leaves are
 * CaseOptNode instances. Either child may be null, and then only the other is used. Printing
 * visits the first child and then the second at the same level, so the cases appear in source
 * order.
 */
package intermediatecode;

public class CaseOptionsNode extends CaseOptNode {

        CaseOptNode caseOptNode1;
        CaseOptNode caseOptNode2;

        /**
         * Calls the inherited no-argument constructor implicitly, so the inherited expr and instr
         * stay null.
         */
        public CaseOptionsNode(final CaseOptNode caseOptNode1,
                        final CaseOptNode caseOptNode2) {
                this.caseOptNode1 = caseOptNode1;
                this.caseOptNode2 = caseOptNode2;
        }

        @Override
        public void generateThreeAddressesCode(final int startInstrLabel, final int nextInstrLabel) {
                // A single present child takes both labels unchanged, so no extra label is
                // created.
                if (caseOptNode1 == null) {
                        caseOptNode2.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);
                } else if (caseOptNode2 == null) {
                        caseOptNode1.generateThreeAddressesCode(startInstrLabel, nextInstrLabel);
                } else {

                        // With both children, a fresh label splits the range. If start is 3, next
                        // is 7 and newLabel returns 8, the first option runs from 3 to 8, label 8
                        // is printed, and the second option runs from 8 to 7.
                        final int etiqueta = newLabel();

                        caseOptNode1.generateThreeAddressesCode(startInstrLabel, etiqueta);
                        printAThreeAddressesCodeLabel(etiqueta);
                        caseOptNode2.generateThreeAddressesCode(etiqueta, nextInstrLabel);

                }
        }

        @Override
        public void printJavaCode(final int level) {

                if (caseOptNode1 != null) {
                        caseOptNode1.printJavaCode(level);
                }

                if (caseOptNode2 != null) {
                        caseOptNode2.printJavaCode(level);
                }

        }

        @Override
        public void printPHPCode(final int level) {

                if (caseOptNode1 != null) {
                        caseOptNode1.printPHPCode(level);
                }

                if (caseOptNode2 != null) {
                        caseOptNode2.printPHPCode(level);
                }

        }

        @Override
        public void printPythonCode(final int level) {

                if (caseOptNode1 != null) {
                        caseOptNode1.printPythonCode(level);
                }

                if (caseOptNode2 != null) {
                        caseOptNode2.printPythonCode(level);
                }

        }

        @Override
        public void printCSCode(final int level) {

                if (caseOptNode1 != null) {
                        caseOptNode1.printCSCode(level);
                }

                if (caseOptNode2 != null) {
                        caseOptNode2.printCSCode(level);
                }

        }

        @Override
        public void printSemanticTree(final int level) {

                if (caseOptNode1 != null) {
                        caseOptNode1.printSemanticTree(level);
                }

                if (caseOptNode2 != null) {
                        caseOptNode2.printSemanticTree(level);
                }

        }

}
