/*
 * Declares the about layout's view fields and one bindable DgsResult, leaving setResult abstract
 * so a concrete subclass can store it and react. Callers get an instance from one of the static
 * inflate or bind methods; these differ only in parent, attach flag and binding component, and all
 * end in ViewDataBinding calls with R.layout.fragment_about. The views are then read straight from
 * the public final fields, which the subclass constructor fills once.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

/**
 * Binding for fragment_about: licence, version and help rows, and the update check driven by its result.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  @NonNull
  public final lt.evtaro.presentationlib.views.PickerButton btnChangeLicense;

  @NonNull
  public final android.widget.ScrollView container;

  @NonNull
  public final android.widget.FrameLayout flUpdateStatus;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivStatus;

  @NonNull
  public final android.widget.LinearLayout llHelp;

  @NonNull
  public final android.widget.LinearLayout llInfos;

  @NonNull
  public final androidx.core.widget.ContentLoadingProgressBar pbUpdate;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtUpdateStatus;

  /**
   * Written by the subclass's setResult; getResult returns it as is, and it is null until a result
   * has been set.
   */
  @Bindable
  protected lt.evtaro.datalib.models.results.DgsResult mResult;

  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      lt.evtaro.presentationlib.views.PickerButton btnChangeLicense,
      android.widget.ScrollView container,
      android.widget.FrameLayout flUpdateStatus,
      androidx.appcompat.widget.AppCompatImageView ivStatus,
      android.widget.LinearLayout llHelp,
      android.widget.LinearLayout llInfos,
      androidx.core.widget.ContentLoadingProgressBar pbUpdate,
      androidx.appcompat.widget.AppCompatTextView txtUpdateStatus) {
    // The local field count sizes the base class's array of observers for observable values used
    // by the layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once here and never changes for the binding's lifetime.
    this.btnChangeLicense = btnChangeLicense;
    this.container = container;
    this.flUpdateStatus = flUpdateStatus;
    this.ivStatus = ivStatus;
    this.llHelp = llHelp;
    this.llInfos = llInfos;
    this.pbUpdate = pbUpdate;
    this.txtUpdateStatus = txtUpdateStatus;
  }

  /**
   * Nullable, so clearing the result is allowed; any effect on the views depends on the subclass.
   */
  public abstract void setResult(@Nullable lt.evtaro.datalib.models.results.DgsResult result);

  @Nullable
  public lt.evtaro.datalib.models.results.DgsResult getResult() {
    return mResult;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes have no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  public static FragmentAboutBinding bind(@NonNull View view) {
    // The view must be a root already inflated from fragment_about, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is why the cast is needed.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
