/*
 * Binds the about screen's views and drives the update progress bar from one DgsResult variable.
 * The constructor maps the inflated views into slots, clears their tags and calls invalidateAll.
 * setResult or setVariable then sets a dirty bit and requests a rebind. executeBindings later
 * takes the bits under the same lock and calls setDgsResultProgress.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerButton;

public class FragmentAboutBindingImpl extends FragmentAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for views found by id; slot 0 (the root) and slot 1 (the progress bar) are
        // not listed, so mapBindings finds them by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_update_status, 2);
        sViewsWithIds.put(R.id.fl_update_status, 3);
        sViewsWithIds.put(R.id.iv_status, 4);
        sViewsWithIds.put(R.id.ll_infos, 5);
        sViewsWithIds.put(R.id.btn_change_license, 6);
        sViewsWithIds.put(R.id.ll_help, 7);
    }

    /**
     * Bit 0x1 means a new result and bit 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Local field count 0 means no observable field is watched, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0,
                (PickerButton) bindings[6], (android.widget.ScrollView) bindings[0],
                (android.widget.FrameLayout) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[4],
                (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[5],
                (androidx.core.widget.ContentLoadingProgressBar) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.container.setTag(null);
        this.pbUpdate.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the bar is set with a null result even if setResult is
        // never called.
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
        if (BR.result == variableId) {
            setResult((DgsResult) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResult(@Nullable DgsResult result) {
        this.mResult = result;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lt.evtaro.datalib.models.results.DgsResult<?> result = mResult;

        // 0x3 covers both bits: after setResult alone the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the bar updates; after invalidateAll, 0x2 takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsResultProgress(this.pbUpdate, result);
        }
    }
}
