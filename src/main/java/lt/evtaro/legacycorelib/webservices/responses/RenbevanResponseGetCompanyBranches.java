/*
 * Reply listing company branches as generic base objects under the Branches key. The getter
 * returns the list Gson built, or null when the key is absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

public class RenbevanResponseGetCompanyBranches extends RenbevanBaseResponse {
    @SerializedName("Branches")
    private List<RenbevanBaseObject> branches;

    public RenbevanResponseGetCompanyBranches() {
    }

    public List<RenbevanBaseObject> getBranches() {
        return branches;
    }
}
