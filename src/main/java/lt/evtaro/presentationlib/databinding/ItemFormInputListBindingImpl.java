/*
 * Keeps a FormInputListSelectionView in step with a ListInputHolder in both directions. setHolder
 * and the field-change callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the holder, plus the
 * current ModelBase of its observable value, into the view. An inverse listener, installed on the
 * setup pass, copies the view's selected ModelBase back into holder.value. Bit 0x1 stands for the
 * holder, 0x2 for holder.value and 0x4 for the setup pass started by invalidateAll.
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

import lt.evtaro.datalib.models.dgs.ModelBase;
import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.formgrouped.FormInputListSelectionView;
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder;

public class ItemFormInputListBindingImpl extends ItemFormInputListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemFormInputListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds one bound view in the root, and its bindings[0] entry becomes
        // fliContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemFormInputListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observation slots: slot 0 watches the holder and slot 1 watches holder.value,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FormInputListSelectionView) bindings[0]
            );
        this.fliContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but every mask in executeBindings (0x7, 0x5, 0x4)
                // contains 0x4, so one setup bit still refreshes every view update.
                mDirtyFlags = 0x4L;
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
            setHolder((ListInputHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable ListInputHolder Holder) {
        // Moves observation slot 0 to the new holder, so notifications from the previous holder no
        // longer mark this binding dirty.
        updateRegistration(0, Holder);
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.holder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHolder((ListInputHolder) object, fieldId);
            case 1 :
                // Slot 1 holds the holder.value field that executeBindings registers on each pass.
                return onChangeHolderValue((ObservableField<ModelBase>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHolder(ListInputHolder Holder, int fieldId) {
        // Only a whole-object notification (BR._all) marks the holder dirty; any other property id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderValue(ObservableField<ModelBase> HolderValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means bits set by changes during this
            // pass stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListInputHolder<? extends ModelBase> holder = mHolder;
        ObservableField<ModelBase> holderValue = null;
        ModelBase holderValueGet = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (holder != null) {
                    // read holder.value
                    holderValue = holder.getValue();
                }
                // Re-registering on each pass follows holder.value when the holder is replaced;
                // passing null here drops the old observation.
                updateRegistration(1, holderValue);


                if (holderValue != null) {
                    // read holder.value.get()
                    holderValueGet = holderValue.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs only for 0x1 or 0x4, so a change of the value alone (0x2) does not hand the
            // holder to the view again.
            this.fliContainer.setHolder(holder);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: when only holder.value fires, flags are 0x2; 0x2 & 0x5 is 0 and 0x2 & 0x7
            // is 2, so only the selection is updated.
            FormInputListSelectionView.setSelectedModelBase(this.fliContainer, holderValueGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a pass that carries 0x4, which invalidateAll sets.
            FormInputListSelectionView.setListener(this.fliContainer, fliContainerListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Reads mHolder when the event fires; if the holder or its value field is null, the selection
     * is dropped without writing anything.
     */
    private InverseBindingListener fliContainerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of holder.value
            //         is holder.value.set(FormInputListSelectionView.getSelectedModelBase(fliContainer))

            ModelBase callbackArg_0 = FormInputListSelectionView.getSelectedModelBase(fliContainer);
            // localize variables for thread safety
            // holder
            ListInputHolder<? extends ModelBase> holder = mHolder;
            // holder != null
            boolean holderJavaLangObjectNull = false;
            // holder.value
            ObservableField<ModelBase> holderValue = null;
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
