/*
 * Fills the item_sync_message row from a WorkLogMessage: the message text, a date formatted with
 * DateType.FULL, and an error icon that is visible only when the message is an error. setItem
 * stores the item, sets bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those flags under the instance lock, and only if bit 0x1 or 0x2 was set does it read
 * the item and push values to the three views. invalidateAll forces the same path by setting bit
 * 0x2.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;

public class ItemSyncMessageBindingImpl extends ItemSyncMessageBinding {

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
  private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

  public ItemSyncMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the layout and returns a 4-slot array of views placed by binding index;
    // there are no included layouts and no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemSyncMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 means no observable fields are watched, which is why onFieldChange
    // returns false; indices 1 to 3 are the icon, date and message views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
        , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
        );
    // Clearing each view's tag removes the binding marker that mapBindings used to find it.
    this.ivError.setTag(null);
    this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundView0.setTag(null);
    this.txtDate.setTag(null);
    this.txtMessage.setTag(null);
    // Links root to this binding so later bind calls on it can find it; invalidateAll then
    // schedules the first fill.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: any pending bits are replaced by 0x2, which alone is
        // enough for executeBindings to refresh every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Also true before the constructor's invalidateAll, because the field starts with every
        // bit set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is known; any other id leaves the binding unchanged and returns false.
    if (BR.item == variableId) {
      // The cast throws ClassCastException for a value that is not a WorkLogMessage; null passes
      // through.
      setItem((lt.evtaro.datalib.models.holders.WorkLogMessage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable lt.evtaro.datalib.models.holders.WorkLogMessage Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: from cleared flags this gives 0x1, and 0x1 & 0x3 is non-zero, so the next
      // executeBindings rewrites all three views.
      mDirtyFlags |= 0x1L;
    }
    // The views are not touched here; they change only on the next executeBindings pass.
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
    // Snapshot and clear in one locked step, so a setItem arriving during this pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemMessage = null;
    lt.evtaro.datalib.models.holders.WorkLogMessage item = mItem;
    boolean itemError = false;
    java.lang.String itemTimeStamp = null;
    int ivErrorItemErrorVISIBLEIVErrorItemErrorINVISI = 0;
    java.lang.String txtDateItemErrorTxtDateItemE = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item the defaults stay: no message text, error false so the icon is
        // INVISIBLE, and a null time stamp is handed to getParsedDate.
        if (item != null) {
          // read item.message
          itemMessage = item.getMessage();
          // read item.error
          itemError = item.isError();
          // read item.timeStamp
          itemTimeStamp = item.getTimeStamp();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(itemError) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read item.error ? View.VISIBLE : View.INVISIBLE
        ivErrorItemErrorVISIBLEIVErrorItemErrorINVISI = ((itemError) ? (View.VISIBLE) : (View.INVISIBLE));

        txtDateItemErrorTxtDateItemE = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemTimeStamp, lt.evtaro.commons.utils.DateType.FULL);
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
      this.ivError.setVisibility(ivErrorItemErrorVISIBLEIVErrorItemErrorINVISI);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, txtDateItemErrorTxtDateItemE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMessage, itemMessage);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): item.error ? View.VISIBLE : View.INVISIBLE
      flag 3 (0x8L): item.error ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
