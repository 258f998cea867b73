/*
 * Keeps a material checkbox and a CheckBoxInputHolder in sync in both directions. Setting the
 * holder, or a change reported by the holder or its value field, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the flags and pushes the checked state
 * and hint text to the view. Clicks come back through checkedListener, which writes into
 * holder.value, and that field's change returns through slot 1.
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.formgrouped.CheckBoxInputHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

public class ItemFormInputCheckboxBindingImpl extends ItemFormInputCheckboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MaterialCheckBox checkBox;
    // writes the checkbox state back into holder.value
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Runs when the view's checked state changes; with no holder or no value field the new
        // state is dropped and not stored anywhere.
        @Override
        public void onChange() {
            boolean newCheckedState = checkBox.isChecked();

            CheckBoxInputHolder holder = mHolder;
            final boolean holderNotNull = holder != null;
            if (holderNotNull) {
                ObservableField<Boolean> holderValue = holder.getValue();
                boolean holderValueNotNull = holderValue != null;
                if (holderValueNotNull) {
                    holderValue.set(newCheckedState);
                }
            }
        }
    };
    /**
     * Bits: 0x1 holder replaced or all-changed, 0x2 holder.value changed, 0x4 full refresh. Starts
     * at all ones, but the constructor's invalidateAll narrows it to 0x4 at once.
     */
    private long mDirtyFlags = -1L;

    public ItemFormInputCheckboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] must be the root checkbox; the 2 passed up is the count of observable slots,
     * holder and holder.value. Ending with invalidateAll makes the first pass set everything and
     * attach the listener.
     */
    private ItemFormInputCheckboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        checkBox = (MaterialCheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setHolder((CheckBoxInputHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHolder(@Nullable CheckBoxInputHolder Holder) {
        // Slot 0 is moved to the new holder, so notifications from the old one stop marking this
        // binding dirty.
        updateRegistration(0, Holder);
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHolder((CheckBoxInputHolder) object, fieldId);
            case 1:
                return onChangeHolderValue((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHolder(CheckBoxInputHolder Holder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHolderValue(ObservableField<Boolean> HolderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        CheckBoxInputHolder holder = mHolder;
        boolean holderValue = false;
        ObservableField<Boolean> holderValueObservable = null;
        Boolean holderValueGet = null;
        int holderHintResId2 = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (holder != null) {
                // read holder.value
                holderValueObservable = holder.getValue();
            }
            // Re-pointed on every pass so the ObservableField the holder returns now is the one
            // watched; with no holder or no field, slot 1 ends up empty.
            updateRegistration(1, holderValueObservable);


            if (holderValueObservable != null) {
                // read holder.value.get()
                holderValueGet = holderValueObservable.get();
            }
            // A null holder, null field or null stored Boolean all become false, so the box shows
            // unchecked in each case.
            holderValue = ViewDataBinding.safeUnbox(holderValueGet);

            // The hint is re-read only for 0x1 or 0x4, so a value-only change (0x2) leaves the
            // text alone. hintResId is not observed, so editing it on the same holder shows only
            // after setHolder or invalidateAll; with no holder 0 is passed.
            if ((dirtyFlags & 0x5L) != 0) {

                if (holder != null) {
                    // read holder.hintResId
                    holderHintResId2 = holder.getHintResId();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, holderValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BindingUtilsKt.setTextFromAny(this.checkBox, holderHintResId2);
        }
        // Only a full refresh reaches this block. A null plain listener is installed, so
        // checkedListener is the only path from the view back to holder.value.
        if ((dirtyFlags & 0x4L) != 0) {

            BindingUtilsKt.setOutlineBackground(this.checkBox, 87);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }

}
