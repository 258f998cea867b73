/*
 * Binds a main menu item's icon, name, optional card color and optional description to a card
 * layout. The layout's own card color is saved once at construction, so a recycled card can return
 * to it when an item has no color.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.content.res.ColorStateList;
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
    private ColorStateList defaultCardColor;

    /**
     * Package-private, so only code in this package can create these holders.
     */
    RenbevanMainMenuItemViewHolder(View itemView) {
        super(itemView);

        cvItem = (CardView) itemView.findViewById(R.id.cv_item);
        // Read before any binding, while the card still has the color from the layout.
        defaultCardColor = cvItem.getCardBackgroundColor();
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_logo);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtDescription = (TextView) itemView.findViewById(R.id.txt_description);
    }

    @Override
    public void setViewData(T viewData)
    {
        // The icon and name resource ids are applied without a check, so every item must supply
        // both.
        ivIcon.setImageResource(viewData.getIconResId());
        txtName.setText(viewData.getNameResId());

        // Integer.MIN_VALUE marks an unset resource; the card shows its layout color.
        if(viewData.getBackgroundColorResId()!= Integer.MIN_VALUE)
            cvItem.setCardBackgroundColor(getColor(viewData.getBackgroundColorResId()));
        else
            cvItem.setCardBackgroundColor(defaultCardColor);

        // Without a description, the text view is cleared so a recycled view shows nothing old.
        if(viewData.getDescriptionResId() != Integer.MIN_VALUE)
            txtDescription.setText(viewData.getDescriptionResId());
        else
            txtDescription.setText("");
    }
}
