/*
 * Declares the typed binding for the item_ol_sale_info layout. It holds the six picker views found
 * in that layout and the bindable OrderDocument. Its static inflate and bind factories all pass
 * this layout id to the data binding runtime. A concrete subclass supplies setItem and updates the
 * views, so callers get an instance through inflate or bind and then assign an order with setItem.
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

import lt.evtaro.datalib.models.dgs.orders.OrderDocument;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerLabelValueView;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemOlSaleInfoBinding extends ViewDataBinding {
  @NonNull
  public final PickerLabelValueView lvvDeliveryCustomer;

  @NonNull
  public final PickerLabelValueView lvvOrderDate;

  @NonNull
  public final PickerLabelValueView lvvOrderId;

  @NonNull
  public final PickerTextView txtCustomerAddress;

  @NonNull
  public final PickerTextView txtCustomerCode;

  @NonNull
  public final PickerTextView txtCustomerName;

  /**
   * Order currently shown. It may be null, is written by the subclass's setItem and is read back
   * by getItem.
   */
  @Bindable
  protected OrderDocument mItem;

  /**
   * The generated subclass calls this with views already located in the inflated layout. The local
   * field count tells the runtime how many observable fields it must track.
   */
  protected ItemOlSaleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerLabelValueView lvvDeliveryCustomer, PickerLabelValueView lvvOrderDate,
      PickerLabelValueView lvvOrderId, PickerTextView txtCustomerAddress,
      PickerTextView txtCustomerCode, PickerTextView txtCustomerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvvDeliveryCustomer = lvvDeliveryCustomer;
    this.lvvOrderDate = lvvOrderDate;
    this.lvvOrderId = lvvOrderId;
    this.txtCustomerAddress = txtCustomerAddress;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerName = txtCustomerName;
  }

  /**
   * The subclass implements this to store the order and schedule a rebind.
   */
  public abstract void setItem(@Nullable OrderDocument item);

  @Nullable
  public OrderDocument getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlSaleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so binding adapters registered app-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_ol_sale_info and returns the binding the runtime maps to it.
    // attachToRoot follows LayoutInflater's rules.
    return ViewDataBinding.<ItemOlSaleInfoBinding>inflateInternal(inflater, R.layout.item_ol_sale_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlSaleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ItemOlSaleInfoBinding>inflateInternal(inflater, R.layout.item_ol_sale_info, null, false, component);
  }

  @NonNull
  public static ItemOlSaleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one. The cast holds only for a
    // view of item_ol_sale_info.
    return (ItemOlSaleInfoBinding)bind(component, view, R.layout.item_ol_sale_info);
  }
}
