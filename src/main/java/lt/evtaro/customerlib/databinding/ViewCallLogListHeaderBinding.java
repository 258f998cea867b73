/*
 * Binding for the call log list header, which exposes one start/stop button and declares no
 * variables. It has no setItem or getItem, so callers work with btnStartStop directly. The inflate
 * methods create the header from R.layout.view_call_log_list_header, and bind attaches to an
 * existing view of that layout. The shorter forms pass DataBindingUtil's default component.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.presentationlib.views.PickerButton;

public abstract class ViewCallLogListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final PickerButton btnStartStop;

  protected ViewCallLogListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerButton btnStartStop) {
    // The button reference is final, and the subclass resolves it from the layout's bindings when
    // it constructs this object.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartStop = btnStartStop;
  }

  @NonNull
  public static ViewCallLogListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallLogListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the header is added to root as soon as it is inflated.
    return ViewDataBinding.<ViewCallLogListHeaderBinding>inflateInternal(inflater, R.layout.view_call_log_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCallLogListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCallLogListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The header is inflated without a parent or attachment, so the caller must add it to a
    // container.
    return ViewDataBinding.<ViewCallLogListHeaderBinding>inflateInternal(inflater, R.layout.view_call_log_list_header, null, false, component);
  }

  public static ViewCallLogListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCallLogListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast is valid only for a view whose layout is view_call_log_list_header.
    return (ViewCallLogListHeaderBinding)bind(component, view, R.layout.view_call_log_list_header);
  }
}
