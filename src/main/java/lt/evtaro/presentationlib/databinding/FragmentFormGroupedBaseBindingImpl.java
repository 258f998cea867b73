/*
 * Implements the grouped-form binding: four slots hold the root layout at 0, the progress bar at
 * 1, the FormView at 2 and the confirm button at 3. isLoading drives the progress bar.
 * setIsLoading sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings takes both bits
 * under the lock, unboxes isLoading and calls setDgsBoleanProgress.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.formgrouped.FormView;
import lt.evtaro.presentationlib.views.PickerButton;

public class FragmentFormGroupedBaseBindingImpl extends FragmentFormGroupedBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the FormView and the confirm button are found by id; slots 0 and 1 come from the
        // layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fv_forms, 2);
        sViewsWithIds.put(R.id.btn_confirm, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentFormGroupedBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFormGroupedBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                               Object[] bindings) {
        super(bindingComponent, root, 0,
                (PickerButton) bindings[3], (FormView) bindings[2], (ContentLoadingProgressBar) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbProgress.setTag(null);
        setRootTag(root);
        // Initial pass: with no setIsLoading call, isLoading is null, unboxes to false, and the
        // bar is set with false.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isLoading == variableId) {
            // A non-null value that is not a Boolean throws ClassCastException here; other
            // variable ids are not handled and return false.
            setIsLoading((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsLoading(@Nullable Boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoading);
        // notifyPropertyChanged informs listeners of this binding; requestRebind schedules
        // executeBindings, which is what actually updates the bar.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together means a setIsLoading call during the pass
            // re-marks the binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoadingUnboxed = false;
        java.lang.Boolean isLoading = mIsLoading;

        if ((dirtyFlags & 0x3L) != 0) {

            // read isLoading
            isLoadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
        }
        // Example: setIsLoading(null) leaves flags at 0x1, 0x1 & 0x3 is nonzero, safeUnbox gives
        // false, and setDgsBoleanProgress receives false.
        if ((dirtyFlags & 0x3L) != 0) {
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsBoleanProgress(this.pbProgress, isLoadingUnboxed);
        }
    }
}
