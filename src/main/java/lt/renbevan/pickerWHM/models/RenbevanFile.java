/*
 * Lists the metadata of one attached file as mapped by Gson. The class declares no methods, so its
 * private fields are reached only through reflection, as Gson does.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

public class RenbevanFile {
    @SerializedName("Id")
    private String id;
    @SerializedName("Note")
    private String note;
    @SerializedName("No")
    private String no;
    @SerializedName("Version")
    private String version;
    @SerializedName("IsMain")
    private boolean isMain;
    @SerializedName("Ext")
    private String extension;
}
