/*
 * Gives typed access to the dialog_sale_order_quantity layout: two image buttons, two
 * PickerTextInput fields for price and quantity, and one bindable variable, item, of type
 * ProductForList. setItem is abstract, so the subclass decides how a new item reaches the views,
 * while getItem just reads mItem back. The static inflate and bind overloads mirror each other.
 * Those without a component argument fall back to DataBindingUtil's default component.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.ProductForList;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerTextInput;

public abstract class DialogSaleOrderQuantityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnLess;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final PickerTextInput etPrice;

  @NonNull
  public final PickerTextInput etQuantity;

  /**
   * In DialogSaleOrderQuantityBindingImpl this field is assigned only by setItem. It starts null,
   * so getItem returns null until an item is set.
   */
  @Bindable
  protected ProductForList mItem;

  protected DialogSaleOrderQuantityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnLess, AppCompatImageButton btnMore,
      PickerTextInput etPrice, PickerTextInput etQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLess = btnLess;
    this.btnMore = btnMore;
    this.etPrice = etPrice;
    this.etQuantity = etQuantity;
  }

  /**
   * In DialogSaleOrderQuantityBindingImpl this is also reached through setVariable with BR.item.
   */
  public abstract void setItem(@Nullable ProductForList item);

  @Nullable
  public ProductForList getItem() {
    return mItem;
  }

  @NonNull
  public static DialogSaleOrderQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaleOrderQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogSaleOrderQuantityBinding>inflateInternal(inflater, R.layout.dialog_sale_order_quantity, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaleOrderQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaleOrderQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the dialog view has no parent until the caller attaches it.
    return ViewDataBinding.<DialogSaleOrderQuantityBinding>inflateInternal(inflater, R.layout.dialog_sale_order_quantity, null, false, component);
  }

  @NonNull
  public static DialogSaleOrderQuantityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaleOrderQuantityBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag is missing or belongs to another layout makes the mapper throw before this
    // cast.
    return (DialogSaleOrderQuantityBinding)bind(component, view, R.layout.dialog_sale_order_quantity);
  }
}
