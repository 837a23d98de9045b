/*
 * Describes the language's data types as token objects: a fixed set of scalar singletons in plain
 * and Shared_ forms, plus array types built from a dimension count and sizes. The static helpers
 * compare types by reference against these singletons, so only the shared instances match. Array
 * types are first reduced through getBasicDataType, which maps the text before '[' in a type's
 * string form back to its scalar singleton. getDataTypeCompatible and maxNumericType use that
 * reduction to pick the result type of a binary operation, while the are...Compatible predicates
 * answer yes/no checks.
 */
package lexical;

public class DataType extends TokenIdentifier {

    /**
     * Width passed to the scalar constructor; array types built by the second constructor keep 0.
     */
    public int width = 0;
    /**
     * Number of array dimensions; scalar types keep the default 1.
     */
    public int dims = 1;
    /**
     * The array constructor replaces this default five-slot array with the caller's own array, so
     * later changes made by the caller show through.
     */
    public int sizes[] = new int[5];
    
    public DataType(int idToken, String lexeme, int width) {
        super(idToken, lexeme);
        this.width = width;
    }
    
    /**
     * Builds an array type from a dimension count and per-dimension sizes, with width fixed at 0.
     */
    public DataType(int idToken, String lexeme, int dims, int sizes[]) {
        super(idToken, lexeme);
        this.width = 0;
        this.dims = dims;
        this.sizes = sizes;
    }
    
    // Single variable types
    public static final DataType Real = new DataType(IdToken.DATATYPE, "Real", 8);
    public static final DataType Integer = new DataType(IdToken.DATATYPE, "Integer", 4);
    public static final DataType Character = new DataType(IdToken.DATATYPE, "Character", 1);
    public static final DataType String = new DataType(IdToken.DATATYPE, "String", 1);
    public static final DataType Boolean = new DataType(IdToken.DATATYPE, "Boolean", 1);
    public static final DataType Void = new DataType(IdToken.DATATYPE, "Void", 1);

    // Shared variable types
    public static final DataType Shared_Real = new DataType(IdToken.DATATYPE, "Shared_Real", 8);
    public static final DataType Shared_Integer = new DataType(IdToken.DATATYPE, "Shared_Integer", 4);
    public static final DataType Shared_Character = new DataType(IdToken.DATATYPE, "Shared_Character", 1);
    public static final DataType Shared_String = new DataType(IdToken.DATATYPE, "Shared_String", 1);
    public static final DataType Shared_Boolean = new DataType(IdToken.DATATYPE, "Shared_Boolean", 1);

