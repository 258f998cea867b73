/*
 * Builds a dialog for creating or editing an assembly collect task, made of a completer lookup, a
 * specification lookup, a quantity, two date terms and a note. The constructor describes each
 * control in an ordered map keyed by its title string resource; onCreate turns those descriptions
 * into views and then refreshes them from the shared OperationInfo. User input flows one way into
 * OperationInfo: text watchers, date pickers, barcode or product lookups and person lookups write
 * to it. After each change onDataChanged redraws every control from it. Confirm checks the
 * required values and sends OperationInfo to the web service, then notifies the outer listener on
 * success.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.DateSelectionListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.OperationInfo;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for barcodes, product results, clicks, dates, list binding and data
 * changes, so all these callbacks share mOperationInfo and mInputFields.
 */
public class AssemblyCollectCreationDialog extends BaseDialog implements BarcodeListener, ProductSelectionListener, View.OnClickListener, DateSelectionListener, DataBindListener, DataChangedListener {

    private String mTitle;
    private OperationInfo mOperationInfo;
    private DataChangedListener mDataChangedListener;

    private LinearLayout mInputFieldContainer;

    /**
     * Insertion order sets the on-screen order of the controls. Each key is a title string
     * resource ID that also serves as a view tag and as the key into OperationInfo's mapped
     * values.
     */
    private LinkedHashMap<Integer, RenbevanControl> mInputFields = new LinkedHashMap<>();

    private SelectionDialog mSelectionDialog;

    private ProductBarcodeHelper mProductBarcodeHelper;


