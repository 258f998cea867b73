/*
 * Reply carrying a License object from the License key, returned by getLicense as deserialized, or
 * null when absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.models.system.License;

public class RenbevanResponseLicense extends RenbevanBaseResponse {
    @SerializedName("License")
    License license;

    public RenbevanResponseLicense() {
    }

    public License getLicense() {
        return license;
    }
}
