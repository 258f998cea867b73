/*
 * Holds one warehouse lot of a product as read by Gson, and derives a color resource from its
 * validity date to mark expired or soon-expiring lots. Dates are compared as strings through
 * DateUtils, either against the current date or against an order date the caller supplies.
 * getInfoMap builds the labelled lot, expiry and label rows for display.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.commons.utils.DateUtils;

public class WhlProductLot {
    @SerializedName("Id")
    String id;
    @SerializedName("LotNo")
    String lotNo;
    /**
     * Gson reads this from the "ValiditTill" key exactly as spelled; both color methods compare
     * against this date string.
     */
    @SerializedName("ValiditTill")
    String validTill;
    @SerializedName("Barcode")
    String barcode;
    @SerializedName("LabelName")
    String labelName;
    @SerializedName("MinVld_D")
    public int minValidityDays;

    private String labelNameLanguageId;
    private int lotValidityColorResId;

    public WhlProductLot(String id) {
        this.id = id;
    }

    public WhlProductLot(String id, String lotNo, String validTill) {
        this.id = id;
        this.lotNo = lotNo;
        this.validTill = validTill;
    }

    public LinkedHashMap<String, String> getInfoMap(Context context) {
        // LinkedHashMap keeps the rows in insertion order: lot, expiry date, then label.
        LinkedHashMap<String, String> infoMap = new LinkedHashMap<>();
        infoMap.put(context.getString(R.string.label_lot), getLotNo());
        infoMap.put(context.getString(R.string.label_exp_date), Utils.convertDate(getValidTill(), DateTypes.Date));
        infoMap.put(context.getString(R.string.label_label), getLabelName());
        return infoMap;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public String getValidTill() {
        return validTill;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getLabelNameLanguageId() {
        return labelNameLanguageId;
    }

    /**
     * Returns red when isDateGreaterThanDate finds the current date greater than validTill.
     * Otherwise it returns yellow when the current date, shifted by minValidityDays with the true
     * flag, is greater than validTill, and 0 for no color in every other case. The result is
     * worked out on each call and is not stored.
     */
    public int getCalculatedLotValidityColorResId() {
        if (DateUtils.INSTANCE.isDateGreaterThanDate(DateUtils.INSTANCE.getCurrentDateAPIString(), validTill))
            return R.color.color_pastel_red;
        else if (DateUtils.INSTANCE.isDateGreaterThanDate(DateUtils.INSTANCE.addOrSubtractDate(DateUtils.INSTANCE.getCurrentDateAPIString(), minValidityDays, true), validTill))
            return R.color.color_pastel_yellow;
        return 0;
    }

    /**
     * Runs the same two tests against orderDate, but here validTill is shifted by productMinVldD
     * with the false flag. When neither test matches, the field keeps its earlier value, which is
     * 0 on a new object.
     */
    public void setLotValidityColorResId(String orderDate, int productMinVldD) {
        if (DateUtils.INSTANCE.isDateGreaterThanDate(orderDate, validTill))
            this.lotValidityColorResId = R.color.color_pastel_red;
        else if (DateUtils.INSTANCE.isDateGreaterThanDate(orderDate, DateUtils.INSTANCE.addOrSubtractDate(getValidTill(), productMinVldD, false)))
            this.lotValidityColorResId = R.color.color_pastel_yellow;
    }
}
