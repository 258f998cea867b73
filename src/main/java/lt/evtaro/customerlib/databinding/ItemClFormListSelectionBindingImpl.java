/*
 * Shows any object as text in one view. setItem stores the value and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings clears the flags under the lock and, if either bit
 * was set, hands the view and the item to setTextFromAny. The root view is itself the text view,
 * so the bindings array has one slot and there is no separate container.
 */
package lt.evtaro.customerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.customerlib.BR;

public class ItemClFormListSelectionBindingImpl extends ItemClFormListSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view in this layout has a plain id that needs mapping, so the id table is null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemClFormListSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: index 0, the root, is also txtValue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemClFormListSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.txtValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones start value with the full-refresh bit.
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
            // Any value, including null, fits the Object cast, so for BR.item this never throws.
            setItem((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.Object Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object item = mItem;

        // Either bit triggers the call. With item null, setTextFromAny still runs and receives
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read BindingUtilsKt.setTextFromAny(txtValue, item)
                lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.txtValue, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
