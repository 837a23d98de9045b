package intermediatecode;

//nodo para definir la lista de parámetros
class ParameterListNode {

    ExpressionNode expressionNode;
    ParameterListNode next;

    ParameterListNode (ExpressionNode p){
        expressionNode= p;
        next=null;
    }
}
