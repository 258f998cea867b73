/*
 * Typed binding for the activity_license_bubble_notification layout that exposes its organization
 * and user PickerTextView children as fields. Every static inflate and bind method ends in the
 * data binding library with this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the ones that take it.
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
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ActivityLicenseBubbleNotificationBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextView txtOrganization;

  @NonNull
  public final PickerTextView txtUser;

  /**
   * The constructor is protected on an abstract class, so only a subclass builds it, passing in
   * views it has already located; _localFieldCount tells the base class how many observable fields
   * to track.
   */
  protected ActivityLicenseBubbleNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PickerTextView txtOrganization, PickerTextView txtUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtOrganization = txtOrganization;
    this.txtUser = txtUser;
  }

  @NonNull
  public static ActivityLicenseBubbleNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBubbleNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout params.
    return ViewDataBinding.<ActivityLicenseBubbleNotificationBinding>inflateInternal(inflater, R.layout.activity_license_bubble_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLicenseBubbleNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicenseBubbleNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and does not attach, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityLicenseBubbleNotificationBinding>inflateInternal(inflater, R.layout.activity_license_bubble_notification, null, false, component);
  }

  public static ActivityLicenseBubbleNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLicenseBubbleNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view having been inflated from this same layout.
    return (ActivityLicenseBubbleNotificationBinding)bind(component, view, R.layout.activity_license_bubble_notification);
  }
}
