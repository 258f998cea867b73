/*
 * Fills the contact row's two text views from a CallContactForLog item. setItem and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings then takes the bits, reads the
 * contact name and the nested customer's name, and passes each to
 * BindingUtilsKt.setPickerTextOrHideView. Nothing is written back from the views, and no
 * observable fields are watched.
 */
package lt.evtaro.customerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.BR;

public class ItemClCallContactBindingImpl extends ItemClCallContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id-only slot; the root and both text views are all found through their
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemClCallContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the contact name view at 1, the customer name view at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemClCallContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtContactName.setTag(null);
        this.txtCustomerName.setTag(null);
        setRootTag(root);
        // The first rebind uses bit 0x2, which overlaps the 0x3 mask, so the names are bound even
        // before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than BR.item is refused with false.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog Item) {
        // Storing before setting bit 0x1 ensures the scheduled pass reads this item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setItem arriving during the pass schedules its own
        // rebind rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog item = mItem;
        lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync itemCustomer = null;
        java.lang.String itemCustomerName = null;

        // Both flag bits lead here, 0x1 from setItem and 0x2 from invalidateAll, since each
        // overlaps the mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both names null; a null customer leaves only the customer
                // name null, so the contact name is still passed on.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.customer
                    itemCustomer = item.getCustomer();
                }


                if (itemCustomer != null) {
                    // read item.customer.name
                    itemCustomerName = itemCustomer.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each pass passes both values, null included, so what a missing name does to the view
            // rests with setPickerTextOrHideView.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtContactName, itemName);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtCustomerName, itemCustomerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
