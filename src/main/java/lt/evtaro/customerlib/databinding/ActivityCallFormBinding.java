/*
 * Exposes the activity_call_form layout as a typed binding with one view handle, a fragment
 * container, and no bindable variables. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that was already
 * inflated from the same layout.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lt.evtaro.customerlib.R;

public abstract class ActivityCallFormBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The local field count goes straight to ViewDataBinding, and the container view must already be
   * located in the inflated tree by the caller.
   */
  protected ActivityCallFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityCallFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default binding component, so callers without a custom component
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCallFormBinding>inflateInternal(inflater, R.layout.activity_call_form, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCallFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCallFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached, so no parent
    // layout params are applied to its root.
    return ViewDataBinding.<ActivityCallFormBinding>inflateInternal(inflater, R.layout.activity_call_form, null, false, component);
  }

  public static ActivityCallFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for the
    // given layout id.
    return (ActivityCallFormBinding)bind(component, view, R.layout.activity_call_form);
  }
}
