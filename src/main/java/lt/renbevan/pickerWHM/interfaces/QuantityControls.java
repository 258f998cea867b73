package lt.renbevan.pickerWHM.interfaces;

import android.content.Context;

import java.util.LinkedHashMap;

import lt.renbevan.pickerWHM.models.QuantityData;

/**
 * Gives named quantities for display and computes quantities from a scanned value.
 */
public interface QuantityControls {

    interface QuantityValueGetter{
        double getMineQuantity();

        double getReturnQuantity();

        double getTodoQuantity();

        double getQuantityDone();
    }

    /**
     * Retrieve quantities data
     * @return map of named quantities
     */
    LinkedHashMap<String, Double> getQuantities(Context context);

    /**
     * Method to retrieve {@link QuantityData} object
     * @param scanValue scanned value
     * @return {@link QuantityData} object
     */
    QuantityData getCalculatedQuantities(Context context, String scanValue);
}
