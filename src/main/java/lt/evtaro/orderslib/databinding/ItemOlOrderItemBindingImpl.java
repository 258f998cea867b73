/*
 * Fills an order line row from a SaleOrderItemForList: product code, barcode, name, currency and
 * unit, plus price and quantity passed through Utils.roundDownToDisplayString with 2. setItem
 * stores the item, sets bit 0x1 in mDirtyFlags and requests a rebind; invalidateAll, which the
 * constructor calls, sets bit 0x2. executeBindings takes and clears those bits under the lock and
 * reads values through null-checked steps, first the item and then its product. It writes the
 * three AppCompatTextView fields with setText and the four PickerTextView fields with
 * bindTextOrHideView.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList;
import lt.evtaro.orderslib.BR;
import lt.evtaro.orderslib.R;

public class ItemOlOrderItemBindingImpl extends ItemOlOrderItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The two guidelines are found by resource id at array slots 8 and 9, and binding writes no
    // item data to them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_qty, 8);
    sViewsWithIds.put(R.id.guideline_price, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // bit 0x1: item changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemOlOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 10 covers slots 0 to 9: slot 0 is the root ConstraintLayout, slots 1 to 7 the
    // text views, and slots 8 and 9 the guidelines. The constructor casts them in the superclass
    // parameter order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemOlOrderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[6]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared only on the root and the seven text views; the guidelines are left as they
    // are.
    this.mboundView0.setTag(null);
    this.txtBarcode.setTag(null);
    this.txtCode.setTag(null);
    this.txtCurrency.setTag(null);
    this.txtName.setTag(null);
    this.txtPrice.setTag(null);
    this.txtQuantity.setTag(null);
    this.txtUom.setTag(null);
    setRootTag(root);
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable SaleOrderItemForList Item) {
    this.mItem = Item;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll, so a full rebind and an item change can
      // both be waiting and are handled in one executeBindings pass.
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
      // Copying and zeroing under the lock means a setItem that lands later in this method sets
      // its bit again and gets its own pass.
      mDirtyFlags = 0;
    }
    java.lang.String roundDownToDisplayStringOrderedPrice = null;
    java.lang.Double itemQuantity = null;
    java.lang.String itemProductBarcode = null;
    java.lang.String itemProductCurrency = null;
    java.lang.String itemProductCode = null;
    lt.evtaro.datalib.models.dgs.products.sync.ProductSync itemProduct = null;
    java.lang.String itemProductName = null;
    java.lang.String roundDownToDisplayStringQuantityDou = null;
    java.lang.String itemProductUom = null;
    lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList item = mItem;
    double orderedPrice = 0;

    // Both bits lead to the same work: every text view is rewritten whenever either bit is set.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, orderedPrice stays 0 and itemQuantity stays null, yet both format
        // calls below still run. safeUnbox turns the null quantity into 0.0, so price and quantity
        // receive strings formatted from 0 rather than null.
        if (item != null) {
          // read item.orderedPrice
          orderedPrice = item.getOrderedPrice();
          // read item.quantity
          itemQuantity = item.getQuantity();
          // read item.product
          itemProduct = item.getProduct();
        }


        // read Utils.INSTANCE.roundDownToDisplayString(item.orderedPrice, 2)
        roundDownToDisplayStringOrderedPrice = lt.evtaro.commons.utils.Utils.INSTANCE.roundDownToDisplayString(orderedPrice, 2);
        // read Utils.INSTANCE.roundDownToDisplayString(item.quantity, 2)
        roundDownToDisplayStringQuantityDou = lt.evtaro.commons.utils.Utils.INSTANCE.roundDownToDisplayString(androidx.databinding.ViewDataBinding.safeUnbox(itemQuantity), 2);


        // A null product leaves barcode, code, name, currency and unit as null. Price and quantity
        // are still filled from the item itself.
        if (itemProduct != null) {
          // read item.product.barcode
          itemProductBarcode = itemProduct.getBarcode();
          // read item.product.currency
          itemProductCurrency = itemProduct.getCurrency();
          // read item.product.code
          itemProductCode = itemProduct.getCode();
          // read item.product.name
          itemProductName = itemProduct.getName();
          // read item.product.uom
          itemProductUom = itemProduct.getUom();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtBarcode, itemProductBarcode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCode, itemProductCode);
      // The PickerTextView fields go through bindTextOrHideView instead of the setText adapter
      // used for the AppCompatTextView fields.
      this.txtCurrency.bindTextOrHideView(itemProductCurrency);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, itemProductName);
      this.txtPrice.bindTextOrHideView(roundDownToDisplayStringOrderedPrice);
      this.txtQuantity.bindTextOrHideView(roundDownToDisplayStringQuantityDou);
      this.txtUom.bindTextOrHideView(itemProductUom);
    }
  }
}
