/*
 * Gives typed access to the fragment_main_base layout: the app bar, drawer layout, navigation view
 * and menu item list, all as final fields. It declares no bindable variables. Instances come from
 * the static inflate or bind methods, which pass the fragment_main_base layout id to
 * ViewDataBinding, and a concrete subclass supplies the resolved views.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerAppBarView;

public abstract class FragmentMainBaseBinding extends ViewDataBinding {
  @NonNull
  public final PickerAppBarView appbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView rvMenuItems;

  /**
   * The four views come in already resolved from the inflated hierarchy. The fields are final, so
   * they cannot be replaced after construction.
   */
  protected FragmentMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerAppBarView appbar, DrawerLayout drawerLayout, NavigationView navView,
      RecyclerView rvMenuItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.rvMenuItems = rvMenuItems;
  }

  /**
   * Uses the default binding component. With attachToParent false, the parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static FragmentMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMainBaseBinding>inflateInternal(inflater, R.layout.fragment_main_base, parent, attachToParent, bindingComponent);
  }

  /**
   * With no parent, layout params declared on the layout root are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static FragmentMainBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentMainBaseBinding>inflateInternal(inflater, R.layout.fragment_main_base, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_main_base layout, or the cast in the
   * overload below fails.
   */
  @NonNull
  public static FragmentMainBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentMainBaseBinding)bind(bindingComponent, view, R.layout.fragment_main_base);
  }
}
