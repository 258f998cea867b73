/*
 * Binds one main menu entry into a card: the MainMenuItem supplies the icon, name and task count,
 * and its tag decides whether the count shows and, together with two boolean preferences read
 * through Utils, whether the alert icon shows. The constructor looks up the views once, then
 * setMainMenuData fills them and puts the click listener on the card.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.system.MainMenuItem;
import lt.renbevan.pickerWHM.utils.Utils;

public class MainMenuItemViewHolder extends RecyclerView.ViewHolder {

    private CardView cvItem;
    private ImageView ivIcon;
    private TextView txtName;
    private TextView txtCount;
    private ImageView ivAlert;

    public MainMenuItemViewHolder(View itemView) {
        super(itemView);
        cvItem = itemView.findViewById(R.id.cv_item);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        txtName = itemView.findViewById(R.id.txt_name);
        txtCount = itemView.findViewById(R.id.txt_count);
        ivAlert = itemView.findViewById(R.id.iv_alert);

        // Opts this holder out of RecyclerView reuse, so views bound for one entry are not handed
        // to another entry.
        setIsRecyclable(false);
    }

    public void setMainMenuData(Context context, MainMenuItem catItem, View.OnClickListener onClickListener) {
        ivIcon.setImageResource(catItem.getDrawableResId());
        txtName.setText(catItem.getNameResId());
        // Green marks an entry whose active task id is non-null; any other entry uses the primary
        // text colour.
        txtCount.setTextColor(ContextCompat.getColor(context, catItem.getActiveTaskId() != null ? R.color.color_pastel_green : R.color.text_color_primary));
        txtCount.setText(catItem.getTaskCountString());
        if (catItem.getTag().equals("admission_to_warehouse") || catItem.getTag().equals("warehouse") || catItem.getTag().equals("med_control") || catItem.getTag().equals("receive_from_production")) {
            // INVISIBLE rather than GONE, so these four entries keep the space the count would
            // take.
            txtCount.setVisibility(View.INVISIBLE);
        } else {
            txtCount.setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||: the alert shows for either sale pick tag when the sale pick
        // filter preference is on, or for the collect tag when the collect filter preference is
        // on.
        if ((catItem.getTag().equals("sale_pick_task_list") || catItem.getTag().equals("sale_pick_delivery_list")) && Utils.getBooleanPref(context, "pref_sale_pick_is_filter_on") || (catItem.getTag().equals("sale_collect_task_list") && Utils.getBooleanPref(context, "pref_sale_collect_is_filter_on"))) {
            ivAlert.setVisibility(View.VISIBLE);
        } else {
            ivAlert.setVisibility(View.GONE);
        }
        cvItem.setOnClickListener(onClickListener);
    }
}
