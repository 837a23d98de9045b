/*
 * Describes an array type with several dimensions by its element type, dimension count and
 * per-dimension sizes, printed as the element type followed by one bracketed size per dimension.
 */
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
        String brackets = "";
        // Reads sizes[0] through sizes[dims-1], so sizes must hold at least dims entries or
        // indexing throws; with dims 0, no brackets are printed.
        for (int i = 0; i < dims; i++) brackets += "[" + sizes[i] + "]";
        return dataType + brackets + " ";
    }
    
}
