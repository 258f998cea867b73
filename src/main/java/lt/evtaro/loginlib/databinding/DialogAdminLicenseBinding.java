/*
 * Declares the admin license dialog binding: public fields for the app bar and two included item
 * bindings, plus organization and user values that a subclass pushes into those items. Every
 * static inflate and bind method resolves to the dialog_admin_license layout. The overloads
 * without a component argument use the default data binding component.
 */
package lt.evtaro.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization;
import lt.evtaro.datalib.models.other.adminlogin.AdminUser;
import lt.evtaro.loginlib.R;
import lt.evtaro.presentationlib.views.PickerAppBarView;

public abstract class DialogAdminLicenseBinding extends ViewDataBinding {
  @NonNull
  public final PickerAppBarView appbar;

  @NonNull
  public final ItemLlAdminOrganizationBinding viewOrganization;

  @NonNull
  public final ItemLlAdminUserBinding viewUser;

  /**
   * Written by setOrganization in the subclass and returned unchanged by getOrganization.
   */
  @Bindable
  protected AdminOrganization mOrganization;

  @Bindable
  protected AdminUser mUser;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected DialogAdminLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerAppBarView appbar, ItemLlAdminOrganizationBinding viewOrganization,
      ItemLlAdminUserBinding viewUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.viewOrganization = viewOrganization;
    this.viewUser = viewUser;
  }

  public abstract void setOrganization(@Nullable AdminOrganization organization);

  @Nullable
  public AdminOrganization getOrganization() {
    return mOrganization;
  }

  public abstract void setUser(@Nullable AdminUser user);

  @Nullable
  public AdminUser getUser() {
    return mUser;
  }

  @NonNull
  public static DialogAdminLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdminLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAdminLicenseBinding>inflateInternal(inflater, R.layout.dialog_admin_license, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAdminLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAdminLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned view is attached nowhere and
    // receives no layout params from a parent.
    return ViewDataBinding.<DialogAdminLicenseBinding>inflateInternal(inflater, R.layout.dialog_admin_license, null, false, component);
  }

  public static DialogAdminLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAdminLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (DialogAdminLicenseBinding)bind(component, view, R.layout.dialog_admin_license);
  }
}
