/*
 * Describes a one-dimensional array type by its element type and length, and prints as the element
 * type followed by the bracketed size.
 */
package lexical;

public class ArrayDataType extends DataType{
    
    public DataType dataType;     // Only datatype (integer, real, ...)
    public int size = 1;     // Size of array
    
    public ArrayDataType(int size, DataType datatype){     
        super(IdToken.ARRAYDATATYPE, "[]", size);
        this.size = size;
        this.dataType = datatype;
    }
     
    @Override 
    public String toString(){
        return dataType + "[" + size + "] ";
    }
    
}
