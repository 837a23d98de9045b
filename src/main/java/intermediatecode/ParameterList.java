/*
 * Singly linked list of argument expressions for an output call, rendered as one argument string
 * per target language. insert prepends and add appends by walking to the tail. first, next,
 * getDataType and getIdentifier read the entry under a cursor that callers advance themselves.
 */
package intermediatecode;

public class ParameterList {

    ParameterListNode head;
    ParameterListNode current;

    public ParameterList (){
        init();
    }

    void init(){
        head = null;
        current= head;
    }

    boolean isEmpty(){ // or return (head == null);
        boolean empty = false;
        if (head==null)  empty = true;
        return empty;
    }

    public void first(){
        current= head;
    }

    /**
     * Callers must stop once current is null, because calling next then throws a
     * NullPointerException.
     */
    public void next(){
        current = current.next;
    }

    /**
     * Gives the basic type name of the cursor entry without its Shared_ prefix, or the empty
     * string once the cursor has run off the list.
     */
    public String getDataType() {
        String dataType= "";
        if (current != null)   dataType=lexical.DataType.getBasicDataType(current.expressionNode.dataType).lexeme.replace("Shared_", "");
        return dataType;
    }

    public String getIdentifier() {
        String identifier= "";
        if (current != null)   identifier= current.expressionNode.toString();
        return identifier;
    }

    public void insert (ExpressionNode p){
        ParameterListNode node;
        node = new ParameterListNode(p);
        if (!isEmpty()) node.next= head;
        head = node;
    }

    /**
     * Requires a non-empty list, since head.next is read at once; add checks isEmpty before
     * calling.
     */
    ParameterListNode findLast(){
        ParameterListNode tmp= head;
        while(tmp.next != null)
            tmp = tmp.next;
        return tmp;
    }

    public void add (ExpressionNode p){
        ParameterListNode node= new ParameterListNode(p);

        if (!isEmpty()) {
            ParameterListNode tmp= findLast();
            tmp.next=node;
        }
        else
            head= node;
    }

    /**
     * Arguments are joined with ", ", except for exactly "PHP", which concatenates with " . " and
     * wraps Boolean arguments in var_export(..., true); other names starting with PHP take the
     * plain PHP text, and unmatched names get Python text. For CS each argument adds a {n}
     * placeholder, so x and y become "{0}{1}", x, y.
     */
    public String toString (String lenguaje){

        String paramsList= "";
        String param="";
        int nparams=0;
        String nParamsCS= "";

        for (ParameterListNode p=head; p != null; p= p.next) {
            if (lenguaje.equals("PHP") && p.expressionNode.dataType == lexical.DataType.Boolean) {
                param = "var_export(" + p.expressionNode.generateExpressionPHPCode() + ", true)";
            } else if (lenguaje.startsWith("PHP")) {
                param = p.expressionNode.generateExpressionPHPCode();
            } else if (lenguaje.equals("CS")) {

                param = "" + p.expressionNode.generateExpressionCSCode();
            } else if (lenguaje.equals("Java")) {
                param = "" + p.expressionNode.generateExpressionJavaCode();
            } else {
                param = "" + p.expressionNode.generateExpressionPythonCode();
            }
            paramsList += param;
            if (lenguaje.equals("CS")) {
                nParamsCS += "{" + nparams + "}";
                nparams++;

            }
            if (p.next != null) {
                if (lenguaje.equals("PHP"))
                    paramsList += " . ";

                else
                    paramsList += ", ";
            }

        }

        // nparams is only counted for CS, so the format-string prefix is added only there.
        if (lenguaje.equals("CS") && nparams > 0 || lenguaje.equals("Java") && nparams > 1) // argument1, argument2
            paramsList = "\"" + nParamsCS + "\", " + paramsList;
        return paramsList;
    }

}
