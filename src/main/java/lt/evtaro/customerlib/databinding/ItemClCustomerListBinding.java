/*
 * Declares the view fields and bindable CustomerForList of the item_cl_customer_list layout,
 * leaving setItem to a subclass that pushes the item into those views. The static inflate and bind
 * methods create an instance from that layout or attach one to a view already inflated from it.
 * The short overloads supply DataBindingUtil's default component and delegate to the
 * Object-component overloads, which call into ViewDataBinding.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.CustomerForList;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemClCustomerListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtCode;

  @NonNull
  public final AppCompatTextView txtCompanyCode;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final PickerTextView txtSystemNote;

  /**
   * Holds the current row item that getItem returns; it stays null until a subclass sets it.
   */
  @Bindable
  protected CustomerForList mItem;

  /**
   * Stores the views found in the layout; _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  protected ItemClCustomerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView txtAddress, AppCompatTextView txtCode, AppCompatTextView txtCompanyCode,
      AppCompatTextView txtName, PickerTextView txtSystemNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAddress = txtAddress;
    this.txtCode = txtCode;
    this.txtCompanyCode = txtCompanyCode;
    this.txtName = txtName;
    this.txtSystemNote = txtSystemNote;
  }

  public abstract void setItem(@Nullable CustomerForList item);

  @Nullable
  public CustomerForList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClCustomerListBinding>inflateInternal(inflater, R.layout.item_cl_customer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClCustomerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is created detached and without parent layout parameters.
    return ViewDataBinding.<ItemClCustomerListBinding>inflateInternal(inflater, R.layout.item_cl_customer_list, null, false, component);
  }

  @NonNull
  public static ItemClCustomerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from item_cl_customer_list instead of inflating a new one.
    return (ItemClCustomerListBinding)bind(component, view, R.layout.item_cl_customer_list);
  }
}
