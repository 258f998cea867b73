/*
 * Binds one call-log entry (a CallLogForList) to a row of six PickerTextView fields inside a
 * ConstraintLayout root. The constructor maps the row's views, clears their tags and marks
 * everything dirty. After that, setItem or invalidateAll records a dirty bit and asks for a
 * rebind, and executeBindings reads the item's fields and pushes them to the views. mDirtyFlags is
 * shared between those paths and is only read or written under the instance lock.
 */
package lt.evtaro.customerlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.BR;
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList;

public class ItemClCallLogBindingImpl extends ItemClCallLogBinding  {

    /**
     * Both lookup tables are null: the layout has no included layouts and no id-only view lookups,
     * so every bound view is found through its binding tag.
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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemClCallLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and indexes 1 to 6 are the text
        // fields, cast in the private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passing 0 local fields means nothing observable is tracked, which matches onFieldChange
     * returning false. The bindings indexes are handed over in the order the parent constructor
     * expects, not in numeric order.
     */
    private ItemClCallLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing each tag after mapping frees the views' tags. setRootTag then marks the root so
        // this binding can be found again from the view.
        this.mboundView0.setTag(null);
        this.txtCallerPhoneNo.setTag(null);
        this.txtContactName.setTag(null);
        this.txtCustomerName.setTag(null);
        this.txtDateDuration.setTag(null);
        this.txtNote.setTag(null);
        this.txtResult.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones starting value with
        // bit 0x2 alone before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so a pending 0x1 is dropped. Bit 0x2 on its own
                // still passes the 0x3 mask in executeBindings, so every view is rebound.
                mDirtyFlags = 2L;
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
        // Only the item variable is accepted. Any other id leaves state untouched and returns
        // false, and a value of the wrong type fails with ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((CallLogForList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable CallLogForList Item) {
        // The field is assigned before the lock is taken. The flag update under the lock is what
        // makes the next executeBindings pick up the new item.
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
        // Copying and zeroing the flags in one locked step means a setItem racing with this pass
        // sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemEndDate = null;
        lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog itemContact = null;
        lt.evtaro.datalib.models.dgs.customer.call.CallLogForList item = mItem;
        java.lang.String itemCallerPhoneNo = null;
        java.lang.String itemContactCustomerName = null;
        java.lang.String itemDateDuration = null;
        lt.evtaro.commons.constants.Constants.CallConstants.CallResult itemResult = null;
        java.lang.String itemContactName = null;
        lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync itemContactCustomer = null;
        java.lang.String itemNote = null;
        java.lang.String itemStartDate = null;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x3 is 1, so the values are
        // read. With flags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item or null contact leaves the matching strings null, so a call without
                // a contact binds null to both name fields.
                if (item != null) {
                    // read item.endDate
                    itemEndDate = item.getEndDate();
                    // read item.contact
                    itemContact = item.getContact();
                    // read item.callerPhoneNo
                    itemCallerPhoneNo = item.getCallerPhoneNo();
                    // read item.result
                    itemResult = item.getResult();
                    // read item.note
                    itemNote = item.getNote();
                    // read item.startDate
                    itemStartDate = item.getStartDate();
                }


                // The customer name is reached through the contact, so it stays null whenever
                // either the contact or its customer is missing.
                if (itemContact != null) {
                    // read item.contact.name
                    itemContactName = itemContact.getName();
                    // read item.contact.customer
                    itemContactCustomer = itemContact.getCustomer();
                }


                // read DateUtils.INSTANCE.getFancyDateDurationString(item.startDate, item.endDate, lt.evtaro.commons.utils.FancyDurationType.FULL)
                itemDateDuration = lt.evtaro.commons.utils.DateUtils.INSTANCE.getFancyDateDurationString(itemStartDate, itemEndDate, lt.evtaro.commons.utils.FancyDurationType.FULL);


                if (itemContactCustomer != null) {
                    // read item.contact.customer.name
                    itemContactCustomerName = itemContactCustomer.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.txtCallerPhoneNo.bindTextOrInvisibleView(itemCallerPhoneNo);
            this.txtContactName.bindTextOrInvisibleView(itemContactName);
            this.txtCustomerName.bindTextOrInvisibleView(itemContactCustomerName);
            this.txtDateDuration.bindTextOrInvisibleView(itemDateDuration);
            this.txtNote.bindTextOrHideView(itemNote);
            // The result enum goes through a binding helper rather than a text setter; a null item
            // passes null here.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsCallResult(this.txtResult, itemResult);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
