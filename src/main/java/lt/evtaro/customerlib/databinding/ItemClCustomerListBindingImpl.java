/*
 * Implements the customer list row binding: it maps six views out of the inflated row, keeps one
 * dirty bitmask, and on each binding pass copies code, company code, name, full address and system
 * note from a CustomerForList into them. setItem or invalidateAll set bits under a lock and
 * request a rebind. executeBindings takes and clears the bits, reads the getters once when bit 0x1
 * or 0x2 is set, then applies the texts plus the system note's colours.
 */
package lt.evtaro.customerlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.BR;

public class ItemClCustomerListBindingImpl extends ItemClCustomerListBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemClCustomerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the length of the bindings array; the private constructor reads indices 0 to 5,
        // with the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemClCustomerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from the superclass parameter order: bindings[4] is txtAddress and
        // bindings[1] is txtCode, so both must match the layout's mapping.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on the root and each text view once mapping has used them.
        this.mboundView0.setTag(null);
        this.txtAddress.setTag(null);
        this.txtCode.setTag(null);
        this.txtCompanyCode.setTag(null);
        this.txtName.setTag(null);
        this.txtSystemNote.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending in place of the all-ones initial bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of OR-ing, yet the next pass still reads mItem because
                // 0x2 falls inside the 0x3 mask.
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
        // Only the item id is handled: a wrongly typed value fails the cast, and any other id
        // returns false.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.CustomerForList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.CustomerForList Item) {
        // The field is written before the lock, and only the dirty bits are guarded; OR-ing 0x1
        // keeps a pending full refresh.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside CustomerForList show only after
        // another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setItem arriving mid-pass leads to a
            // new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        lt.evtaro.datalib.models.dgs.customer.CustomerForList item = mItem;
        // field item.systemNote
        java.lang.String itemSystemNote = null;
        // field item.companyCode
        java.lang.String itemCompanyCode = null;
        // field item.foreColor
        java.lang.String itemForeColor = null;
        java.lang.CharSequence itemFullAddress = null;
        // field item.backColor
        java.lang.String itemBackColor = null;
        // field item.name
        java.lang.String itemName = null;
        // field item.code
        java.lang.String itemCode = null;

        // With a null item every getter is skipped, so all texts, the system note and both colour
        // strings are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.systemNote
                    itemSystemNote = item.getSystemNote();
                    // read item.companyCode
                    itemCompanyCode = item.getCompanyCode();
                    // read item.foreColor
                    itemForeColor = item.getForeColor();
                    // read item.fullAddress
                    itemFullAddress = item.getFullAddress();
                    // read item.backColor
                    itemBackColor = item.getBackColor();
                    // read item.name
                    itemName = item.getName();
                    // read item.code
                    itemCode = item.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Plain texts go through the AndroidX TextViewBindingAdapter, which skips setText when
            // the text has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddress, itemFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompanyCode, itemCompanyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, itemName);
            // The system note is shown or hidden by its text, then coloured from the item's fore
            // and back colour strings, on every item change or full refresh.
            this.txtSystemNote.bindTextOrHideView(itemSystemNote);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsTextForeColor(this.txtSystemNote, itemForeColor);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsTextBackColor(this.txtSystemNote, itemBackColor);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
