/*
 * Tare type with its weight in kilograms; the boxed Double stays null when JSON omits it.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class Tare extends BaseRenbevanObject {

    @SerializedName("WeightKg") Double weightKg;

    public Double getWeightKg() {
        return weightKg;
    }
}
