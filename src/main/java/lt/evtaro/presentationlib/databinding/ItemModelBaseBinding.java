/*
 * Provides the typed binding for the item_model_base layout. It exposes the layout's
 * PickerTextView as txtValue and holds a bindable ModelBase. Each inflate and bind overload
 * reaches ViewDataBinding with the item_model_base layout id, using DataBindingUtil's default
 * component when none is passed. It returns the subclass that implements setItem.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.ModelBase;
import lt.evtaro.presentationlib.R;

public abstract class ItemModelBaseBinding extends ViewDataBinding {
  @NonNull
  public final lt.evtaro.presentationlib.views.PickerTextView txtValue;

  /**
   * Null until setItem runs. It is not observed, so changes inside the model show only after a new
   * setItem.
   */
  @Bindable
  protected ModelBase mItem;

  protected ItemModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lt.evtaro.presentationlib.views.PickerTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtValue = txtValue;
  }

  /**
   * The concrete binding stores the item and schedules a rebind of txtValue.
   */
  public abstract void setItem(@Nullable ModelBase item);

  @Nullable
  public ModelBase getItem() {
    return mItem;
  }

  @NonNull
  public static ItemModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemModelBaseBinding>inflateInternal(inflater, R.layout.item_model_base, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModelBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root itself.
    return ViewDataBinding.<ItemModelBaseBinding>inflateInternal(inflater, R.layout.item_model_base, null, false, component);
  }

  public static ItemModelBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModelBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_model_base hierarchy for the cast to hold.
    return (ItemModelBaseBinding)bind(component, view, R.layout.item_model_base);
  }
}
