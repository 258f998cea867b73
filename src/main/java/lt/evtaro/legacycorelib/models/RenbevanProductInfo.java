/*
 * Product record extended with a list of info entries, where Gson fills each entry's image id,
 * name and value.
 */
package lt.evtaro.legacycorelib.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenbevanProductInfo extends RenbevanProduct {

    @SerializedName("Infos")
    public List<RenbevanInfo> infos;

    /**
     * Inner non-static class whose fields are private and have no accessors here.
     */
    public class RenbevanInfo {
        @SerializedName("ImageId")
        private String imageId;
        @SerializedName("Name")
        private String name;
        @SerializedName("Value")
        private String value;
    }
}
