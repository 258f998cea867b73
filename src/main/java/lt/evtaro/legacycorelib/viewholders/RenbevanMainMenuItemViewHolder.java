package lt.evtaro.legacycorelib.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.RenbevanMainMenuItem;

public class RenbevanMainMenuItemViewHolder<T extends RenbevanMainMenuItem> extends RenbevanBaseViewHolder<T>
{
    private CardView cvItem;
    private ImageView ivIcon;
    private TextView txtName;
    private TextView txtDescription;

    RenbevanMainMenuItemViewHolder(View itemView) {
        super(itemView);

        cvItem = (CardView) itemView.findViewById(R.id.cv_item);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_logo);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtDescription = (TextView) itemView.findViewById(R.id.txt_description);
    }

    @Override
    public void setViewData(T viewData)
    {
        ivIcon.setImageResource(viewData.getIconResId());
        txtName.setText(viewData.getNameResId());

        // Integer.MIN_VALUE marks an unset resource; the card keeps its layout color.
        if(viewData.getBackgroundColorResId()!= Integer.MIN_VALUE)
            cvItem.setCardBackgroundColor(getColor(viewData.getBackgroundColorResId()));

        // Without a description, the text view keeps whatever it showed before, which a recycled
        // view may have set.
        if(viewData.getDescriptionResId() != Integer.MIN_VALUE)
            txtDescription.setText(viewData.getDescriptionResId());
    }
}
