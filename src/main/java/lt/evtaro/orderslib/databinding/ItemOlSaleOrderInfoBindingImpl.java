/*
 * Binds a SaleOrderForInfo to the order details panel. It maps nine slots: two
 * item_ol_customer_info includes, one for the buyer and one for the delivery customer, plus a
 * group name view found by id. mDirtyFlags uses 0x1 for an item change and 0x2 for a full
 * invalidate. executeBindings hides the whole panel when the item is null and shows the order id
 * or "local". It formats the creation date with DateUtils in FULL form, and shows the slot-4 card
 * only when a delivery customer exists. Both nested bindings receive their customer in the same
 * pass, and they run in that pass too. The label views get their hide-when-empty setting only on a
 * full invalidate.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo;
import lt.evtaro.orderslib.BR;
import lt.evtaro.orderslib.R;

public class ItemOlSaleOrderInfoBindingImpl extends ItemOlSaleOrderInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 9 must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The buyer's customer info lives inside slot 3, the customerInfoContainer card, and its
    // binding goes to slot 6.
    sIncludes.setIncludes(3, new String[]{"item_ol_customer_info"}, new int[]{6}, new int[]{R.layout.item_ol_customer_info});
    // The delivery customer info lives inside the slot-5 layout, and its binding goes to slot 7.
    sIncludes.setIncludes(5, new String[]{"item_ol_customer_info"}, new int[]{7}, new int[]{R.layout.item_ol_customer_info});
    sViewsWithIds = new SparseIntArray();
    // txt_group_name has no binding expression, so it is found by id and placed in slot 8.
    sViewsWithIds.put(R.id.txt_group_name, 8);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @Nullable
  private final lt.evtaro.orderslib.databinding.ItemOlCustomerInfoBinding mboundView3;

  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView4;

  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView5;

  @Nullable
  private final lt.evtaro.orderslib.databinding.ItemOlCustomerInfoBinding mboundView51;

  /**
   * All bits start set, and the constructor's invalidateAll resets them to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemOlSaleOrderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemOlSaleOrderInfoBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The argument order follows the base constructor: slot 3 is the card, slot 2 the date, slot 1
    // the id and slot 8 the group name.
    super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[2]
        , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[1]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[8]
        );
    this.customerInfoContainer.setTag(null);
    this.lvvOrderDate.setTag(null);
    this.lvvOrderId.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ItemOlCustomerInfoBinding) bindings[6];
    setContainedBinding(this.mboundView3);
    this.mboundView4 = (com.google.android.material.card.MaterialCardView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView51 = (ItemOlCustomerInfoBinding) bindings[7];
    setContainedBinding(this.mboundView51);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment clears 0x1. That is harmless because 0x2 also passes the 0x3 checks and
        // additionally enables the hide-empty step.
        mDirtyFlags = 0x2L;
    }
    // Both includes are invalidated so that a full refresh reaches every customer view.
    mboundView3.invalidateAll();
    mboundView51.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either nested binding keeps this binding pending.
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    if (mboundView51.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item variable is handled, and other ids report false.
    if (BR.item == variableId) {
      setItem((SaleOrderForInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SaleOrderForInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR preserves a pending 0x2, so setItem before the first pass still applies the hide-empty
      // step.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes share the owner so that their lifecycle-aware bindings stay in step with this
    // panel.
    mboundView3.setLifecycleOwner(lifecycleOwner);
    mboundView51.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so changes made during binding
      // schedule another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo item = mItem;
    java.lang.String itemOuterId = null;
    lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView itemCustomerDelivery = null;
    boolean itemNull = false;
    lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView itemCustomer = null;
    java.lang.String dateUtilsParsedDate = null;
    boolean itemCustomerDeliveryNotNull = false;
    java.lang.String itemDateCreated = null;
    java.lang.String itemOuterIdNullLocal = null;
    boolean itemOuterIdNull = false;
    int itemNullGONEVISIBLE = 0;
    int itemCustomerDeliveryNotNullVISIBLEGONE = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, outerId, both customers and the date all stay null.
        if (item != null) {
          // read item.outerId
          itemOuterId = item.getOuterId();
          // read item.customerDelivery
          itemCustomerDelivery = item.getCustomerDelivery();
          // read item.customer
          itemCustomer = item.getCustomer();
          // read item.dateCreated
          itemDateCreated = item.getDateCreated();
        }

        // read (item) == null
        itemNull = (item) == null;
      if((dirtyFlags & 0x3L) != 0) {
        if(itemNull) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }
        // read (item) == null ? View.GONE : View.VISIBLE
        itemNullGONEVISIBLE = (itemNull) ? android.view.View.GONE : android.view.View.VISIBLE;

        // read (item.getOuterId()) == null
        itemOuterIdNull = (itemOuterId) == null;
      if((dirtyFlags & 0x3L) != 0) {
        if(itemOuterIdNull) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
      }

        // read (item.getCustomerDelivery()) != null
        itemCustomerDeliveryNotNull = (itemCustomerDelivery) != null;

        // read DateUtils.INSTANCE.getParsedDate(item.getDateCreated(), DateType.FULL)
        dateUtilsParsedDate = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDateCreated, lt.evtaro.commons.utils.DateType.FULL);

      if((dirtyFlags & 0x3L) != 0) {
        if(itemCustomerDeliveryNotNull) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
        // read (item.getCustomerDelivery()) != null ? View.VISIBLE : View.GONE
        itemCustomerDeliveryNotNullVISIBLEGONE = ((itemCustomerDeliveryNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // read (item.getOuterId()) == null ? "local" : item.getOuterId()
        itemOuterIdNullLocal = ((itemOuterIdNull) ? ("local") : (itemOuterId));
    }

    if ((dirtyFlags & 0x3L) != 0) {
      this.lvvOrderDate.bindValue(dateUtilsParsedDate);
      this.lvvOrderId.bindValue(itemOuterIdNullLocal);
      this.mboundView0.setVisibility(itemNullGONEVISIBLE);
      this.mboundView3.setItem(itemCustomer);
      this.mboundView4.setVisibility(itemCustomerDeliveryNotNullVISIBLEGONE);
      // The delivery binding receives null when there is no delivery customer, while its card is
      // hidden.
      this.mboundView51.setItem(itemCustomerDelivery);
    }
    // Only a full invalidate sets 0x2, so a plain setItem does not reapply bindHideEmptyView.
    if ((dirtyFlags & 0x2L) != 0) {
      this.lvvOrderDate.bindHideEmptyView(true);
      this.lvvOrderId.bindHideEmptyView(true);
    }
    // Runs both includes now, after their items were set above, so every view updates in one pass.
    executeBindingsOn(mboundView3);
    executeBindingsOn(mboundView51);
  }
}
