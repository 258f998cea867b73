/*
 * Binds a ModelBase onto a two-field row, writing its code to txtCode and its name to txtName.
 * setItem or setVariable store the model, set dirty bit 0x1 and schedule a rebind. executeBindings
 * copies and clears the flags under synchronized(this), then updates both views whenever either
 * bit of 0x3 was set.
 */
package lt.evtaro.productlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.BR;

public class ItemPlProductForApiListBindingImpl extends ItemPlProductForApiListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemPlProductForApiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 is the root, 1 is txtCode and 2 is txtName; there are no includes
        // or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlProductForApiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCode.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        // Ensures a first bind runs even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind; on its own it still passes the 0x3 test.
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
        // Only BR.item is handled; other ids return false.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.ModelBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.ModelBase Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: with flags at 0 this makes 0x1, and 0x1 & 0x3 is non-zero, so both views
            // refresh on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        lt.evtaro.datalib.models.dgs.ModelBase item = mItem;
        java.lang.String itemCode = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, and both views are still bound with null.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.code
                    itemCode = item.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.txtCode.bindTextOrHideView(itemCode);
            this.txtName.bindTextOrHideView(itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
