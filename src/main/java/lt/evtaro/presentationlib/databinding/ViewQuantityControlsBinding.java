/*
 * Binding for view_quantity_controls that exposes decrease and increase image buttons and a
 * PickerTextInput quantity field as public final fields, with no bindable variables. A caller
 * inflates the layout with an inflate overload or wraps an existing view with bind. Each overload
 * without a component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart,
 * which calls inflateInternal or the inherited bind with R.layout.view_quantity_controls.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextInput;

public abstract class ViewQuantityControlsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnLess;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final PickerTextInput etQuantity;

  /**
   * Stores the buttons and the input found in the inflated hierarchy; the observable slot count
   * goes to the base class.
   */
  protected ViewQuantityControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnLess, AppCompatImageButton btnMore, PickerTextInput etQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLess = btnLess;
    this.btnMore = btnMore;
    this.etQuantity = etQuantity;
  }

  @NonNull
  public static ViewQuantityControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the controls are returned unattached and root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_quantity_controls, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewQuantityControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewQuantityControlsBinding>inflateInternal(inflater, R.layout.view_quantity_controls, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQuantityControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_quantity_controls, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewQuantityControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewQuantityControlsBinding>inflateInternal(inflater, R.layout.view_quantity_controls, null, false, component);
  }

  public static ViewQuantityControlsBinding bind(@NonNull View view) {
    // Binds to controls that are already inflated instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewQuantityControlsBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id, and its result is cast to this type.
    return (ViewQuantityControlsBinding)bind(component, view, R.layout.view_quantity_controls);
  }
}
