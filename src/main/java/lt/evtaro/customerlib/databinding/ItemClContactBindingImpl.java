/*
 * Binds a ContactSync to a contact row: the full name, position, phone and email text fields, plus
 * three icons whose visibility follows the data. setItem and invalidateAll set dirty bits under
 * the instance lock and request a rebind. executeBindings then snapshots the bits, reads the
 * contact, and ORs branch bits into its local copy so that later steps know which null checks
 * passed. The phone and email lengths are read only behind those branch bits, and all seven views
 * are then written in one block.
 */
package lt.evtaro.customerlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.BR;
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync;

public class ItemClContactBindingImpl extends ItemClContactBinding  {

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

    public ItemClContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root ConstraintLayout, and indexes 1 to 7 are the icons and
        // text fields cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemClContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // These calls run after super has stored the views, so the fields are already set here.
        this.ivEmail.setTag(null);
        this.ivMain.setTag(null);
        this.ivPhone.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtEmail.setTag(null);
        this.txtName.setTag(null);
        this.txtPhone.setTag(null);
        this.txtPosition.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. After construction, the branch bits from 0x4 upward exist
                // only in the local copy built during each executeBindings pass.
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
        // Any other variable id returns false without touching state.
        if (BR.item == variableId) {
            setItem((ContactSync) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ContactSync Item) {
        // Assigns the item, then sets bit 0x1 under the lock. notifyPropertyChanged informs item
        // listeners before the rebind is requested.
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
            // Taking and clearing the flags together means a setItem arriving during this pass
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTelMob = null;
        boolean itemIsMain = false;
        java.lang.String itemFullName = null;
        java.lang.String itemEmail = null;
        boolean itemEmailJavaLangObjectNull = false;
        int itemIsMainViewVISIBLEViewINVISIBLE = 0;
        int itemEmailLength = 0;
        boolean itemTelMobJavaLangObjectNull = false;
        int itemTelMobLength = 0;
        int itemEmailEmptyViewGONEViewVISIBLE = 0;
        java.lang.String itemPosition = null;
        boolean itemEmailLengthInt0 = false;
        boolean itemTelMobLengthInt0 = false;
        boolean itemEmailJavaLangObjectNullBooleanTrueItemEmailLengthInt0 = false;
        lt.evtaro.datalib.models.dgs.customer.sync.ContactSync item = mItem;
        boolean itemTelMobJavaLangObjectNullBooleanTrueItemTelMobLengthInt0 = false;
        int itemTelMobEmptyViewGONEViewVISIBLE = 0;

        // Entered when the item changed (0x1) or everything was invalidated (0x2); otherwise every
        // view keeps its value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all strings stay null and itemIsMain stays false. The main
                // icon then becomes INVISIBLE, and the phone and email icons become GONE.
                if (item != null) {
                    // read item.telMob
                    itemTelMob = item.getTelMob();
                    // read item.fullName()
                    itemFullName = item.fullName();
                    // read item.isMain
                    itemIsMain = item.isMain();
                    // read item.email
                    itemEmail = item.getEmail();
                    // read item.position
                    itemPosition = item.getPosition();
                }
            // Records in the local copy which way isMain went: 0x20 for true, 0x10 for false.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemIsMain) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.telMob == null
                itemTelMobJavaLangObjectNull = (itemTelMob) == (null);
                // read item.isMain ? View.VISIBLE : View.INVISIBLE
                itemIsMainViewVISIBLEViewINVISIBLE = ((itemIsMain) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read item.email == null
                itemEmailJavaLangObjectNull = (itemEmail) == (null);
            // Bit 0x400 means telMob is non-null, which is the condition that later allows its
            // length to be read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemTelMobJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x4 means email is non-null, and it gates the email length read in the same way.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemEmailJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Example: telMob "" sets 0x400, its length is 0, and itemTelMobLengthInt0 becomes true. A
        // null telMob skips this block and leaves the value false, which the null check below
        // overrides.
        if ((dirtyFlags & 0x400L) != 0) {
                if (itemTelMob != null) {
                    // read item.telMob.length()
                    itemTelMobLength = itemTelMob.length();
                }


                // read (item.telMob.length()) == (0)
                itemTelMobLengthInt0 = itemTelMobLength == 0;
        }
        // Example: email "abc" has length 3, so itemEmailLengthInt0 is false and the email icon
        // will be VISIBLE.
        if ((dirtyFlags & 0x4L) != 0) {

                if (itemEmail != null) {
                    // read item.email.length()
                    itemEmailLength = itemEmail.length();
                }


                // read (item.email.length()) == (0)
                itemEmailLengthInt0 = itemEmailLength == 0;
        }

        // Combines the null and length tests into an emptiness result: null short-circuits to
        // true, and otherwise the length test decides.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.email == null ? true : (item.email.length() == 0)
                itemEmailJavaLangObjectNullBooleanTrueItemEmailLengthInt0 = ((itemEmailJavaLangObjectNull) ? (true) : (itemEmailLengthInt0));
                // read item.telMob == null ? true : (item.telMob.length() == 0)
                itemTelMobJavaLangObjectNullBooleanTrueItemTelMobLengthInt0 = ((itemTelMobJavaLangObjectNull) ? (true) : (itemTelMobLengthInt0));
            // Bits 0x80/0x40 and 0x200/0x100 record these emptiness results in the local copy.
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemEmailJavaLangObjectNullBooleanTrueItemEmailLengthInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(itemTelMobJavaLangObjectNullBooleanTrueItemTelMobLengthInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read (item.email == null ? true : (item.email.length() == 0)) ? View.GONE : View.VISIBLE
                itemEmailEmptyViewGONEViewVISIBLE = ((itemEmailJavaLangObjectNullBooleanTrueItemEmailLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (item.telMob == null ? true : (item.telMob.length() == 0)) ? View.GONE : View.VISIBLE
                itemTelMobEmptyViewGONEViewVISIBLE = ((itemTelMobJavaLangObjectNullBooleanTrueItemTelMobLengthInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The phone and email icons use GONE when empty, so they release their space, while the
        // main icon uses INVISIBLE and keeps its place. The four text fields get their raw
        // strings, leaving empty values to setPickerTextOrHideView.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivEmail.setVisibility(itemEmailEmptyViewGONEViewVISIBLE);
            this.ivMain.setVisibility(itemIsMainViewVISIBLEViewINVISIBLE);
            this.ivPhone.setVisibility(itemTelMobEmptyViewGONEViewVISIBLE);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtEmail, itemEmail);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtName, itemFullName);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtPhone, itemTelMob);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtPosition, itemPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.email == null is false
        flag 3 (0x8L): item.email == null is true
        flag 4 (0x10L): item.isMain is false
        flag 5 (0x20L): item.isMain is true
        flag 6 (0x40L): item.email == null ? true : (item.email.length() == 0) is false
        flag 7 (0x80L): item.email == null ? true : (item.email.length() == 0) is true
        flag 8 (0x100L): item.telMob == null ? true : (item.telMob.length() == 0) is false
        flag 9 (0x200L): item.telMob == null ? true : (item.telMob.length() == 0) is true
        flag 10 (0x400L): item.telMob == null is false
        flag 11 (0x800L): item.telMob == null is true
    flag mapping end*/
}
