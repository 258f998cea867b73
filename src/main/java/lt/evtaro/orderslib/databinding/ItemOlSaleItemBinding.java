/*
 * Declares the typed binding for the item_ol_sale_item layout. It exposes the layout's three text
 * views and the bindable SaleItem. Its static inflate and bind factories pass this layout id to
 * the data binding runtime. A concrete subclass implements setItem and writes the item's code,
 * name and order summary into the views.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.items.SaleItem;
import lt.evtaro.orderslib.R;

public abstract class ItemOlSaleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtOrderInfo;

  /**
   * Sale item currently shown. It is set through the subclass's setItem and may be null.
   */
  @Bindable
  protected SaleItem mItem;

  /**
   * Receives text views already located by the subclass. The local field count is how many
   * observable fields the runtime tracks.
   */
  protected ItemOlSaleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView txtCode, AppCompatTextView txtName, AppCompatTextView txtOrderInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCode = txtCode;
    this.txtName = txtName;
    this.txtOrderInfo = txtOrderInfo;
  }

  public abstract void setItem(@Nullable SaleItem item);

  @Nullable
  public SaleItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so adapters registered app-wide apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOlSaleItemBinding>inflateInternal(inflater, R.layout.item_ol_sale_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is not attached.
    return ViewDataBinding.<ItemOlSaleItemBinding>inflateInternal(inflater, R.layout.item_ol_sale_item, null, false, component);
  }

  @NonNull
  public static ItemOlSaleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOlSaleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one. The cast succeeds only for a view of
    // item_ol_sale_item.
    return (ItemOlSaleItemBinding)bind(component, view, R.layout.item_ol_sale_item);
  }
}
