/*
 * Reply wrapping one RenbevanHierarchy read from the Hierarchy key, which is null if the reply
 * omitted it.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.models.RenbevanHierarchy;

public class RenbevanResponseGetHierarchy extends RenbevanBaseResponse {
    @SerializedName("Hierarchy")
    private RenbevanHierarchy hierarchy;

    public RenbevanHierarchy getHierarchy() {
        return hierarchy;
    }

    public RenbevanResponseGetHierarchy() {
    }
}
