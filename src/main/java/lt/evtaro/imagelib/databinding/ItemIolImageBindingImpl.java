/*
 * Binds one image cell to an observable ImageResultHolder. The image view shows the cached file of
 * a successful result, and the progress bar follows the loading flag. Changes to the item mark
 * dirty bits, and executeBindings redraws only the parts whose bits are set.
 */
package lt.evtaro.imagelib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.imagelib.BR;
import lt.evtaro.imagelib.lists.api.ImageResultHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

/**
 * Local field 0 observes the item, so a new result or loading state redraws the cell. Dirty bits:
 * 0x1 item changed as a whole, 0x2 item.result, 0x4 item.loading, 0x8 full refresh.
 */
public class ItemIolImageBindingImpl extends ItemIolImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ItemIolImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemIolImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable local field, slot 0, for the item.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]);
    ((View) bindings[0]).setTag(null);
    this.ivImage.setTag(null);
    this.pbProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The full-refresh bit makes the next pass redraw both views.
      mDirtyFlags = 0x8L;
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
      setItem((ImageResultHolder) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable ImageResultHolder item) {
    // Stops watching the previous item and starts watching this one in slot 0; a null item only
    // stops the watching.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Changes from any other slot are ignored and request no rebind.
    if (localFieldId != 0) {
      return false;
    }
    long flag;
    if (fieldId == BR._all) {
      flag = 0x1L;
    } else if (fieldId == BR.result) {
      flag = 0x2L;
    } else if (fieldId == BR.loading) {
      flag = 0x4L;
    } else {
      // Other properties of the item touch neither view, so no rebind is requested.
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= flag;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes marked during the redraw wait for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ImageResultHolder item = mItem;
    // 0xb is 0x1, 0x2 and 0x8 together, so a change of loading alone (0x4) does not reload the
    // image.
    if ((dirtyFlags & 0xbL) != 0) {
      DgsResult<String> result = item != null ? item.getResult() : null;
      // A loaded image is a file name in the app's cache; the image is read from there.
      String uriString = result instanceof DgsResult.Success ? new java.io.File(this.ivImage.getContext().getCacheDir(), ((DgsResult.Success<String>) result).getData()).getPath() : null;
      BindingUtilsKt.setDgsImageFromUriString(this.ivImage, uriString);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // 0xd is 0x1, 0x4 and 0x8 together; a null item passes false, as if not loading.
      BindingUtilsKt.setDgsBoleanProgress(this.pbProgress, item != null && item.getLoading());
    }
  }
}
