/*
 * Gives typed access to the searchView and toolbar of the view_toolbar layout, and creates that
 * binding either by inflating the layout or by attaching to a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.view_toolbar, and every
 * bind overload ends in the base bind with that id. The overloads without a component pass
 * DataBindingUtil's default one, and ViewToolbarBindingImpl fills the two fields from the views it
 * finds.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

/**
 * Binding for view_toolbar: the app bar's toolbar with its search field.
 */
public abstract class ViewToolbarBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SearchView searchView;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ViewToolbarBindingImpl passes 0.
   */
  protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.SearchView searchView,
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root has no parent and the caller
    // must attach it.
    return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, null, false, component);
  }

  public static ViewToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build, so the view must come from
    // view_toolbar for this cast to match.
    return (ViewToolbarBinding)bind(component, view, R.layout.view_toolbar);
  }
}