    /**
     * Accepts only the ten scalar singletons, compared by reference; Void, array types and any
     * other DataType instance with the same name give false.
     */
    public static boolean isSingleDataType(DataType dataType) {
        boolean is = false;
        if (dataType == DataType.Integer || dataType == DataType.Real
                || dataType == DataType.Boolean || dataType == DataType.Character
                || dataType == DataType.String || dataType == DataType.Shared_Integer
                || dataType == DataType.Shared_Real || dataType == DataType.Shared_Character
                || dataType == DataType.Shared_String || dataType == DataType.Shared_Boolean) {
            is = true;
        }
        return is;
    }
    /**
     * Only the plain Integer and Real singletons count; Shared_Integer and Shared_Real give false
     * here, unlike areNumericCompatible.
     */
    public static boolean isNumeric(DataType dataType) {
        boolean is = false;
        if (dataType == DataType.Integer 
                || dataType == DataType.Real ) {
            is = true;
        }
        return is;
    }
    /**
     * Picks the result type of combining two types after both are reduced by getBasicDataType, and
     * shared variants collapse to the plain type. Matching kinds give that kind, any Integer/Real
     * mix gives Real, and every other pair, Void included, gives null. Example: Shared_Integer
     * with a Real array reduces to Shared_Integer and Real, matches the mixed branch and returns
     * Real.
     */
    public static DataType getDataTypeCompatible(DataType type1, DataType type2) {
        DataType type = null;
        type1 = getBasicDataType(type1);
        type2 = getBasicDataType(type2);
        if ((type1 == DataType.Character && type2 == DataType.Character) 
                || (type1 == DataType.Character && type2 == DataType.Shared_Character) 
                || (type1 == DataType.Shared_Character && type2 == DataType.Character) 
                || (type1 == DataType.Shared_Character && type2 == DataType.Shared_Character)) {
            type = DataType.Character;
        } else if ((type1 == DataType.String && type2 == DataType.String) 
                || (type1 == DataType.String && type2 == DataType.Shared_String) 
                || (type1 == DataType.Shared_String && type2 == DataType.String) 
                || (type1 == DataType.Shared_String && type2 == DataType.Shared_String)) {
            type = DataType.String;
        } else if ((type1 == DataType.Boolean && type2 == DataType.Boolean) 
                || (type1 == DataType.Boolean && type2 == DataType.Shared_Boolean) 
                || (type1 == DataType.Shared_Boolean && type2 == DataType.Boolean) 
                || (type1 == DataType.Shared_Boolean && type2 == DataType.Shared_Boolean)) {
            type = DataType.Boolean;
        } else if ((type1.toString().equals("Integer") && type2.toString().equals("Integer")) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Shared_Integer) 
                || (type1 == DataType.Integer && type2 == DataType.Shared_Integer) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Integer)) {
            type = DataType.Integer;
        } else if ((type1 == DataType.Real && type2 == DataType.Real) 
                || (type1 == DataType.Shared_Real && type2 == DataType.Shared_Real) 
                || (type1 == DataType.Real && type2 == DataType.Shared_Real) 
                || (type1 == DataType.Shared_Real && type2 == DataType.Real)) {
            type = DataType.Real;  
        } else if ((type1 == DataType.Integer && type2 == DataType.Real) 
                || (type1 == DataType.Integer && type2 == DataType.Shared_Real) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Real) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Shared_Real)
                || (type1 == DataType.Real && type2 == DataType.Integer) 
                || (type1 == DataType.Real && type2 == DataType.Shared_Integer) 
                || (type1 == DataType.Shared_Real && type2 == DataType.Integer) 
                || (type1 == DataType.Shared_Real && type2 == DataType.Shared_Integer)) {
            type = DataType.Real;  
        } 
        return type; 
    }
    /**
     * ORs the four kind checks; only the numeric check reduces arrays and accepts Shared_
     * variants, so Shared_String with String gives false here while getDataTypeCompatible returns
     * String.
     */
    public static Boolean areCompatibleDataType(DataType type1, DataType type2){
        Boolean areNumeric = DataType.areNumericCompatible(type1, type2);
        Boolean areString = DataType.areStringCompatible(type1, type2);
        Boolean areChar = DataType.areCharCompatible(type1, type2);
        Boolean areBoolean = DataType.areBooleanCompatible(type1, type2);
        
        return (areNumeric || areString || areChar || areBoolean);
    }
    /**
     * Reference test on the plain and shared Integer singletons only; array types are not reduced
     * first.
     */
    public static boolean areIntegersCompatible(DataType type1, DataType type2) {
        boolean are = false;
        if ((type1 == DataType.Integer && type2 == DataType.Integer) 
                || (type1 == DataType.Integer && type2 == DataType.Shared_Integer) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Integer) 
                || (type1 == DataType.Shared_Integer && type2 == DataType.Shared_Integer)) {
            are = true;
        }
        return are;
    }
    /**
     * Only the plain Boolean singleton on both sides qualifies; Shared_Boolean does not.
     */
    public static boolean areBooleanCompatible(DataType type1, DataType type2) {
        boolean are = false;
        if (type1 == DataType.Boolean && type2 == DataType.Boolean) {
            are = true;
        }
        return are;
    }
    /**
     * Only the plain Character singleton on both sides qualifies.
     */
    public static boolean areCharCompatible(DataType type1, DataType type2) {
        boolean are = false;
        if (type1 == DataType.Character && type2 == DataType.Character) {
            are = true;
        }
        return are;
    }
    /**
     * Only the plain String singleton on both sides qualifies.
     */
    public static boolean areStringCompatible(DataType type1, DataType type2) {
        boolean are = false;
        if (type1 == DataType.String && type2 == DataType.String) {
            are = true;
        }
        return are;
    }
    /**
     * Reduces both sides with getBasicDataType, then tests each string form against the four
     * numeric names, and both must pass. Both arguments must be non-null because toString() is
     * called on each. Example: a type shown as Integer[4] with Shared_Real reduces to Integer and
     * Shared_Real, giving true.
     */
    public static boolean areNumericCompatible(DataType type1, DataType type2) {
        boolean areType1 = false;
        boolean areType2 = false;
        type1 = getBasicDataType(type1);
        type2 = getBasicDataType(type2);

        if (type1.toString().equals("Integer") || type1.toString().equals("Real")
                || type1.toString().equals("Shared_Integer") || type1.toString().equals("Shared_Real")) {
            areType1 = true;
        }
        if (type2.toString().equals("Integer") || type2.toString().equals("Real")
                || type2.toString().equals("Shared_Integer") || type2.toString().equals("Shared_Real")) {
            areType2 = true;
        }
        
        return areType1 && areType2;  
    } 
    /**
     * Returns Real when either reduced side is Real or Shared_Real, otherwise Integer, and null
     * when the pair is not numeric; shared inputs still yield plain singletons. Example:
     * Shared_Integer with Integer gives Integer.
     */
    public static DataType maxNumericType(DataType type1, DataType type2){
        DataType type = null;
        
        type1 = getBasicDataType(type1);
        type2 = getBasicDataType(type2);
        
        // Writes the reduced types to standard output on every call.
        System.out.println("getBasicDataType(type1): "+type1+" getBasicDataType(type2):"+type2);
        if(DataType.areNumericCompatible(type1, type2)){
            if(type1 == DataType.Real || type2 == DataType.Real || type1 == DataType.Shared_Real || type2 == DataType.Shared_Real)
                type = DataType.Real;
            else type = DataType.Integer;
        }
        
        return type;
    }
    /**
     * Maps an array type back to its scalar singleton by cutting its string form at the first '[':
     * a type shown as Shared_Real[2][3] becomes Shared_Real. Types without '[', null, and prefixes
     * not in the switch, such as Void, are returned unchanged.
     */
    public static DataType getBasicDataType(DataType dataType){
        DataType basicDataType = dataType;
        if (dataType != null){
            int indexOpenBracket = dataType.toString().indexOf('[');
            if (indexOpenBracket != -1){
                String strBasicDataType = dataType.toString().substring(0, indexOpenBracket);
                switch (strBasicDataType) {
                case "Integer":
                    basicDataType = DataType.Integer;
                    break;
                case "Real":
                    basicDataType = DataType.Real;
                    break;
                case "Character":
                    basicDataType = DataType.Character;
                    break;
                case "String":
                    basicDataType = DataType.String;
                    break;
                case "Boolean":
                    basicDataType = DataType.Boolean;
                    break; 
                case "Shared_Integer":
                    basicDataType = DataType.Shared_Integer;
                    break;
                case "Shared_Real":
                    basicDataType = DataType.Shared_Real;
                    break;
                case "Shared_Character":
                    basicDataType = DataType.Shared_Character;
                    break;
                case "Shared_String":
                    basicDataType = DataType.Shared_String;
                    break;
                case "Shared_Boolean":
                    basicDataType = DataType.Shared_Boolean;
                    break;                        
                }
            }            
        }
        return basicDataType;
    } 
}
