/*
 * Binds one Info record onto a vertical row: a root ConstraintLayout plus two PickerTextView
 * views, txtName and an unnamed second one. Callers set the Info through setInfo or setVariable,
 * which set bit 0x1 and ask for a rebind. The bind pass then copies the flags and zeroes them
 * under synchronized(this), reads six strings from the Info and hands them to setInfoStyle for
 * each view. The constructor's invalidateAll call makes one bind run even before any Info arrives.
 */
package lt.evtaro.productlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.BR;

public class ItemPlInfoVerticalBindingImpl extends ItemPlInfoVerticalBinding  {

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
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;

    public ItemPlInfoVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers tag indices 0 to 2; with no includes and no id-only views, both
        // static tables stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPlInfoVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags that were used only to locate views during mapBindings are reset to null once the
        // views are held in fields.
        this.txtName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than OR-ing it in; with the mask 0x3 in executeBindings,
                // the next pass still redraws everything.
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
        // Only BR.info is recognised; for any other id the method returns false and stores
        // nothing.
        if (BR.info == variableId) {
            setInfo((lt.evtaro.datalib.models.dgs.products.Info) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable lt.evtaro.datalib.models.dgs.products.Info Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means anything flagged after this point waits for a later
            // pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String infoNameStyleFore = null;
        java.lang.String infoValue = null;
        lt.evtaro.datalib.models.dgs.products.Info info = mInfo;
        java.lang.String infoName = null;
        java.lang.String infoType = null;
        java.lang.String infoBorders = null;
        java.lang.String infoNameStyleBack = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without an Info the strings stay null, and setInfoStyle still runs on both
                // views.
                if (info != null) {
                    // read info.nameStyleFore
                    infoNameStyleFore = info.getNameStyleFore();
                    // read info.value
                    infoValue = info.getValue();
                    // read info.name
                    infoName = info.getName();
                    // read info.type
                    infoType = info.getType();
                    // read info.borders
                    infoBorders = info.getBorders();
                    // read info.nameStyleBack
                    infoNameStyleBack = info.getNameStyleBack();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get identical style inputs; the last argument is true for the second view
            // and false for txtName.
            lt.evtaro.productlib.utils.InfosBindingUtilsKt.setInfoStyle(this.mboundView2, infoName, infoValue, infoNameStyleFore, infoNameStyleBack, infoBorders, infoType, true);
            lt.evtaro.productlib.utils.InfosBindingUtilsKt.setInfoStyle(this.txtName, infoName, infoValue, infoNameStyleFore, infoNameStyleBack, infoBorders, infoType, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
