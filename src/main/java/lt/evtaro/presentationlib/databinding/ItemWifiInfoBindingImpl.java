/*
 * Shows one Wi-Fi network from a WifiInfo: a current-network icon, a display name, the SSID, the
 * MAC, the signal in dBm and a progress bar for strength. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the instance lock
 * and, when bit 0x1 or 0x2 is set, reads the six item properties and writes every view in one
 * batch. invalidateAll sets bit 0x2 to force that same full refresh.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;

public class ItemWifiInfoBindingImpl extends ItemWifiInfoBinding {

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
   * boundView1 to boundView6 follow the layout's binding indices: icon, display name, SSID, MAC,
   * signal text and strength bar.
   */
  @NonNull
  private final androidx.appcompat.widget.AppCompatImageView boundView1;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView2;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView3;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView4;
  @NonNull
  private final lt.evtaro.presentationlib.views.PickerTextView boundView5;
  @NonNull
  private final android.widget.ProgressBar boundView6;

  public ItemWifiInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns a 7-slot array of the views found by binding index, with no includes and
    // no id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemWifiInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing inside the WifiInfo is observed, so only setItem or invalidateAll
    // cause a rebind.
    super(bindingComponent, root, 0
        );
    this.boundView0 = (android.widget.LinearLayout) bindings[0];
    // Each setTag(null) drops the binding marker left on the view after lookup.
    this.boundView0.setTag(null);
    this.boundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.boundView1.setTag(null);
    this.boundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
    this.boundView2.setTag(null);
    this.boundView3 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[3];
    this.boundView3.setTag(null);
    this.boundView4 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[4];
    this.boundView4.setTag(null);
    this.boundView5 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[5];
    this.boundView5.setTag(null);
    this.boundView6 = (android.widget.ProgressBar) bindings[6];
    this.boundView6.setTag(null);
    // setRootTag links root to this binding; invalidateAll then schedules the first fill.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces whatever bits were pending with 0x2, which still drives a full refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Also true right after field initialisation, when every bit is set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any id other than BR.item is rejected with false and no change.
    if (BR.item == variableId) {
      setItem((lt.evtaro.datalib.models.other.WifiInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable lt.evtaro.datalib.models.other.WifiInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // From cleared flags this yields 0x1; 0x1 & 0x3 is non-zero, so the next pass rewrites all
      // six views.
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
      // Taking and clearing the flags together under the lock keeps a setItem made during the pass
      // for the following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemName = null;
    java.lang.String itemSsid = null;
    int itemStrength = 0;
    int itemRssi = 0;
    java.lang.String itemMac = null;
    boolean itemCurrent = false;
    lt.evtaro.datalib.models.other.WifiInfo item = mItem;
    java.lang.String itemRssiDbm = null;
    java.lang.String itemNameItemSsid = null;
    int itemCurrentVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {




        // With a null item the defaults apply: name and SSID null, strength and rssi 0, current
        // false. The signal text is rssi plus " dBm", so rssi -65 shows "-65 dBm" and a null item
        // still shows "0 dBm".
        if (item != null) {
          // read item.name
          itemName = item.getName();
          // read item.ssid
          itemSsid = item.getSsid();
          // read item.strength
          itemStrength = item.getStrength();
          // read item.mac
          itemMac = item.getMac();
          // read item.rssi
          itemRssi = item.getRssi();
          // read item.current
          itemCurrent = item.isCurrent();
        }
        // read item.rssi + " dBm"
        itemRssiDbm = (itemRssi) + (" dBm");
        if((dirtyFlags & 0x3L) != 0) {
          if(itemCurrent) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // read item.name != null
        boolean itemNameNull = (itemName) != (null);
        // read item.current ? View.VISIBLE : View.GONE
        itemCurrentVisibility = ((itemCurrent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // The display name falls back to the SSID: a name "Office AP" is shown as is, while a null
        // name with SSID "guest" shows "guest".
        if((dirtyFlags & 0x3L) != 0) {
          if(itemNameNull) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read item.name != null ? item.name : item.ssid
        itemNameItemSsid = ((itemNameNull) ? (itemName) : (itemSsid));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // GONE hides the current-network icon without reserving its space.
      this.boundView1.setVisibility(itemCurrentVisibility);
      // The text views go through the project's setTextFromAny adapter rather than the standard
      // text setter.
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView2, itemNameItemSsid);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView3, itemSsid);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView4, itemMac);
      lt.evtaro.presentationlib.utils.BindingUtilsKt.setTextFromAny(this.boundView5, itemRssiDbm);
      // Strength is applied directly as progress; with a null item the bar shows 0.
      this.boundView6.setProgress(itemStrength);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
      flag 2 (0x4L): item.current ? View.VISIBLE : View.GONE
      flag 3 (0x8L): item.current ? View.VISIBLE : View.GONE
      flag 4 (0x10L): item.name != null ? item.name : item.ssid
      flag 5 (0x20L): item.name != null ? item.name : item.ssid
    flag mapping end*/
}
