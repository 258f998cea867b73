/*
 * Fills a transfer-order list row from one order. The row shows a status icon and name in the
 * status colors, the date, id and document number, the editing user, item counts with a blinking
 * canceled count, source and destination warehouse codes, and the note. The constructor finds all
 * child views once. setViewData returns without touching the views when given null, and otherwise
 * replaces or clears every field, so values from an earlier order do not stay in the row.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.RenbevanStatus;
import lt.evtaro.legacycorelib.models.RenbevanUser;
import lt.evtaro.legacycorelib.models.producttransfers.RenbevanProductTransferOrder;
import lt.evtaro.legacycorelib.utils.RenbevanDateUtils;
import lt.evtaro.legacycorelib.utils.RenbevanImageUtils;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanViewUtils;

public class RenbevanProductTransferOrderViewHolder<T extends RenbevanProductTransferOrder> extends RenbevanBaseViewHolder<T> {

    private ImageView ivStatus;
    private TextView txtStatusName;
    private TextView txtDate;
    private TextView txtId;
    private TextView txtEditorName;
    private TextView txtDocNo;
    private TextView txtItemCount;
    private TextView txtItemCountCanceled;
    private TextView txtWhsSource;
    private TextView txtWhsDest;
    private LinearLayout llNoteContainer;
    private TextView txtNote;

    public RenbevanProductTransferOrderViewHolder(View itemView) {
        super(itemView);
        ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
        txtStatusName = (TextView) itemView.findViewById(R.id.txt_status_name);
        txtDate = (TextView) itemView.findViewById(R.id.txt_date);
        txtId = (TextView) itemView.findViewById(R.id.txt_id);
        txtEditorName = (TextView) itemView.findViewById(R.id.txt_editor_name);
        txtDocNo = (TextView) itemView.findViewById(R.id.txt_doc_no);
        txtItemCount = (TextView) itemView.findViewById(R.id.txt_item_count);
        txtItemCountCanceled = (TextView) itemView.findViewById(R.id.txt_item_count_canceled);
        txtWhsSource = (TextView) itemView.findViewById(R.id.txt_whs_source);
        txtWhsDest = (TextView) itemView.findViewById(R.id.txt_whs_dest);
        llNoteContainer = (LinearLayout) itemView.findViewById(R.id.ll_note_container);
        txtNote = (TextView) itemView.findViewById(R.id.txt_note);
    }

    @Override
    public void setViewData(T dataObject) {
        // A null order leaves the row exactly as it was last bound.
        if (dataObject == null) {
            return;
        }

        RenbevanStatus status = dataObject.getStatus();
        if (status != null) {
            // The icon is a circle in the status back color. If no bitmap comes back, the generic
            // ic_status drawable is shown instead.
            Bitmap statusImage = RenbevanImageUtils.createCircleBitmap(status.getBackColor());
            if (statusImage != null) {
                ivStatus.setImageBitmap(statusImage);
            } else {
                ivStatus.setImageResource(R.drawable.ic_status);
            }
            txtStatusName.setText(status.getName());

            // Integer.MIN_VALUE is treated as "no usable color", and the name then falls back to
            // the primary text color.
            int foreColorInt = RenbevanImageUtils.getColorFromARGB(status.getForeColor());
            if (foreColorInt != Integer.MIN_VALUE) {
                txtStatusName.setTextColor(foreColorInt);
            } else {
                txtStatusName.setTextColor(getColor(R.color.text_color_primary));
            }
        } else {
            // Without a status, the icon resets to the default and the name is blanked.
            ivStatus.setImageResource(R.drawable.ic_status);
            txtStatusName.setText("");
        }


        txtDate.setText(RenbevanDateUtils.getFormattedDate(dataObject.getDate(), RenbevanDateUtils.RenbevanDateFormat.DATE_ONLY));
        // The id, document number and item counts are inserted into format strings from resources.
        txtId.setText(String.format(getContext().getString(R.string.format_id), dataObject.getId()));

        RenbevanUser user = dataObject.getUser();
        if (user != null) {
            txtEditorName.setText(String.format(getContext().getString(R.string.format_editing), user.getName()));
            // The editor shows green when the editing user is the current one and red otherwise.
            // With no user, only the text is cleared.
            txtEditorName.setTextColor(getColor(user.isCurrent() ? R.color.color_pastel_green : R.color.color_pastel_red));
        } else {
            txtEditorName.setText("");
        }

        txtDocNo.setText(String.format(getContext().getString(R.string.format_doc_no), dataObject.getDocNo()));

        txtItemCount.setText(String.format(getString(R.string.format_item_count), dataObject.getItemCount()));
        // INVISIBLE rather than GONE keeps the row's layout the same whether or not any items were
        // canceled.
        txtItemCountCanceled.setVisibility(dataObject.getItemCountCanceled() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (dataObject.getItemCountCanceled() > 0) {
            // A positive canceled count blinks. A count of zero or less stops any blink left from
            // an earlier bind.
            txtItemCountCanceled.startAnimation(RenbevanViewUtils.getBlinkAnimation());
            txtItemCountCanceled.setText(String.format(getString(R.string.format_item_count_canceled),
                    dataObject.getItemCountCanceled()));
        } else {
            txtItemCountCanceled.clearAnimation();
        }

        // A missing warehouse shows as empty text rather than a code.
        if (dataObject.getWhsSource() != null) {
            txtWhsSource.setText(dataObject.getWhsSource().getCode());
        } else {
            txtWhsSource.setText("");
        }

        if (dataObject.getWhsDest() != null) {
            txtWhsDest.setText(dataObject.getWhsDest().getCode());
        } else {
            txtWhsDest.setText("");
        }

        txtNote.setText(dataObject.getNote());
    }
}
