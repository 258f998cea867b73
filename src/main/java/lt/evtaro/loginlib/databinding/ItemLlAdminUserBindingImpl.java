/*
 * Concrete binding for the admin user row. The constructor maps the root and the two text views,
 * clears their tags and calls invalidateAll, which schedules a full first bind. setItem stores the
 * user, sets the item bit and requests a rebind. executeBindings takes and clears the flags under
 * the lock, then writes the name and note from whichever user is current at that moment.
 */
package lt.evtaro.loginlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.other.adminlogin.AdminUser;
import lt.evtaro.loginlib.BR;

/**
 * Dirty bits: 0x1 item, 0x2 full refresh. The user is not observed; a new user needs setItem.
 */
public class ItemLlAdminUserBindingImpl extends ItemLlAdminUserBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits start set until the constructor's invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemLlAdminUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the root at index 0, txtName at index 1 and txtNote at index 2, the same indexes
    // the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemLlAdminUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // The tags are used only to locate the views while mapping, so they are cleared once mapping
    // is done.
    this.txtName.setTag(null);
    this.txtNote.setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // For any other id the method returns false, telling the caller this binding has no such
    // variable.
    if (BR.item == variableId) {
      setItem((AdminUser) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable AdminUser item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so a field change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and zeroed inside the lock, so a setItem made during the binding pass
    // sets a fresh bit and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AdminUser item = mItem;
    // Either the item bit or the full-refresh bit rewrites both views. For example, right after
    // construction the flags are 0x2, and 0x2 & 0x3 is not 0, so both views are written, with null
    // values until a user is set.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, item != null ? item.getName() : null);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerTextOrHideView(this.txtNote, item != null ? item.getNote() : null);
    }
  }
}
