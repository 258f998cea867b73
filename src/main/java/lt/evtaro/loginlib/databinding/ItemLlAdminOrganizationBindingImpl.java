/*
 * Shows one AdminOrganization in a row. The name goes straight into a text view, the URL goes
 * through setPickerTextOrHideView, and the demo field picks the label "demo" or "production".
 * setItem stores the item and sets a dirty bit. executeBindings reads the item once per pass and
 * updates all three views together whenever the item or full invalidation is pending.
 */
package lt.evtaro.loginlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.loginlib.BR;

public class ItemLlAdminOrganizationBindingImpl extends ItemLlAdminOrganizationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes and no views known only by id, so all four slots come from
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLlAdminOrganizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLlAdminOrganizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: slot 3 is the is-prod label, 1 the name, 2 the URL
        // and 0 the root.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtIsProd.setTag(null);
        this.txtName.setTag(null);
        this.txtUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; mask 0x3 covers it and the item bit, so one
                // call refreshes all three views.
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
            setItem((lt.evtaro.datalib.models.other.adminlogin.AdminOrganization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.other.adminlogin.AdminOrganization Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; item changes arrive only through setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock that setItem also takes, so an item set mid-pass is
        // picked up next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDemoProductionDemo = null;
        int itemDemo = 0;
        lt.evtaro.datalib.models.other.adminlogin.AdminOrganization item = mItem;
        java.lang.String itemName = null;
        java.lang.String itemUrl = null;
        boolean itemDemoIsOne = false;

        // Mask 0x3 means the item changed or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves demo at 0 and name and URL at null, so the label falls back
                // to "production".
                if (item != null) {
                    // read item.demo
                    itemDemo = item.getDemo();
                    // read item.name
                    itemName = item.getName();
                    // read item.url
                    itemUrl = item.getUrl();
                }


                // read item.demo == 1
                itemDemoIsOne = (itemDemo) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDemoIsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.demo == 1 ? "demo" : "production"
                itemDemoProductionDemo = itemDemoIsOne ? "demo" : "production";
        }
        // Example: demo 1 gives "demo"; demo 0 or any other value, such as 2, gives "production".
        if ((dirtyFlags & 0x3L) != 0) {

            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtIsProd, itemDemoProductionDemo);
            // The name uses the plain text adapter, so a null name goes straight to it rather than
            // through the hide helper.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, itemName);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtUrl, itemUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
