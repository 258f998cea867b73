/*
 * Fills a sale document row from an OrderDocument: outer id, formatted creation date, customer
 * code and name, and the customer's full address. setItem records the document, sets bit 0x1 in
 * mDirtyFlags and requests a rebind; invalidateAll, run once by the constructor, sets bit 0x2.
 * executeBindings copies and clears those flags under the object lock. It then follows item,
 * customer and address with a null check at each step and writes all five strings with the setText
 * adapter.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.orders.OrderDocument;
import lt.evtaro.orderslib.BR;
import lt.evtaro.orderslib.R;

public class ItemOlSaleBindingImpl extends ItemOlSaleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline is matched by resource id into slot 6 of the view array. Slots 0 to 5 hold the
    // root and the five text views.
    sViewsWithIds.put(R.id.guideline, 6);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  // bit 0x1: item changed, bit 0x2: full rebind requested
  private long mDirtyFlags = -1L;

  public ItemOlSaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 must cover slots 0 to 6. The private constructor casts slot 6 to Guideline and
    // slots 1 to 5 to PickerTextView in the superclass parameter order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemOlSaleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtCustomerAddress.setTag(null);
    this.txtCustomerCode.setTag(null);
    this.txtCustomerName.setTag(null);
    this.txtDocDate.setTag(null);
    this.txtDocId.setTag(null);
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
      setItem((lt.evtaro.datalib.models.dgs.orders.OrderDocument) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable OrderDocument Item) {
    this.mItem = Item;
    // Setting the bit under the lock pairs with the snapshot in executeBindings. The change is
    // either seen by a running pass or leaves a set bit that forces another.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, matching the local field count of 0 passed to the superclass,
    // so no observed field triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemOuterId = null;
    java.lang.String itemDateCreate = null;
    java.lang.String itemCustomerName = null;
    java.lang.String itemCustomerCode = null;
    java.lang.String utilsInstanceGetParsedDateItemDateCre = null;
    java.lang.CharSequence itemCustomerAddressFull = null;
    lt.evtaro.datalib.models.dgs.customer.Customer itemCustomer = null;
    lt.evtaro.datalib.models.dgs.customer.Customer.Address itemCustomerAddress = null;
    lt.evtaro.datalib.models.dgs.orders.OrderDocument item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves every string null, but getParsedDate below is still called, with a
        // null date and DateType.FULL.
        if (item != null) {
          // read item.outerId
          itemOuterId = item.getOuterId();
          // read item.dateCreate
          itemDateCreate = item.getDateCreate();
          // read item.customer
          itemCustomer = item.getCustomer();
        }


        // read DateUtils.INSTANCE.getParsedDate(item.dateCreate,DateType.FULL)
        utilsInstanceGetParsedDateItemDateCre = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDateCreate, lt.evtaro.commons.utils.DateType.FULL);


        // Each level is checked before the next read, so a missing customer or address blanks only
        // the fields beneath it. For example, a customer with no address still shows name and code
        // while the address view gets null.
        if (itemCustomer != null) {
          // read item.customer.name
          itemCustomerName = itemCustomer.getName();
          // read item.customer.code
          itemCustomerCode = itemCustomer.getCode();
          // read item.customer.address
          itemCustomerAddress = itemCustomer.getAddress();
        }


        if (itemCustomerAddress != null) {
          // read item.customer.address.fullAddress
          itemCustomerAddressFull = itemCustomerAddress.getFullAddress();
        }
    }
    // Runs whenever bit 0x1 or 0x2 is set, and all five views are rewritten every time, even if
    // only one value differs.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerAddress, itemCustomerAddressFull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerCode, itemCustomerCode);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCustomerName, itemCustomerName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDocDate, utilsInstanceGetParsedDateItemDateCre);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDocId, itemOuterId);
    }
  }
}
