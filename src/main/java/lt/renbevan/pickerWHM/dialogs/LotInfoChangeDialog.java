/*
 * Dialog for editing a product lot's number, expiry date and label language, placed into the
 * containers and confirm button of BaseDialog. The constructor starts the language fetch and seeds
 * the language list with an undefined entry, and onLanguagesReceived appends the fetched
 * languages. onCreate inflates the controls, prefills them from the lot, wires the date picker and
 * the language selection, and, when a product id was given, asks the product helper for that
 * product; onProductSelected adds its info rows. The typed lot number, mExpDate and mLanguageId
 * feed generateWSParams on confirm. In purchase-task mode the request is posted here and the owner
 * activity is told to refresh, while in quick-transfer mode the request string goes to the
 * listener.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.RenbevanLanguageHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class LotInfoChangeDialog extends BaseDialog implements RenbevanLanguageHelper.LanguageGetter, DataBindListener, ProductSelectionListener {
    private RenbevanLanguageHelper mLanguageHelper;
    private LotInfoSetListener mLotInfoSetListener;
    private EditText mEtLotNo, mEtExpDate, mEtLanguage;
    private LotInfoChangeDialogType mDialogType;
    private WhlProductLot mProductLot;
    /**
     * The current values used to build the request; mLanguageId and mExpDate stay null until set
     * from the lot, the picker or a selection, and a null value leaves its key out of the JSON.
     */
    private String mLanguageId;
    private String mExpDate;
    private String mLotNo;

    /**
     * Backs the language selection list; the placeholder entry is added in the constructor and
     * fetched languages are appended after it.
     */
    private List<BaseRenbevanObject> mLanguages = new ArrayList<>();

    private SelectionDialog mLangSelectionDialog;

    private ProductBarcodeHelper mProductHelper;
    private String mProductId;

    public LotInfoChangeDialog(Context context, WhlProductLot productLot, LotInfoChangeDialogType dialogType, LotInfoSetListener lotInfoSetListener, String productId) {
        super(context);
        mProductLot = productLot;
        mDialogType = dialogType;
        mLotInfoSetListener = lotInfoSetListener;
        mLanguageHelper = new RenbevanLanguageHelper(context, this);
        mLanguageHelper.getLanguages();
        // Placeholder with id "0", so the user can pick an undefined language label.
        mLanguages.add(new BaseRenbevanObject("", "0", context.getString(R.string.label_undefined)));
        mProductHelper = new ProductBarcodeHelper(context, this);
        mProductId = productId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_lot_info));
        View controls = LayoutInflater.from(getContext()).inflate(R.layout.controls_lot_info, mActionsContainer, false);
        mActionsContainer.addView(controls);
        mEtLotNo = controls.findViewById(R.id.et_lot);
        mEtExpDate = controls.findViewById(R.id.et_exp_date);
        mEtLanguage = controls.findViewById(R.id.et_language);

        // Runs after the edit texts are found because it writes to them; without a lot the fields
        // stay empty and the stored values stay null.
        initDefaultValues();

        mEtExpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        mEtLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLangSelectionDialog();
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonClick();
            }
        });
        // The product lookup runs only when a product id was passed; without one no product info
        // rows are added.
        if (mProductId != null)
            mProductHelper.getProductById(mProductId);
    }

    private void initDefaultValues() {
        if (mProductLot != null) {
            mEtLotNo.setText(mProductLot.getLotNo());
            // setDate keeps the raw validTill string for the request while the field shows the
            // converted form.
            setDate(mProductLot.getValidTill());
            mEtLanguage.setText(mProductLot.getLabelName());
            mLanguageId = mProductLot.getLabelNameLanguageId();
        }
    }

    private void handleButtonClick() {
        try {
            // Built before the switch for both modes; any exception, such as a null lot in
            // purchase-task mode when getId is called, is caught below and shows one generic
            // message, leaving the dialog open.
            String requestParams = generateWSParams();
            switch (mDialogType) {
                case FOR_PURCHASE_TASK:
                    setLotInfo(requestParams);
                    break;
                case FOR_QUICK_TRANSFER:
                    // Nothing is sent to the server in this mode; the caller gets the request
                    // string and the dialog closes.
                    mLotInfoSetListener.onLotInfoSet(requestParams);
                    dismiss();
                    break;
            }

        } catch (Exception ex) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_failed_to_generate_request), null, null);
        }
    }

    private String generateWSParams() throws Exception {
        // getText().toString() does not return null, so the lot number key is always written, and
        // it is empty when the field is blank.
        mLotNo = mEtLotNo.getText().toString();

        JSONObject jsonObject = new JSONObject();
        String formattedRequest;
        // Purchase-task mode sends the lot Id with plain key names, while quick-transfer mode has
        // no Id and prefixes every key with "New_".
        switch (mDialogType) {
            case FOR_PURCHASE_TASK:
                jsonObject.put("Id", mProductLot.getId());
                if (mLotNo != null) jsonObject.put("LotNo", mLotNo);
                if (mExpDate != null) jsonObject.put("ValiditTill", mExpDate);
                if (mLanguageId != null) jsonObject.put("LanguageId", mLanguageId);
                break;
            case FOR_QUICK_TRANSFER:
                if (mLotNo != null) jsonObject.put("New_LotNo", mLotNo);
                if (mExpDate != null) jsonObject.put("New_ValiditTill", mExpDate);
                if (mLanguageId != null) jsonObject.put("New_LanguageId", mLanguageId);
                break;
        }
        // The JSON text is passed through Utils.formatJSONRequestString, and its output is what
        // both the server and the listener receive.
        formattedRequest = Utils.formatJSONRequestString(jsonObject.toString());
        return formattedRequest;
    }

    private void showLangSelectionDialog() {
        if (mLanguages == null) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_could_not_get_languages), null, null);
            return;
        }
        // A new dialog is built on each tap over the current mLanguages, tagged "lang_selection"
        // so bindAdapterData can fill its rows.
        mLangSelectionDialog = new SelectionDialog<>(getContext(),
                getContext().getString(R.string.hint_choose_label),
                GenericListAdapter.getListAdapter(getContext(), mLanguages,
                        "lang_selection", R.layout.simple_header_item, this));
        mLangSelectionDialog.show();
    }

    private void setDate(String date) {
        // Storing null here, as the cancel path does, drops the expiry key from the next request.
        mExpDate = date;
        mEtExpDate.setText(Utils.convertDate(date, DateTypes.Date));
    }

    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();

        // The picker opens at the lot's original validTill, not at a date already picked in this
        // dialog; with no lot, or when the helper returns null, it opens at today.
        Date dateToSet = mProductLot != null ? Utils.getDatePickerDate(mProductLot.getValidTill()) : null;

        if (dateToSet != null) c.setTime(dateToSet);

        final DatePickerDialog picker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so January arrives as 0 and is passed on
                // unchanged for the helper to format.
                setDate(Utils.getDatePickerDateString(year, month, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // The positive button stores the date shown in the picker and then dismisses it, because
        // replacing the button's handler bypasses the OnDateSetListener passed to the constructor.
        picker.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    DatePicker datePicker = picker.getDatePicker();
                    setDate(Utils.getDatePickerDateString(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth()));
                    picker.dismiss();
                }
            }
        });

        picker.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    // cancel() fires the OnCancelListener below, so the Cancel button also clears
                    // the date.
                    picker.cancel();
                }
            }
        });

        picker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Any cancel, whether by button, back key or touching outside, clears the expiry:
                // for example, cancelling after picking a date sets mExpDate to null, and the
                // request then omits "ValiditTill" or "New_ValiditTill".
                setDate(null);
            }
        });
        picker.show();
    }

    private void setLotInfo(String requestParams) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();
                // getOwnerActivity() returns null unless the caller set an owner, and instanceof
                // is false for null, so no refresh happens in that case.
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                }
                Toast.makeText(getContext(), getContext().getString(R.string.msg_confirmed), Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                // The dialog stays open here, so the user can change the values and confirm again.
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };
        WSRequest.setLotInfo(getContext(), requestParams, wsRequestListener);
    }

    @Override
    public void onLanguagesReceived(List<BaseRenbevanObject> languages) {
        // A null result leaves only the placeholder entry to choose from.
        if (languages != null) mLanguages.addAll(languages);
    }

    @Override
    public void onProductSelected(Product product) {
        List<Product.Info> infos = product.getInfos();
        // Each call adds a new block of rows to the info container; a product with null infos adds
        // nothing.
        if (infos != null)
            mInfoContainer.addView(createInfoList(infos));
    }

    private View createInfoList(List<Product.Info> infos) {
        if (infos == null) return null;
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        for (Product.Info info : infos)
            createInfoItem(container, info.getName(), info.getValue());
        return container;
    }

    private void createInfoItem(LinearLayout container, String name, String value) {
        View infoItem = getLayoutInflater().inflate(R.layout.simple_vertical_info_item, container, false);
        TextView txtName = infoItem.findViewById(R.id.txt_label);
        TextView txtValue = infoItem.findViewById(R.id.txt_value);
        // Lets long values wrap over several lines instead of being cut off.
        txtValue.setSingleLine(false);
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.small_text));
        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.medium_text));
        txtName.setText(name);
        txtValue.setText(value);
        container.addView(infoItem);
    }


    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T item) {
        // The only adapter bound here is "lang_selection", so every item is taken to be a
        // BaseRenbevanObject language.
        BasicViewHolder vh = (BasicViewHolder) holder;
        final BaseRenbevanObject language = (BaseRenbevanObject) item;
        vh.setSimpleValue(language.getName());
        vh.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This id is what generateWSParams sends; choosing the placeholder sends "0".
                mLanguageId = language.getId();
                mEtLanguage.setText(language.getName());
                // mLangSelectionDialog holds the most recently built selection dialog, which is
                // the one showing these rows.
                mLangSelectionDialog.dismiss();
            }
        });
    }

    /**
     * Enum used to distinguish from where dialog is called
     */
    public enum LotInfoChangeDialogType {
        FOR_PURCHASE_TASK,
        FOR_QUICK_TRANSFER
    }

    /**
     * Listener used to notify caller from which this dialog was called, that data was confirmed
     */
    public interface LotInfoSetListener {
        /**
         * setParams is the formatted request string from generateWSParams, with the "New_" keys of
         * quick-transfer mode.
         */
        void onLotInfoSet(String setParams);
    }
}
