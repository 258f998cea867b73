/*
 * Shows one DiffHolder as three texts: a title, a local value and a synced value. setItem stores
 * the holder, sets bit 0x1 and requests a rebind, and invalidateAll sets 0x2 for a full refresh.
 * executeBindings takes and clears the bits under a lock, reads the holder's three fields,
 * converts each through Utils.INSTANCE.getStringFromAny and writes them into the three text views.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;

public class ItemDifferencesBindingImpl extends ItemDifferencesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, all four views are located through their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView1;
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView3;

    public ItemDifferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots: the root LinearLayout plus three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDifferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is read, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[3];
        // Clears each lookup tag once the view reference is stored.
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, which the 0x3 mask in executeBindings also covers.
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
        // Only BR.item is recognised; any other id returns false.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.holders.DiffHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable lt.evtaro.datalib.models.holders.DiffHolder Item) {
        this.mItem = Item;
        synchronized(this) {
            // Any setItem, even with the same holder, sets 0x1 and rewrites all three texts on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an update arriving during binding is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLocValue = null;
        java.lang.String itemSyncValue = null;
        lt.evtaro.datalib.models.holders.DiffHolder item = mItem;
        java.lang.String locText = null;
        java.lang.String syncText = null;
        int itemTitleResId = 0;
        java.lang.String titleText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the two values stay null and the title id stays 0, and all
                // three are still passed to getStringFromAny.
                if (item != null) {
                    // read item.getLocValue()
                    itemLocValue = item.getLocValue();
                    // read item.getSyncValue()
                    itemSyncValue = item.getSyncValue();
                    // read item.getTitleResId()
                    itemTitleResId = item.getTitleResId();
                }


                // read Utils.INSTANCE.getStringFromAny(item.getLocValue())
                locText = lt.evtaro.commons.utils.Utils.INSTANCE.getStringFromAny(itemLocValue);
                // read Utils.INSTANCE.getStringFromAny(item.getSyncValue())
                syncText = lt.evtaro.commons.utils.Utils.INSTANCE.getStringFromAny(itemSyncValue);
                // read Utils.INSTANCE.getStringFromAny(item.getTitleResId())
                titleText = lt.evtaro.commons.utils.Utils.INSTANCE.getStringFromAny(itemTitleResId);
        }
        // Same 0x3 mask as the read phase: setItem (0x1) or invalidateAll (0x2) each rewrite all
        // three texts, in the order title, local value, synced value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, locText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, syncText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
