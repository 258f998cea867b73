/*
 * Keeps a TextInputLayout and a TextInputEditText in step with a TextInputHolder and copies typed
 * text back into it. Changes are recorded as dirty bits: 0x1 for the holder's isError field, 0x2
 * for the holder itself, 0x4 for holder.value and 0x8 for the setup pass set by invalidateAll.
 * executeBindings takes and clears the bits under the lock, re-registers the observable fields it
 * reads, and applies only the view updates whose masks match. The inverse text listener writes the
 * edit field's string into holder.value whenever the text changes.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;
import lt.evtaro.presentationlib.utils.FormBindingUtils;

public class ItemFormInputTextBindingImpl extends ItemFormInputTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFormInputTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped from the root: bindings[0] becomes the layout and bindings[1]
        // becomes the edit field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFormInputTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observation slots: 0 for isError, 1 for the holder and 2 for holder.value,
        // matching the cases in onFieldChange.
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
        synchronized(this) {
                // Setting only 0x8 still runs every branch below, because each mask used there
                // (0xb, 0xa, 0xe, 0x8) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.holder == variableId) {
            setHolder((TextInputHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable TextInputHolder Holder) {
        // The holder sits in slot 1 here, so its dirty bit is 0x2 rather than 0x1.
        updateRegistration(1, Holder);
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolderIsError((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeHolder((TextInputHolder) object, fieldId);
            case 2 :
                return onChangeHolderValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notification from the isError field sets bit 0x1. That bit matches only the 0xb
     * mask, so only the error state is refreshed.
     */
    private boolean onChangeHolderIsError(ObservableField<Boolean> HolderIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolder(TextInputHolder Holder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderValue(ObservableField<String> HolderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> holderIsError = null;
        TextInputHolder holder = mHolder;
        Boolean holderIsErrorGet = null;
        int holderInputType = 0;
        boolean holderRequired = false;
        String holderValueGet = null;
        int holderHintResId = 0;
        ObservableField<String> holderValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers isError, the holder and setup. The error field is read again when the
            // holder is replaced, because the new holder may carry a different isError object.
            if ((dirtyFlags & 0xbL) != 0) {

                // read holder.isError()
                holderIsError = (holder != null) ? holder.isError() : null;
                updateRegistration(0, holderIsError);


                if (holderIsError != null) {
                    // read holder.isError().get()
                    holderIsErrorGet = holderIsError.get();
                }
            }
            // 0xa leaves out both observable fields. Input type, required flag and hint come from
            // plain getters, so they refresh only for a new holder or the setup pass.
            if ((dirtyFlags & 0xaL) != 0) {



                if(holder != null) {
                    // read holder.inputType
                    holderInputType = holder.getInputType();
                    // read holder.required
                    holderRequired = holder.isRequired();
                    // read holder.hintResId
                    holderHintResId = holder.getHintResId();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {



                    if (holder != null) {
                        // read holder.value
                        holderValue = holder.getValue();
                    }
                    // Registering null here releases slot 2, so a holder without a value object is
                    // no longer watched for value changes.
                    updateRegistration(2, holderValue);


                if (holderValue != null) {
                    // read holder.value.get()
                    holderValueGet = holderValue.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: a new holder gives flags 0x2; 0x2 & 0xa is 2, so hint, required flag and
            // input type are applied, and since 0x2 & 0xe and 0x2 & 0xb also match, text and error
            // follow too.
            BindingUtilsKt.setHintFromAny(this.inputContainer, holderHintResId);
            FormBindingUtils.setFromInputRequired(this.inputContainer, holderRequired);
            // Guarded by getBuildSdkInt(); when the check fails, the edit field keeps the input
            // type from its layout.
            if(getBuildSdkInt() >= 3) {
                this.inputValue.setInputType(holderInputType);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText skips the call when the content is unchanged, so text
            // echoed back by the inverse listener does not reset the field.
            TextViewBindingAdapter.setText(this.inputValue, holderValueGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            FormBindingUtils.setFormInputError(this.inputValue, holderIsErrorGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is installed only on the setup pass, with the inverse listener as its
            // only callback.
            TextViewBindingAdapter.setTextWatcher(this.inputValue, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputValueTextListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reads mHolder when the text changes; if there is no holder or no value field, the text is
     * not stored. Writing holder.value fires slot 2 and schedules a rebind, whose setText then
     * sees unchanged content.
     */
    private InverseBindingListener inputValueTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of holder.value
            //         is holder.value.set(TextViewBindingAdapter.getTextString(inputValue))

            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputValue);
            // localize variables for thread safety
            // holder.value
            ObservableField<String> holderValue = null;
            // holder
            TextInputHolder holder = mHolder;
            // holder != null
            boolean holderJavaLangObjectNull = false;
            // holder.value != null
            boolean holderValueJavaLangObjectNull = false;


            holderJavaLangObjectNull = (holder) != (null);
            if (holderJavaLangObjectNull) {




                holderValue = holder.getValue();

                holderValueJavaLangObjectNull = (holderValue) != (null);
                if (holderValueJavaLangObjectNull) {




                    holderValue.set(callbackArg_0);
                }
            }
        }
    };
}
