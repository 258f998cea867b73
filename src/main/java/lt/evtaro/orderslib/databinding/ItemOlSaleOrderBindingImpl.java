/*
 * Binds a SaleOrderForList to the sale-order row. It maps the inflated tree into a four-slot
 * array, in which slot 1 hosts a nested item_ol_customer_info binding that is stored in slot 3.
 * mDirtyFlags records pending work: 0x1 means the item changed and 0x2 means a full invalidate.
 * executeBindings reacts to either bit. It hides the icon when Utils.isValidId accepts the order's
 * outerId, passes the order's customer into the nested binding, and then runs that binding's
 * pending updates. All flag reads and writes happen under synchronized(this), so setters may be
 * called from another thread than the one binding.
 */
package lt.evtaro.orderslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList;
import lt.evtaro.orderslib.BR;
import lt.evtaro.orderslib.R;

public class ItemOlSaleOrderBindingImpl extends ItemOlSaleOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The size 4 must match the slot count given to mapBindings in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Inside the view at slot 1, the item_ol_customer_info include becomes a child binding placed
    // at slot 3.
    sIncludes.setIncludes(1, new String[]{"item_ol_customer_info"}, new int[]{3}, new int[]{R.layout.item_ol_customer_info});
    sViewsWithIds = null;
  }

  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  @NonNull
  private final ItemOlCustomerInfoBinding mboundView11;

  /**
   * Starts with every bit set. The constructor's invalidateAll then narrows this to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemOlSaleOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemOlSaleOrderBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot 2 is the icon view that the base class exposes as ivIcon.
    super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    // Clearing the tags removes the markers used to locate these views, so they carry no stale
    // tag.
    this.ivIcon.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (ItemOlCustomerInfoBinding) bindings[3];
    // Registers the nested customer binding as a child of this binding.
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    // Schedules the first binding pass, so views are filled even if setItem is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops a pending 0x1. This loses nothing, because the 0x3
        // mask in executeBindings treats 0x2 the same way.
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated as well, so a full refresh also reaches the customer info views.
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The row counts as pending while the nested binding still has work, even after this binding's
    // own flags are cleared.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the item variable is accepted, and any other id returns false. A value of the wrong
    // type fails at the cast.
    if (BR.item == variableId) {
      setItem((SaleOrderForList) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable SaleOrderForList Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps an invalidate bit that is already pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding must share the same owner so that any lifecycle-aware data it observes
    // follows this row's lifecycle.
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so field changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, so a setItem that arrives during this pass
    // sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    lt.evtaro.datalib.models.dgs.orders.SaleOrderForList item = mItem;
    java.lang.String itemOuterId = null;
    lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView itemCustomer = null;
    boolean itemOuterIdValid = false;
    int itemOuterIdValidGONEVISIBLE = 0;
    lt.evtaro.commons.utils.Utils utils = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item leaves outerId and customer null, and isValidId then receives null.
        if (item != null) {
          // read item.outerId
          itemOuterId = item.getOuterId();
          // read item.customer
          itemCustomer = item.getCustomer();
        }

        // read Utils.INSTANCE
        utils = lt.evtaro.commons.utils.Utils.INSTANCE;

        // read Utils.INSTANCE.isValidId(itemOuterId)
        itemOuterIdValid = utils.isValidId(itemOuterId);
      if((dirtyFlags & 0x3L) != 0) {
        if(itemOuterIdValid) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }
        // read Utils.INSTANCE.isValidId(itemOuterId) ? View.GONE : View.VISIBLE
        itemOuterIdValidGONEVISIBLE = (itemOuterIdValid) ? android.view.View.GONE : android.view.View.VISIBLE;
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // For example, when isValidId(outerId) is true the icon becomes GONE, so the icon shows only
      // for ids that the check rejects.
      this.ivIcon.setVisibility(itemOuterIdValidGONEVISIBLE);
      this.mboundView11.setItem(itemCustomer);
    }
    // Runs the child's pending bindings now, so the customer info updates in the same pass.
    executeBindingsOn(mboundView11);
  }
}
