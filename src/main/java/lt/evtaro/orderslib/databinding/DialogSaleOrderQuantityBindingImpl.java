/*
 * Binds the quantity dialog. It maps the layout's seven views, passes the item variable down to an
 * included product row, and applies fixed hints and input types. mDirtyFlags holds pending work:
 * bit 0x1 marks a changed item and bit 0x2 marks the one-time setup. Setters and invalidateAll set
 * bits and request a rebind, and executeBindings reads and clears the bits under the same lock
 * before touching views. The included ItemPlProductBinding is brought up to date at the end of
 * every executeBindings.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.orderslib.BR;
import lt.evtaro.orderslib.R;

public class DialogSaleOrderQuantityBindingImpl extends DialogSaleOrderQuantityBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are seven slots in all: root 0, frame 1, price 2, quantity 3, the included product row
    // 4, and the two buttons 5 and 6, which are found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The item_pl_product include sits inside view 1 and its binding lands in slot 4.
    sIncludes.setIncludes(1, 
      new String[] {"item_pl_product"},
      new int[] {4},
      new int[] {lt.evtaro.productlib.R.layout.item_pl_product});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_less, 5);
    sViewsWithIds.put(R.id.btn_more, 6);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final android.widget.FrameLayout mboundView1;
  @NonNull
  private final lt.evtaro.productlib.databinding.ItemPlProductBinding mboundView11;

  public DialogSaleOrderQuantityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogSaleOrderQuantityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
      , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[2]
      , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[3]
      );
    // Tags are cleared once mapBindings has located the views. The root's tag is set again by
    // setRootTag.
    this.etPrice.setTag(null);
    this.etQuantity.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (lt.evtaro.productlib.databinding.ItemPlProductBinding) bindings[4];
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    // Called last, so every field is assigned before the first rebind is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, dropping a pending 0x1. executeBindings still pushes the
        // item, because it tests 0x3 and 0x2 & 0x3 is non-zero.
        mDirtyFlags = 0x2L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The binding counts as pending if it has its own dirty bits or if the included row has
        // pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item (10) is accepted, and any other id returns false. A non-null value of another
    // type fails the cast with ClassCastException.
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
    // mItem is written before bit 0x1 is set under the lock, so a rebind that sees the bit also
    // reads the new item.
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so field changes never
    // trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared in one locked step. A setItem that arrives during the view
    // updates sets its bit again and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    lt.evtaro.datalib.models.dgs.products.ProductForList item = mItem;
    // Only a full invalidate applies the hints, decimal input types and outline. An item change
    // alone (0x1) skips this block.
    if ((dirtyFlags & 0x2L) != 0) {
        lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.etPrice, this.etPrice.getResources().getString(R.string.title_price));
        lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.etPrice, android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.etQuantity, this.etQuantity.getResources().getString(R.string.title_quantity));
        lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.etQuantity, android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerViewOutline(this.mboundView1, 1);
    }
    // Either bit pushes mItem, which may be null, into the included row.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView11.setItem(item);
    }
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
