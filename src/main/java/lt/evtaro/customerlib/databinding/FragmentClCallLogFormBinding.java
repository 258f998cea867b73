/*
 * Binds the call-log form layout to one CallLogForList item, holding handles for the confirm
 * picker button, the call-result dropdown, the note input, their two text input layouts and the
 * contact selection view. The item lives in mItem, but only the subclass's setItem stores it and
 * schedules a rebind; getItem just reads it back. Each static inflate and bind overload resolves
 * the fragment_cl_call_log_form layout, with either the default component or one the caller
 * passes.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList;
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.SelectionView;

public abstract class FragmentClCallLogFormBinding extends ViewDataBinding {
  @NonNull
  public final PickerButton btnConfirm;

  @NonNull
  public final MaterialAutoCompleteTextView etCallResult;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final SelectionView svContact;

  @NonNull
  public final TextInputLayout tilCallResult;

  @NonNull
  public final TextInputLayout tilNote;

  @Bindable
  protected CallLogForList mItem;

  /**
   * The view arguments come in this fixed order; the subclass constructor picks each one out of
   * its bindings array by index, so both lists must stay in step.
   */
  protected FragmentClCallLogFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerButton btnConfirm, MaterialAutoCompleteTextView etCallResult, TextInputEditText etNote,
      SelectionView svContact, TextInputLayout tilCallResult, TextInputLayout tilNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etCallResult = etCallResult;
    this.etNote = etNote;
    this.svContact = svContact;
    this.tilCallResult = tilCallResult;
    this.tilNote = tilNote;
  }

  /**
   * Abstract so the subclass can set its dirty flag and request a rebind along with storing the
   * value; null is accepted and is then bound as null values.
   */
  public abstract void setItem(@Nullable CallLogForList item);

  @Nullable
  public CallLogForList getItem() {
    // Returns the last value given to setItem, or null before any call; the text-change listeners
    // in the subclass edit this same object in place.
    return mItem;
  }

  @NonNull
  public static FragmentClCallLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClCallLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClCallLogFormBinding>inflateInternal(inflater, R.layout.fragment_cl_call_log_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClCallLogFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is a detached tree that the caller attaches itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClCallLogFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClCallLogFormBinding>inflateInternal(inflater, R.layout.fragment_cl_call_log_form, null, false, component);
  }

  public static FragmentClCallLogFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClCallLogFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type for this
    // layout id.
    return (FragmentClCallLogFormBinding)bind(component, view, R.layout.fragment_cl_call_log_form);
  }
}
