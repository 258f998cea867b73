/*
 * Gives typed access to the fragment_ping layout: a start/stop button, a fragment container and
 * two text views, all as final fields with no bindable variables. Instances come from the static
 * inflate or bind methods, which pass the fragment_ping layout id to ViewDataBinding. Callers then
 * work with the views directly.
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
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class FragmentPingBinding extends ViewDataBinding {
  @NonNull
  public final PickerButton btnStartStop;

  @NonNull
  public final FragmentContainerView fcvWifiInfo;

  @NonNull
  public final PickerTextView txtInfo;

  @NonNull
  public final PickerTextView txtStatus;

  /**
   * The four views come in already resolved from the inflated hierarchy. The fields are final, so
   * they stay fixed for the life of the binding.
   */
  protected FragmentPingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerButton btnStartStop, FragmentContainerView fcvWifiInfo, PickerTextView txtInfo,
      PickerTextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartStop = btnStartStop;
    this.fcvWifiInfo = fcvWifiInfo;
    this.txtInfo = txtInfo;
    this.txtStatus = txtStatus;
  }

  /**
   * Uses the default binding component. With attachToParent false, the parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPingBinding>inflateInternal(inflater, R.layout.fragment_ping, parent, attachToParent, bindingComponent);
  }

  /**
   * With no parent, layout params declared on the layout root are not applied until the view is
   * added to a container.
   */
  @NonNull
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPingBinding>inflateInternal(inflater, R.layout.fragment_ping, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_ping layout, or the cast in the overload
   * below fails.
   */
  @NonNull
  public static FragmentPingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentPingBinding)bind(bindingComponent, view, R.layout.fragment_ping);
  }
}
