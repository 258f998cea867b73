/*
 * Tag strings that name which list an adapter serves; the shared bind listener receives them to
 * tell adapters apart.
 */
package lt.renbevan.pickerWHM.constants;

public class AdapterTags {
    public static final String SELECTION_DIALOG = "selection_dialog";
    public static final String SCAN_SELECTION_DIALOG = "scan_selection_dialog";

    public static final String TASK_TYPES = "task_types";
    public static final String PURCHASE_DOCUMENT_ORDER_SELECTION = "purchase_document_order_selection";
    public static final String PURCHASE_DOCUMENT_WHS_SELECTION = "purchase_document_whs_selection";
}
