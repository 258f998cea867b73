/*
 * Renders a NavItem as an icon, a title and a tint inside a FrameLayout. The item is observed, so
 * a colour change refreshes the views without a new setItem. Bit 0x1 means a new item or a
 * whole-item change, 0x2 a currentColor change, and 0x4 a full invalidation. executeBindings
 * clears the mask under the lock and applies only the groups whose bits are set.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

public class ItemMainMenuBindingImpl extends ItemMainMenuBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Gives the guideline index 3 in the bindings array, after the three views at positions 0 to
    // 2.
    sViewsWithIds.put(R.id.guideline, 3);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView mboundView1;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;

  private long mDirtyFlags = -1L;

  public ItemMainMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four view slots: the three bound views plus the guideline.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed slot, holding the NavItem registered in setItem.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((lt.evtaro.presentationlib.fragments.main.NavItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable lt.evtaro.presentationlib.fragments.main.NavItem Item) {
    // Registering before assigning moves the property-change listener from the previous item to
    // the new one, or removes it when the new item is null.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeItem((lt.evtaro.presentationlib.fragments.main.NavItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(lt.evtaro.presentationlib.fragments.main.NavItem Item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.currentColor) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Take and clear the mask under the lock, so notifications that arrive during this pass
      // schedule another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemCurrentColor = 0;
    int itemTitleResId = 0;
    int itemIconResId = 0;
    lt.evtaro.presentationlib.fragments.main.NavItem item = mItem;

    // Example: with flags 0x2, this block reads only currentColor and skips the 0x5 branch,
    // leaving the icon and title as they were.
    if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                // read item.currentColor
                itemCurrentColor = item.getCurrentColor();
            }

        if((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                    // read item.iconResId
                    itemIconResId = item.getIconResId();
                }
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        BindingUtilsKt.setPickerImageRes(this.mboundView1, itemIconResId);
        this.mboundView2.setText(itemTitleResId);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Colour is applied on any dirty bit, so it is refreshed whenever the icon and title are
        // reloaded as well.
        BindingUtilsKt.setPickerImageColor(this.mboundView1, itemCurrentColor);
        (this.mboundView2).bindColor(itemCurrentColor);
    }
  }
}
