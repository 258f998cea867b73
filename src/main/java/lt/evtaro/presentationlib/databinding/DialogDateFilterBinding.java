/*
 * Typed binding for the dialog_date_filter layout, exposing the from and to date inputs. Inflate
 * and bind methods default the component to DataBindingUtil.getDefaultComponent() and resolve to
 * library calls carrying R.layout.dialog_date_filter. DialogDateFilterBindingImpl is the subclass
 * that fills these fields and sets their hints and input types.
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

public abstract class DialogDateFilterBinding extends ViewDataBinding {
  @NonNull
  public final PickerTextInput etDateFrom;

  @NonNull
  public final PickerTextInput etDateTo;

  /**
   * DialogDateFilterBindingImpl calls this with etDateFrom taken from mapped view 1, etDateTo from
   * view 2, and 0 as the local field count.
   */
  protected DialogDateFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextInput etDateFrom, PickerTextInput etDateTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDateFrom = etDateFrom;
    this.etDateTo = etDateTo;
  }

  @NonNull
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only borrows its layout params.
    return ViewDataBinding.<DialogDateFilterBinding>inflateInternal(inflater, R.layout.dialog_date_filter, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDateFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent.
    return ViewDataBinding.<DialogDateFilterBinding>inflateInternal(inflater, R.layout.dialog_date_filter, null, false, component);
  }

  public static DialogDateFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDateFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to have been inflated from dialog_date_filter so the returned binding can be
    // cast.
    return (DialogDateFilterBinding)bind(component, view, R.layout.dialog_date_filter);
  }
}
