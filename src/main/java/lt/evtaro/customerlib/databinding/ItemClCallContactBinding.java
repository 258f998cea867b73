/*
 * Typed binding for the item_cl_call_contact row, holding two text views, one for a contact's name
 * and one for its customer's name, plus one CallContactForLog item. Storing the item and
 * triggering a rebind happen in the subclass's setItem, and getItem returns whatever was last
 * stored. Each inflate overload reaches inflateInternal with this row's layout id, using the
 * default component unless one is passed, and bind wraps a row that is already inflated.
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
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog;

public abstract class ItemClCallContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtContactName;

  @NonNull
  public final AppCompatTextView txtCustomerName;

  @Bindable
  protected CallContactForLog mItem;

  /**
   * The two text views arrive in this order, contact name first, matching the slot indices the
   * subclass reads them from.
   */
  protected ItemClCallContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView txtContactName, AppCompatTextView txtCustomerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtContactName = txtContactName;
    this.txtCustomerName = txtCustomerName;
  }

  /**
   * Null is accepted; the subclass then binds null for both names.
   */
  public abstract void setItem(@Nullable CallContactForLog item);

  @Nullable
  public CallContactForLog getItem() {
    // Returns null until setItem has been called.
    return mItem;
  }

  @NonNull
  public static ItemClCallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClCallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemClCallContactBinding>inflateInternal(inflater, R.layout.item_cl_call_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClCallContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClCallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClCallContactBinding>inflateInternal(inflater, R.layout.item_cl_call_contact, null, false, component);
  }

  public static ItemClCallContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClCallContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for this
    // layout id.
    return (ItemClCallContactBinding)bind(component, view, R.layout.item_cl_call_contact);
  }
}
