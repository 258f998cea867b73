/*
 * Binds the view_sync_status layout: it picks the four views out of the inflated hierarchy into
 * the parent's fields and keeps the usual dirty-flag bookkeeping. The item is stored, but no view
 * is bound from it here, so executeBindings only consumes the flags.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;

public class ViewSyncStatusBindingImpl extends ViewSyncStatusBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers fix where mapBindings puts each view: txt_name in 1, iv_sync_status in 2 and
    // txt_last_sync_date in 3, while the root card takes slot 0.
    sViewsWithIds.put(R.id.txt_name, 1);
    sViewsWithIds.put(R.id.iv_sync_status, 2);
    sViewsWithIds.put(R.id.txt_last_sync_date, 3);
  }

  public ViewSyncStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewSyncStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 3 is passed as txtLastSyncDate and slot 1 as
    // txtName.
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[1]
        );
    this.cvContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value, so hasPendingBindings reports work until the first
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the 0x2 from invalidateAll, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((java.lang.Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable Object Item) {
    // Only stores the value: no dirty bit is set and no rebind is requested, so getItem returns it
    // but nothing on screen changes.
    this.mItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the count passed up is zero), so every change reports false.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clears the flags under the lock; with no expressions to evaluate, the copy is not read
    // afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
