/*
 * Scans source text one character at a time into tokens, keeping one character of lookahead in
 * currentChar. getToken starts on a token's first character, picks a branch from it and builds the
 * token. It then calls separator to skip spaces, newlines and comments, gathering the comments in
 * a fresh commentList, so each call leaves currentChar on the next token's start. Line, column and
 * line text are tracked as characters are read and snapshotted at each token start for error
 * reports. Calling getFirstComment first reads the first character; without it, the initial blank
 * currentChar comes back as the first token.
 */
package lexical;

import cnf.Config;

import comment.Comment;

import main.HPCompilerConf;

import symboltable.SymbolTable;

import tools.FileIn;

public class Lexical extends Config implements HPCompilerConf {

    //---------------------------------------------------
    // Attributes
    //---------------------------------------------------
    boolean showTokensHeading = true ;
    /**
     * Static, so the count is shared across instances; it starts at 1 and only getANewLine changes
     * it.
     */
    public static int line = 1;
    public static int lineWithError = 1;
    /**
     * One-character lookahead; a blank here marks the previous character as consumed, so the next
     * separator() call reads a fresh one.
     */
    private char currentChar = ' ';
    public static SymbolTable symbolTable;
    public String sComment = "";
    public String mComment= "";
    /**
     * Comments met by the latest separator run; it stays null until getToken or getFirstComment
     * assigns it.
     */
    public Comment commentList;
    FileIn fi;
    String inputFile = "";
    /**
     * True when a '/' was consumed while skipping but did not start a comment, so the next
     * getToken emits '/' without reading.
     */
    private boolean itWasSlash = false;
    String lexeme = "";
    String tokenString = "";
    /**
     * Reset to 0 at a newline and raised by each read, so a line's first character is at column 1.
     */
    public int currentPosition = 0;
    public int currentPositionWithError = 0;
    public String lineContent = "";
    public String lineContentWithError = "";
    /**
     * Set true at each token start and false at each newline, telling comment nodes whether the
     * comment began on the preceding token's line.
     */
    public boolean sameLine = false;

    
    //---------------------------------------------------
    // Methods to reading the input file
    //---------------------------------------------------
    public Lexical(FileIn fi){
        this.fi = fi;
    }
    void getANewLine(){
        line++;
        currentPosition = 0;
        lineContent = "";
        sameLine = false;
    }
    void nextChar(){
        currentChar = fi.readAChar();
        currentPosition++;
        lineContent += currentChar;
        showInputFile(currentChar);
    }
    /**
     * Always reads one more character; on a match it blanks currentChar so the match counts as
     * consumed, otherwise the new character stays current. Example: for "<5" the '5' read here
     * starts the next token.
     */
    boolean isNextChar(char c) {
        boolean equal = false;
        nextChar();
        if (currentChar == c) {
            equal = true;
            currentChar = ' ';
        }
        return equal;
    }
    private boolean isCurrentChar(char c) {
        boolean ok = false;
        if (currentChar == c){
            ok = true;
        }
        return ok;
    }
    private int valueOfDigit() {
        return Character.digit(currentChar, 10);
    }    
    //---------------------------------------------------
    // Methods to verify a series of characters
    //---------------------------------------------------
    private int enteroRecursivo(int v){
        if (Character.isDigit(currentChar)){
            v = v * 10 + valueOfDigit();
            nextChar();
            v = enteroRecursivo(v);
        }
        return v;
    }
    /**
     * Adds each fraction digit divided by a place value that grows tenfold per digit: "25" with
     * multiplo 10 gives 2/10 + 5/100 = 0.25.
     */
    private double enteroRecursivoParteFraccion(double v, double multiplo) {
        if (Character.isDigit(currentChar)) {
            v += valueOfDigit() / multiplo;
            nextChar();
            v = enteroRecursivoParteFraccion(v, multiplo * 10);
        }
        return v;
    }
    private StringBuffer idRecursivo(){
        StringBuffer b = new StringBuffer();
        if (Character.isLetter(currentChar)){
            b.append(currentChar);
            nextChar();
            b = palabra(b);
        }
        return b;
    }
    /**
     * Appends letters, digits and underscores; the first other character stays current.
     */
    private StringBuffer palabra(StringBuffer b){
        if (Character.isLetterOrDigit(currentChar) || isCurrentChar('_')){
            b.append(currentChar);
            nextChar();
            b = palabra(b);
        }
        return b;
    }
    private boolean areMultiCommentChars(){
        boolean comment = false;
        while (!comment && !isCurrentChar('\uffff')) {
            // Newlines inside the comment still advance the line count and stay in the comment
            // text.
            if (isCurrentChar('\n')){
                this.getANewLine();
            }
            if (!isCurrentChar('*')){
                mComment = mComment + currentChar;
                nextChar();
            }
            else{
                nextChar();
                if (!isCurrentChar('/')){
                    mComment = mComment + "*";
                }
                else {
                    comment = true;
                }
            }
        }
        return comment;
    }
    /**
     * Stops at a newline or end of input, both returning true; the newline is counted here and
     * left current, so separator then steps past it.
     */
    private boolean areSingleCommentChars(){
        boolean comment = false;
        if (isCurrentChar('\n')) {
            this.getANewLine();
            comment = true;
        }
        else if (isCurrentChar('\uffff')) {
            comment = true;
        }
        else {
            sComment = sComment + currentChar;
            nextChar();
            comment = areSingleCommentChars();
        }
        return comment;
    }
    /**
     * Consumes a '/': a following '*' starts a block comment, anything else sets itWasSlash and
     * stays current. sameLine is saved first because newlines inside the comment clear it.
     */
    private boolean isMultiComment(){
        boolean multiComment = false;
        boolean tmpSameLine = this.sameLine;
        if (isCurrentChar('/')) {
            nextChar();
            if (isCurrentChar('*')){
                mComment = "";
                itWasSlash = false;
                nextChar();
                if (areMultiCommentChars()) {
                    multiComment = true;
                }
                // The node is added even when the comment runs to end of input unclosed, though
                // the method then returns false.
                commentList.addMultipleCommentNode(mComment, tmpSameLine);
            }
            else {
                itWasSlash = true;
            }
        }
        return multiComment;
    }
    private boolean isSingleComment(){
        boolean singleComment = false;
        boolean tmpSameLine = this.sameLine;
        // Matches only when isMultiComment has just consumed a '/' and the current character is a
        // second '/', forming "//".
        if (itWasSlash && isCurrentChar('/')) {
            sComment = "";
            itWasSlash = false;
            nextChar();
            if (areSingleCommentChars()) {
                singleComment = true;
            }
            commentList.addSingleCommentNode(sComment, tmpSameLine);
        }
        return singleComment;
    }
    /**
     * A lone '/' reaches the end of this chain as false, which stops skipping with itWasSlash set.
     */
    private boolean isSingleSeparator(){
        boolean singleSeparator = false;
        if (isCurrentChar(' ') || isCurrentChar('\t')){
            singleSeparator = true;
        }
        else if (isCurrentChar('\n')) {
            this.getANewLine();
            singleSeparator = true;
        }
        else if (this.isMultiComment()) {
            singleSeparator = true;
        }
        else if (this.isSingleComment()) {
            singleSeparator = true;
        }
        return singleSeparator;
    }
    /**
     * On return currentChar is the next token's first character or, with itWasSlash set, the
     * character after a lone '/'.
     */
    private void separator(){
        if (isSingleSeparator()){
            nextChar();
            separator();
        }
    }
    //---------------------------------------------------
    // Method to get a token
    //---------------------------------------------------
    public Token getToken(){
        // The snapshot is taken before scanning, while currentChar is the token's first character,
        // so errors point at the token start rather than past the following separators.
        lineWithError = line;
        currentPositionWithError = currentPosition;
        lineContentWithError = lineContent;
        Token token = null;
        lexeme = "";
        this.sameLine = true;

	
        // The '/' was already consumed by separator, so nothing is read; the character after it
        // stays current.
        if (itWasSlash) {
            token = new Token('/');
            lexeme = "/";
            tokenString = token.toString();
            itWasSlash = false;
        }
        else if (currentChar =='&' ||
                    currentChar =='|' || 
                    currentChar =='=' ||
                    currentChar =='!' ||
                    currentChar =='<' ||
                    currentChar =='>' ){
            lexeme = "" + currentChar;
            // Each case peeks with isNextChar: a match yields the two-character operator,
            // otherwise the single-character token, leaving the peeked character current.
            switch (currentChar) {
                case '!':
                    if (this.isNextChar('=')) token = TokenOperator.NE;
                    else token = new Token('!');
                    break;
                case '&':
                    if (this.isNextChar('&')) token = TokenOperator.AND;
                    else token = new Token('&');
                    break;
                case '<':
                    if (this.isNextChar('=')) token = TokenOperator.LE;
                    else if (this.isCurrentChar('-')) {
                        currentChar = ' ';    
                        token = TokenOperator.ASSIGNMENT;
                    }
                    else token = new Token('<');
                    break;
                case '=':
                    if (this.isNextChar('=')) token = TokenOperator.EQ;
                    else token = new Token('=');
                    break;
                case '>':
                    if (this.isNextChar('=')) token = TokenOperator.GE;
                    else token = new Token('>');
                    break;
                case '|':
                    if (this.isNextChar('|')) token = TokenOperator.OR;
                    else token = new Token('|');
                    break;
            }            
            // The lexeme is replaced by the token's string form rather than the single character
            // taken above.
            lexeme = "" + token;
            if (token!=null) {
                tokenString = token.toString();
            }
        }
        else if (Character.isDigit(currentChar)){
            // A '.' after the digits makes a real: "3.25" gives 3 + 0.25 and "3." gives 3.0; the
            // character after the number stays current.
            int v = enteroRecursivo(0);
            if (currentChar != '.'){// int
                token = new TokenIntegerNumber(v);
                tokenString = token.toString();
                lexeme = "" + v;
            }
            else { // real
                nextChar();
                double v2 = enteroRecursivoParteFraccion(0,10);
                double x = v +v2;
                token = new TokenRealNumber(x);
                tokenString = token.toString();
                lexeme = "" + x;
            }
        }
        else if (Character.isLetter(currentChar)){
            // Every letter-initial word comes out here as an IDENTIFIER token with the word as its
            // lexeme.
            StringBuffer b = idRecursivo();
            lexeme = b.toString();
            token = new TokenIdentifier(IdToken.IDENTIFIER, lexeme);
            tokenString = token.toString();
        }        
        else if (isCurrentChar('\'')){
            // Takes exactly one character between quotes; without a closing quote no token is
            // built and the peeked character stays current.
            nextChar();
            char c = currentChar;
            if (isNextChar('\'')){ // c<-'A'
                token = new TokenCharacterValue(c);
                tokenString = token.toString();
                lexeme = "" + c;
            }
        }
        else if (isCurrentChar('"')){
            // Collects characters up to the closing quote, which is then consumed; if end of input
            // comes first, no token is built.
            nextChar();
            String s = "";
            while (!isCurrentChar('"') && !isCurrentChar('\uffff')){
                s += currentChar;
                nextChar();
            }
            if (isCurrentChar('"')){
                token = new TokenStringValue(s);
                tokenString = token.toString();
                lexeme = "" + s;
                nextChar();
            }
        }    
        else if (isCurrentChar('\uffff')){
            // Blanking the end marker makes the trailing separator read once more.
            token = new Token(currentChar);
            lexeme = "EOF";
            tokenString = lexeme;
            currentChar = ' ';
            showInputFile(this.inputFile);
        }
        else{
            token = new Token(currentChar);
            lexeme = "" + currentChar;
            tokenString = token.toString();
            currentChar = ' ';
        }
        
        // The list must exist before separator runs, since comment scanning adds to it; afterwards
        // it holds the comments that follow this token.
        commentList = new Comment();
        separator();
        showToken(token);
        return token;
    }
    /**
     * Performs the first read, because currentChar starts as a blank separator, and returns the
     * comments before the first token.
     */
    public Comment getFirstComment(){
        commentList = new Comment();
        separator();
        return commentList;
    }
    public Comment getCommentList(){
        return commentList;
    }
    public String getLexeme(){
        return lexeme;
    }
    public String getTokenString(){
        return tokenString;
    }
    //---------------------------------------------------
    // To show a entire input file
    //---------------------------------------------------
    private void showInputFile(String s){
        if (PRINTINPUTFILE) {
            System.out.print(s);
        }        
    }
    private void showInputFile(char s){
        if (PRINTINPUTFILE) {
            System.out.print(s);
        }        
    }    
    //---------------------------------------------------
    // To show a list of entire tokens
    //---------------------------------------------------
    private void showToken(Token token){
        if (SHOWTOKENS) {
            if (showTokensHeading) {
                System.out.println("Lexeme      Id Name               Type       DataType Value Line");
                System.out.println("----------------------------------------------------------------");
                showTokensHeading = false;
            }                     
            String tmps;
            // The type name is cut to 10 characters to fit its column.
            if (token.type.length()<10)
                tmps = token.type;
            else 
                tmps = token.type.substring(0, 10);
            // Lexical.line is read after the trailing separators were skipped, so a token that
            // ends its line shows the next line's number.
            System.out.printf("%-10s %3s %-18s %-10s %-8s %-6s %3s \n", 
                    token,
                    token.id,
                    token.name,
                    tmps,
                    token.dataType,
                    token.value,
                    Lexical.line
            );     
            if(token.name.equals("TokenEOF"))
                System.out.println("----------------------------------------------------------------");
                
        }
    
    }
}
