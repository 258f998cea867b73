/*
 * Concrete binding for dialog_date_filter that declares no variables and only applies fixed
 * values. The constructor maps the three views, clears their tags and marks the initial-bind flag
 * dirty. The library's rebind then runs executeBindings, which gives both date inputs the same
 * title_date_filter hint and the TYPE_NULL input type.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;
import lt.evtaro.presentationlib.views.PickerTextInput;

public class DialogDateFilterBindingImpl extends DialogDateFilterBinding {
  /**
   * Null because the layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Null because no views are mapped by id alone, so mapBindings finds only the tagged bound
   * views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // flag 0x1: initial bind
  private long mDirtyFlags = -1L;

  public DialogDateFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are mapped: the root ConstraintLayout at index 0, etDateFrom at 1 and etDateTo
    // at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogDateFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (PickerTextInput) bindings[1]
        , (PickerTextInput) bindings[2]
        );
    this.etDateFrom.setTag(null);
    this.etDateTo.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can later be fetched from that view.
    setRootTag(root);
    // Schedules the first executeBindings pass; nothing else in this class requests one.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    switch (variableId) {

    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so an invalidation that arrives during
    // binding is kept for the next pass and not wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      // Only invalidateAll sets 0x1, so this block runs on the initial bind and after any later
      // invalidateAll.
      if ((dirtyFlags & 0x1L) != 0) {
          BindingUtilsKt.setPickerHint(this.etDateFrom, etDateFrom.getResources().getString(R.string.title_date_filter));
          BindingUtilsKt.setPickerInputType(this.etDateFrom, android.text.InputType.TYPE_NULL);
          BindingUtilsKt.setPickerHint(this.etDateTo, etDateTo.getResources().getString(R.string.title_date_filter));
          BindingUtilsKt.setPickerInputType(this.etDateTo, android.text.InputType.TYPE_NULL);
      }
  }
}
