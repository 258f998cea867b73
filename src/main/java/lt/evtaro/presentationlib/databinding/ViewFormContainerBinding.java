package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

/**
 * Binding for R.layout.view_form_container; its one bound view is llInputGroups, the LinearLayout
 * taken from that layout.
 */
public abstract class ViewFormContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llInputGroups;

  protected ViewFormContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llInputGroups) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInputGroups = llInputGroups;
  }

  @NonNull
  public static ViewFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload passes it on to
    // inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_container, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only becomes the parent when attachToRoot is true; with false it is used just for
    // layout parameters.
    return ViewDataBinding.<ViewFormContainerBinding>inflateInternal(inflater, R.layout.view_form_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_container, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ViewFormContainerBinding>inflateInternal(inflater, R.layout.view_form_container, null, false, component);
  }

  public static ViewFormContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewFormContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.view_form_container.
    return (ViewFormContainerBinding)bind(component, view, R.layout.view_form_container);
  }
}
