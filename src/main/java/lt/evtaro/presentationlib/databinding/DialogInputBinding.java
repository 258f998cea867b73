/*
 * Typed binding for the dialog_input layout and its single PickerTextInput field. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the full overloads,
 * which hand R.layout.dialog_input to the library's inflateInternal or bind.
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
import lt.evtaro.presentationlib.views.PickerTextInput;

public abstract class DialogInputBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextInput ptiInput;

  /**
   * Only a subclass can call this, supplying the input view it located in the inflated tree.
   */
  protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextInput ptiInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptiInput = ptiInput;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, if not null, provides layout params, and it also receives the view when attachToRoot
    // is true.
    return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
  }

  public static DialogInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to have been inflated from dialog_input, or the cast cannot succeed.
    return (DialogInputBinding)bind(component, view, R.layout.dialog_input);
  }
}
