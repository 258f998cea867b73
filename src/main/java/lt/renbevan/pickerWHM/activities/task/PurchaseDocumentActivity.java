/*
 * Purchase document screen. The load parses the document, gives it and each of its lines the
 * warehouse list, adds the document tab, and then makes a second request for the lines of the
 * supplier orders, which fill the orders tab. A scan first looks for an order line with quantity
 * left to register, and otherwise asks ProductBarcodeHelper for the product, which comes back
 * through onProductSelected as a new line to insert. Every quantity dialog gets the document id,
 * its date and the last scanned barcode.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.quantity.task.PurchaseDocumentItemQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.PurchaseDocumentCreationDialog;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument.PurchaseDocumentItem;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument.PurchaseDocumentItemInsert;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Purchase document: the lines of the supplier orders are registered into the document (orders
 * tab), registered lines are modified or removed (document tab), and products outside the orders
 * are inserted by scanning them.
 */
public class PurchaseDocumentActivity extends BaseTaskActivity implements ProductSelectionListener {

    private PurchaseDocument mPurchaseDocument;
    /**
     * Replaced each time the order lines are loaded, and an empty list when the answer has no
     * Items.
     */
    private List<PurchaseDocumentItemInsert> mOrderItems = new ArrayList<>();
    /**
     * Sent with the order line request; the menu's All item toggles it.
     */
    private boolean mShowAllOrderItems = false;
    /**
     * The barcode behind the next quantity dialog. It is set by a scan and cleared by a row tap.
     */
    private String mBarcode;

