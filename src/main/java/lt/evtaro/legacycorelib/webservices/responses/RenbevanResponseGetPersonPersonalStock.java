/*
 * Reply listing a person's stock entries from the Stock key. The getter returns the deserialized
 * list as is, or null when the key is absent.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.evtaro.legacycorelib.models.RenbevanStock;

public class RenbevanResponseGetPersonPersonalStock extends RenbevanBaseResponse {
    @SerializedName("Stock")
    private List<RenbevanStock> stocks;

    public List<RenbevanStock> getStocks() {
        return stocks;
    }

    public RenbevanResponseGetPersonPersonalStock() {
    }
}
