/*
 * Fills a debt row from a Debt: document number and date, currency, amount, delay and a status
 * icon. setItem and invalidateAll set bits 0x1 and 0x2 of mDirtyFlags, and executeBindings rebinds
 * every view whenever either bit is set. Nested reads guard each level against null, so a missing
 * document or amounts object only blanks its own fields. The amount, delay and icon go to helper
 * functions that receive the whole item, not a single field.
 */
package lt.evtaro.customerlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.customerlib.BR;
import lt.evtaro.customerlib.R;

public class ItemClDebtBindingImpl extends ItemClDebtBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The two guidelines have ids but no expressions, so they go into slots 7 and 8, after the
        // root and the six bound views.
        sViewsWithIds.put(R.id.guideline_currency, 7);
        sViewsWithIds.put(R.id.guideline_date, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemClDebtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the bound views at 1 to 6 and the guidelines at 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemClDebtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the base constructor's parameters. For example, slot 3
        // is the amount view and slot 6 is the delay view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[5]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
            );
        this.ivStatus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtCurrency.setTag(null);
        this.txtDate.setTag(null);
        this.txtDebtAmount.setTag(null);
        this.txtDebtDelay.setTag(null);
        this.txtDocNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier flags with the full-refresh bit; because the mask is
                // 0x3, one pass then writes all six views.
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
        // Any id other than BR.item returns false; a non-Debt value throws at the cast.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.Debt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.Debt Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full refresh in place.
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
            // The flags are taken and reset under the lock, so a setItem that runs during binding
            // causes one more pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDocumentDocNo = null;
        java.lang.String itemDocumentDate = null;
        lt.evtaro.datalib.models.dgs.customer.Debt item = mItem;
        lt.evtaro.datalib.models.dgs.customer.Debt.Document itemDocument = null;
        java.lang.String txtDateText = null;
        java.lang.String itemAmountsCurrency = null;
        lt.evtaro.datalib.models.dgs.customer.Debt.Amounts itemAmounts = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // When item is null, both nested objects stay null, so the document number, date
                // and currency are all bound as null.
                if (item != null) {
                    // read item.document
                    itemDocument = item.getDocument();
                    // read item.amounts
                    itemAmounts = item.getAmounts();
                }


                // The date is read as a raw string and only formatted after this block, with the
                // DATE type rather than FULL.
                if (itemDocument != null) {
                    // read item.document.docNo
                    itemDocumentDocNo = itemDocument.getDocNo();
                    // read item.document.date
                    itemDocumentDate = itemDocument.getDate();
                }
                if (itemAmounts != null) {
                    // read item.amounts.currency
                    itemAmountsCurrency = itemAmounts.getCurrency();
                }


                // read DateUtils.INSTANCE.getParsedDate(item.document.date, DateType.DATE)
                txtDateText = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDocumentDate, lt.evtaro.commons.utils.DateType.DATE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The helpers get the whole item, possibly null, so they decide how to render a
            // missing debt.
            lt.evtaro.customerlib.utils.DebtsBindingUtilsKt.setDebtIcon(this.ivStatus, item);
            this.txtCurrency.bindText(itemAmountsCurrency);
            this.txtDate.bindText(txtDateText);
            lt.evtaro.customerlib.utils.DebtsBindingUtilsKt.setDebtAmount(this.txtDebtAmount, item);
            lt.evtaro.customerlib.utils.DebtsBindingUtilsKt.setDebtDelay(this.txtDebtDelay, item);
            this.txtDocNo.bindText(itemDocumentDocNo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
