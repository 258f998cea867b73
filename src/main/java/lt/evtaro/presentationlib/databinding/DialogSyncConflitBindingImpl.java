/*
 * Concrete binding for dialog_sync_conflit that pushes its title and diffs variables into the
 * views. Setters and setVariable store a value, OR its bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears the flags under the lock and refreshes only the views
 * whose bits are set; the initial-bind bit refreshes all of them.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;
import lt.evtaro.presentationlib.views.PickerTextView;

public class DialogSyncConflitBindingImpl extends DialogSyncConflitBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // flag 0x1: title, 0x2: diffs, 0x4: initial bind
  private long mDirtyFlags = -1L;

  public DialogSyncConflitBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are mapped: the root LinearLayout at index 0, txtName at 1 and rvDiffs at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DialogSyncConflitBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (PickerTextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rvDiffs.setTag(null);
    this.txtName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the initial-bind bit, yet that bit alone passes all three masks in
        // executeBindings, so every view is refreshed.
        mDirtyFlags = 0x4L;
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
    // Maps the title and diffs ids onto the typed setters. A value of the wrong type fails the
    // cast with ClassCastException, and any other id returns false.
    switch (variableId) {
      case BR.title:
                {
          setTitle((String) variable);
        }
        break;
      case BR.diffs:
                {
          setDiffs((List) variable);
        }
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }
  @Override
  public void setTitle(@Nullable String Title) {
    // Several calls before the next rebind merge into one pass, since the bit is ORed in and the
    // field keeps only the latest value.
    this.mTitle = Title;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
  }
  @Override
  public void setDiffs(@Nullable List Diffs) {
    this.mDiffs = Diffs;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.diffs);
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
    // The fields are read after the flags are cleared, so a setter running at this point sets its
    // bit again and gets another pass.
    java.lang.String title = mTitle;
    java.util.List diffs = mDiffs;
      // Mask 0x6 means diffs or initial bind. Example: after only setDiffs the flags are 0x2. Then
      // 0x2 & 0x6 is nonzero and the list is updated, while 0x2 & 0x4 and 0x2 & 0x5 are 0, so the
      // divider and the name are left untouched.
      if ((dirtyFlags & 0x6L) != 0) {
          lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerListItems(this.rvDiffs, diffs);
      }
      if ((dirtyFlags & 0x4L) != 0) {
          // The divider is set only on the initial bind or after invalidateAll.
          lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerDivider(this.rvDiffs, true);
      }
      if ((dirtyFlags & 0x5L) != 0) {
          // Mask 0x5 means title or initial bind; title may be null here.
          this.txtName.bindTextOrHideView(title);
      }
  }
}
