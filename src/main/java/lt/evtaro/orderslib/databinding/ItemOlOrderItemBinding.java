/*
 * Defines the typed view handle for the order item row layout. It exposes two Guideline fields,
 * three AppCompatTextView fields, four PickerTextView fields and a nullable SaleOrderItemForList
 * item. Static inflate and bind methods create or attach to item_ol_order_item and return the
 * concrete subclass. setItem on that subclass stores the item and schedules the views to be
 * refilled from it.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemOlOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelinePrice;

  @NonNull
  public final Guideline guidelineQty;

  @NonNull
  public final AppCompatTextView txtBarcode;

  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final PickerTextView txtCurrency;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final PickerTextView txtPrice;

  @NonNull
  public final PickerTextView txtQuantity;

  @NonNull
  public final PickerTextView txtUom;

  /**
   * Holds the last value given to setItem, and getItem hands back the same reference. It is null
   * until setItem is called.
   */
  @Bindable
  protected SaleOrderItemForList mItem;

  /**
   * The subclass constructor's casts must follow this parameter order. Swapping two views of the
   * same type would still compile but fill the wrong field.
   */
  protected ItemOlOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelinePrice, Guideline guidelineQty, AppCompatTextView txtBarcode,
      AppCompatTextView txtCode, PickerTextView txtCurrency, AppCompatTextView txtName,
      PickerTextView txtPrice, PickerTextView txtQuantity, PickerTextView txtUom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelinePrice = guidelinePrice;
    this.guidelineQty = guidelineQty;
    this.txtBarcode = txtBarcode;
    this.txtCode = txtCode;
    this.txtCurrency = txtCurrency;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtQuantity = txtQuantity;
    this.txtUom = txtUom;
  }

  public abstract void setItem(@Nullable SaleOrderItemForList item);

  @Nullable
  public SaleOrderItemForList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component; the four-argument form is marked
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_ol_order_item under root, attaching only when attachToRoot is true, and
    // returns the binding built for it.
    return ViewDataBinding.<ItemOlOrderItemBinding>inflateInternal(inflater, R.layout.item_ol_order_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back unattached and its XML
    // layout parameters are not applied by the inflater.
    return ViewDataBinding.<ItemOlOrderItemBinding>inflateInternal(inflater, R.layout.item_ol_order_item, null, false, component);
  }

  public static ItemOlOrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOlOrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_ol_order_item, cast to this type.
    return (ItemOlOrderItemBinding)bind(component, view, R.layout.item_ol_order_item);
  }
}
