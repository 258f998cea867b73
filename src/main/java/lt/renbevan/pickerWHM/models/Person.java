/*
 * Gson fills both fields from the "Id" and "Name" keys, and they are exposed read-only.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

/**
 * A person assigned to sale pick work; the id is numeric.
 */
public class Person {
    @SerializedName("Id") private int id;
    @SerializedName("Name") private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