    private PurchaseDocumentItemQuantityDialog mQuantityDialog;
    private ProductBarcodeHelper mProductBarcodeHelper;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.PurchaseDocument;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            if (mPurchaseDocument != null)
                createTaskStateChangeDialog(mPurchaseDocument.getId());
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            // There is no null check here. A missing Order key makes getString throw, and the
            // catch below reports it.
            mPurchaseDocument = gson.fromJson(response.getString("Order"), PurchaseDocument.class);
            List<Warehouse> whs = response.isNull("Whs") ? null : gson.fromJson(response.getString("Whs"), new TypeToken<List<Warehouse>>() {}.getType());
            List<BaseRenbevanObject> customers = response.isNull("Customers") ? null : gson.fromJson(response.getString("Customers"), new TypeToken<List<BaseRenbevanObject>>() {}.getType());
            mPurchaseDocument.setWhs(whs);
            mPurchaseDocument.setCustomer(customers);
            if (mPurchaseDocument.getItems() != null)
                for (PurchaseDocumentItem item : mPurchaseDocument.getItems())
                    item.setWhs(whs);
            checkInfoFragmentStatus(mPurchaseDocument);
            // The document tab is built from the loaded lines. The orders tab appears only when
            // the second request in getOrderItems answers.
            addListFragment(getString(R.string.title_register), getString(R.string.hint_scan_item), mPurchaseDocument.getItems(), R.layout.simple_header_item);
            getOrderItems();
        } catch (Exception e) {
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    /**
     * Loads the lines of the supplier orders the document was made from.
     */
    private void getOrderItems() {
        // The first lambda sends the request with the context and listener it is given, and the
        // second gets the response. Both return Unit.INSTANCE for the Kotlin function types.
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.getPurchaseDocumentOrderItems(c, mPurchaseDocument.getId(), mShowAllOrderItems, l);
            return Unit.INSTANCE;
        }, response -> {
            // A missing or null Items value gives an empty list, so the tab is still created and
            // shows its hint.
            mOrderItems = response.isNull("Items") ? new ArrayList<>()
                    : new Gson().fromJson(response.optString("Items"), new TypeToken<List<PurchaseDocumentItemInsert>>() {}.getType());
            addListFragment(getString(R.string.title_supplier_orders), getString(R.string.hint_scan_item), mOrderItems, R.layout.simple_header_item);
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_all).setCheckable(true).setOnMenuItemClickListener(item -> {
            // isChecked still holds the state from before the click, so it is inverted. For
            // example, an unchecked item becomes true, is stored, and the order lines are reloaded
            // with all lines.
            mShowAllOrderItems = !item.isChecked();
            item.setChecked(mShowAllOrderItems);
            if (mPurchaseDocument != null)
                getOrderItems();
            return true;
        });
        menu.add(R.string.title_purchase_document_modify).setOnMenuItemClickListener(item -> {
            if (mPurchaseDocument != null)
                showDialog(new PurchaseDocumentCreationDialog(this, mPurchaseDocument));
            return true;
        });
        menu.add(R.string.title_delete_document).setOnMenuItemClickListener(item -> {
            // Deletion waits for the user to confirm, and after the server succeeds the screen
            // closes.
            if (mPurchaseDocument != null)
                NotificationUtils.showMessage(this, getString(R.string.msg_delete_document), (d, w) ->
                        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
                            WSRequest.removePurchaseDocument(c, mPurchaseDocument.getId(), true, l);
                            return Unit.INSTANCE;
                        }, response -> {
                            finish();
                            return Unit.INSTANCE;
                        }), null);
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        PurchaseDocumentItem item = (PurchaseDocumentItem) data;
        // Both tabs hold PurchaseDocumentItem objects, and the insert subtype marks the order
        // lines. Those open in Register mode, while document lines open in Modify mode and alone
        // get the long-press delete.
        boolean isOrderItem = data instanceof PurchaseDocumentItemInsert;
        viewHolder.cvItem.setOnClickListener(v -> {
            // A tap opens the dialog without a scanned barcode.
            mBarcode = null;
            showQuantityDialog(item, isOrderItem ? QuantityType.Register : QuantityType.Modify);
        });
        if (!isOrderItem) {
            viewHolder.cvItem.setOnLongClickListener(v -> {
                NotificationUtils.showMessage(this, getString(R.string.msg_delete_item), (d, w) ->
                        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
                            WSRequest.removePurchaseDocumentItem(c, item.getId(), l);
                            return Unit.INSTANCE;
                        }, response -> {
                            // After a line is deleted the whole document and its order lines are
                            // reloaded.
                            onDataChanged();
                            return Unit.INSTANCE;
                        }), null);
                return true;
            });
        }
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans are ignored until the document is loaded.
        if (mPurchaseDocument == null)
            return;
        dismissDialog(mQuantityDialog);
        // A valid GS1 code is reduced to the barcode inside it; anything else is used as scanned.
        mBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;

        // An order line still to register comes first; any other product is inserted.
        for (PurchaseDocumentItemInsert item : mOrderItems) {
            // The first order line with this barcode and quantity still to register wins. Fully
            // registered lines are skipped, so a code on two orders goes to the first one with
            // quantity left.
            if (item.containsBarcodeOrAltBarcode(mBarcode) && item.getAvailableQuantity(QuantityType.Register) > 0) {
                showQuantityDialog(item, QuantityType.Register);
                return;
            }
        }
        // Barcodes with no open order line are looked up as products, and the result arrives in
        // onProductSelected.
        if (mProductBarcodeHelper == null)
            mProductBarcodeHelper = new ProductBarcodeHelper(this, this);
        mProductBarcodeHelper.getProductByBarcode(mBarcode);
    }

    @Override
    public void onProductSelected(Product product) {
        // A new empty line carrying only the product is opened in INSERT mode, with the scanned
        // barcode still in mBarcode.
        PurchaseDocumentItem item = new PurchaseDocumentItem();
        item.setProduct(product);
        showQuantityDialog(item, QuantityType.INSERT);
    }

    private void showQuantityDialog(PurchaseDocumentItem item, QuantityType quantityType) {
        mQuantityDialog = new PurchaseDocumentItemQuantityDialog(this, mPurchaseDocument.getId(), item, mBarcode,
                quantityType, mPurchaseDocument.getDate());
        showDialog(mQuantityDialog);
    }
}
