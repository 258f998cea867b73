/*
 * Pushes a DateTimeInputHolder into a text input row: hint and required marker on the container, a
 * parsed date on the edit field, and an error state on the field. Slot 0 watches holder.isError,
 * slot 1 the holder and slot 2 holder.value; a change in any sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the flags, re-reads only what each bit
 * touches and applies the results in a fixed order. Data flows one way only; nothing here writes
 * edits back to the holder.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.commons.utils.DateType;
import lt.evtaro.commons.utils.DateUtils;
import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.formgrouped.DateTimeInputHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;
import lt.evtaro.presentationlib.utils.FormBindingUtils;

public class ItemFormInputDateTimeBindingImpl extends ItemFormInputDateTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 isError changed, 0x2 holder replaced or all-changed, 0x4 value changed, 0x8 full
     * refresh set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemFormInputDateTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the TextInputLayout and bindings[1] the edit text, the two views mapped
     * above; invalidateAll at the end makes the first pass fill every property.
     */
    private ItemFormInputDateTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextInputLayout) bindings[0]
                , (TextInputEditText) bindings[1]
        );
        this.inputContainer.setTag(null);
        this.inputValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.holder == variableId) {
            setHolder((DateTimeInputHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHolder(@Nullable DateTimeInputHolder holder) {
        // Slot 1 follows the new holder; the nested isError and value fields are re-registered on
        // the next executeBindings, because bit 0x2 is in all three masks used there.
        updateRegistration(1, holder);
        this.mHolder = holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHolderIsError((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeHolder((DateTimeInputHolder) object, fieldId);
            case 2:
                return onChangeHolderValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHolderIsError(ObservableField<Boolean> HolderIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHolder(DateTimeInputHolder Holder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHolderValue(ObservableField<String> HolderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String holderValueToDate = null;
        boolean holderIsRequired = false;
        DateTimeInputHolder holder = mHolder;
        ObservableField<String> holderValue = null;
        ObservableField<Boolean> holderIsErrorObservable = null;
        String holderValueGet = null;
        int holderHintResId2 = 0;
        Boolean holderIsErrorGet = null;

        // Masks: 0xb (isError, holder, full) drives the error state, 0xa (holder, full) the hint
        // and required flag, 0xe (holder, value, full) the date text. For example a value-only
        // change sets 0x4, which hits only 0xe, so hint and error are not recomputed.
        if ((dirtyFlags & 0xfL) != 0) {



            if ((dirtyFlags & 0xbL) != 0) {

                if (holder != null) {
                    // read holder.isError
                    holderIsErrorObservable = holder.isError();
                }
                // Re-pointing slot 0 each pass keeps the watch on whichever isError field the
                // holder now returns; a null holder leaves the slot empty.
                updateRegistration(0, holderIsErrorObservable);


                if (holderIsErrorObservable != null) {
                    // read holder.isError.get()
                    holderIsErrorGet = holderIsErrorObservable.get();
                }
            }
            // isRequired and hintResId are plain reads, not observed, so changing them on the same
            // holder shows only after setHolder or invalidateAll. Without a holder they stay false
            // and 0.
            if ((dirtyFlags & 0xaL) != 0) {

                if (holder != null) {
                    // read holder.isRequired
                    holderIsRequired = holder.isRequired();
                    // read holder.hintResId
                    holderHintResId2 = holder.getHintResId();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (holder != null) {
                        // read holder.value
                        holderValue = holder.getValue();
                    }
                    updateRegistration(2, holderValue);


                    if (holderValue != null) {
                        // read holder.value.get()
                        holderValueGet = holderValue.get();
                    }
                // Runs even when the holder or its value is null, so getParsedDate can receive
                // null, and its result becomes the field text.
                holderValueToDate = DateUtils.INSTANCE.getParsedDate(holderValueGet, DateType.FULL);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingUtilsKt.setHintFromAny(this.inputContainer, holderHintResId2);
            FormBindingUtils.setFromInputRequired(this.inputContainer, holderIsRequired);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.inputValue, holderValueToDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // holderIsErrorGet stays a boxed Boolean and is null when the holder or its isError
            // field is missing; it is passed on without unboxing.
            FormBindingUtils.setFormInputError(this.inputValue, holderIsErrorGet);
        }
    }

}
