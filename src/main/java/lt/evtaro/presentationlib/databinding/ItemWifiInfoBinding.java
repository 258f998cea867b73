/*
 * Abstract binding for the item_wifi_info layout that holds the WifiInfo shown in one row. It
 * exposes no view fields, so the views are kept by the concrete subclass. Instances come from
 * inflate, which builds the layout, or from bind, which wraps a view already inflated from it.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.other.WifiInfo;
import lt.evtaro.presentationlib.R;

public abstract class ItemWifiInfoBinding extends ViewDataBinding {
  /**
   * Row item returned by getItem; it changes only through setItem, which the subclass implements.
   */
  @Bindable
  protected WifiInfo mItem;

  /**
   * No views are passed up, so the subclass resolves and keeps them itself.
   */
  protected ItemWifiInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable WifiInfo item);

  @Nullable
  public WifiInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_wifi_info under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemWifiInfoBinding>inflateInternal(inflater, R.layout.item_wifi_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemWifiInfoBinding>inflateInternal(inflater, R.layout.item_wifi_info, null, false, component);
  }

  public static ItemWifiInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_wifi_info; that layout id selects this binding type.
    return (ItemWifiInfoBinding)bind(component, view, R.layout.item_wifi_info);
  }
}
