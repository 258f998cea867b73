/*
 * Quantity entry panel configured by a data object. withDataObject and withConfirmationListener
 * are chained before init, which inflates the layout. Each optional part is turned on only if the
 * data object implements the matching interface: auto-fill button, default quantity, available
 * quantity, unit changer and validation. Confirming, by the button or the Enter key, parses the
 * text, rejects non-positive values, converts through the selected unit if one was chosen, runs
 * the optional validator and hands the result to the listener. Errors appear on the EditText,
 * which also takes focus.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.interfaces.IRenbevanAltUomGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanAutoQuantityGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanAvailableQuantityGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDefaultQuantityGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanQuantityConfirmationListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanQuantityValidator;
import lt.evtaro.legacycorelib.models.RenbevanUom;
import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.RenbevanAltUomDataHelper;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public class RenbevanQuantityInputView extends LinearLayout implements RenbevanAltUomDataHelper.IRenbevanUomChangedListener {

    /**
     * Checked with instanceof against several interfaces; its type decides which features init
     * turns on.
     */
    private Object mDataObject;
    private IRenbevanQuantityConfirmationListener mConfirmationListener;

    private EditText mEtQuantity;
    private TextView mTxtAvailableQuantity;
    private RenbevanButton mConfirmButton;
    private RenbevanButton mBtnChangeUom;

    private RenbevanUom mSelectedUom;

    public RenbevanQuantityInputView(Context context) {
        super(context);
    }

    public RenbevanQuantityInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenbevanQuantityInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before init, since init reads mDataObject once to choose the features.
     */
    public RenbevanQuantityInputView withDataObject(Object dataObject) {
        this.mDataObject = dataObject;
        return this;
    }

    public RenbevanQuantityInputView withConfirmationListener(IRenbevanQuantityConfirmationListener listener) {
        this.mConfirmationListener = listener;
        return this;
    }

    /**
     * Listeners set in these steps read mEtQuantity and mConfirmButton only when events arrive, by
     * which time every step has run.
     */
    public RenbevanQuantityInputView init() {
        View quantityView = LayoutInflater.from(getContext()).inflate(R.layout.view_quantity_input, this, false);
        initAutoQuantity(quantityView);
        initQuantityInput(quantityView);
        initAvailableQuantityDisplay(quantityView);
        initConfirmButton(quantityView);
        initUomChanger(quantityView);
        addView(quantityView);
        return this;
    }

    private void initAutoQuantity(View v) {
        if (!(mDataObject instanceof IRenbevanAutoQuantityGetter)) {
            return;
        }
        ((ImageButton) v.findViewById(R.id.btn_fill_quantity))
                .setVisibility(VISIBLE);
        // Fills the field with the auto quantity formatted for display, replacing any typed text;
        // it does not confirm.
        v.findViewById(R.id.btn_fill_quantity).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtQuantity.setText(RenbevanUtils.roundDoubleToDisplayString(
                        ((IRenbevanAutoQuantityGetter) mDataObject)
                                .getAutoQuantity()));
            }
        });
    }

    private void initUomChanger(View v) {
        if (!(mDataObject instanceof IRenbevanAltUomGetter)) {
            return;
        }
        // The button is stored before the helper is built, so any onUomChanged call from the
        // helper finds it set.
        mBtnChangeUom = v.findViewById(R.id.btn_change_uom);
        RenbevanAltUomDataHelper uomDataHelper = new RenbevanAltUomDataHelper(getContext(), mDataObject, this);

        mBtnChangeUom.setVisibility(VISIBLE);
        // The unit changer skips the 500 ms lockout, so rapid taps switch units each time.
        mBtnChangeUom.removeDelay();

        mBtnChangeUom.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                uomDataHelper.changeUom();
            }
        });
    }

    private void initQuantityInput(View v) {
        mEtQuantity = v.findViewById(R.id.et_quantity);
        if (mDataObject instanceof IRenbevanDefaultQuantityGetter) {
            // A default of zero or less leaves the field empty; a positive one such as 2.0 is
            // written, focused and fully selected so typing replaces it.
            if (((IRenbevanDefaultQuantityGetter) mDataObject).getDefaultQuantity() > 0) {
                mEtQuantity.requestFocus();
                mEtQuantity.setText(RenbevanUtils.roundDoubleToDisplayString(
                        ((IRenbevanDefaultQuantityGetter) mDataObject).getDefaultQuantity()));
                mEtQuantity.selectAll();
            }
        }
        mEtQuantity.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release triggers confirmation, so one Enter press confirms once;
                // returning false lets the EditText still handle the key as usual.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    mConfirmButton.callOnClick();
                }
                return false;
            }
        });
    }

    private void initAvailableQuantityDisplay(View v) {
        if (!(mDataObject instanceof IRenbevanAvailableQuantityGetter)) {
            return;
        }
        v.findViewById(R.id.ll_qty_available_container)
                .setVisibility(VISIBLE);
        ((TextView) v.findViewById(R.id.txt_quantity_available_title))
                .setText(((IRenbevanAvailableQuantityGetter) mDataObject).getAvailableQuantityTitleResId());
        mTxtAvailableQuantity = v.findViewById(R.id.txt_quantity_available);
        mTxtAvailableQuantity.setText(RenbevanUtils.roundDoubleToDisplayString(
                ((IRenbevanAvailableQuantityGetter) mDataObject).getAvailableQuantity()));
    }

    private void initConfirmButton(View v) {
        mConfirmButton = v.findViewById(R.id.btn_confirm);
        mConfirmButton.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                // Without a listener a tap does nothing, not even the quantity check.
                if (mConfirmationListener != null) {
                    double quantity = RenbevanUtils.parseDouble(mEtQuantity.getText().toString());
                    // Double.MIN_VALUE is the smallest positive double, so quantity <= 0 alone
                    // would let it through.
                    if (quantity == Double.MIN_VALUE || quantity <= 0) {
                        setQuantityError(R.string.msg_quantity_error);
                    } else {
                        if (mSelectedUom != null) {
                            // The converted value, not the typed one, goes to validation and to
                            // the listener.
                            quantity = mSelectedUom.calculateOriginalQuantity(quantity);
                        }
                        if (mDataObject instanceof IRenbevanQuantityValidator) {
                            // The listener is only called if validation does not throw; a
                            // RenbevanException shows its message on the field instead.
                            try {
                                ((IRenbevanQuantityValidator) mDataObject).validateQuantity(quantity);
                                mConfirmationListener.onQuantityConfirmed(quantity);
                            } catch (RenbevanException e) {
                                setQuantityError(e);
                            }
                        } else {
                            mConfirmationListener.onQuantityConfirmed(quantity);
                        }
                    }
                }
            }
        });
    }

    /**
     * getStringFromObject turns message into text; callers here pass a string resource id or a
     * RenbevanException.
     */
    public void setQuantityError(Object message) {
        mEtQuantity.setError(RenbevanUtils.getStringFromObject(getContext(), message));
        mEtQuantity.requestFocus();
    }



    /**
     * Called only when the unit changer was set up; it relabels and recolors the button and stores
     * the unit used on the next confirm.
     */
    @Override
    public void onUomChanged(RenbevanUom uom, Integer mappedColorResId) {
        mBtnChangeUom.setText(uom.getName());
        mBtnChangeUom.setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), mappedColorResId)));
        mSelectedUom = uom;
    }
}
