/*
 * Holds the parsed parts of a GS1 code as plain strings and exposes only the batch id and the
 * expiry date, which is kept unconverted.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

public class GS1Info {
    @SerializedName("ProductCodeScheme")
    String productCodeScheme;
    @SerializedName("ProductCode")
    String productCode;
    @SerializedName("BatchId")
    String batchId;
    @SerializedName("SerialNumber")
    String serialNumber;
    @SerializedName("ExpiryDate")
    String expDate;

    public String getBatchId() {
        return batchId;
    }

    public String getExpDate() {
        return expDate;
    }
}
