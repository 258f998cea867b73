/*
 * Gives typed access to the fragment_sale_order_item_registration layout: a Guideline and two
 * FragmentContainerView fields, one for an info fragment and one for a list fragment. It declares
 * no bindable variables, so a binding only exposes these views. Creation goes through the static
 * inflate and bind overloads. Those without a component argument pass DataBindingUtil's default
 * component on to the deprecated ones, which call ViewDataBinding.inflateInternal or the
 * mapper-based bind.
 */
package lt.evtaro.orderslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lt.evtaro.orderslib.R;

public abstract class FragmentSaleOrderItemRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FragmentContainerView infoFragmentContainer;

  @NonNull
  public final FragmentContainerView listFragmentContainer;

  /**
   * The views arrive already located, and the constructor only stores them in final fields.
   */
  protected FragmentSaleOrderItemRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline, FragmentContainerView infoFragmentContainer,
      FragmentContainerView listFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.infoFragmentContainer = infoFragmentContainer;
    this.listFragmentContainer = listFragmentContainer;
  }

  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSaleOrderItemRegistrationBinding>inflateInternal(inflater, R.layout.fragment_sale_order_item_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the three-argument form with a null root and false, so the view starts without
    // a parent.
    return ViewDataBinding.<FragmentSaleOrderItemRegistrationBinding>inflateInternal(inflater, R.layout.fragment_sale_order_item_registration, null, false, component);
  }

  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaleOrderItemRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This layout id selects the mapper's fragment case. A view with no tag throws
    // RuntimeException, and a tag from another layout throws IllegalArgumentException.
    return (FragmentSaleOrderItemRegistrationBinding)bind(component, view, R.layout.fragment_sale_order_item_registration);
  }
}
