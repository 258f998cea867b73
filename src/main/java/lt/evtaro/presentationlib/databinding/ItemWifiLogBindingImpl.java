/*
 * Renders a WifiLog entry as four text lines: a date formatted with DateType.DEBUG, an access
 * point name looked up from the MAC through WifiHelper with the SSID as fallback, the raw SSID and
 * the MAC. setItem stores the entry, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags under the instance lock and, when bit 0x1 or 0x2 is set, computes all
 * values and writes the four views together. invalidateAll sets bit 0x2 for a full refresh.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;

public class ItemWifiLogBindingImpl extends ItemWifiLogBinding {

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
  private final android.widget.LinearLayout boundView0;
  /**
   * boundView1 to boundView4 show the date, access point name, SSID and MAC, in that order.
   */
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView1;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView2;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView3;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView4;

  public ItemWifiLogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects 5 views by binding index: the root LinearLayout plus the four text
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemWifiLogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing inside the WifiLog is observed, so only setItem or invalidateAll
    // refresh the row.
    super(bindingComponent, root, 0
        );
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    // setTag(null) clears the binding marker left on each view after lookup.
    this.boundView0.setTag(null);
    this.boundView1 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[1];
    this.boundView1.setTag(null);
    this.boundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
    this.boundView2.setTag(null);
    this.boundView3 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[3];
    this.boundView3.setTag(null);
    this.boundView4 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[4];
    this.boundView4.setTag(null);
    // Links root to this binding, then schedules the first fill through invalidateAll.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites pending bits with 0x2; that bit alone makes executeBindings refresh all
        // views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The field starts with every bit set, so this is true even before invalidateAll runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.item is accepted; other ids return false and change nothing.
    if (BR.item == variableId) {
      setItem((lt.evtaro.datalib.models.other.WifiLog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable lt.evtaro.datalib.models.other.WifiLog Item) {
    this.mItem = Item;
    synchronized(this) {
      // Example: from cleared flags this gives 0x1, and 0x1 & 0x3 is non-zero, so the next pass
      // rewrites all four views.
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
      // Reading and clearing in one locked step keeps a concurrent setItem's bit for the following
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemMac = null;
    java.lang.String itemDate = null;
    java.lang.String parsedItemDate = null;
    java.lang.String itemSsid = null;
    boolean mappedApNameNull = false;
    java.lang.String mappedApName = null;
    java.lang.String mappedApNameItemSsid = null;
    lt.evtaro.datalib.models.other.WifiLog item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {




        // With a null entry, MAC, date and SSID stay null, and those nulls still go into the date
        // formatter and the access point lookup below.
        if (item != null) {
          // read item.mac
          itemMac = item.getMac();
          // read item.date
          itemDate = item.getDate();
          // read item.ssid
          itemSsid = item.getSsid();
        }

        parsedItemDate = lt.evtaro.commons.utils.DateUtils.INSTANCE.getParsedDate(itemDate, lt.evtaro.commons.utils.DateType.DEBUG);

        // The MAC read from the entry is used as the BSSID key. Example: if the lookup returns
        // "Lobby" that name is shown; if it returns null the SSID is shown instead.
        mappedApName = lt.evtaro.datalib.utils.helpers.WifiHelper.getMappedApNameByBssid(itemMac);

        // read WifiHelper.getMappedApNameByBssid(item.mac) != null
        mappedApNameNull = (mappedApName) != (null);
        if((dirtyFlags & 0x3L) != 0) {
          if(mappedApNameNull) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read WifiHelper.getMappedApNameByBssid(item.mac) != null ? WifiHelper.getMappedApNameByBssid(item.mac) : item.ssid
        mappedApNameItemSsid = ((mappedApNameNull) ? (mappedApName) : (itemSsid));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView1, parsedItemDate);
      // Unlike the other three views, the name goes through the standard
      // TextViewBindingAdapter.setText rather than setTextFromAny.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2, mappedApNameItemSsid);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView3, itemSsid);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView4, itemMac);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): WifiHelper.getMappedApNameByBssid(item.mac) != null ? WifiHelper.getMappedApNameByBssid(item.mac) : item.ssid
      flag 3 (0x8L): WifiHelper.getMappedApNameByBssid(item.mac) != null ? WifiHelper.getMappedApNameByBssid(item.mac) : item.ssid
    flag mapping end*/
}
