/*
 * Filter modes, each carrying a numeric code and a one-letter tag exposed through getters.
 */
package lt.renbevan.pickerWHM.types;

import android.content.Context;

import java.util.LinkedHashMap;

import lt.renbevan.pickerWHM.R;

public enum FilterType {
    ALL (0 , "A"),
    BARCODE (1, "B"),
    NAME (2, "N"),
    CODE (3,"C");

    int typeCode;
    String typeLetter;

    FilterType(int typeCode, String typeLetter) {
        this.typeCode = typeCode;
        this.typeLetter = typeLetter;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getTypeLetter() {
        return typeLetter;
    }

    /**
     * Ignores the constant it is called on and builds a new map in display order ALL, BARCODE,
     * NAME, CODE; the ALL label is the name title and code title joined with no separator.
     */
    public LinkedHashMap<FilterType, String> getFilterTypeMap(Context context){
        String nameStr =  context.getString(R.string.title_name);
        String codeStr = context.getString(R.string.title_code);
        String barcodeStr = context.getString(R.string.title_barcode);

        LinkedHashMap<FilterType, String> typeMap = new LinkedHashMap<>();
        typeMap.put(ALL, nameStr + codeStr);
        typeMap.put(BARCODE, barcodeStr );
        typeMap.put(NAME, nameStr );
        typeMap.put(CODE, codeStr );

        return typeMap;
    }
}
