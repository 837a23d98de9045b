package lexical;

public class MultiArrayDataType extends DataType{

    public DataType dataType;     // Only datatype (integer, real, ...)
    public int dims; //  Multi dimension
    public int sizes[]; // Array of sizes in each dimension
    
    public MultiArrayDataType(DataType dataType, int dims, int[] sizes){     
        super(IdToken.ARRAYDATATYPE, "[]", dims, sizes);
        this.dataType = dataType;
        this.dims = dims;
        this.sizes = sizes;
    }
    
   
    @Override 
    public String toString(){
        return dataType + "[" + sizes[0] + "] ";
    }
    
}
