/*
 * Binds one ProductForList onto a product row: code, barcode, name, group name, price and currency
 * go to six PickerTextView views, and a Guideline is held without data. setItem stores the
 * product, sets dirty bit 0x1 and schedules a rebind. executeBindings snapshots and clears the
 * flags under synchronized(this), reads the product's fields, derives the group name and a price
 * string, then pushes each value to its view. The invalidateAll call in the constructor ensures
 * one pass runs even with no product.
 */
package lt.evtaro.productlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.BR;
import lt.evtaro.productlib.R;

public class ItemPlProductBindingImpl extends ItemPlProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline has an id but no binding tag, so it is looked up by id and placed at index
        // 7, after the six tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
    }
    
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemPlProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 6 are the tagged text views, and 7 is the guideline
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemPlProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the index order: guideline 7,
        // barcode 2, code 1, currency 6, group 4, name 3, price 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtBarcode.setTag(null);
        this.txtCode.setTag(null);
        this.txtCurrency.setTag(null);
        this.txtGroup.setTag(null);
        this.txtName.setTag(null);
        this.txtPrice.setTag(null);
        setRootTag(root);
        // Queues the first bind so every view is set even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; the mask 0x3 in executeBindings makes it trigger every view
                // update.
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
        // Only BR.item is accepted; other ids return false without storing anything.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.products.ProductForList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.products.ProductForList Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings clears under. Example: flags at 0 become
            // 0x1, and 0x1 & 0x3 is non-zero, so the next pass redraws.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means flags raised after this point wait for a
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemCurrency = null;
        lt.evtaro.datalib.models.dgs.products.ProductForList item = mItem;
        java.lang.String itemBarcode = null;
        java.lang.Double itemFinalPrice = null;
        double itemFinalPrice_temp = 0.0;
        java.lang.String itemGroupName = null;
        java.lang.String itemName = null;
        lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync itemGroup = null;
        java.lang.String itemFinalPriceText = null;
        java.lang.String itemCode = null;
        lt.evtaro.commons.utils.Utils utilsInstance = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every string stays null and finalPrice stays null.
                if (item != null) {
                    // read item.currency
                    itemCurrency = item.getCurrency();
                    // read item.barcode
                    itemBarcode = item.getBarcode();
                    // read item.finalPrice
                    itemFinalPrice = item.getFinalPrice();
                    // read item.name
                    itemName = item.getName();
                    // read item.Group
                    itemGroup = item.getGroup();
                    // read item.code
                    itemCode = item.getCode();
                }


                // read safeUnbox(item.finalPrice)
                itemFinalPrice_temp = ViewDataBinding.safeUnbox(itemFinalPrice);
            // A product without a group leaves the group name null; the name is read only through
            // a non-null group.
            if(itemGroup != null) {
                // read item.Group.name
                itemGroupName = itemGroup.getName();
            }

            // safeUnbox above turns a null finalPrice into 0.0, so the price text is produced from
            // 0.0 rather than left null when the item or its price is missing. That value is
            // passed with 2 to roundDownToDisplayString.
            utilsInstance = lt.evtaro.commons.utils.Utils.INSTANCE;
            // read Utils.INSTANCE.roundDownToDisplayString(safeUnbox(item.finalPrice), 2)
            itemFinalPriceText = utilsInstance.roundDownToDisplayString(itemFinalPrice_temp, 2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.txtBarcode.bindTextOrHideView(itemBarcode);
            this.txtCode.bindTextOrHideView(itemCode);
            this.txtCurrency.bindTextOrHideView(itemCurrency);
            // The group view uses bindTextOrInvisibleView, while the other five views use
            // bindTextOrHideView.
            this.txtGroup.bindTextOrInvisibleView(itemGroupName);
            this.txtName.bindTextOrHideView(itemName);
            this.txtPrice.bindTextOrHideView(itemFinalPriceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
