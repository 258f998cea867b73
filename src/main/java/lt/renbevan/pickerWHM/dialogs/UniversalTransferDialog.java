/*
 * Shows a full-screen dialog that moves a quantity of one object, identified by mTransferObjectId,
 * from a source warehouse place to a destination place. The constructor stores the preselected
 * places and candidate lists, and onCreate binds the views and lets setWhpInfo fill each side.
 * setWhpInfo opens a selection dialog when a side has several candidates, and onWhpSelected routes
 * the choice back by the dialog's tag. validateTransferState runs after each change and enables
 * confirm only when both places are set and the quantity is positive. Confirming sends a
 * stock-type-specific rearrange request, closes the dialog on success and refreshes a
 * WhlProductLotActivity owner.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.WhlProductLotActivity;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.StockTypes;
import lt.renbevan.pickerWHM.types.WhpType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class UniversalTransferDialog extends Dialog implements WhpSelectionListener {
    private SelectionDialog mWhpSelectionDialog;
    private BasicViewHolder mSourceWhpViewHolder;
    private BasicViewHolder mDestWhpViewHolder;

    private WarehousePlace mSourceWhp;
    private WarehousePlace mDestWhp;
    /**
     * Candidate lists per side; they may be null, and their size decides whether a place is
     * auto-picked, selectable or reported as undefined.
     */
    private List<WarehousePlace> mSourceWhps;
    private List<WarehousePlace> mDestWhps;
    private StockTypes mStockType;
    private String mTransferObjectId;

    private EditText mEtQuantity;
    private Button mBtnConfirm;

    public UniversalTransferDialog(Context context, String transferObjectId, WarehousePlace sourceWhp, WarehousePlace destWhp, List<WarehousePlace> sourceWhps, List<WarehousePlace> destWhps, StockTypes stockType) {
        super(context, R.style.full_screen_dialog);

        mSourceWhp = sourceWhp;
        mDestWhp = destWhp;
        mSourceWhps = sourceWhps;
        mDestWhps = destWhps;
        mStockType = stockType;
        mTransferObjectId = transferObjectId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_universal_transfer);

        mEtQuantity = (EditText) findViewById(R.id.et_quantity);

        mBtnConfirm = (Button) findViewById(R.id.btn_confirm);

        mSourceWhpViewHolder = new BasicViewHolder(findViewById(R.id.source_whp_info));
        mDestWhpViewHolder = new BasicViewHolder(findViewById(R.id.dest_whp_info));

        // These calls must come after mEtQuantity and mBtnConfirm are bound, because setWhpInfo
        // writes the source stock into mEtQuantity and validateTransferState toggles mBtnConfirm.
        setWhpInfo(mSourceWhpViewHolder, mSourceWhp, mSourceWhps, WhpType.Source);
        setWhpInfo(mDestWhpViewHolder, mDestWhp, mDestWhps, WhpType.Dest);

        // For Whl stock the quantity stays fixed at the source's displayed stock, while Product
        // stock lets the user edit it; other stock types keep the field's layout default.
        if (mStockType == StockTypes.Whl) {
            mEtQuantity.setEnabled(false);
        } else if (mStockType == StockTypes.Product) {
            mEtQuantity.setEnabled(true);
        }

        // The listener is attached after the initial setWhpInfo calls, so only later edits and
        // later source reselections reach validateTransferState through it.
        mEtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                validateTransferState();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed again at click time, so the request carries exactly what
                // the field shows.
                registerQuickRearrange(Utils.parseDouble(mEtQuantity.getText().toString()));
            }
        });
    }


    /**
     * The tag is a WhpType value compared by identity, and it decides which field an auto-picked
     * place is written to and which side a selection dialog serves.
     */
    private void setWhpInfo(BasicViewHolder viewHolder, WarehousePlace warehousePlace, List<WarehousePlace> warehousePlaces, Object tag) {
        viewHolder.txtHighlightedInfo.setVisibility(View.GONE);
        viewHolder.txtAdditionalInfo.setVisibility(View.GONE);

        // With no preset place and exactly one candidate, that candidate is adopted and stored in
        // the field so validation sees it; for example, a null destWhp with a one-item destWhps
        // makes that item mDestWhp.
        if (warehousePlace == null && warehousePlaces != null && warehousePlaces.size() == 1) {
            warehousePlace = warehousePlaces.get(0);

            if (tag == WhpType.Source) {
                mSourceWhp = warehousePlace;
            } else if (tag == WhpType.Dest) {
                mDestWhp = warehousePlace;
            }
        }

        if (warehousePlace != null) {
            viewHolder.txtHighlightedInfo.setVisibility(View.VISIBLE);
            viewHolder.txtAdditionalInfo.setVisibility(View.VISIBLE);

            viewHolder.setWarehousePlaceData(warehousePlace);

            if (tag == WhpType.Source) {
                // Only the source side prefills the quantity, using the place's stock display
                // string.
                mEtQuantity.setText(String.valueOf(warehousePlace.getWhsStockDisplayString()));
            }
        } else if (warehousePlaces != null && warehousePlaces.size() > 1) {
            viewHolder.txtName.setText(getContext().getString(R.string.hint_select_whp));
        } else {
            viewHolder.txtName.setText(getContext().getString(R.string.msg_whp_undefined));
        }

        // The name is tappable only when there is more than one candidate; the dialog is kept in a
        // field and tagged so onWhpSelected knows which side answered.
        if (warehousePlaces != null && warehousePlaces.size() > 1) {
            viewHolder.txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWhpSelectionDialog = WhpBarcodeHelper.getWhpSelectionDialog(getContext(), warehousePlaces, UniversalTransferDialog.this);
                    mWhpSelectionDialog.setTag(tag);
                    mWhpSelectionDialog.show();
                }
            });
        }

        validateTransferState();
    }

    /**
     * Confirm is enabled only when both places exist and the parsed quantity is above zero; for
     * example, "0" or a negative amount leaves it disabled even with both places chosen.
     */
    private void validateTransferState() {
        if (mSourceWhp != null && mDestWhp != null) {
            if (Utils.parseDouble(mEtQuantity.getText().toString()) <= 0) {
                mBtnConfirm.setEnabled(false);
            } else {
                mBtnConfirm.setEnabled(true);
            }
        } else {
            mBtnConfirm.setEnabled(false);
        }
    }

    /**
     * A progress dialog covers the request and is dismissed in every listener outcome; only
     * success closes this dialog.
     */
    private void registerQuickRearrange(double quantity) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();

                dismiss();

                // The class is compared with ==, so only an owner of exactly WhlProductLotActivity
                // is refreshed through findProduct; subclasses are not.
                if (getOwnerActivity() != null
                        && getOwnerActivity().getClass() == WhlProductLotActivity.class) {
                    ((WhlProductLotActivity) getOwnerActivity()).findProduct();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();

                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), error);
            }
        };

        // The request is chosen by stock type and carries the object id, the quantity and the ids
        // of both chosen places.
        if (mStockType == StockTypes.Whl) {
            WSRequest.registerQuickProductRearrangeWhlLot(getContext(), mTransferObjectId, quantity, mSourceWhp.getId(), mDestWhp.getId(), wsRequestListener);
        } else if (mStockType == StockTypes.Product) {
            WSRequest.registerQuickProductRearrangeProduct(getContext(), mTransferObjectId, quantity, mSourceWhp.getId(), mDestWhp.getId(), wsRequestListener);
        }
    }

    /**
     * Stores the chosen place on the side named by the selection dialog's tag, then reruns
     * setWhpInfo so the view is redrawn and the confirm button is revalidated.
     */
    @Override
    public void onWhpSelected(WarehousePlace warehousePlace) {
        if (mWhpSelectionDialog.getTag() == WhpType.Source) {
            mSourceWhp = warehousePlace;
            setWhpInfo(mSourceWhpViewHolder, warehousePlace, mSourceWhps, WhpType.Source);
        } else if (mWhpSelectionDialog.getTag() == WhpType.Dest) {
            mDestWhp = warehousePlace;
            setWhpInfo(mDestWhpViewHolder, warehousePlace, mDestWhps, WhpType.Dest);
        }

        if (mWhpSelectionDialog != null) {
            mWhpSelectionDialog.dismiss();
        }
    }
}
