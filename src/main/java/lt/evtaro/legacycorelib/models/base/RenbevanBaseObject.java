/*
 * Gson-mapped holder for the Code, Id and Name fields that several models share, read through the
 * basic data getter and a name-based filter test.
 */
package lt.evtaro.legacycorelib.models.base;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.interfaces.IRenbevanBasicDataGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanFilterable;

/**
 * Basic class with most used base data.
 */

public class RenbevanBaseObject implements IRenbevanBasicDataGetter, IRenbevanFilterable {

    @SerializedName("Code")
    String code;

    @SerializedName("Id")
    String id;

    @SerializedName("Name")
    String name;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean containsFilter(String filter) {
        // Only the name is lowercased, so the filter must already be lowercase: name "Main Store"
        // matches "main" but not "Main".
        return name.toLowerCase().contains(filter);
    }
}
