/*
 * The abstract binding for the item_ol_sale_order layout. It exposes the icon view and holds the
 * SaleOrderForList that is bound to the row, while a subclass supplies setItem and does the actual
 * view updates. Each static inflate and bind overload passes the item_ol_sale_order layout id to
 * ViewDataBinding, so a binding is only produced for views of that layout. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList;
import lt.evtaro.orderslib.R;

public abstract class ItemOlSaleOrderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The bound order. getItem reads it, and the subclass's setItem writes it before scheduling a
   * rebind.
   */
  @Bindable
  protected SaleOrderForList mItem;

  protected ItemOlSaleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  /**
   * Implementations must store the item, mark the binding dirty and request a rebind.
   */
  public abstract void setItem(@Nullable SaleOrderForList item);

  @Nullable
  public SaleOrderForList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here. The attachToRoot flag decides whether the new view is added to
    // root or root only supplies layout parameters.
    return ViewDataBinding.<ItemOlSaleOrderBinding>inflateInternal(inflater, R.layout.item_ol_sale_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlSaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view gets no layout parameters from a container and is not
    // attached.
    return ViewDataBinding.<ItemOlSaleOrderBinding>inflateInternal(inflater, R.layout.item_ol_sale_order, null, false, component);
  }

  public static ItemOlSaleOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOlSaleOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_ol_sale_order.
    return (ItemOlSaleOrderBinding)bind(component, view, R.layout.item_ol_sale_order);
  }
}
