/*
 * Fills the customer info row from a CustomerWithAddressDbView. setItem or setVariable stores the
 * item, sets bit 0x1 in mDirtyFlags and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings later takes and clears the flags under the object lock, reads the name
 * and full address, and writes them into the two text views. The constructor calls invalidateAll,
 * so the first pass writes text even before any item is set.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView;
import lt.evtaro.orderslib.BR;

public class ItemOlCustomerInfoBindingImpl extends ItemOlCustomerInfoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayoutCompat mboundView0;

  // bit 0x1: item changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemOlCustomerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 3 sizes the view array: slot 0 is the root LinearLayoutCompat, slot 1 the name
    // view and slot 2 the address view, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemOlCustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.txtCustomerAddress.setTag(null);
    this.txtCustomerName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so a pending 0x1 is replaced by 0x2. executeBindings
      // treats both the same because it tests the mask 0x3.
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
    // Only BR.item is accepted; any other id returns false and changes nothing. A value of the
    // wrong type for BR.item throws ClassCastException.
    if (BR.item == variableId) {
      setItem((lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable CustomerWithAddressDbView Item) {
    this.mItem = Item;
    synchronized(this) {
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
      // Snapshot and reset happen together under the lock. A setItem arriving during the rest of
      // this method sets its bit again and triggers another pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    java.lang.CharSequence itemAddressFull = null;
    lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView item = mItem;

    // Either bit set causes both views to be written. For example, after setItem alone, 0x1 & 0x3
    // = 0x1 and the text is refreshed. With a null item, both texts are set to null.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.address.full
          itemAddressFull = item.getAddressFull();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerAddress, itemAddressFull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, itemName);
    }
  }
}
