/*
 * Abstract binding for the item_wifi_log layout that holds the WifiLog entry for one row. It
 * declares no view fields, so the concrete subclass keeps the views. Callers create it with
 * inflate, which builds the layout, or with bind, which wraps a view already inflated from it, and
 * supply data through setItem.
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

import lt.evtaro.datalib.models.other.WifiLog;
import lt.evtaro.presentationlib.R;

public abstract class ItemWifiLogBinding extends ViewDataBinding {
  /**
   * Current entry returned by getItem; set only through the subclass's setItem.
   */
  @Bindable
  protected WifiLog mItem;

  /**
   * Only the binding component, root and local field count are passed up; the views stay with the
   * subclass.
   */
  protected ItemWifiLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable WifiLog item);

  @Nullable
  public WifiLog getItem() {
    return mItem;
  }

  @NonNull
  public static ItemWifiLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_wifi_log under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ItemWifiLogBinding>inflateInternal(inflater, R.layout.item_wifi_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWifiLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemWifiLogBinding>inflateInternal(inflater, R.layout.item_wifi_log, null, false, component);
  }

  public static ItemWifiLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWifiLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the given view to this binding type; the view must come from
    // item_wifi_log.
    return (ItemWifiLogBinding)bind(component, view, R.layout.item_wifi_log);
  }
}
