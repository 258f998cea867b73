/*
 * Declares the binding for the license layout: seven views exposed as final fields and one
 * bindable value, a DgsResult kept in mResult. setResult is left to the implementation, which
 * stores into mResult so getResult can return it. The static inflate and bind helpers build an
 * instance; the overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones that take it.
 */
package lt.evtaro.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.results.DgsResult;
import lt.evtaro.loginlib.R;
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.PickerTextInput;

public abstract class ActivityLlLicenseBinding extends ViewDataBinding {
  @NonNull
  public final PickerButton btnLicense;

  @NonNull
  public final PickerButton btnLicenseDemo;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivLicenseLogo;

  @NonNull
  public final PickerTextInput ptiPassword;

  @NonNull
  public final PickerTextInput ptiUsername;

  /**
   * Raw DgsResult type; null until setResult is first called.
   */
  @Bindable
  protected DgsResult mResult;

  /**
   * _localFieldCount goes to the base class; the view arguments are supplied by the implementation
   * from its mapped views.
   */
  protected ActivityLlLicenseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerButton btnLicense, PickerButton btnLicenseDemo, ScrollView container, Guideline guideline,
      AppCompatImageView ivLicenseLogo, PickerTextInput ptiPassword, PickerTextInput ptiUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLicense = btnLicense;
    this.btnLicenseDemo = btnLicenseDemo;
    this.container = container;
    this.guideline = guideline;
    this.ivLicenseLogo = ivLicenseLogo;
    this.ptiPassword = ptiPassword;
    this.ptiUsername = ptiUsername;
  }

  /**
   * The implementation also marks the value dirty and requests a rebind.
   */
  public abstract void setResult(@Nullable DgsResult result);

  @Nullable
  public DgsResult getResult() {
    return mResult;
  }

  @NonNull
  public static ActivityLlLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLlLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLlLicenseBinding>inflateInternal(inflater, R.layout.activity_ll_license, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLlLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLlLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityLlLicenseBinding>inflateInternal(inflater, R.layout.activity_ll_license, null, false, component);
  }

  public static ActivityLlLicenseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLlLicenseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the general bind is cast, so a binding of another type here throws
    // ClassCastException.
    return (ActivityLlLicenseBinding)bind(component, view, R.layout.activity_ll_license);
  }
}
