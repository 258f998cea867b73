/*
 * Declares the views of the item_cl_customer_reminder layout, namely a guideline, a date, a name
 * and a note, plus the bindable CustomerReminderForList. setItem is left abstract for a subclass
 * that writes the item into these views. The static inflate and bind methods build or attach an
 * instance for that layout, with the short overloads passing DataBindingUtil's default component
 * to the Object-component overloads.
 */
package lt.evtaro.customerlib.databinding;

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

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemClCustomerReminderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PickerTextView txtDate;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final PickerTextView txtNote;

  /**
   * Read by getItem; this class never writes it, so it stays null until a subclass stores an item.
   */
  @Bindable
  protected CustomerReminderForList mItem;

  /**
   * Stores the views the subclass mapped from the layout; _localFieldCount goes to the base class
   * as its count of observable fields.
   */
  protected ItemClCustomerReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, PickerTextView txtDate, AppCompatTextView txtName, PickerTextView txtNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtNote = txtNote;
  }

  public abstract void setItem(@Nullable CustomerReminderForList item);

  @Nullable
  public CustomerReminderForList getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClCustomerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row joins root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClCustomerReminderBinding>inflateInternal(inflater, R.layout.item_cl_customer_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClCustomerReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view starts detached and without parent layout parameters.
    return ViewDataBinding.<ItemClCustomerReminderBinding>inflateInternal(inflater, R.layout.item_cl_customer_reminder, null, false, component);
  }

  @NonNull
  public static ItemClCustomerReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches to a view already inflated from item_cl_customer_reminder rather than creating one.
    return (ItemClCustomerReminderBinding)bind(component, view, R.layout.item_cl_customer_reminder);
  }
}
