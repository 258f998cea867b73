/*
 * Typed binding for the dialog_location_info layout, exposing the text view that shows the
 * approximate address. As with the other layout bindings, overloads that lack a component argument
 * substitute DataBindingUtil.getDefaultComponent(), and the full overloads pass
 * R.layout.dialog_location_info to the library.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

public abstract class DialogLocationInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtApproxAddress;

  /**
   * A subclass supplies the text view it found in the inflated tree.
   */
  protected DialogLocationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView txtApproxAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtApproxAddress = txtApproxAddress;
  }

  @NonNull
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false it stays detached, taking
    // layout params from root if root is given.
    return ViewDataBinding.<DialogLocationInfoBinding>inflateInternal(inflater, R.layout.dialog_location_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with a null root.
    return ViewDataBinding.<DialogLocationInfoBinding>inflateInternal(inflater, R.layout.dialog_location_info, null, false, component);
  }

  public static DialogLocationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLocationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast needs that view to come from dialog_location_info.
    return (DialogLocationInfoBinding)bind(component, view, R.layout.dialog_location_info);
  }
}
