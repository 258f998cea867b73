/*
 * The abstract binding for the item_ol_sale_order_info layout. It exposes the customer card, the
 * order date and order id label-value views, and the group name text view, and it holds the
 * SaleOrderForInfo being shown. A subclass implements setItem and writes these values into the
 * views. The static inflate and bind overloads all pass the item_ol_sale_order_info layout id to
 * ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.card.MaterialCardView;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerLabelValueView;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemOlSaleOrderInfoBinding extends ViewDataBinding {
  /**
   * The card that contains the included customer info layout.
   */
  @NonNull
  public final MaterialCardView customerInfoContainer;

  /**
   * Receives the formatted creation date.
   */
  @NonNull
  public final PickerLabelValueView lvvOrderDate;

  /**
   * Receives the order's outer id, or the "local" placeholder.
   */
  @NonNull
  public final PickerLabelValueView lvvOrderId;

  /**
   * Collected by its view id and never written by a binding expression.
   */
  @NonNull
  public final PickerTextView txtGroupName;

  /**
   * The bound order details. getItem reads it, and setItem in the subclass writes it.
   */
  @Bindable
  protected SaleOrderForInfo mItem;

  protected ItemOlSaleOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView customerInfoContainer, PickerLabelValueView lvvOrderDate,
      PickerLabelValueView lvvOrderId, PickerTextView txtGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerInfoContainer = customerInfoContainer;
    this.lvvOrderDate = lvvOrderDate;
    this.lvvOrderId = lvvOrderId;
    this.txtGroupName = txtGroupName;
  }

  /**
   * Implementations must store the item, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable SaleOrderForInfo item);

  @Nullable
  public SaleOrderForInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlSaleOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The attachToRoot flag chooses between adding the view to root and only taking root's layout
    // parameters.
    return ViewDataBinding.<ItemOlSaleOrderInfoBinding>inflateInternal(inflater, R.layout.item_ol_sale_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlSaleOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created without a parent and stays detached.
    return ViewDataBinding.<ItemOlSaleOrderInfoBinding>inflateInternal(inflater, R.layout.item_ol_sale_order_info, null, false, component);
  }

  public static ItemOlSaleOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOlSaleOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from item_ol_sale_order_info.
    return (ItemOlSaleOrderInfoBinding)bind(component, view, R.layout.item_ol_sale_order_info);
  }
}
