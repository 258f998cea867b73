/*
 * Typed binding for the activity_main_base layout, whose one exposed child is a
 * FragmentContainerView that hosts fragments. The inflate and bind overloads without a component
 * argument substitute DataBindingUtil.getDefaultComponent(), and all of them hand
 * R.layout.activity_main_base to the library.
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

import lt.evtaro.presentationlib.R;

public abstract class ActivityMainBaseBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only subclasses call this, passing a container view they have already located in the inflated
   * tree.
   */
  protected ActivityMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root, if not null, is
    // used only for layout params.
    return ViewDataBinding.<ActivityMainBaseBinding>inflateInternal(inflater, R.layout.activity_main_base, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached from any parent.
    return ViewDataBinding.<ActivityMainBaseBinding>inflateInternal(inflater, R.layout.activity_main_base, null, false, component);
  }

  public static ActivityMainBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from activity_main_base for the cast to succeed.
    return (ActivityMainBaseBinding)bind(component, view, R.layout.activity_main_base);
  }
}
