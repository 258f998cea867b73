/*
 * Confirms one of two product changes and sends it to the web service: setting the product's
 * default warehouse place, or assigning a scanned barcode with a unit type and proportion. The
 * constructor casts the info argument to the type its action needs and prepares the label and
 * hint. onCreate builds the product info and the action-specific controls. Confirm runs
 * validateFields, which calls sendAction once the input is acceptable, and sendAction picks the
 * WSRequest call by action. On success the dialog notifies its listener and closes, and on failure
 * it stays open and shows a message.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class ProductActionDialog extends BaseDialog {

    private Product mProduct;
    private ProductAction mAction;
    private String mTitle = "", mLabel = "", mHint = "";
    private DataChangedListener mDataChangedListener;

    private String mBarcode;
    private EditText mEtPropotion;
    private RadioGroup mRgQtySelectedUomType, mRgAltSelectedUomType;
    private WarehousePlace mDefaultWhp;
    /**
     * This is read only inside initAltUomControls during onCreate, so it must be set before the
     * dialog is created to preselect the pallet button.
     */
    public boolean mSetPalByDefault = false;

    public enum ProductAction {
        SetDefaultWhp, AssignAltBarcode
    }

    /**
     * info must be a WarehousePlace for SetDefaultWhp and a String barcode for AssignAltBarcode,
     * or the cast throws a ClassCastException. For SetDefaultWhp it must also be non-null, because
     * its code is read for the hint.
     */
    public ProductActionDialog(Context context, Product product, ProductAction action, Object info, DataChangedListener dataChangedListener) {
        super(context);

        mProduct = product;
        mAction = action;
        mDataChangedListener = dataChangedListener;

        switch (mAction) {
            case SetDefaultWhp:
                mDefaultWhp = (WarehousePlace)info;
                mTitle = context.getString(R.string.title_assign_barcode);
                mLabel = context.getString(R.string.title_warehouse_place);
                mHint = context.getString(R.string.hint_change_whp, product.getName(), mDefaultWhp.getCode());
                break;
            case AssignAltBarcode:
                mBarcode = (String)info;
                mTitle = context.getString(R.string.title_assign_barcode);
                mLabel = context.getString(R.string.title_barcode);
                mHint = context.getString(R.string.hint_assign_barcode, product.getName(), mBarcode);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(mTitle);

        BasicViewHolder productInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        productInfoHolder.setProductData(getContext(), mProduct);

        // The layout is added first so that the txt_label lookup on the container can find it
        // among its children.
        mActionsContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_actions, mActionsContainer, false));
        ((TextView)mActionsContainer.findViewById(R.id.txt_label)).setText(mLabel);

        BasicViewHolder actionInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mActionsContainer);
        switch (mAction) {
            case SetDefaultWhp:
                actionInfoHolder.setWarehousePlaceData(mDefaultWhp);
                break;
            case AssignAltBarcode:
                actionInfoHolder.setSimpleValue(mBarcode);
                initAltUomControls();
        }

        // The hint is added only when the hints setting is on, so mHint may be built and never
        // shown.
        if (Utils.isHintsOn(getContext())) {
            BasicViewHolder.addHintItem(mHintContainer, getContext(), mHint);
        }

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });
    }

    private void initAltUomControls() {
        View controls = LayoutInflater.from(getContext()).inflate(R.layout.controls_assign_alt_barcode, mActionsContainer, false);

        // There are two separate radio groups, one for quantity unit types and one for the alt
        // unit. Their listeners keep at most one of the two groups checked.
        mRgQtySelectedUomType = controls.findViewById(R.id.rg_qty_uom_type);
        mRgAltSelectedUomType = controls.findViewById(R.id.rg_alt_uom_type);

        mRgQtySelectedUomType.setOnCheckedChangeListener(mRgListenerQty);
        mRgAltSelectedUomType.setOnCheckedChangeListener(mRgListenerAlt);

        ((RadioButton)mRgAltSelectedUomType.findViewById(R.id.rb_alt)).setText(mProduct.getUom());

        // When the scanned barcode already belongs to an alternative unit, its current proportion
        // is shown without trailing zeros. For example, 12.000 displays as "12".
        Uom uom = getScannedUom();
        if (uom != null) {
            ((TextView)controls.findViewById(R.id.et_current_proportion)).setText(uom.getQuantityPr().stripTrailingZeros().toPlainString());
        }

        // preselect pallet uom type
        if (mSetPalByDefault) {
            ((RadioButton)mRgQtySelectedUomType.findViewById(R.id.rb_pal)).setChecked(true);
        }

        mEtPropotion = controls.findViewById(R.id.et_new_proportion);

        mActionsContainer.addView(controls);
    }

    /**
     * Returns the first alternative unit whose barcode equals the scanned one, using
     * Uom.isBarcodeEqual. It returns null when there is no match or the product has no alternative
     * units.
     */
    private Uom getScannedUom() {
        if (mProduct.getAltUoms() == null) {
            return null;
        }

        for (Uom uom: mProduct.getAltUoms()) {
            if (uom.isBarcodeEqual(mBarcode)) {
                return uom;
            }
        }
        return null;
    }

    private void validateFields() {
        switch (mAction) {
            case SetDefaultWhp:
                // Setting a warehouse place needs no proportion or unit type, so placeholder
                // values are sent.
                sendAction(0, null);
                break;
            case AssignAltBarcode:
                String selectedUomType = getUomAssignName();

                // The checks below treat Double.MIN_VALUE from Utils.parseDouble as "no usable
                // number entered".
                double proportion = Utils.parseDouble(mEtPropotion.getText().toString());

                // For example, choosing the alt unit with an empty field sends proportion 1 with
                // "alt". An empty field with a quantity unit type still fails below.
                if (proportion == Double.MIN_VALUE && selectedUomType != null && selectedUomType.equals("alt")) {
                    // default proportion 1 for the alt uom when none is entered
                    proportion = 1;
                }

                // A missing unit type is reported before any proportion error. With nothing
                // checked and an empty field, the user sees the unit-type message. With a quantity
                // type checked and "0" entered, the field shows the required error and nothing is
                // sent.
                if (proportion != Double.MIN_VALUE && proportion > 0 && selectedUomType != null) {
                    sendAction(proportion, selectedUomType);
                } else if(selectedUomType == null) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_uom_type_undefined), null, null);
                }else if(proportion == Double.MIN_VALUE || proportion <= 0){
                    mEtPropotion.setError(getContext().getString(R.string.msg_required));
                }
                break;
        }
    }

    /**
     * Returns null when neither group is checked. Otherwise it returns "alt" whenever the alt
     * group is checked, or else the assign name mapped from the checked quantity button's id, and
     * null if that id has no mapping.
     */
    private String getUomAssignName() {
        int radioButtonIdQty = mRgQtySelectedUomType.getCheckedRadioButtonId();
        int radioButtonIdAlt = mRgAltSelectedUomType.getCheckedRadioButtonId();

        if(radioButtonIdQty == -1 && radioButtonIdAlt == -1) {
            return null;
        }

        if(radioButtonIdAlt != -1) {
            return "alt";
        }

        UomTypeConstants.UomMapValue val = UomTypeConstants.getMappedValue(radioButtonIdQty);
        if(val != null) {
            return val.assignName;
        }
        return null;
    }

    /**
     * Checking a quantity type clears the alt group. The alt listener is detached during
     * clearCheck because clearCheck fires it. Left attached, it would then clear the quantity
     * group and undo the user's new choice.
     */
    RadioGroup.OnCheckedChangeListener mRgListenerQty = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (mRgAltSelectedUomType.getCheckedRadioButtonId() != -1){
                mRgAltSelectedUomType.setOnCheckedChangeListener(null);
                mRgAltSelectedUomType.clearCheck();
                mRgAltSelectedUomType.setOnCheckedChangeListener(mRgListenerAlt);
            }
        }
    };

    /**
     * This mirrors mRgListenerQty: checking the alt unit clears the quantity group with that
     * group's listener detached, for the same reason.
     */
    RadioGroup.OnCheckedChangeListener mRgListenerAlt = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if (mRgQtySelectedUomType.getCheckedRadioButtonId() != -1){
                mRgQtySelectedUomType.setOnCheckedChangeListener(null);
                mRgQtySelectedUomType.clearCheck();
                mRgQtySelectedUomType.setOnCheckedChangeListener(mRgListenerQty);
            }
        }
    };

    /**
     * proportion and uomAssignName are used only for AssignAltBarcode. Unlike
     * PositionInsertDialog, a null DataChangedListener is allowed here.
     */
    private void sendAction(double proportion, String uomAssignName){
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                progressDialog.dismiss();

                if (mDataChangedListener != null) {
                    mDataChangedListener.onDataChanged();
                }

                // The dialog closes only on success, so after a wrong status or an error the user
                // can correct the input and confirm again.
                ProductActionDialog.this.dismiss();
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

        switch (mAction) {
            case SetDefaultWhp:
                WSRequest.setDefaultWhp(getContext(), mProduct.getId(), mDefaultWhp.getId(), wsRequestListener);
                break;
            case AssignAltBarcode:
                WSRequest.setProductBarcode(getContext(), mProduct.getId(), mBarcode, proportion , uomAssignName, wsRequestListener);
                break;
        }
    }
}
