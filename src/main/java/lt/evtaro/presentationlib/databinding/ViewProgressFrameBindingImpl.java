/*
 * Concrete binding for view_progress_frame that hands the current DgsResult to
 * BindingUtilsKt.setDgsResultProgress for the progress bar. setResult records the value, sets a
 * dirty bit and requests a rebind; executeBindings takes and clears the bits under the lock and
 * applies the result. No observable slots are registered, so only setResult or invalidateAll cause
 * a refresh.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

public class ViewProgressFrameBindingImpl extends ViewProgressFrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ViewProgressFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for 1 view, the progress bar at index 0, while the base class receives
    // 0 observable slots because the result is not observed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewProgressFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ContentLoadingProgressBar) bindings[0]
        );
    this.pbProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; it lies inside the 0x3 mask tested in executeBindings.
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
    if (BR.result == variableId) {
      setResult((DgsResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(@Nullable DgsResult Result) {
    // The result is not registered for callbacks, so later changes inside the same object appear
    // only after setResult or invalidateAll runs again.
    this.mResult = Result;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.result);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no slots are registered and no change can be mapped to a dirty bit.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DgsResult<?> result = mResult;

    // Both bits lead to the same single call, so a null result is passed on too, for example after
    // invalidateAll before any setResult.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingUtilsKt.setDgsResultProgress(this.pbProgress, result);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): result
      flag 1 (0x2L): null
    flag mapping end*/
}
