/*
 * Binds one customer reminder to its list row: a completion checkbox, a formatted date, the
 * customer name and a note. setItem stores the item, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings later reads and clears the dirty flags under the object lock, then pushes the
 * item's values into the views. invalidateAll sets only bit 0x2, but the 0x3 mask also matches
 * that bit, so a full refresh rewrites every view.
 */
package lt.evtaro.customerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.customerlib.BR;
import lt.evtaro.customerlib.R;

public class ItemClCustomerReminderBindingImpl extends ItemClCustomerReminderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The guideline has an id but no expression, so mapBindings puts it in slot 5, after the
        // five tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.guideline, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.checkbox.MaterialCheckBox mboundView4;

    public ItemClCustomerReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds six slots: the root at 0, the bound views at 1 to 4 and the guideline at
        // 5. The private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemClCustomerReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only views that receive values are untagged here. The guideline is passed to the base
        // class and never written again.
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.checkbox.MaterialCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.txtDate.setTag(null);
        this.txtName.setTag(null);
        this.txtNote.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here means the first pass runs even if setItem is never called, so
        // every view gets its null defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones starting value with
                // the single full-refresh bit.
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
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll, and either bit alone triggers a full
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a setItem that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDateGetDate = null;
        java.lang.String txtDateText = null;
        lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList item = mItem;
        boolean itemCompleted = false;
        java.lang.String itemCustomerName = null;
        java.lang.String itemNote = null;
        lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync itemCustomer = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every local at its default: unchecked, with null texts. The
                // date formatter is still called, but with null.
                if (item != null) {
                    // read item.date
                    itemDateGetDate = item.getDate();
                    // read item.completed
                    itemCompleted = item.getCompleted();
                    // read item.note
                    itemNote = item.getNote();
                    // read item.customer
                    itemCustomer = item.getCustomer();
                }


                // read DateUtils.INSTANCE.getParsedDate(item.date, DateType.FULL)
                txtDateText = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDateGetDate, lt.evtaro.commons.utils.DateType.FULL);


                // The customer can be null even when the item is not; the name text is then set to
                // null.
                if (itemCustomer != null) {
                    // read item.customer.name
                    itemCustomerName = itemCustomer.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, itemCompleted);
            this.txtDate.bindTextOrInvisibleView(txtDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, itemCustomerName);
            this.txtNote.bindTextOrInvisibleView(itemNote);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
