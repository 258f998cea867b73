/*
 * Binds MVS web service results to card views: PackStatusViewHolder shows a pack's state,
 * information and warning on a card coloured by whether the response was valid, and
 * PackInfoViewHolder shows batch, expiry, product code and serial number. Both look up their views
 * once in the constructor. On each setViewData they first switch between the info container and
 * the error message, then fill the fields that have text. The shared static helpers hide a label
 * together with its value when the value is empty, and add a ": " suffix to a label once.
 */
package lt.evtaro.mvslib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseMVS;

public class RenbevanMVSViewHolder {
    /**
     * Label and value are shown or hidden by the same null-or-empty test. An empty value leaves
     * the old text in the hidden value view instead of clearing it.
     */
    private static void hideViewsOrDisplayText(final String textToDisplay,
                                               TextView txtLabel, TextView txtText) {
        txtLabel.setVisibility(!RenbevanUtils.isStrNullOrEmpty(textToDisplay) ? View.VISIBLE : View.GONE);
        txtText.setVisibility(RenbevanUtils.isStrNullOrEmpty(textToDisplay) ? View.GONE : View.VISIBLE);
        if (!RenbevanUtils.isStrNullOrEmpty(textToDisplay))
            txtText.setText(textToDisplay);
    }

    /**
     * The endsWith check stops repeated binds from adding the suffix again, so "Batch" becomes
     * "Batch: " once and stays that way.
     */
    private static void appendLabel(TextView textView) {
        if (!textView.getText().toString().endsWith(": "))
            textView.append(": ");
    }

    public static class PackStatusViewHolder {
        private CardView cvContainer;
        private LinearLayout llInfoContainer;
        private TextView txtErrorMessage;
        private TextView txtState;
        private TextView txtInfoLabel;
        private TextView txtInfo;
        private TextView txtWarningLabel;
        private TextView txtWarning;

        public PackStatusViewHolder(final View v) {
            // The root passed in must itself be the CardView, or this cast throws
            // ClassCastException.
            cvContainer = (CardView) v;
            llInfoContainer = v.findViewById(R.id.ll_info_container);
            txtErrorMessage = v.findViewById(R.id.txt_error_message);
            txtState = v.findViewById(R.id.txt_state);
            txtInfoLabel = v.findViewById(R.id.txt_info_label);
            txtInfo = v.findViewById(R.id.txt_info);
            txtWarningLabel = v.findViewById(R.id.txt_warning_label);
            txtWarning = v.findViewById(R.id.txt_warning);
        }

        public void setViewData(final RenbevanResponseMVS.PackStatus packStatus, final Boolean isValidResponse) {
            // A null status shows the error message and hides the info container, but the card
            // colour below is still set.
            handleError(packStatus == null);

            int cvBackgroundColor;

            // Null means no verdict and gives a white card; true gives green and false gives red.
            if (isValidResponse == null) {
                cvBackgroundColor = R.color.color_white;
            } else {
                cvBackgroundColor = isValidResponse ? R.color.color_pastel_green_lt :
                        R.color.color_pastel_red_lt;
            }

            cvContainer.setCardBackgroundColor(ContextCompat.getColor(cvContainer.getContext(),
                    cvBackgroundColor));

            // With a null status the text views keep whatever an earlier bind wrote.
            if (packStatus != null) {
                txtState.setVisibility(packStatus.getStateDisplayName() == null ? View.GONE : View.VISIBLE);
                // A null display name hides the state view and sets its text to empty.
                txtState.setText(packStatus.getStateDisplayName() != null ? packStatus.getStateDisplayName() : "");

                hideViewsOrDisplayText(packStatus.information, txtInfoLabel, txtInfo);
                hideViewsOrDisplayText(packStatus.warning, txtWarningLabel, txtWarning);
            }
        }

        void handleError(final boolean isError) {
            // The two views are always toggled in opposite directions, so exactly one of them is
            // visible.
            llInfoContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
            txtErrorMessage.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }

    public static class PackInfoViewHolder {
        private LinearLayout llInfoContainer;
        private TextView txtErrorMessage;
        private TextView txtBatchIdLabel;
        private TextView txtBatchId;
        private TextView txtExpDateLabel;
        private TextView txtExpDate;
        private TextView txtProductCodeLabel;
        private TextView txtProductCode;
        private TextView txtSerialNoLabel;
        private TextView txtSerialNo;

        public PackInfoViewHolder(final View v) {
            llInfoContainer = v.findViewById(R.id.ll_info_container);
            txtErrorMessage = v.findViewById(R.id.txt_error_message);
            txtBatchIdLabel = v.findViewById(R.id.txt_batch_id_label);
            txtBatchId = v.findViewById(R.id.txt_batch_id);
            txtExpDateLabel = v.findViewById(R.id.txt_exp_date_label);
            txtExpDate = v.findViewById(R.id.txt_exp_date);
            txtProductCodeLabel = v.findViewById(R.id.txt_product_code_label);
            txtProductCode = v.findViewById(R.id.txt_product_code);
            txtSerialNoLabel = v.findViewById(R.id.txt_serial_no_label);
            txtSerialNo = v.findViewById(R.id.txt_serial_no);
        }

        public void setViewData(final RenbevanResponseMVS.Pack pack) {
            // A pack with no data is shown as an error, just like a null pack.
            handleError(pack == null || !pack.hasData());

            if (pack != null && pack.hasData()) {
                // Only the batch and expiry labels get the ": " suffix here; the product code and
                // serial labels are left unchanged.
                appendLabel(txtBatchIdLabel);
                appendLabel(txtExpDateLabel);

                hideViewsOrDisplayText(pack.batchId, txtBatchIdLabel, txtBatchId);
                hideViewsOrDisplayText(pack.getExpiryDateDisplayString(), txtExpDateLabel, txtExpDate);
                hideViewsOrDisplayText(pack.productCode, txtProductCodeLabel, txtProductCode);
                hideViewsOrDisplayText(pack.serialNo, txtSerialNoLabel, txtSerialNo);
            }
        }

        void handleError(final boolean isError) {
            llInfoContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
            txtErrorMessage.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }
}
