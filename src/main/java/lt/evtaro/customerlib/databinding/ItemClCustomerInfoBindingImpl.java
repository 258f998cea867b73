/*
 * Binds one CustomerForInfo to the customer info layout: thirteen views are mapped from the
 * inflated tree, covering contact rows with icons, label/value pickers for codes and terms, a
 * name, and a note inside a card. setItem and invalidateAll record bits in mDirtyFlags under a
 * lock and request a rebind. executeBindings later takes and clears those bits, reads the item's
 * getters once, derives visibilities, and pushes values into the views. Bit 0x2 marks a full
 * refresh that also re-applies icons and hide-empty settings, and bit 0x1 marks a new item; higher
 * bits are set only inside one pass to record which branch a null or empty test took.
 */
package lt.evtaro.customerlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import lt.evtaro.customerlib.BR;
import lt.evtaro.presentationlib.R;

public class ItemClCustomerInfoBindingImpl extends ItemClCustomerInfoBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings gets null for both
     * tables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Inner container whose visibility follows whether an item is set at all.
     */
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Card around the note, hidden when the note is null or empty.
     */
    @NonNull
    private final MaterialCardView mboundView11;

    /**
     * The 13 is the length of the bindings array, and the private constructor reads indices 0
     * through 12 from it, so the count and the indices must change together with the layout.
     */
    public ItemClCustomerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemClCustomerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are watched; the array indices map
        // views to the superclass fields in its parameter order, e.g. bindings[10] becomes
        // itvEmail and bindings[12] becomes txtNote.
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.IconedTextView) bindings[10]
            , (lt.evtaro.presentationlib.views.IconedTextView) bindings[8]
            , (lt.evtaro.presentationlib.views.IconedTextView) bindings[9]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[5]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[7]
            , (lt.evtaro.presentationlib.views.PickerLabelValueView) bindings[3]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[12]
            );
        // Tags are cleared on every bound view once mapping has used them, so none of the views
        // keeps a layout tag.
        this.itvEmail.setTag(null);
        this.itvLocation.setTag(null);
        this.itvPhoneNo.setTag(null);
        this.lvvClassification.setTag(null);
        this.lvvCompanyCode.setTag(null);
        this.lvvDiscountAgreementCatalog.setTag(null);
        this.lvvPaymentTerms.setTag(null);
        this.lvvVatNo.setTag(null);
        // The root ScrollView, inner ConstraintLayout and card have no public field, so they are
        // kept here for the visibility changes in executeBindings.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (MaterialCardView) bindings[11];
        this.mboundView11.setTag(null);
        this.txtName.setTag(null);
        this.txtNote.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Starts with a full refresh pending, replacing the all-ones initial value of mDirtyFlags
        // with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so a pending item bit is dropped; 0x2 still falls inside
        // the 0x3 mask, so the next pass reads the current mItem anyway.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule a pass of executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change from setItem
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is known here: a value of another type fails the cast with
        // ClassCastException, and any other id returns false so the caller can tell it was
        // ignored.
        if (BR.item == variableId) {
            setItem((lt.evtaro.datalib.models.dgs.customer.CustomerForInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable lt.evtaro.datalib.models.dgs.customer.CustomerForInfo Item) {
        // The field is written outside the lock, and only the dirty bits are guarded;
        // executeBindings reads mItem after it takes its snapshot.
        this.mItem = Item;
        synchronized(this) {
            // ORs 0x1 so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BR.item are notified before the rebind is requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so a change inside
        // CustomerForInfo reaches the views only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a setItem arriving during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        lt.evtaro.datalib.models.dgs.customer.CustomerForInfo item = mItem;
        // field item.formattedPhoneNumString
        java.lang.CharSequence itemGetFormattedPhoneNumString = null;
        // field item.formattedPhoneNumString.length()
        int itemGetFormattedPhoneNumStringLength = 0;
        // field item.companyCode
        java.lang.String itemCompanyCode = null;
        // field item.formattedEmailString.length() == 0
        boolean itemFormattedEmailStringLengthInt0 = false;
        // field item.note == null ? true : item.note.length() == 0
        boolean itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0 = false;
        // field item == null
        boolean itemJavaLangObjectNull = false;
        // Visibility results start at 0, which equals View.VISIBLE, and each is recomputed in the
        // 0x3 block before it is used.
        int itemJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // field item.paymentTerms
        lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync itemPaymentTerms = null;
        // field item.vatNo
        java.lang.String itemVatNo = null;
        // field item.paymentTerms.name
        java.lang.String itemPaymentTermsName = null;
        int itemFormattedEmailStringLengthInt0ViewGONEViewVISIBLE = 0;
        // field item.formattedPhoneNumString.length() == 0
        boolean itemGetFormattedPhoneNumStringLengthInt0 = false;
        int itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0ViewGONEViewVISIBLE = 0;
        // field item.note.length() == 0
        boolean itemNoteLengthInt0 = false;
        int ltDgsPresentationlibRDrawableIcEmail = 0;
        // field item.discountAgreementCatalog
        lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync itemDiscountAgreementCatalog = null;
        java.lang.CharSequence itemAddressAndGps = null;
        // field item.note == null
        boolean itemNoteJavaLangObjectNull = false;
        int ltDgsPresentationlibRDrawableIcPhone = 0;
        // field item.discountAgreementCatalog.name
        java.lang.String itemDiscountAgreementCatalogName = null;
        // field item.formattedEmailString.length()
        int itemFormattedEmailStringLength = 0;
        int itemGetFormattedPhoneNumStringLengthInt0ViewGONEViewVISIBLE = 0;
        // field item.classification
        lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync itemClassification = null;
        java.lang.String itemNote = null;
        // field item.note.length()
        int itemNoteLength = 0;
        int ltDgsPresentationlibRDrawableIcLocation = 0;
        // field item.name
        java.lang.String itemName = null;
        // field item.classification.name
        java.lang.String itemClassificationName = null;
        java.lang.CharSequence ItemGetFormattedPhoneNumString1 = null;
        // field item.formattedEmailString
        java.lang.CharSequence itemFormattedEmailString = null;

        // The icon resource ids are needed only on a full refresh, the only time they are bound
        // below.
        if ((dirtyFlags & 0x2L) != 0) {


                // read R.drawable.ic_email
                ltDgsPresentationlibRDrawableIcEmail = R.drawable.ic_email;
                // read R.drawable.ic_phone
                ltDgsPresentationlibRDrawableIcPhone = R.drawable.ic_phone;
                // read R.drawable.ic_location
                ltDgsPresentationlibRDrawableIcLocation = R.drawable.ic_location;
        }

        // Either a new item or a full refresh re-derives every value; with a null item all getters
        // are skipped, so every value stays null, 0 or false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                itemGetFormattedPhoneNumString = item.getFormattedPhoneNumString();
                itemCompanyCode = item.getCompanyCode();
                itemPaymentTerms = item.getPaymentTerms();
                itemVatNo = item.getVatNo();
                itemDiscountAgreementCatalog = item.getDiscountAgreementCatalog();
                itemAddressAndGps = item.getAddressAndGps();
                itemFormattedEmailString = item.getFormattedEmailString();
                itemClassification = item.getClassification();
                // The phone string is read a second time: the visibility below uses the first
                // read, and bindValue uses this one.
                ItemGetFormattedPhoneNumString1 = item.getFormattedPhoneNumString();
                itemName = item.getName();
                itemNote = item.getNote();
            }


                // read item == null
                itemJavaLangObjectNull = item == null;
            // These inner mask checks repeat the outer one and always pass here; the bits they set
            // only mark the branch chosen in this pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Each nested value is read only through a non-null parent, so a missing phone,
                // payment terms, catalog, email or classification leaves a length of 0 or a null
                // name.
                if (itemGetFormattedPhoneNumString != null) {
                    // read item.formattedPhoneNumString.length()
                    itemGetFormattedPhoneNumStringLength = itemGetFormattedPhoneNumString.length();
                }
                if (itemPaymentTerms != null) {
                    // read item.paymentTerms.name
                    itemPaymentTermsName = itemPaymentTerms.getName();
                }
                if (itemDiscountAgreementCatalog != null) {
                    // read item.discountAgreementCatalog.name
                    itemDiscountAgreementCatalogName = itemDiscountAgreementCatalog.getName();
                }
                if (itemFormattedEmailString != null) {
                    // read item.formattedEmailString.length()
                    itemFormattedEmailStringLength = itemFormattedEmailString.length();
                }
                if (itemClassification != null) {
                    // read item.classification.name
                    itemClassificationName = itemClassification.getName();
                }


                // read item.note == null
                itemNoteJavaLangObjectNull = (itemNote) == (null);
                // A non-null note sets 0x10, the only one of these branch bits tested again below,
                // where it decides whether the note's length is read.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemNoteJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read item == null ? View.GONE : View.VISIBLE
                itemJavaLangObjectNullViewGONEViewVISIBLE = ((itemJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));


                // read item.formattedEmailString.length() == 0
                itemFormattedEmailStringLengthInt0 = (itemFormattedEmailStringLength) == (0);
                // read item.formattedPhoneNumString.length() == 0
                itemGetFormattedPhoneNumStringLengthInt0 = (itemGetFormattedPhoneNumStringLength) == (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemGetFormattedPhoneNumStringLengthInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Example: an empty email gives length 0, sets 0x8 and yields View.GONE for itvEmail;
            // a null email also leaves the length at 0, so it is hidden too.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemFormattedEmailStringLengthInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read item.formattedEmailString.length() == 0 ? View.GONE : View.VISIBLE
                itemFormattedEmailStringLengthInt0ViewGONEViewVISIBLE = ((itemFormattedEmailStringLengthInt0) ? (View.GONE) : (View.VISIBLE));
                // read item.formattedPhoneNumString.length() == 0 ? View.GONE : View.VISIBLE
                itemGetFormattedPhoneNumStringLengthInt0ViewGONEViewVISIBLE = ((itemGetFormattedPhoneNumStringLengthInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // This is reached only when the note was non-null in this pass; for a null note the length
        // stays 0 and is never read.
        if ((dirtyFlags & 0x10L) != 0) {

                if (itemNote != null) {
                    // read item.note.length()
                    itemNoteLength = itemNote.length();
                }


                // read item.note.length() == 0
                itemNoteLengthInt0 = (itemNoteLength) == (0);
        }

        // Example: a null note gives true; an empty note gives length 0 and so also true, which
        // hides the card; a one-character note gives length 1, false, and View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.note == null ? true : item.note.length() == 0
                itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0 = ((itemNoteJavaLangObjectNull) ? (true) : (itemNoteLengthInt0));
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.note == null ? true : item.note.length() == 0 ? View.GONE : View.VISIBLE
                itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0ViewGONEViewVISIBLE = ((itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0) ? (View.GONE) : (View.VISIBLE));
        }
        // The icons and the hide-empty setting on the five label/value views do not depend on the
        // item, so they are applied only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            this.itvEmail.bindIcon(ltDgsPresentationlibRDrawableIcEmail);
            this.itvLocation.bindIcon(ltDgsPresentationlibRDrawableIcLocation);
            this.itvPhoneNo.bindIcon(ltDgsPresentationlibRDrawableIcPhone);
            this.lvvClassification.bindHideEmptyView(true);
            this.lvvCompanyCode.bindHideEmptyView(true);
            this.lvvDiscountAgreementCatalog.bindHideEmptyView(true);
            this.lvvPaymentTerms.bindHideEmptyView(true);
            this.lvvVatNo.bindHideEmptyView(true);
        }
        // Pushes every item-derived value; with a null item the inner container goes GONE while
        // the child views still receive null values.
        if ((dirtyFlags & 0x3L) != 0) {

                this.itvEmail.setVisibility(itemFormattedEmailStringLengthInt0ViewGONEViewVISIBLE);

                this.itvEmail.bindValue(itemFormattedEmailString);
                this.itvLocation.bindValue(itemAddressAndGps);
                this.itvPhoneNo.setVisibility(itemGetFormattedPhoneNumStringLengthInt0ViewGONEViewVISIBLE);

                this.itvPhoneNo.bindValue(ItemGetFormattedPhoneNumString1);
                this.lvvClassification.bindValue(itemClassificationName);
                this.lvvCompanyCode.bindValue(itemCompanyCode);
                this.lvvDiscountAgreementCatalog.bindValue(itemDiscountAgreementCatalogName);
                this.lvvPaymentTerms.bindValue(itemPaymentTermsName);
                this.lvvVatNo.bindValue(itemVatNo);
                // mboundView1 follows whether an item is set, and mboundView11 follows whether the
                // note is empty.
                this.mboundView1.setVisibility(itemJavaLangObjectNullViewGONEViewVISIBLE);
                this.mboundView11.setVisibility(itemNoteJavaLangObjectNullBooleanTrueItemNoteLengthInt0ViewGONEViewVISIBLE);

                // Name and note rely on bindTextOrHideView on the picker text views, not on
                // visibility values computed in this method.
                this.txtName.bindTextOrHideView(itemName);
                this.txtNote.bindTextOrHideView(itemNote);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.formattedEmailString.length() == 0 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.formattedEmailString.length() == 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item.note == null ? true : item.note.length() == 0
        flag 5 (0x20L): item.note == null ? true : item.note.length() == 0
        flag 6 (0x40L): item.note == null ? true : item.note.length() == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): item.note == null ? true : item.note.length() == 0 ? View.GONE : View.VISIBLE
        flag 8 (0x100L): item == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): item == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): item.formattedPhoneNumString.length() == 0 ? View.GONE : View.VISIBLE
        flag 11 (0x800L): item.formattedPhoneNumString.length() == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
