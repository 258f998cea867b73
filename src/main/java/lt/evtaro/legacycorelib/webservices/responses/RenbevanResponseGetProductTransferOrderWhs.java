/*
 * Reply with two lists of generic base objects for source and destination warehouses, read from
 * the SourceWhs and DestWhs keys. Either getter returns null if its key was absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanResponseGetProductTransferOrderWhs extends RenbevanBaseResponse {
    @SerializedName("SourceWhs")
    private List<RenbevanBaseObject> sourceWhs;

    @SerializedName("DestWhs")
    private List<RenbevanBaseObject> destWhs;

    public RenbevanResponseGetProductTransferOrderWhs() {
    }

    public List<RenbevanBaseObject> getSourceWhs() {
        return sourceWhs;
    }

    public List<RenbevanBaseObject> getDestWhs() {
        return destWhs;
    }
}
