/*
 * Concrete list-row binding that shows the item's URI in the image view. setItem and invalidateAll
 * mark bits in mDirtyFlags and request a rebind, and executeBindings then swaps the bits for zero
 * under the lock. When either bit was set, it hands the URI string to
 * BindingUtilsKt.setDgsImageFromUriString.
 */
package lt.evtaro.imagelib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.other.FileInfo;
import lt.evtaro.imagelib.BR;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

/**
 * Dirty bits: 0x1 item, 0x2 full refresh. The image is loaded from the item's local URI.
 */
public class ItemIolImageForListBindingImpl extends ItemIolImageForListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ItemIolImageForListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped, index 0 for the root and index 1 for the image view that the private
    // constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemIolImageForListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.ivImage.setTag(null);
    setRootTag(root);
    // Sets only bit 0x2 in place of the initial -1, so the first rebind draws the image even
    // before an item arrives.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.item == variableId) {
      // Ids other than BR.item return false, and a value of another type fails this cast with
      // ClassCastException.
      setItem((FileInfo) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable FileInfo item) {
    this.mItem = item;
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FileInfo item = mItem;
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: flags 0x2 after construction become 0x3 after setItem, and masking with 0x3 gives
      // a nonzero value, so the image loads once. A null item sends a null string.
      BindingUtilsKt.setDgsImageFromUriString(this.ivImage, item != null ? item.getUriString() : null);
    }
  }
}
