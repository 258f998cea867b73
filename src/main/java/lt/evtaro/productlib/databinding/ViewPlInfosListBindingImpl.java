/*
 * Pushes a bound Product into the infos list views. setItem or invalidateAll sets dirty bits and
 * requests a rebind, and executeBindings then reads barcode, name and code from the item and hands
 * them to the label-value rows, the infos view and the name text. The price hint, the input type
 * and the hide-empty setting are applied only after a full invalidation. Three views that have ids
 * but no bound expressions are found through sViewsWithIds, and mDirtyFlags is guarded by a lock
 * on this binding.
 */
package lt.evtaro.productlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.BR;
import lt.evtaro.productlib.R;

public class ViewPlInfosListBindingImpl extends ViewPlInfosListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_quantity_controls, 6);
        sViewsWithIds.put(R.id.view_quantity_controls, 7);
        sViewsWithIds.put(R.id.btn_confirm, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewPlInfosListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: index 0 is the root, 1 to 5 are the tagged bound views, and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewPlInfosListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerButton) bindings[8]
            , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[2]
            , (lt.evtaro.productlib.utils.ProductInfosView) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.QuantityControlsView) bindings[7]
            );
        // Only the tagged views in slots 0 to 5 have their tags cleared; the three id-mapped views
        // are left untouched.
        this.etPrice.setTag(null);
        this.lvvBarcode.setTag(null);
        this.lvvCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pivInfos.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; it selects both the one-time setup block (mask
                // 0x2) and the item block (mask 0x3).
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
        // Only the item variable is known here; any other id returns false.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.products.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.products.Product Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: setItem alone gives flags 0x1; 0x1 & 0x2 is 0, so the price hint and input
            // type are not reapplied, and only the item values are rebound.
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
        synchronized(this) {
            // Snapshot and reset under the lock, so a change arriving during the pass sets its bit
            // again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lt.evtaro.datalib.models.dgs.products.Product item = mItem;
        java.lang.String itemBarcode = null;
        java.lang.String itemName = null;
        java.lang.String itemCode = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item all three strings stay null, and pivInfos still receives the
                // null item below.
                if (item != null) {
                    // read item.barcode
                    itemBarcode = item.getBarcode();
                    // read item.name
                    itemName = item.getName();
                    // read item.code
                    itemCode = item.getCode();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The hint text is read from resources when the bindings run, so it follows the
            // current configuration's strings.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.etPrice, this.etPrice.getResources().getString(R.string.title_price));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.etPrice, 8192);
            // Applied on full invalidation, before the barcode and code values are bound in the
            // same pass.
            this.lvvBarcode.bindHideEmptyView(true);
            this.lvvCode.bindHideEmptyView(true);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.lvvBarcode.bindValue(itemBarcode);
                this.lvvCode.bindValue(itemCode);
            this.pivInfos.bindItem(item);
            // Receives null when the item is null, as do both bindValue calls above.
            this.txtName.bindTextOrHideView(itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
