/*
 * Reply giving the next workday as the raw string from the NextWorkday key; it is not parsed here.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

public class RenbevanResponseGetNextWorkDay extends RenbevanBaseResponse {
    @SerializedName("NextWorkday")
    String nextWorkday;

    public RenbevanResponseGetNextWorkDay() {
    }

    public String getNextWorkday() {
        return nextWorkday;
    }
}
