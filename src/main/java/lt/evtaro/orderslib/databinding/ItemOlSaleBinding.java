/*
 * Defines the typed view handle for the sale document row layout: one Guideline, five
 * PickerTextView fields for document id, date and customer code, name and address, and a nullable
 * OrderDocument item. The static inflate and bind methods create or attach to item_ol_sale and
 * return the concrete subclass. That subclass's setItem stores the document and queues a refresh
 * of the five text views.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.orders.OrderDocument;
import lt.evtaro.orderslib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemOlSaleBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PickerTextView txtCustomerAddress;

  @NonNull
  public final PickerTextView txtCustomerCode;

  @NonNull
  public final PickerTextView txtCustomerName;

  @NonNull
  public final PickerTextView txtDocDate;

  @NonNull
  public final PickerTextView txtDocId;

  /**
   * Holds the last OrderDocument passed to setItem, which getItem returns as is. It is null until
   * set.
   */
  @Bindable
  protected OrderDocument mItem;

  /**
   * The guideline and five text views are received in this order and kept in final fields, so the
   * subclass's casts must match this sequence.
   */
  protected ItemOlSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, PickerTextView txtCustomerAddress, PickerTextView txtCustomerCode,
      PickerTextView txtCustomerName, PickerTextView txtDocDate, PickerTextView txtDocId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.txtCustomerAddress = txtCustomerAddress;
    this.txtCustomerCode = txtCustomerCode;
    this.txtCustomerName = txtCustomerName;
    this.txtDocDate = txtDocDate;
    this.txtDocId = txtDocId;
  }

  public abstract void setItem(@Nullable OrderDocument item);

  @Nullable
  public OrderDocument getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOlSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil's default component, avoiding the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOlSaleBinding>inflateInternal(inflater, R.layout.item_ol_sale, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOlSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOlSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached for the caller to place.
    return ViewDataBinding.<ItemOlSaleBinding>inflateInternal(inflater, R.layout.item_ol_sale, null, false, component);
  }

  public static ItemOlSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOlSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_ol_sale, cast to this type.
    return (ItemOlSaleBinding)bind(component, view, R.layout.item_ol_sale);
  }
}
