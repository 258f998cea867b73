/*
 * Exposes the TextInputLayout and TextInputEditText of item_input_gps, plus two bindable
 * variables, holder and clickListener. Their setters are abstract so the subclass can store the
 * value, mark it dirty and request a rebind, while the getters only return the last value stored.
 * Every inflate and bind overload resolves to R.layout.item_input_gps and differs only in parent,
 * attach flag and binding component.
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
 * Binding for item_input_gps: the location shown by an InputGPSHolder; a click opens its location details.
 */
public abstract class ItemInputGpsBinding extends ViewDataBinding {
  /**
   * Also the root of the layout, as the subclass takes it from slot 0.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputContainer;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputValue;

  /**
   * Null until setHolder runs; the subclass then reads the display value, error flag, hint and
   * error message from it.
   */
  @Bindable
  protected lt.evtaro.presentationlib.fragments.form.inputs.InputGPSHolder mHolder;

  /**
   * Applied by the subclass to inputValue, not to the container.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  protected ItemInputGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout inputContainer,
      com.google.android.material.textfield.TextInputEditText inputValue) {
    // The observed-field count passed here sizes the observer slots for the holder's LiveData
    // values.
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  /**
   * The subclass stores the holder, sets its dirty bit and requests a rebind, so the views change
   * only after executeBindings runs.
   */
  public abstract void setHolder(@Nullable lt.evtaro.presentationlib.fragments.form.inputs.InputGPSHolder holder);

  @Nullable
  public lt.evtaro.presentationlib.fragments.form.inputs.InputGPSHolder getHolder() {
    return mHolder;
  }

  /**
   * A null listener is stored and passed on to the view as null.
   */
  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemInputGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it.
    return ViewDataBinding.<ItemInputGpsBinding>inflateInternal(inflater, R.layout.item_input_gps, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row's layout_ attributes have nothing to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInputGpsBinding>inflateInternal(inflater, R.layout.item_input_gps, null, false, component);
  }

  public static ItemInputGpsBinding bind(@NonNull View view) {
    // The view must be a root inflated from item_input_gps, because the lookup uses that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputGpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (ItemInputGpsBinding)bind(component, view, R.layout.item_input_gps);
  }
}
