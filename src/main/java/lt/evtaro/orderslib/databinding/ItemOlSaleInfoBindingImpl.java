/*
 * Concrete binding for the sale-info row. setItem or invalidateAll set dirty bits and request a
 * rebind, and the runtime later calls executeBindings. executeBindings snapshots and clears the
 * bits under the lock. It then reads the order's id, creation date and delivery customer name, and
 * the customer's name, code and full address, with a null check at each step, and pushes them into
 * the views. A null order hides the whole row, and the hide-empty setting of the label-value views
 * is applied only on full invalidation.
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

import lt.evtaro.orderslib.BR;

@SuppressLint("RestrictedApi")
public class ItemOlSaleInfoBindingImpl extends ItemOlSaleInfoBinding {

    /**
     * There are no included layouts and no id-only views, so every view in the bindings array is
     * found through its binding tag.
     */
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
     * Bit 0x1 means the order changed and 0x2 means a full rebind. Starting at -1 sets every bit,
     * so the first executeBindings runs every block.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the bit rather than ORing it in, but 0x2 lies inside the 0x3 mask, so
            // every block in executeBindings still runs.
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
        // Only the item variable is known here. Any other id returns false, so the caller can tell
        // it was not applied.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.orders.OrderDocument) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.orders.OrderDocument Item) {
        this.mItem = Item;
        // The lock keeps this bit from being lost while executeBindings copies and clears the
        // flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public ItemOlSaleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a seven-slot array indexed by each view's binding
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemOlSaleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in field order, so the slots are passed out of sequence.
        // Slot 1 is the order id, 2 the date, 3 the customer code, 4 the name, 5 the address and 6
        // the delivery customer; slot 0 is the root layout.
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
            );
        this.lvvDeliveryCustomer.setTag(null);
        this.lvvOrderDate.setTag(null);
        this.lvvOrderId.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCustomerAddress.setTag(null);
        this.txtCustomerCode.setTag(null);
        this.txtCustomerName.setTag(null);
        // Attaches this binding to the root, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first binding pass, which also applies the hide-empty settings.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so nothing here reacts to
        // field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then resetting under the lock means a change made during binding sets a new
        // bit and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemOrderDateGetParsedOrderDate1 = null;
        int itemIsNullViewGONEViewVISIBLE = 0;
        java.lang.String itemOuterId = null;
        java.lang.String itemCustomerCode = null;
        lt.evtaro.datalib.models.dgs.orders.OrderDocument item = mItem;
        lt.evtaro.datalib.models.dgs.customer.Customer.Address itemCustomerAddress = null;
        java.lang.String itemDateCreate = null;
        lt.evtaro.datalib.models.dgs.ModelBase itemCustomerDelivery = null;
        java.lang.String itemCustomerDeliveryName = null;
        java.lang.CharSequence itemCustomerAddressGetFullAddress = null;
        boolean itemIsNull = false;
        java.lang.String itemCustomerName = null;
        lt.evtaro.datalib.models.dgs.customer.Customer itemCustomer = null;

        // Mask 0x3 covers both an item change and full invalidation, and either one recomputes all
        // values.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the order is null, every value stays null and those nulls are what the
                // views receive.
                if (item != null) {
                    // read item.outerId
                    itemOuterId = item.getOuterId();
                    // read item.customerDelivery
                    itemCustomerDelivery = item.getCustomerDelivery();
                    // read item.customer
                    itemCustomer = item.getCustomer();
                    // read item.dateCreate
                    itemDateCreate = item.getDateCreate();
                }


                // read item == null
                itemIsNull = (item) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item == null ? View.GONE : View.VISIBLE
                itemIsNullViewGONEViewVISIBLE = ((itemIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // Each nested read is guarded, so a missing delivery customer, customer or address
                // leaves its string null instead of throwing.
                if (itemCustomerDelivery != null) {
                    // read item.customerDelivery.name
                    itemCustomerDeliveryName = itemCustomerDelivery.getName();
                }
                if (itemCustomer != null) {
                    // read item.customer.name
                    itemCustomerName = itemCustomer.getName();
                    // read item.customer.address
                    itemCustomerAddress = itemCustomer.getAddress();
                    // read item.customer.code
                    itemCustomerCode = itemCustomer.getCode();
                }


                // read lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(item.dateCreate, lt.evtaro.commons.utils.DateType.FULL)
                itemOrderDateGetParsedOrderDate1 = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDateCreate, lt.evtaro.commons.utils.DateType.FULL);

                if (itemCustomerAddress != null) {
                    // read item.customer.address.fullAddress
                    itemCustomerAddressGetFullAddress = itemCustomerAddress.getFullAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lvvDeliveryCustomer.bindValue(itemCustomerDeliveryName);
            this.lvvOrderDate.bindValue(itemOrderDateGetParsedOrderDate1);
            this.lvvOrderId.bindValue(itemOuterId);
            // For example, setItem(null) makes itemIsNull true and the root GONE. Any non-null
            // order makes it VISIBLE again, even if all its fields are empty.
            this.mboundView0.setVisibility(itemIsNullViewGONEViewVISIBLE);
            this.txtCustomerAddress.bindTextOrHideView(itemCustomerAddressGetFullAddress);
            this.txtCustomerCode.bindTextOrHideView(itemCustomerCode);
            this.txtCustomerName.bindTextOrHideView(itemCustomerName);
        }
        // This runs only on full invalidation. setItem sets 0x1 alone, so after the first pass
        // this block is skipped and the hide-empty flag stays as first set.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lvvDeliveryCustomer.bindHideEmptyView(true);
            this.lvvOrderDate.bindHideEmptyView(true);
            this.lvvOrderId.bindHideEmptyView(true);
        }
    }
}
