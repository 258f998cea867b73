/*
 * Shows a product and, on confirm, asks the web service to add it as a position to a document,
 * with the request chosen by the category type. onCreate fills in the product info, and for sale
 * pick tasks it also adds a quantity field. The confirm click parses that quantity and passes it
 * to insertPosition. insertPosition shows a progress dialog and sends one of three WSRequest
 * calls, all sharing one listener that dismisses the progress dialog on every outcome. On success
 * it also notifies the DataChangedListener, and it does not close this dialog itself.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class PositionInsertDialog extends BaseDialog {

    private Product mProduct;
    private String mDocumentId;
    private String mProductId;
    private CategoryTypes mCategoryType;
    private DataChangedListener mDataChangedListener;
    private EditText mEtQuantity;

    public PositionInsertDialog(Context context, Product product, String documentId, CategoryTypes categoryType, DataChangedListener dataChangedListener) {
        super(context);
        mProduct = product;
        mDocumentId = documentId;
        // The id is read here, so a null product fails at construction.
        mProductId = product.getId();
        mCategoryType = categoryType;
        mDataChangedListener = dataChangedListener;
    }

    public Product getProduct() {
        return mProduct;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_insert_position));

        BasicViewHolder productInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        productInfoHolder.setViewData(getContext(), mProduct, ViewDataType.ForInfo);

        // Only sale pick tasks get a quantity field, with the available-quantity row hidden. For
        // every other category mEtQuantity stays null.
        if (mCategoryType == CategoryTypes.SalePickTasks) {
            View controls = LayoutInflater.from(getContext()).inflate(R.layout.controls_quantity_input, mActionsContainer, false);
            controls.findViewById(R.id.ll_qty_available_container).setVisibility(View.GONE);
            mEtQuantity = controls.findViewById(R.id.et_quantity);
            mEtQuantity.requestFocus();
            mActionsContainer.addView(controls);
        }

        mBtnConfirm.setOnClickListener(v -> {
            // Quantity stays 0 when there is no field or the text does not parse. For example, ""
            // or "abc" gives 0 and "2.5" gives 2.5. Parse errors are swallowed.
            double qty = 0;
            if(mEtQuantity != null) {
                try{
                qty = Double.parseDouble(mEtQuantity.getText().toString());
                } catch (Exception e) {}
            }
            insertPosition(qty);
        });
    }

    private void insertPosition(double quantity) {
        // Every listener path and the default branch dismiss this progress dialog, so it never
        // stays on screen after a request ends.
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // There is no null check here, so a DataChangedListener must be supplied to the
                // constructor.
                mDataChangedListener.onDataChanged();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMsg);
            }
        };

        // Only SalePickTasks sends the quantity, while collect and rearrange send just the
        // document and product ids. Any other category sends nothing and only closes the progress
        // dialog.
        switch (mCategoryType) {
            case SalePickTasks:
                WSRequest.insertSalePickPosition(getContext(), mDocumentId, mProductId, quantity, wsRequestListener);
                break;
            case SaleCollectTasks:
                WSRequest.insertSaleCollectPosition(getContext(), mDocumentId, mProductId, wsRequestListener);
                break;
            case RearrangeTasks:
                WSRequest.insertRearrangeTaskPosition(getContext(), mDocumentId, mProductId, wsRequestListener);
                break;
            default:
                progressDialog.dismiss();
        }
    }
}
