/*
 * Exposes a typed binding for the item_input_text_input layout. A text-input container and its
 * edit field are held as public fields, and the bindable holder drives what those views show.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the same layout id. Callers therefore receive a subclass instance that implements setHolder. The
 * overloads without a component fall back to DataBindingUtil's default component.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder;

public abstract class ItemInputTextInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final TextInputEditText inputValue;

  /**
   * The current holder. Only the subclass's setHolder assigns it, and getHolder returns it as
   * stored, so it is null until a holder is set.
   */
  @Bindable
  protected InputTextInputHolder mHolder;

  protected ItemInputTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputContainer, TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  /**
   * The concrete binding implements this. It stores the holder and schedules a rebind instead of
   * updating the views at once.
   */
  public abstract void setHolder(@Nullable InputTextInputHolder holder);

  @Nullable
  public InputTextInputHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemInputTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInputTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInputTextInputBinding>inflateInternal(inflater, R.layout.item_input_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInputTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attach returns a detached hierarchy, which the caller must add to a
    // parent itself.
    return ViewDataBinding.<ItemInputTextInputBinding>inflateInternal(inflater, R.layout.item_input_text_input, null, false, component);
  }

  public static ItemInputTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_input_text_input hierarchy for the cast to this type to
    // hold.
    return (ItemInputTextInputBinding)bind(component, view, R.layout.item_input_text_input);
  }
}
