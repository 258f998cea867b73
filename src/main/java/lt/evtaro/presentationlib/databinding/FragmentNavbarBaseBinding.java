/*
 * Gives typed access to the fragment_navbar_base layout: a bottom navigation view and a fragment
 * container, as final fields with no bindable variables. Callers get instances only through the
 * static inflate or bind methods, which all hand the fragment_navbar_base layout id to
 * ViewDataBinding.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import lt.evtaro.presentationlib.R;

public abstract class FragmentNavbarBaseBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvNavView;

  @NonNull
  public final FragmentContainerView fcvNavContainer;

  /**
   * Both views come in already resolved from the inflated hierarchy. _localFieldCount tells the
   * base class how many observed sources the subclass tracks.
   */
  protected FragmentNavbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnvNavView, FragmentContainerView fcvNavContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvNavView = bnvNavView;
    this.fcvNavContainer = fcvNavContainer;
  }

  /**
   * Uses the default binding component. With attachToParent false, the parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static FragmentNavbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentNavbarBaseBinding>inflateInternal(inflater, R.layout.fragment_navbar_base, parent, attachToParent, bindingComponent);
  }

  /**
   * With no parent, layout params declared on the layout root are not applied until the view is
   * attached somewhere.
   */
  @NonNull
  public static FragmentNavbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavbarBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentNavbarBaseBinding>inflateInternal(inflater, R.layout.fragment_navbar_base, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_navbar_base layout, or the cast in the
   * overload below fails.
   */
  @NonNull
  public static FragmentNavbarBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNavbarBaseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentNavbarBaseBinding)bind(bindingComponent, view, R.layout.fragment_navbar_base);
  }
}