    /**
     * A null operationInfo is replaced with a new instance, so every later method can dereference
     * mOperationInfo without a null check.
     */
    public AssemblyCollectCreationDialog(Context context, String title, OperationInfo operationInfo, DataChangedListener dlListener) {
        super(context);
        mTitle = title;
        mDataChangedListener = dlListener;

        if (operationInfo == null) {
            mOperationInfo = new OperationInfo();
        }
        else {
            mOperationInfo = operationInfo;
        }
        mInputFields.put(R.string.title_completer, new RenbevanControl(R.layout.controls_search, R.string.title_completer, R.string.hint_enter_user_code, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        // In edit mode the specification gets TYPE_NULL, which hides its search input in
        // createSearchField; onReceiveBarcode also ignores scans in edit mode, so the
        // specification cannot be changed.
        mInputFields.put(R.string.title_specification, new RenbevanControl(R.layout.controls_search, R.string.title_specification, R.string.hint_enter_spec_code, (mOperationInfo.isEdit() ? InputType.TYPE_NULL : InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)));
        mInputFields.put(R.string.title_quantity, new RenbevanControl(R.layout.controls_input_field, R.string.title_quantity, R.string.title_quantity, (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)));
        // TYPE_NULL makes createInputField turn this field into a non-focusable, tagged, clickable
        // view that opens a date picker instead of a keyboard.
        mInputFields.put(R.string.title_collection_term, new RenbevanControl(R.layout.controls_input_field, R.string.title_collection_term, R.string.title_select_date, InputType.TYPE_NULL));
        mInputFields.put(R.string.title_execution_term, new RenbevanControl(R.layout.controls_input_field, R.string.title_execution_term, R.string.title_select_date, InputType.TYPE_NULL));
        mInputFields.put(R.string.title_note, new RenbevanControl(R.layout.controls_note));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_new_operation));
        initControls();
        // Fills the controls before addTextListeners runs, so the first setText calls do not pass
        // through the watchers and write back into mOperationInfo.
        onDataChanged();
        addTextListeners();

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and report only the first failure: completer, then
                // specification, then a quantity above zero. The terms and the note are not
                // required before sending.
                if(mOperationInfo.getCompleter() == null) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_completer_undefined), null, null);
                }
                else if(mOperationInfo.getSpecification() == null) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_specification_undefined), null, null);
                }
                else if(mOperationInfo.getQuantity() <= 0.0) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_quantity_undefined), null, null);
                }
                else {
                    sendWSRequest();
                }
            }
        });
    }

    /*
    Init UI
     */
    private void initControls() {
        // Picks a builder by layout resource. With the current map this yields two search rows,
        // then three input fields in one shared bordered container, then the note.
        for (Map.Entry<Integer, RenbevanControl> entry : mInputFields.entrySet()) {
            if (entry.getValue().layoutResId == R.layout.controls_input_field) {
                createInputField(entry.getValue(), entry.getValue().titleResId);
            }
            else if (entry.getValue().layoutResId == R.layout.controls_search) {
                createSearchField(entry.getValue());
            }
            else if (entry.getValue().layoutResId == R.layout.controls_note) {
                createNoteField(entry.getValue());
            }
        }
    }

    /*
    Create input field
     */
    private void createInputField(RenbevanControl control, int resId) {
        // The resId argument becomes the view tag for TYPE_NULL fields, and onClick compares that
        // tag against the two term keys.
        View inputView = LayoutInflater.from(getContext()).inflate(R.layout.controls_input_field, mInfoContainer, false);
        TextView txtTitle = inputView.findViewById(R.id.txt_label);
        EditText etInput = inputView.findViewById(R.id.et_input);

        txtTitle.setText(getContext().getString(control.titleResId));
        etInput.setInputType(control.inputType);
        etInput.setHint(getContext().getString(control.hintResId));

        if (control.inputType == InputType.TYPE_NULL) {
            etInput.setFocusable(false);
            etInput.setTag(resId);
            etInput.setOnClickListener(this);
        }

        control.etInputView = etInput;
        // The bordered container is created lazily by the first input field and added to
        // mInfoContainer at that point, so all later input fields stack inside it below the search
        // rows.
        if (mInputFieldContainer == null) {
            mInputFieldContainer = new LinearLayout(getContext());
            mInputFieldContainer.setOrientation(LinearLayout.VERTICAL);
            mInputFieldContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_border));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(2, 2, 2, 2);
            mInputFieldContainer.setLayoutParams(layoutParams);
            mInfoContainer.addView(mInputFieldContainer);
        }

        mInputFieldContainer.addView(inputView);
    }

    /*
    Create search field
     */
    private void createSearchField(RenbevanControl control) {

        View searchControls = LayoutInflater.from(getContext()).inflate(control.layoutResId, mInfoContainer, false);

        EditText etFilter = searchControls.findViewById(R.id.et_filter);
        etFilter.setInputType(control.inputType);
        etFilter.setHint(getContext().getString(control.hintResId));

        control.txtValueView = searchControls.findViewById(R.id.txt_value);

        control.etInputView = etFilter;

        // A search field built with TYPE_NULL, the specification in edit mode, loses its text
        // entry row. Only the value text and the find button stay visible.
        if (etFilter.getInputType() == android.text.InputType.TYPE_NULL) {
            searchControls.findViewById(R.id.ll_search_input).setVisibility(View.GONE);
        }
        // The find button carries the control's title resource as its tag, and onClick uses that
        // tag to choose between a specification barcode lookup and a person lookup.
        searchControls.findViewById(R.id.btn_find).setTag(control.titleResId);
        searchControls.findViewById(R.id.btn_find).setOnClickListener(this);

        mInfoContainer.addView(searchControls);
    }

    private void createNoteField(RenbevanControl control) {
        EditText etNote = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.controls_note, mInfoContainer, false);
        control.etInputView = etNote;
        mInfoContainer.addView(etNote);
    }

    /**
     * Only the note and quantity get watchers. The date terms are written by the date picker
     * callbacks, and the search fields by lookups.
     */
    private void addTextListeners() {
        RenbevanControl renbevanControl = mInputFields.get(R.string.title_note);
        if (renbevanControl != null) {
            renbevanControl.etInputView.addTextChangedListener(new InputTextWatcher(R.string.title_note));
        }
        renbevanControl = mInputFields.get(R.string.title_quantity);
        if (renbevanControl != null) {
            renbevanControl.etInputView.addTextChangedListener(new InputTextWatcher(R.string.title_quantity));
        }
    }

    /**
     * Copies edited text into mOperationInfo on every change. The tag tells it which property to
     * update.
     */
    private class InputTextWatcher implements TextWatcher {

        int tag;

        private InputTextWatcher(int tag) {
            this.tag = tag;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (tag ==R.string.title_quantity) {
                double quantity = Utils.parseDouble(editable.toString());
                // Utils.parseDouble's Double.MIN_VALUE result is treated as an unparsable value
                // and stored as 0. For example, "" or "abc" stores 0, while "2.5" stores 2.5,
                // which confirm then accepts because it is above zero.
                mOperationInfo.setQuantity(quantity != Double.MIN_VALUE ? quantity : 0);
            }
            else if (tag ==R.string.title_note) {
                mOperationInfo.setNote(editable.toString());
            }
        }
    }

    /**
     * Joins the parts with newlines, styling each part through createSpanStr by its index. For
     * example, ("Specification", "S-01", "Frame") gives the title in medium secondary text, the
     * code in large primary text and the name in medium secondary text.
     */
    private CharSequence createInfoString(String ...info) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < info.length; i++) {
            ssb.append(createSpanStr(info[i], i));
            if (i != info.length - 1) {
                ssb.append("\n");
            }
        }
        return ssb;
    }

    private SpannableString createSpanStr(String str, int position) {
        SpannableString spannableString = new SpannableString(str);

        // Only index 1 is emphasized. In a two-part string such as title plus "undefined", the
        // undefined label is the large primary line.
        int sizeResId = position == 1 ? R.dimen.large_text : R.dimen.medium_text;
        int colorResId = position == 1 ? R.color.text_color_primary : R.color.text_color_secondary;

        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(sizeResId)), 0, str.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorResId)), 0, str.length(), 0);

        return spannableString;
    }

    /**
     * Redraws every control from OperationInfo's mapped values, looked up by the same resource
     * keys as mInputFields. Setting text on the quantity or note field fires its watcher after
     * onCreate, which writes the same value back into mOperationInfo.
     */
    @Override
    public void onDataChanged() {

        if (mOperationInfo == null) {
            return;
        }
        HashMap<Integer, Object> mappedValues = mOperationInfo.getMappedValues();

        for (Map.Entry<Integer, RenbevanControl> entry : mInputFields.entrySet()) {
            if (entry.getValue().layoutResId == R.layout.controls_input_field || entry.getValue().layoutResId == R.layout.controls_note) {
                // Input and note values are expected to be Strings in the mapped values, and
                // search values BaseRenbevanObject. Any other type here throws ClassCastException.
                String value = (String) mappedValues.get(entry.getKey());
                if (value != null) {
                    entry.getValue().etInputView.setText(value);
                }
                else {
                    // Clearing instead of setting an empty string keeps the hint visible when the
                    // value is absent.
                    entry.getValue().etInputView.getText().clear();
                }
            }
            else if (entry.getValue().layoutResId == R.layout.controls_search) {
                BaseRenbevanObject baseRenbevanObject = (BaseRenbevanObject) mappedValues.get(entry.getKey());
                if (baseRenbevanObject != null) {
                    // A selected object is shown as three lines: the field title, the object's
                    // code and its name.
                    entry.getValue().txtValueView.setText(createInfoString(getContext().getString(entry.getValue().titleResId), baseRenbevanObject.getCode(), baseRenbevanObject.getName()));
                }
                else {
                    entry.getValue().txtValueView.setText(createInfoString(getContext().getString(entry.getValue().titleResId), getContext().getString(R.string.label_undefined)));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Tags are Integer resource IDs, so equals compares them with the autoboxed R.string
        // constants. Date fields and find buttons are the only views registered with this
        // listener.
        if (view.getTag().equals(R.string.title_collection_term) || view.getTag().equals(R.string.title_execution_term)) {
            String date = null;

            if (view.getTag().equals(R.string.title_collection_term)) {
                date = mOperationInfo.getCollectionTerm();
            }
            else {
                date = mOperationInfo.getExecutionTerm();
            }
            // Starts the picker from the date already stored for the clicked term, so reopening it
            // shows the previous choice.
            showDatePickerDialog(date, (int) view.getTag());
            Utils.hideKeyboardFrom(getContext(), view);
        }
        else if (view.getTag().equals(R.string.title_completer) || view.getTag().equals(R.string.title_specification)) {
            Integer tag = (Integer) view.getTag();
            String filter = mInputFields.get(tag).etInputView.getText().toString();
            // An empty filter does nothing. A specification filter is handled exactly like a
            // scanned barcode, so typed and scanned codes follow the same product lookup path.
            if (!filter.isEmpty()) {
                if (tag.equals(R.string.title_specification)) {
                    onReceiveBarcode(filter, null);
                }
                else if (tag.equals(R.string.title_completer)) {
                    getPerson(filter);
                }
            }
        }
    }

    @Override
    public void onReceiveBarcode(String s, Gs1BarcodeInfo gs1BarcodeInfo) {
        if (mOperationInfo.isEdit()) {
            //Barcodes are ignored in edit mode
            return;
        }

        // Clears the old specification, the item and the value text's click handler before the
        // lookup. If the lookup finds nothing, no stale specification from the previous product
        // stays selected.
        mOperationInfo.setSpecification(null);
        mOperationInfo.setItemId(null);
        mInputFields.get(R.string.title_specification).txtValueView.setOnClickListener(null);
        onDataChanged();

        if (mProductBarcodeHelper == null) {
            // Created once on first use with this dialog as its listener, and reused for later
            // scans.
            mProductBarcodeHelper = new ProductBarcodeHelper(getContext(), this);
        }
        mProductBarcodeHelper.getProductByBarcode(s);
    }

    @Override
    public void onProductSelected(Product product) {
        // Handles three cases: no specifications shows a message and leaves the specification
        // empty; exactly one is selected at once; several open a selection list.
        final List<BaseRenbevanObject> prodSpecs = product.getProductionSecifications();

        if (prodSpecs == null || prodSpecs.size() == 0) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_specifications), null, null);
        }
        else {
            if (prodSpecs.size() == 1) {
                mOperationInfo.setSpecification(prodSpecs.get(0));
                mOperationInfo.setItemId(product.getId());
                onDataChanged();
            }
            else {
                // The item ID is stored at once, but the specification stays null until the user
                // picks one, so confirm is blocked until then.
                mOperationInfo.setItemId(product.getId());
                showSpecSelection(prodSpecs);
                mInputFields.get(R.string.title_specification).txtValueView.setText(createInfoString(getContext().getString(R.string.title_specification), getContext().getString(R.string.msg_choose_specification)));

                // Tapping the value text reopens the same list if the first selection dialog was
                // dismissed. onReceiveBarcode removes this handler on the next scan.
                mInputFields.get(R.string.title_specification).txtValueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSpecSelection(prodSpecs);
                    }
                });
            }
        }
    }

    /**
     * Binds one row of the specification list. Tapping a row stores that specification, redraws
     * the controls and closes the dialog held in mSelectionDialog.
     */
    @Override
    public <T> void bindAdapterData(String s, RecyclerView.ViewHolder viewHolder, T t) {
        BasicViewHolder basicViewHolder = (BasicViewHolder)viewHolder;
        final BaseRenbevanObject spec = (BaseRenbevanObject) t;
        basicViewHolder.setSimpleValue(spec.getName());

        basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOperationInfo.setSpecification(spec);
                onDataChanged();
                // Relies on mSelectionDialog pointing to the dialog that holds this row, which
                // holds because showSpecSelection replaces the field each time it opens a list.
                mSelectionDialog.dismiss();
            }
        });
    }

    private void showSpecSelection(List<BaseRenbevanObject> specifications) {
        mSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.title_specification),
                GenericListAdapter.getListAdapter(getContext(), specifications, "selection_dialog",
                        R.layout.simple_header_item, this));
        mSelectionDialog.show();
    }

    /**
     * Applies a date chosen elsewhere to the term matching the tag, then redraws. Tags other than
     * the two terms change nothing but still trigger a redraw.
     */
    @Override
    public void onDateSelected(String dateStr, Object tag) {
        if(tag.equals(R.string.title_collection_term)) {
            mOperationInfo.setCollectionTerm(dateStr);
        }
        else if(tag.equals(R.string.title_execution_term)) {
            mOperationInfo.setExecutionTerm(dateStr);
        }
        onDataChanged();
    }

    private void showDatePickerDialog(String dateStr, final int tag) {
        // Defaults to today's date when no term is stored or Utils.getDatePickerDate returns null
        // for it.
        final Calendar c = Calendar.getInstance();
        Date date = Utils.getDatePickerDate(dateStr);
        if (date != null) {
            c.setTime(date);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Calendar and DatePicker both use zero-based months, so the picker's month is
                // passed through unchanged to Utils.getDatePickerDateString.
                String dateStr = Utils.getDatePickerDateString(year, month, day);
                // The tag is captured from the call, so one listener type serves both terms and
                // writes only the term that was clicked.
                switch (tag) {
                    case R.string.title_collection_term:
                        mOperationInfo.setCollectionTerm(dateStr);
                        break;
                    case R.string.title_execution_term:
                        mOperationInfo.setExecutionTerm(dateStr);
                        break;
                }
                onDataChanged();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void getPerson(String userCode) {
        final ProgressDialog pr = ProgressUtils.getProgressDialog(getContext());
        pr.show();
        // Clears the completer before the request, so a failed or unparsable lookup leaves it null
        // and confirm reports it as undefined.
        mOperationInfo.setCompleter(null);
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                Gson gson = new Gson();
                try {
                    // Expects the person under a "Person" key and maps it with Gson into a
                    // BaseRenbevanObject. If that key is missing, a JSONException is logged and
                    // the completer stays null.
                    JSONObject personData = result.getJSONObject("Person");
                    BaseRenbevanObject personObj = gson.fromJson(personData.toString(), BaseRenbevanObject.class);
                    mOperationInfo.setCompleter(personObj);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                finally {
                    pr.dismiss();
                    onDataChanged();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                pr.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), result);
                onDataChanged();
            }

            @Override
            public void onError(String message) {
                pr.dismiss();
                NotificationUtils.notificationError(getContext(), message);
                onDataChanged();
            }
        };
        WSRequest.getPerson(getContext(), userCode, wsRequestListener);
    }

    private void sendWSRequest() {
        // Builds the request body from the current OperationInfo. A JSONException is shown to the
        // user as a message.
        String wsParams = null;
        try {
            wsParams = mOperationInfo.getWSParamString();
        } catch (JSONException e) {
            NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
        }

        final ProgressDialog pr = ProgressUtils.getProgressDialog(getContext());
        pr.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                pr.dismiss();
                // Only a successful response closes this dialog and tells the outer listener to
                // refresh. Both failure paths leave the dialog open with its values, so the user
                // can retry.
                AssemblyCollectCreationDialog.this.dismiss();
                mDataChangedListener.onDataChanged();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                pr.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String message) {
                pr.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };
        // The edit flag from OperationInfo tells the web service call whether to create a task or
        // update one.
        WSRequest.assemblyCollectTaskAction(getContext(), mOperationInfo.isEdit(), wsParams, wsRequestListener);
    }
}
