/*
 * Declares the binding for the login layout: eight views exposed as final fields and four bindable
 * values. These are a DgsResult, the license info and app version strings, and a Boolean for
 * hasMultiWSModule. Each setter is left to the implementation, and each getter returns the field
 * that setter is expected to fill. The static inflate and bind helpers follow the same pattern as
 * the license binding, passing DataBindingUtil's default component when none is given.
 */
package lt.evtaro.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.loginlib.R;
import lt.evtaro.presentationlib.views.PickerAppBarView;
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.PickerTextInput;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ActivityLlLoginBinding extends ViewDataBinding {
  @NonNull
  public final PickerAppBarView appbarView;

  @NonNull
  public final PickerButton btnAdmin;

  @NonNull
  public final PickerButton btnLogin;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final PickerTextInput ptiPassword;

  @NonNull
  public final PickerTextInput ptiUsername;

  @NonNull
  public final PickerTextView txtLicense;

  @NonNull
  public final PickerTextView txtVersion;

  /**
   * Raw DgsResult type; null until setResult is called.
   */
  @Bindable
  protected DgsResult mResult;

  @Bindable
  protected String mLicenseInfo;

  @Bindable
  protected String mAppVersion;

  /**
   * Boxed Boolean, so the value can be null as well as true or false; code reading it must allow
   * for null.
   */
  @Bindable
  protected Boolean mHasMultiWSModule;

  /**
   * The eight view arguments arrive in the same order as the fields they fill; _localFieldCount
   * goes to the base class.
   */
  protected ActivityLlLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerAppBarView appbarView, PickerButton btnAdmin, PickerButton btnLogin, ScrollView container,
      PickerTextInput ptiPassword, PickerTextInput ptiUsername, PickerTextView txtLicense,
      PickerTextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarView = appbarView;
    this.btnAdmin = btnAdmin;
    this.btnLogin = btnLogin;
    this.container = container;
    this.ptiPassword = ptiPassword;
    this.ptiUsername = ptiUsername;
    this.txtLicense = txtLicense;
    this.txtVersion = txtVersion;
  }

  /**
   * The four bindable values carry the BR ids result 15, licenseInfo 11, appVersion 1 and
   * hasMultiWSModule 6.
   */
  public abstract void setResult(@Nullable DgsResult result);

  @Nullable
  public DgsResult getResult() {
    return mResult;
  }

  public abstract void setLicenseInfo(@Nullable String licenseInfo);

  @Nullable
  public String getLicenseInfo() {
    return mLicenseInfo;
  }

  public abstract void setAppVersion(@Nullable String appVersion);

  @Nullable
  public String getAppVersion() {
    return mAppVersion;
  }

  public abstract void setHasMultiWSModule(@Nullable Boolean hasMultiWSModule);

  @Nullable
  public Boolean getHasMultiWSModule() {
    return mHasMultiWSModule;
  }

  @NonNull
  public static ActivityLlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLlLoginBinding>inflateInternal(inflater, R.layout.activity_ll_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLlLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLlLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityLlLoginBinding>inflateInternal(inflater, R.layout.activity_ll_login, null, false, component);
  }

  public static ActivityLlLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLlLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the general bind is cast, so a binding of another type for this view throws
    // ClassCastException.
    return (ActivityLlLoginBinding)bind(component, view, R.layout.activity_ll_login);
  }
}
