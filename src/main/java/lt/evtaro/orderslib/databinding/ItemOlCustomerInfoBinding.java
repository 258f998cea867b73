/*
 * Defines the typed view handle for the customer info row layout: two PickerTextView fields for
 * name and address, plus a nullable CustomerWithAddressDbView item. The static inflate and bind
 * methods create or attach to the item_ol_customer_info layout and return a subclass instance.
 * That subclass's setItem stores the item and schedules the text refresh.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemOlCustomerInfoBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextView txtCustomerAddress;

  @NonNull
  public final PickerTextView txtCustomerName;

  /**
   * Holds the last value passed to setItem, and getItem returns it as is. It stays null until
   * setItem is first called.
   */
  @Bindable
  protected CustomerWithAddressDbView mItem;

  /**
   * The two views arrive already located by the caller and are kept in final fields, so they
   * cannot be swapped after construction.
   */
  protected ItemOlCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextView txtCustomerAddress, PickerTextView txtCustomerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCustomerAddress = txtCustomerAddress;
    this.txtCustomerName = txtCustomerName;
  }

  public abstract void setItem(@Nullable CustomerWithAddressDbView item);

  @Nullable
  public CustomerWithAddressDbView getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component, so callers avoid the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOlCustomerInfoBinding>inflateInternal(inflater, R.layout.item_ol_customer_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemOlCustomerInfoBinding>inflateInternal(inflater, R.layout.item_ol_customer_info, null, false, component);
  }

  public static ItemOlCustomerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOlCustomerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_ol_customer_info, cast to this
    // type.
    return (ItemOlCustomerInfoBinding)bind(component, view, R.layout.item_ol_customer_info);
  }
}
