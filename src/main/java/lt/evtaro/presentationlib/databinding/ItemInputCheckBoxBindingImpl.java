/*
 * Shows a CheckBoxInputHolder's Boolean value and hint in a MaterialCheckBox and writes check
 * changes back through holder.setValue. Nothing on the holder is observed: bit 0x1 is set only by
 * setHolder and bit 0x2 only by invalidateAll. executeBindings takes and clears these bits under
 * the lock before applying them. The checked state and the text are refreshed on either bit, while
 * the outline background and the checked listener are applied only on the setup pass.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.form.inputs.CheckBoxInputHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

public class ItemInputCheckBoxBindingImpl extends ItemInputCheckBoxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final MaterialCheckBox checkBox;

    public ItemInputCheckBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped; it is kept in the private checkBox field rather than passed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemInputCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observation slots, which is why onFieldChange returns false for every notification.
        super(bindingComponent, root, 0
            );
        this.checkBox = (MaterialCheckBox) bindings[0];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the setup bit; the 0x3 masks in executeBindings include it, so
                // value and hint are applied as well.
                mDirtyFlags = 0x2L;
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
            setHolder((CheckBoxInputHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no updateRegistration call here, so changes inside the holder never schedule a
     * rebind on their own.
     */
    public void setHolder(@Nullable CheckBoxInputHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean holderValue = null;
        int holderHintResId = 0;
        CheckBoxInputHolder holder = mHolder;

        // 0x3 covers both the new-holder bit and the setup bit, so either one reads the value and
        // the hint again.
        if ((dirtyFlags & 0x3L) != 0) {

                if(holder != null) {
                    // read holder.value
                    holderValue = holder.getValue();
                    // read holder.hintResId
                    holderHintResId = holder.getHintResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns a null Boolean, including the null left by a missing holder, into
            // false, so the box shows unchecked.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(holderValue));
            BindingUtilsKt.setTextFromAny(this.checkBox, holderHintResId);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Applied only when 0x2 is set, so styling and the listener are set once per
            // invalidateAll and not on each holder change.
            BindingUtilsKt.setOutlineBackground(this.checkBox, (int)0x57);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)(null), checkBoxCheckedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reads the box's state and mHolder when the event fires; with no holder, the change is
     * ignored. Because the holder is not observed, writing through setValue does not schedule a
     * rebind.
     */
    private InverseBindingListener checkBoxCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of holder.value
            //         is holder.setValue(checkBox.isChecked())

            boolean callbackArg_0 = checkBox.isChecked();
            // localize variables for thread safety
            // holder
            CheckBoxInputHolder holder = mHolder;
            // holder != null
            boolean holderJavaLangObjectNull = false;


            holderJavaLangObjectNull = (holder) != (null);
            if (holderJavaLangObjectNull) {




                holder.setValue(callbackArg_0);
            }
        }
    };
}
