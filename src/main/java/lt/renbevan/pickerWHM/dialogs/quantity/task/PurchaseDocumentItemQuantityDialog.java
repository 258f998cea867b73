/*
 * Runs the quantity dialog for one purchase document line, adding note, price, lot number and
 * expiry date fields to the base dialog's info area and showing how much of the item's minimum
 * validity period is left before the chosen expiry date. onCreate inflates the extra layout, finds
 * its views, fills them from the item and then adds a print-labels toolbar action. The quantity
 * type given to the constructor picks both the validation set and the web service call made by
 * sendWSRequest: INSERT adds a line by product, Modify changes an existing line and Register
 * registers against an existing line. mSelectedDate is shared state, written by setDate and read
 * by the validity calculation, the validation set and every request.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.printing.PrintingDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class PurchaseDocumentItemQuantityDialog extends BaseQuantityDialog implements FillQuantityGetter {

    /**
     * Menu item id for the print action; the toolbar listener sends clicks with this id to the
     * printing dialog and passes every other id to the base class.
     */
    private final int ACTION_SHOW_PRINTING_DIALOG = 12;

    private EditText mEtNote;
    private EditText mEtPrice;
    private EditText mEtLotNo;
    private EditText mEtValidTill;
    private String mDocumentId;
    private String mItemId;
    private String mDocumentDate;
    /**
     * Holds the raw date string from the item or the date picker, not the displayed text;
     * caclPercentageDate2 parses it as yyyyMMddHHmmssSSS, so any other format makes the validity
     * unknown.
     */
    private String mSelectedDate = "";

    private TextView mTxtValidityDays;
    private TextView mTxtValidityPercentage;
    private ProgressBar mPbValidity;

    private int mAdditionalLayoutResId;
    private PurchaseDocument.PurchaseDocumentItem mPurchaseDocumentItem;

    public PurchaseDocumentItemQuantityDialog(Context context,
                                              String documentId,
                                              PurchaseDocument.PurchaseDocumentItem item,
                                              String barcode,
                                              QuantityType quantityType,
                                              String documentDate) {
        super(context, item, barcode);
        mDocumentId = documentId;
        mItemId = item.getId();
        mQuantityType = quantityType;
        mDocumentDate = documentDate;

        mPurchaseDocumentItem = item;
        mAdditionalLayoutResId = R.layout.controls_purchase_document_item;

        mAllowZeroQty = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without attaching so the view gets mInfoContainer's layout params, then added
        // explicitly; initControls looks its fields up inside mInfoContainer, so this must come
        // first.
        View v = LayoutInflater.from(getContext()).inflate(mAdditionalLayoutResId, mInfoContainer, false);
        mInfoContainer.addView(v);

        // Order matters: initDefaultValues writes into the views that initControls finds.
        initControls();
        initDefaultValues();
        addMenuItems();
    }

    private void initControls() {
        mEtNote = mInfoContainer.findViewById(R.id.et_note);

        mEtPrice = mInfoContainer.findViewById(R.id.et_price);
        // The price field is editable only when the preference is on; it is not prefilled, so an
        // empty field sends a null price.
        mEtPrice.setEnabled(Utils.getBooleanPref(getContext(), R.string.dpref_purchase_document_order_items_allow_register_prices));

        mEtLotNo = mInfoContainer.findViewById(R.id.et_lot);

        mEtValidTill = mInfoContainer.findViewById(R.id.et_exp_date);

        mEtValidTill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens at the item's stored expiry date, not at a date chosen
                // earlier in this dialog.
                showDatePickerDialog(mPurchaseDocumentItem.getValidTill());
            }
        });

        mTxtValidityDays = mInfoContainer.findViewById(R.id.txt_validity_days);
        mTxtValidityPercentage = mInfoContainer.findViewById(R.id.txt_validity_percentage);
        mPbValidity = mInfoContainer.findViewById(R.id.pb_validity);
    }

    private void initDefaultValues() {
        mEtNote.setText(mPurchaseDocumentItem.getNote());
        mEtLotNo.setText(mPurchaseDocumentItem.getLotNo());
        // setDate also stores the raw date in mSelectedDate, which setValidityPercentage reads
        // below.
        setDate(mPurchaseDocumentItem.getValidTill());

        Integer validDays = mPurchaseDocumentItem.getMinValidityDays();
        // A missing minimum validity is shown as "0 d.".
        String validDaysStr = validDays != null ? String.valueOf(validDays) : "0";
        mTxtValidityDays.setText(validDaysStr + " d.");

        setValidityPercentage();
    }

    private void setValidityPercentage() {
        // The text is clamped to 0..100, but the bar gets the raw value times ten on a scale of
        // 1000, keeping one decimal; for example 45.67 % gives progress 456, and 130 % shows "100
        // %" with progress 1300.
        double percentage = caclPercentageDate2();

        // Double.MIN_VALUE is the "unknown" marker from caclPercentageDate2; in that case the
        // percentage text is left unchanged, the bar shows 0 and turns gray.
        if (percentage != Double.MIN_VALUE) {
            int tempPerc = (int) percentage;

            if (tempPerc < 0) {
                tempPerc = 0;
            } else if (tempPerc > 100) {
                tempPerc = 100;
            }

            mTxtValidityPercentage.setText(tempPerc + " %");
        }

        mPbValidity.setMax(1000);
        mPbValidity.setProgress(percentage != Double.MIN_VALUE ? (int) (percentage * 10) : 0);

        int progressColor;
        if (percentage == Double.MIN_VALUE) {
            progressColor = R.color.color_gray;
        } else if (percentage < 30) {
            progressColor = R.color.color_pastel_red;
        } else {
            progressColor = R.color.color_pastel_green;
        }

        Utils.setProgressbarColor(getContext(), mPbValidity, progressColor);
    }

    @Override
    protected int getDialogTitleResId() {
        // Register gets its own title; every other type uses the modify title.
        return mQuantityType.equals(QuantityType.Register) ? R.string.title_register_quantity : R.string.title_modify_quantity;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_available;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = EnumSet.noneOf(RenbevanRequestDataValidator.ValidationType.class);

        switch (mQuantityType) {
            case INSERT:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.PRODUCT_ID.withValidationObject(mPurchaseDocumentItem.getProductId()));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mDocumentId));
                if (mPurchaseDocumentItem.hasBaseValidity()) {
                    validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_VALIDITY.withValidationObject(mSelectedDate));
                }
                break;
            case Modify:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId));
                if (mPurchaseDocumentItem.hasBaseValidity()) {
                    validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_VALIDITY.withValidationObject(mSelectedDate));
                }
                break;
            case Register:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mDocumentId));
                if (mPurchaseDocumentItem.hasBaseValidity()) {
                    validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_VALIDITY.withValidationObject(mSelectedDate));
                }
                break;
            default:
                validationTypes = EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
                break;
        }

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        Double price = null;

        if (!mEtPrice.getText().toString().equals("")) {
            price = Double.valueOf(mEtPrice.getText().toString());
        }

        // INSERT sends the product id where Register sends the item id, with "1" in the other
        // slot; Modify addresses the line by item id alone. Types without a case send no request.
        switch (mQuantityType) {
            case INSERT:
                WSRequest.registerPurchaseDocumentItem(getContext(),
                        mDocumentId,
                        "1",
                        mPurchaseDocumentItem.getProductId(),
                        quantity,
                        mEtLotNo.getText().toString(),
                        price,
                        mEtNote.getText().toString(),
                        mSelectedDate,
                        this);
                break;
            case Modify:
                WSRequest.modifyPurchaseDocumentItem(getContext(),
                        mItemId,
                        quantity,
                        mEtLotNo.getText().toString(),
                        price,
                        mEtNote.getText().toString(),
                        mSelectedDate,
                        this);
                break;
            case Register:
                WSRequest.registerPurchaseDocumentItem(getContext(),
                        mDocumentId,
                        mItemId,
                        "1",
                        quantity,
                        mEtLotNo.getText().toString(),
                        price,
                        mEtNote.getText().toString(),
                        mSelectedDate,
                        this);
                break;
        }
    }

    @Override
    public String getFillQuantity() {
        // Register leaves the quantity field empty; other types prefill it with the ordered
        // quantity formatted for display.
        return mQuantityType.equals(QuantityType.Register) ? null : Utils.roundDoubleToDisplayString(mPurchaseDocumentItem.getQtyOrdered());
    }

    private void showDatePickerDialog(String dateString) {
        Calendar calendar = Calendar.getInstance();

        // If the string does not give a date, the picker opens at today.
        Date date = Utils.getDatePickerDate(dateString);
        if (date != null) {
            calendar.setTime(date);
        }

        new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based and is handed to the formatter unchanged; the
                // validity display is refreshed because the date changed.
                setDate(Utils.getDatePickerDateString(year, month, dayOfMonth));
                setValidityPercentage();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setDate(String date) {
        // The field shows the converted date while mSelectedDate keeps the raw string used for
        // parsing and requests.
        mEtValidTill.setText(Utils.convertDate(date, DateTypes.Date));
        mSelectedDate = date;
    }

    // Remaining days until the selected date as a percentage of the minimum validity days;
    // Double.MIN_VALUE means the percentage is unknown.
    private double caclPercentageDate2() {
        // Items without a minimum validity period have no percentage.
        if (!mPurchaseDocumentItem.hasMinValidity()) {
            return Double.MIN_VALUE;
        }

        Integer minValidDays = mPurchaseDocumentItem.getMinValidityDays();

        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        Date nowDate = Calendar.getInstance().getTime();
        Date selectedDate = null;

        try {
            selectedDate = formatter.parse(mSelectedDate);
        } catch (Exception e) {
            return Double.MIN_VALUE;
        }

        if (nowDate != null && selectedDate != null) {
            // Dividing by 24d makes the division floating point, so partial days count; for
            // example an expiry 45 days ahead with 90 minimum validity days gives 45 days and 100
            // * 45 / 90 = 50 %, while a past date gives a negative percentage.
            double daysElapsed = (selectedDate.getTime() - nowDate.getTime()) / (1000 * 60 * 60 * 24d);

            return (100d * daysElapsed) / (double) minValidDays;
        }
        return Double.MIN_VALUE;
    }

    private void addMenuItems() {
        mToolbar.getMenu().add(Menu.NONE, ACTION_SHOW_PRINTING_DIALOG, Menu.NONE, R.string.title_print_labels);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == ACTION_SHOW_PRINTING_DIALOG) {
                    // Opens printing for this document line using the base class's mItem together
                    // with the document and line ids.
                    new PrintingDialog(getContext(), mItem, mDocumentId, mItemId, null, null, "PIRK_ETIKET").show();
                    return true;
                } else {
                    // Other items go to the base class handler so inherited toolbar actions keep
                    // working after this listener replaces it.
                    return PurchaseDocumentItemQuantityDialog.super.onMenuItemClick(item);
                }
            }
        });
    }

}
