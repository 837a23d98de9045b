package intermediatecode;

import comment.Comment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import lexical.Token;

public class IdentificationNode extends Node {
    public void generateThreeAddressesCode(String fileName, Token programName, Comment[] commentsInsideInstr) {
        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("dd/MM/yyyy"); // Date formatting.
        LocalDateTime now = LocalDateTime.now();
        // tabPrinted is held at 0 while the header lines are written and set to 1 once they are
        // done, so the output that follows is emitted under the other setting.
        tabPrinted = 0;
        aThreeAddressesCodeLine("'''");
        // The newline inside this string leaves an empty line after the name within the block.
        aThreeAddressesCodeLine(programName.toString() + ".3ac\n");
        aThreeAddressesCodeLine("at " + dtf.format(now) + ".");
        aThreeAddressesCodeLine("Copyright © 2024 Alex Sample");
        aThreeAddressesCodeLine("Taken from file: " + fileName);
        aThreeAddressesCodeLine("'''");
        aThreeAddressesCodeLine("");

        tabPrinted = 1;
    }

    public void printPHPCode(int level, String routineType) {
    }

    public void printPythonCode(int level, String routineType) {

    }

    public void printSemanticTree(int level) {
    }

    public void asignValues() {

    }
}
