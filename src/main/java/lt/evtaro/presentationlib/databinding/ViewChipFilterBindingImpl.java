/*
 * Concrete binding for a layout with a HorizontalScrollView root that exposes only the ChipGroup
 * cg_filters. It observes nothing, so a binding pass does no more than clear the dirty mask.
 * Construction maps the views, clears the root's binding tag, stores this binding on the root and
 * requests one rebind, which finds nothing to update.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

/**
 * No variables: the root (tag layout/..._0) and the views found by id are the whole binding.
 */
public class ViewChipFilterBindingImpl extends ViewChipFilterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // cg_filters is placed at index 1 because index 0 is the root, which is why mapBindings is
    // given two slots.
    sViewsWithIds.put(R.id.cg_filters, 1);
  }

  /**
   * Nonzero until the first pass, so hasPendingBindings reports true right after construction.
   */
  private long mDirtyFlags = -1L;

  public ViewChipFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewChipFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no observable is ever registered.
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.ChipGroup) bindings[1]);
    ((android.widget.HorizontalScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    // Requests the initial pass, which only resets the mask.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough; any nonzero value keeps hasPendingBindings true until
      // executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setting any variable has no effect and the caller is told so.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered slots there is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the mask, since no view takes bound values.
      mDirtyFlags = 0;
    }
  }
}
