/*
 * Typed binding for the item_cl_call_log row, holding six PickerTextView handles named for caller
 * phone, contact, customer, date and duration, note and result, plus one CallLogForList item, the
 * same item type the call-log form edits. getItem returns the stored item, while storing it and
 * scheduling the rebind fall to the subclass's setItem. Each inflate overload reaches
 * inflateInternal with the row's layout id, with the default component or a supplied one, and bind
 * wraps a row already inflated.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemClCallLogBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextView txtCallerPhoneNo;

  @NonNull
  public final PickerTextView txtContactName;

  @NonNull
  public final PickerTextView txtCustomerName;

  @NonNull
  public final PickerTextView txtDateDuration;

  @NonNull
  public final PickerTextView txtNote;

  @NonNull
  public final PickerTextView txtResult;

  @Bindable
  protected CallLogForList mItem;

  /**
   * The six views come in this fixed order, and a subclass must pass them in the same order.
   */
  protected ItemClCallLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextView txtCallerPhoneNo, PickerTextView txtContactName,
      PickerTextView txtCustomerName, PickerTextView txtDateDuration, PickerTextView txtNote,
      PickerTextView txtResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtCallerPhoneNo = txtCallerPhoneNo;
    this.txtContactName = txtContactName;
    this.txtCustomerName = txtCustomerName;
    this.txtDateDuration = txtDateDuration;
    this.txtNote = txtNote;
    this.txtResult = txtResult;
  }

  /**
   * Abstract so the subclass can mark the item dirty and request a rebind along with storing it;
   * null is accepted.
   */
  public abstract void setItem(@Nullable CallLogForList item);

  @Nullable
  public CallLogForList getItem() {
    // Returns null until setItem has been called.
    return mItem;
  }

  @NonNull
  public static ItemClCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ItemClCallLogBinding>inflateInternal(inflater, R.layout.item_cl_call_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemClCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the row comes back detached for the caller to attach.
    return ViewDataBinding.<ItemClCallLogBinding>inflateInternal(inflater, R.layout.item_cl_call_log, null, false, component);
  }

  public static ItemClCallLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClCallLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for this
    // layout id.
    return (ItemClCallLogBinding)bind(component, view, R.layout.item_cl_call_log);
  }
}
