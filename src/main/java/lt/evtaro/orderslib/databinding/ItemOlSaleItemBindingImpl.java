/*
 * Concrete binding for the sale-item row. setItem or invalidateAll set dirty bits and request a
 * rebind. executeBindings later snapshots the bits, reads the item's code, name, unit, ordered
 * price, pricing and active document, and writes three texts. The third text is a calculation line
 * built from quantity, unit, final unit price, currency and ordered total, with each number
 * formatted to two places by the shared rounding helper. A null item hides nothing here; it only
 * yields fallback values.
 */
package lt.evtaro.orderslib.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.commons.utils.Utils;
import lt.evtaro.datalib.models.dgs.items.ActiveDocument;
import lt.evtaro.datalib.models.dgs.items.SaleItem;
import lt.evtaro.datalib.models.dgs.products.Pricing;
import lt.evtaro.orderslib.BR;

@SuppressLint("RestrictedApi")
public class ItemOlSaleItemBindingImpl extends ItemOlSaleItemBinding {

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
    /**
     * 0x1 marks an item change and 0x2 a full rebind. -1 sets every bit, so the first pass writes
     * all three texts.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both bits fall inside the 0x3 mask tested in executeBindings, so either path rebinds
            // all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller it was not applied here.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.items.SaleItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.items.SaleItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public ItemOlSaleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, and the code, name and order-info views at 1 to 3,
        // which matches the superclass parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemOlSaleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCode.setTag(null);
        this.txtName.setTag(null);
        this.txtOrderInfo.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting under the lock means a setItem during binding leaves its bit set for another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is a primitive, so a null item leaves the ordered total at 0.0 rather than null.
        double itemOrderedPrice = 0.0;
        java.lang.Double itemPricingFinalPrice = null;
        java.lang.String itemPricingCurrency = null;
        SaleItem item = mItem;
        java.lang.String itemOrderedPriceRoundDownToDisplayStringItemOrderedPrice2 = null;
        java.lang.Double itemActiveDocumentQuantity = null;
        java.lang.String orderInfoItemUomItemPricingCurrency = null;
        java.lang.String itemCode = null;
        Pricing itemPricing = null;
        java.lang.String itemUom = null;
        java.lang.String itemName = null;
        ActiveDocument itemActiveDocument = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.orderedPrice
                    itemOrderedPrice = item.getOrderedPrice();
                    // read item.uom
                    itemUom = item.getUom();
                    // read item.code
                    itemCode = item.getCode();
                    // read item.name
                    itemName = item.getName();
                    // read item.pricing
                    itemPricing = item.getPricing();
                    // read item.activeDocument
                    itemActiveDocument = item.getActiveDocument();
                }


                // read Utils.INSTANCE.roundDownToDisplayString(item.orderedPrice, 2)
                itemOrderedPriceRoundDownToDisplayStringItemOrderedPrice2 = Utils.INSTANCE.roundDownToDisplayString(itemOrderedPrice, 2);

                // Pricing and the active document are optional, and when they are absent their
                // values stay null.
                if (itemPricing != null) {
                    // read item.pricing.currency
                    itemPricingCurrency = itemPricing.getCurrency();
                    // read item.pricing.finalPrice
                    itemPricingFinalPrice = itemPricing.getFinalPrice();
                }
                if (itemActiveDocument != null) {
                    // read item.activeDocument.quantity
                    itemActiveDocumentQuantity = itemActiveDocument.getQuantity();
                }

                // safeUnbox turns a null Double into 0.0, so a missing quantity or price prints as
                // zero instead of throwing on unboxing.
                double safeUnboxItemActiveDocumentQuantity = safeUnbox(itemActiveDocumentQuantity);
                // Example: quantity 2, uom kg, final price 3.5, currency EUR and ordered price 7
                // follow the pattern 2 kg * 3.5 EUR = 7 EUR, with the numbers in the helper's
                // two-place format. A null uom or currency is concatenated as the text null.
                double safeUnboxItemPricingFinalPrice = safeUnbox(itemPricingFinalPrice);

                // "quantity uom * price currency = total currency"
                orderInfoItemUomItemPricingCurrency = Utils.INSTANCE.roundDownToDisplayString(safeUnboxItemActiveDocumentQuantity, 2)
                        + " " + itemUom + " * "
                        + Utils.INSTANCE.roundDownToDisplayString(safeUnboxItemPricingFinalPrice, 2)
                        + " " + itemPricingCurrency + " = "
                        + itemOrderedPriceRoundDownToDisplayStringItemOrderedPrice2
                        + " " + itemPricingCurrency;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so an
            // unchanged value causes no layout pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOrderInfo, orderInfoItemUomItemPricingCurrency);
        }
    }
}
