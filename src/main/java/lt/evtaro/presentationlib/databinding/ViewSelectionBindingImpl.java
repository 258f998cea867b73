/*
 * Binds the view_selection layout: it maps the layout's views into the parent's fields, records
 * changed inputs in the two-bit mDirtyFlags, and on rebind hands the item on to the binding of the
 * stubbed item view. setItem sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings reads and clears the flags under the lock, then forwards the item only if the
 * stub is already inflated.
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

public class ViewSelectionBindingImpl extends ViewSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array that mapBindings fills; slot 0 is the root
    // card, which needs no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vs_item_view, 1);
    sViewsWithIds.put(R.id.iv_error, 2);
    sViewsWithIds.put(R.id.txt_select, 3);
  }

  public ViewSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
        );
    this.cvContainer.setTag(null);
    // Makes this binding the stub's containing binding, so the binding created when the stub
    // inflates uses this binding's component.
    this.vsItemView.setContainingBinding(this);
    setRootTag(root);
    // Schedules the first bind so the initial state reaches the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR: it replaces the initial all-ones value and any pending
        // item bit, and 0x2 still passes the 0x3 test in executeBindings.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; any other id returns false, so the caller knows the variable
    // belongs to another binding.
    if (BR.item == variableId) {
      setItem((java.lang.Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable Object Item) {
    this.mItem = Item;
    synchronized(this) {
      // After setItem alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the next pass
      // forwards the item.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Object item = mItem;
    // 0x3 tests the item bit and the full-invalidate bit together.
    if ((dirtyFlags & 0x3L) != 0) {
        // the item is only forwarded once the stub has been inflated
        if (vsItemView.isInflated()) {
            this.vsItemView.getBinding().setVariable(BR.item, (java.lang.Object)item);
        }
    }
    // Runs the nested binding in the same pass even when no flag was set here, so its own pending
    // changes are flushed too.
    if (vsItemView.getBinding() != null) {
      executeBindingsOn(vsItemView.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
