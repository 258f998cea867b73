/*
 * Models a delivery document parsed from JSON and shows it as a list row with its route, number,
 * date, status, carrier and source warehouse place. Status and source place arrive only as ids.
 * setState and setWarehousePlace resolve them against lists the caller supplies, and this must
 * happen before getViewData for those rows to carry content. Addresses are gathered by
 * addDeliveryAddress, and DeliveryComparator sorts deliveries by their time strings.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class Delivery implements ViewDataGetter {
    @SerializedName("DocId")
    public String docId;
    @SerializedName("DocNo")
    String docNo;
    @SerializedName("DocDate")
    String docDate;
    @SerializedName("CarrierName")
    String carrierName;
    @SerializedName("StateId")
    String stateId;
    @SerializedName("WhpId_Source")
    String whpIdSrc;
    @SerializedName("RouteName")
    String routeName;
    @SerializedName("LoadingTime")
    String loadingTime;

    /**
     * Filled by the resolver methods below, not by Gson. state is passed to the status row as it
     * is, and whpSrc decides whether the source place row is added at all.
     */
    Status state;
    WarehousePlace whpSrc;

    public List<DeliveryAddress> deliveryAddresses = new ArrayList<>();

    public void setState(List<Status> statusSet) {
        state = Utils.getStatusById(stateId, statusSet);
    }

    public void setWarehousePlace(List<WarehousePlace> whpSet) {
        whpSrc = Utils.getWarehousePlaceById(whpIdSrc, whpSet);
    }

    public void addDeliveryAddress(DeliveryAddress delAddr) {
        // The list is public and can be replaced, so it is re-created if it is found null before
        // the add.
        if (deliveryAddresses == null) {
            deliveryAddresses = new ArrayList<>();
        }

        deliveryAddresses.add(delAddr);
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = new ViewData();

        viewData.setHighlightedInfo(new ViewData.TextObject(docNo));
        viewData.setAdditionalInfo(new ViewData.TextObject(docDate));
        viewData.setName(new ViewData.TextObject(routeName));
        viewData.addStatusListItem(state);
        viewData.addInfoListItem(R.string.title_id, docId);
        viewData.addInfoListItem(R.string.title_loading_time, loadingTime);
        viewData.addInfoListItem(R.string.title_partner, carrierName);

        if (whpSrc != null) {
            viewData.addInfoListItem(R.string.title_source_whp, getWhpInfoSpan(context, whpSrc));
        }


        return viewData;
    }

    /**
     * Builds up to two parts, each a label followed by a value, one for the code and one for the
     * name. A part whose value is null is skipped, and an empty builder comes back when both are
     * null. Each part is built in its own builder so its span offsets start at zero: with a
     * 4-character label the spans cover 0 to 4 and leave the value in normal size and colour.
     * Appending to a SpannableStringBuilder keeps those spans.
     */
    private SpannableStringBuilder getWhpInfoSpan(Context context, WarehousePlace whp) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if (whp.getCode() != null) {
            SpannableStringBuilder spannableCode = new SpannableStringBuilder();
            String code = context.getString(R.string.title_code);
            spannableCode.append(code);
            spannableCode.append(" ");
            spannableCode.append(whp.getCode());

            // The label is drawn at 70 percent of the surrounding text size and in the secondary
            // text colour, which sets it apart from the value.
            spannableCode.setSpan(new RelativeSizeSpan(0.7f), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableCode.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Only the code part gets a line break, so the name sits on the next line and the
            // result never ends with a break.
            spannableCode.append(System.getProperty("line.separator"));

            sb.append(spannableCode);
        }


        if (whp.getName() != null) {
            SpannableStringBuilder spannableName = new SpannableStringBuilder();
            String name = context.getString(R.string.title_name);
            spannableName.append(name);
            spannableName.append(" ");
            spannableName.append(whp.getName());

            spannableName.setSpan(new RelativeSizeSpan(0.7f), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            sb.append(spannableName);
        }

        return sb;
    }

    /**
     * Orders by loading time when both have it, else by document date, as plain string comparison.
     * Otherwise the two are treated as equal.
     */
    public static class DeliveryComparator implements Comparator<Delivery> {
        @Override
        public int compare(Delivery del1, Delivery del2) {

            // If either delivery has an empty loading time, the pair falls through to the date
            // check, and if a date is missing too the two count as equal. Comparison is by
            // characters, so 09:30 sorts before 10:15 only because both strings have the same
            // width.
            if ((del1.loadingTime != null && !del1.loadingTime.isEmpty()) &&
                    (del2.loadingTime != null && !del2.loadingTime.isEmpty())) {
                return del1.loadingTime.compareTo(del2.loadingTime);
            } else if ((del1.docDate != null && !del1.docDate.isEmpty()) &&
                    (del2.docDate != null && !del2.docDate.isEmpty())) {
                return del1.docDate.compareTo(del2.docDate);
            }
            return 0;
        }
    }
}
