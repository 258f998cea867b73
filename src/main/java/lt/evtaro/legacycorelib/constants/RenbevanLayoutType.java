package lt.evtaro.legacycorelib.constants;

import lt.evtaro.legacycorelib.R;

/**
 * Binds each list item view type to its layout resource, so adapters can inflate by type.
 */
public enum RenbevanLayoutType {

    SINGLE_VALUE_ITEM(R.layout.item_single_value),

    // Product transfer order item
    PRODUCT_TRANSFER_ORDER_ITEM(R.layout.product_transfer_order_item),

    // Product transfer order product item
    PRODUCT_TRANSFER_ORDER_PRODUCT_ITEM(R.layout.product_transfer_order_product_item),

    // Product transfer order product selection item
    PRODUCT_TRANSFER_ORDER_PRODUCT_SELECTION_ITEM(R.layout.product_transfer_order_product_selection_item),

    // Product transfer order item's item
    PRODUCT_TRANSFER_ORDER_ITEM_ITEM(R.layout.product_transfer_order_item_item),

    // Product stock
    STOCK(R.layout.stock_item),

    // Log items
    LOG_ITEM(R.layout.view_log_item),

    // Main menu items
    MAIN_MENU_ITEM(R.layout.item_main_menu_legacy);

    /**
     * Public and non-final, so any caller can reassign it for every user of the constant.
     */
    public int layoutResId;

    RenbevanLayoutType(int layoutResId) {
        this.layoutResId = layoutResId;
    }
}
