/*
 * Reply carrying file content as a Base64 string under the ContentBase64 key, plus the inherited
 * result status.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

public class RenbevanResponseAppGet extends RenbevanBaseResponse {
    @SerializedName("ContentBase64")
    String contentBase64;

    public RenbevanResponseAppGet() {
    }


    public String getContentBase64() {
        return contentBase64;
    }
}
