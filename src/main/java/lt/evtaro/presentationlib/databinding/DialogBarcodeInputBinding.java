/*
 * Typed binding for the dialog_barcode_input layout, exposing its single PickerTextInput. Inflate
 * and bind overloads that lack a component argument pass DataBindingUtil.getDefaultComponent() on
 * to the overloads that call the library with R.layout.dialog_barcode_input.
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

public abstract class DialogBarcodeInputBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextInput ptiInput;

  /**
   * Reachable only from a subclass, which supplies the input view already found in the inflated
   * tree.
   */
  protected DialogBarcodeInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextInput ptiInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptiInput = ptiInput;
  }

  @NonNull
  public static DialogBarcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBarcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root serves only to size the inflated view's layout params; with
    // true the view is also added to it.
    return ViewDataBinding.<DialogBarcodeInputBinding>inflateInternal(inflater, R.layout.dialog_barcode_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBarcodeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBarcodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: root is null and attachToRoot is false.
    return ViewDataBinding.<DialogBarcodeInputBinding>inflateInternal(inflater, R.layout.dialog_barcode_input, null, false, component);
  }

  public static DialogBarcodeInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBarcodeInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Wires a binding onto an existing view; the cast assumes that view was inflated from
    // dialog_barcode_input.
    return (DialogBarcodeInputBinding)bind(component, view, R.layout.dialog_barcode_input);
  }
}
