/*
 * Lets the user enter one quantity for several items of a single product, splits it across them in
 * list order, and registers it in one web-service request for a rearrange or sale pick task. The
 * constructor builds a UomDataHelper on the first item so the number can be entered in a chosen
 * unit. onCreate then sums the items' to-do quantities, builds the input controls and shows the
 * available amount. A unit change comes back through onUomChanged, which redraws the per-item
 * quantities and the available amount. Confirming converts the entry back to the base quantity,
 * checks it against the batch total and sends the split.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.UomDataHelper;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.views.QuantityView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchQuantityDialog extends BaseDialog implements UomDataHelper.IRenbevanUomChangeListener {
    CategoryTypes mCatType;
    Button mBtnChangeUom;
    TextView mTxtQuantityAvailable;
    private String mProcessId;
    private String mDeliveryId;
    private String mDeliveryAddressId;
    EditText mEtQuantity;
    List<BaseItem> mItems;
    WarehousePlace mSourceWhp;
    String mTaskId;
    /**
     * Sum of every item's to-do quantity in the base unit, filled by initBatchQuantityData. It
     * starts at zero and is only added to, so that method must run once.
     */
    private double mBatchQuantity;
    private Product mProduct;
    private String mDisplayableQuantity;
    private UomDataHelper mUomDataHelper;
    private int mFilterMode;

    public BatchQuantityDialog(Context context, CategoryTypes catType, String taskId, List<?> items, WarehousePlace sourceWhp, String barcode, int filterMode) {
        super(context);
        mCatType = catType;
        mTaskId = taskId;
        mItems = (List<BaseItem>) items;
        mSourceWhp = sourceWhp;
        mFilterMode = filterMode;
        // items must not be empty, because the helper is built from the first element.
        mUomDataHelper = new UomDataHelper(mItems.get(0),barcode, this,Utils.getBooleanPref(context,R.string.pref_use_rounding_logic));
        String suggestedUomType = null;
        // Filter mode 1 preselects the unit named Pal; any other mode passes null to
        // setSelectedUom.
        if (filterMode == 1) {
            suggestedUomType = "Pal";
        }
        mUomDataHelper.setSelectedUom(suggestedUomType);
    }

    public void setDeliveryTaskInfo (String deliveryId, String deliveryAddressId){
        mDeliveryId = deliveryId;
        mDeliveryAddressId = deliveryAddressId;
    }

    public void setProcessId(String processId){
        mProcessId = processId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_batch_quantity));
        // Only these two category types set a label; any other type leaves mDisplayableQuantity
        // null.
        switch (mCatType){
            case RearrangeTasks:
                mDisplayableQuantity = getContext().getString(R.string.title_tq_transfer);
                break;
            case SalePickTasks:
                mDisplayableQuantity = getContext().getString(R.string.title_tq_collect);
                break;
        }
        try {
            // The order matters: setQuantityAvailable needs mBatchQuantity from the first call and
            // mTxtQuantityAvailable from the second. A data error skips the remaining steps and
            // passes its message to handleError.
            initBatchQuantityData();
            inflateControlsViews();
            setQuantityAvailable();
        } catch (RenbevanException e) {
            handleError(e.getMessage());
        }
    }

    private void inflateInfoViews(Uom uom) {
        // This runs on each unit change, so the old views are removed before the product row and
        // one quantity grid per item are added in the new unit.
        mInfoContainer.removeAllViews();
        BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer, mProduct, ViewDataType.ForInfo);
        for (BaseItem item : mItems) {
            LinearLayout quantitiesContainer = QuantityView.createQuantityGrid(getContext(), item.getCalculatedQuantities(getContext(), uom.getName()), new String[] {mDisplayableQuantity});
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(4,2,4,2);
            quantitiesContainer.setLayoutParams(layoutParams);
            mInfoContainer.addView(quantitiesContainer);
        }
    }

    private void inflateControlsViews() {
        View quantityInputView = LayoutInflater.from(getContext()).inflate(R.layout.controls_quantity_input, mActionsContainer, false);
        mActionsContainer.addView(quantityInputView);
        mEtQuantity = (EditText) quantityInputView.findViewById(R.id.et_quantity);
        ((TextView) quantityInputView.findViewById(R.id.txt_quantity_available_label)).setText(mDisplayableQuantity);
        mTxtQuantityAvailable = (TextView) quantityInputView.findViewById(R.id.txt_quantity_available);

        Button btnFillAutoQuantity = (Button) quantityInputView.findViewById(R.id.btn_fill_quantity);
        btnFillAutoQuantity.setVisibility(View.VISIBLE);
        btnFillAutoQuantity.setOnClickListener(view -> setAutoQuantity());

        mBtnChangeUom = (Button) quantityInputView.findViewById(R.id.btn_change_uom);
        mBtnChangeUom.setVisibility(View.VISIBLE);

        // mEtQuantity and mBtnChangeUom are assigned above this call, so they already exist if the
        // helper reports a unit through onUomChanged.
        mUomDataHelper.initCurrentValues();

        mBtnChangeUom.setOnClickListener(v -> mUomDataHelper.changeUom());

        mBtnConfirm.setOnClickListener(v -> registerBatchQuantity());
    }

    /**
     * Copies the shown available amount, already in the selected unit, into the input field.
     */
    private void setAutoQuantity() {
        mEtQuantity.setText(mTxtQuantityAvailable.getText().toString());
    }

    private void setQuantityAvailable() {
        double tmpQty;
        // In filter mode 2 the helper first turns the batch total into a pallet remaining
        // quantity; the result is then converted to the selected unit for display.
        if (mFilterMode == 2) {
            tmpQty = mUomDataHelper.calculatePalletRemainingQuantity(mBatchQuantity);
        } else {
            tmpQty = mBatchQuantity;
        }
        double quantity = mUomDataHelper != null ? mUomDataHelper.calculateQuantity(tmpQty) : tmpQty;
        mTxtQuantityAvailable.setText(Utils.roundDoubleToDisplayString(quantity));
    }

    private void initBatchQuantityData() throws RenbevanException {
        String lastProductId = null;
        // The first item with a product id fixes the product, and every later item must carry the
        // same id; a first item without an id fails as a mismatch. Each item must implement
        // QuantityControls.QuantityValueGetter for the cast to work. Example: to-do quantities 5
        // and 3 of one product give mBatchQuantity 8.
        for (BaseItem item : mItems) {
            if (item.getProduct() == null){
                throw new RenbevanException(getContext().getString(R.string.msg_could_not_get_product_data));
            }
            if (lastProductId == null && item.getProductId() != null) {
                lastProductId = item.getProductId();
                mProduct = item.getProduct();
                mBatchQuantity += ((QuantityControls.QuantityValueGetter) item).getTodoQuantity();
            } else {
                if (lastProductId == null || item.getProductId() == null || !lastProductId.equals(item.getProductId())){
                    throw new RenbevanException(getContext().getString(R.string.msg_product_mismatch));
                }
                mBatchQuantity += ((QuantityControls.QuantityValueGetter) item).getTodoQuantity();
            }
        }
    }

    private void registerBatchQuantity() {
        double quantity = Utils.parseDouble(mEtQuantity.getText().toString());
        // A result of Double.MIN_VALUE from Utils.parseDouble is treated as text that could not be
        // read as a number.
        if (quantity == Double.MIN_VALUE) {
            mEtQuantity.setError(getContext().getString(R.string.msg_quantity_validation));
            return;
        }
        if (mSourceWhp == null) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_undef_source_whp), null, null);
            return;
        }
        // The entry is in the selected unit, so it is converted back to the base unit before it is
        // compared with mBatchQuantity.
        double originalQuantity = mUomDataHelper.calculateOriginalQuantity(quantity);
        // Spreads any excess over the batch total evenly across all items, and it is added only
        // when positive. Example: a batch of 8 over 2 items with an entry of 8.002 gives 0.001 per
        // item.
        double extraQuantity =  (originalQuantity - mBatchQuantity) / mItems.size();
        if (!isValidQuantity(originalQuantity)) {
            mEtQuantity.setError(getContext().getString(R.string.msg_quantity_validation));
            return;
        }
        // The remainder is tracked as a BigDecimal, rounded half-up to four decimals, and reduced
        // by each item's to-do in turn.
        BigDecimal originalQuantityBD = new BigDecimal(originalQuantity);
        originalQuantityBD = originalQuantityBD.setScale(4, RoundingMode.HALF_UP);
        try {
            JSONArray itemsArray = new JSONArray();
            for (BaseItem item : mItems) {
                JSONObject itemO = new JSONObject();
                itemO.put("ItemId", item.getId());
                BigDecimal itemQuantityBD = new BigDecimal(((QuantityControls.QuantityValueGetter) item).getTodoQuantity());
                itemQuantityBD = itemQuantityBD.setScale(4, RoundingMode.HALF_UP);
                BigDecimal tmpQty;
                // Each item gets the smaller of its full to-do and whatever remains, plus the even
                // extra. Example: with to-do quantities 5 and 3 and an entry of 6, the first item
                // gets 5, leaving 1. The second gets 1, leaving -2, and the loop stops; any items
                // after that are left out of the request.
                if (originalQuantityBD.compareTo(itemQuantityBD) >= 0) {
                    tmpQty = itemQuantityBD;
                } else {
                    tmpQty = originalQuantityBD;
                }
                originalQuantityBD = originalQuantityBD.subtract(itemQuantityBD);
                if (extraQuantity > 0){
                    tmpQty = tmpQty.add(new BigDecimal(extraQuantity));
                }
                tmpQty = tmpQty.setScale(4, RoundingMode.HALF_UP);
                itemO.put("Qty", tmpQty.doubleValue());
                // Only sale pick items carry the CanExceed flag.
                if (item instanceof SalePickTask.SalePickItem){
                    itemO.put("CanExceed", ((SalePickTask.SalePickItem) item).isCanExceed());
                }
                itemsArray.put(itemO);
                // The loop stops once nothing remains, so later items get no entry at all.
                if (originalQuantityBD.compareTo(BigDecimal.ZERO) <= 0) {
                    break;
                }
            }
            sendWsRequest(itemsArray, mCatType, mSourceWhp.getId());
        } catch (JSONException e) {
            NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
        }
    }

    // Allows a small rounding tolerance per item above the batch quantity
    private boolean isValidQuantity(double quantity) {
        // Example: three items with a batch total of 10 accept entries above 0 up to 10.003.
        return quantity > 0 && quantity <= mBatchQuantity + (mItems.size() * 0.001);
    }

    private void sendWsRequest(JSONArray items, CategoryTypes catType, String whsId) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();
                // Only an owner activity that implements DataChangedListener is told to refresh.
                // The two failure outcomes show a message and keep the dialog open.
                if (BatchQuantityDialog.this.getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) BatchQuantityDialog.this.getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };
        // The delivery, address and process ids set through the setters are sent only for sale
        // pick tasks.
        switch (catType) {
            case RearrangeTasks:
                WSRequest.registerRearangeTaskProgressInBatch(getContext(), mTaskId, whsId, items, wsRequestListener);
                break;
            case SalePickTasks:
                WSRequest.registerSalePickTaskProductProgressInBatch(getContext(), mTaskId, whsId, mDeliveryId, mDeliveryAddressId, mProcessId, items, wsRequestListener);
                break;
        }
    }

    @Override
    public void onUomChanged(Uom selectedUom, UomTypeConstants.UomMapValue mapValue) {
        mBtnChangeUom.setText(selectedUom.getName());
        mBtnChangeUom.setBackgroundColor(ContextCompat.getColor(getContext(), mapValue.color));
        // The typed number was in the previous unit, so it is cleared before the available amount
        // is shown in the new one.
        mEtQuantity.getText().clear();
        inflateInfoViews(selectedUom);
        setQuantityAvailable();
    }
}
