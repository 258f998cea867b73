/*
 * Creates a list view holder for a layout type. It inflates the layout that the type names and
 * wraps it in the holder class that matches the type. Any type without a case gets a plain
 * RenbevanBaseViewHolder around the inflated view.
 */
package lt.evtaro.legacycorelib.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;

public class RenbevanViewHolderGetter {

    public static <T> RenbevanBaseViewHolder<T> getViewHolder(Context context, RenbevanLayoutType listLayoutType, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RenbevanBaseViewHolder<T> tagObject;
        // The parent is passed so that layout params come from it, and false keeps the view
        // unattached, leaving the list to add it.
        View view = inflater.inflate(listLayoutType.layoutResId, parent, false);

        // The layout is inflated before this switch, so every holder, the fallback included,
        // receives the layout that the type names.
        switch (listLayoutType) {
            case SINGLE_VALUE_ITEM:
                tagObject = new RenbevanSingleValueViewHolder<>(view);
                return tagObject;
            case PRODUCT_TRANSFER_ORDER_ITEM:
                tagObject = new RenbevanProductTransferOrderViewHolder(view);
                return tagObject;
            case PRODUCT_TRANSFER_ORDER_PRODUCT_ITEM:
                tagObject = new RenbevanProductTransferOrderProductViewHolder(view);
                return tagObject;
            case PRODUCT_TRANSFER_ORDER_PRODUCT_SELECTION_ITEM:
                tagObject = new RenbevanProductTransferOrderProductSelectionItemViewHolder(view);
                return tagObject;
            case PRODUCT_TRANSFER_ORDER_ITEM_ITEM:
                tagObject = new RenbevanProductTransferOrderItemViewHolder(view);
                return tagObject;
            case STOCK:
                tagObject = new RenbevanStockViewHolder(view);
                return tagObject;
            case MAIN_MENU_ITEM:
                tagObject = new RenbevanMainMenuItemViewHolder(view);
                return tagObject;
            case LOG_ITEM:
                tagObject = new RenbevanLogItemViewHolder(view);
                return tagObject;
        }

        // The fallback holder is reached only by layout types without a case above.
        tagObject = new RenbevanBaseViewHolder<>(view);
        return tagObject;
    }
}
