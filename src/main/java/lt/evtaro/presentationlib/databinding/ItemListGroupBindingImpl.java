/*
 * Shows a ListGroup's name in the root PickerTextView. setItem marks bit 0x1 and invalidateAll
 * marks bit 0x2. Either bit makes executeBindings read the name and set it as text. The item
 * itself is not observed, so later changes to its name appear only after another setItem or
 * invalidation.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lt.evtaro.presentationlib.BR;

public class ItemListGroupBindingImpl extends ItemListGroupBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView mboundView0;

  /**
   * All bits are set at first; invalidateAll in the constructor replaces this with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemListGroupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One view slot: the root, which is the only bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemListGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed-field slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.item == variableId) {
      setItem((lt.evtaro.datalib.models.other.ListGroup) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable lt.evtaro.datalib.models.other.ListGroup Item) {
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
      // Take and clear the mask under the lock, so changes made during this pass schedule another
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    lt.evtaro.datalib.models.other.ListGroup item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null item clears the text by passing null.
        itemName = ((item) != null) ? item.getName() : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemName);
    }
  }
}
