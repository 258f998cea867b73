/*
 * Exposes the two floating action buttons of the controls_ol_order_info layout as typed fields and
 * offers static ways to obtain the binding. The binding comes either from inflating the layout or
 * from binding an existing view. Overloads without a component argument pass DataBindingUtil's
 * default component on to their deprecated siblings, which do the work through ViewDataBinding.
 * The class declares no bindable variables, so it only gives access to views.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.evtaro.orderslib.R;

public abstract class ControlsOlOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final FloatingActionButton fabFinish;

  /**
   * The buttons arrive already located, and the constructor only stores them in final fields.
   */
  protected ControlsOlOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabEdit, FloatingActionButton fabFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabEdit = fabEdit;
    this.fabFinish = fabFinish;
  }

  @NonNull
  public static ControlsOlOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlsOlOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlsOlOrderInfoBinding>inflateInternal(inflater, R.layout.controls_ol_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static ControlsOlOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlsOlOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated view without a parent until the caller adds it.
    return ViewDataBinding.<ControlsOlOrderInfoBinding>inflateInternal(inflater, R.layout.controls_ol_order_info, null, false, component);
  }

  @NonNull
  public static ControlsOlOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlsOlOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper's tag check runs before the cast: a view with no tag throws RuntimeException, and
    // a tag from another layout throws IllegalArgumentException.
    return (ControlsOlOrderInfoBinding)bind(component, view, R.layout.controls_ol_order_info);
  }
}
