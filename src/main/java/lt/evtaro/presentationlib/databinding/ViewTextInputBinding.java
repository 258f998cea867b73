/*
 * Holds the two views of the view_text_input layout, a TextInputLayout and a TextInputEditText,
 * and creates or attaches them. It has no bindable variables. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.view_text_input, and the bind overloads wrap a
 * view that already exists. Those without a component pass DataBindingUtil.getDefaultComponent().
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.presentationlib.R;

public abstract class ViewTextInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final TextInputEditText inputValue;

  protected ViewTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputContainer, TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, root, attachToRoot, component);
  }

  @NonNull
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is returned detached, for the caller to add.
    return ViewDataBinding.<ViewTextInputBinding>inflateInternal(inflater, R.layout.view_text_input, null, false, component);
  }

  public static ViewTextInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewTextInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the framework pick the binding type for the view, and the cast relies on
    // that view coming from view_text_input.
    return (ViewTextInputBinding)bind(component, view, R.layout.view_text_input);
  }
}
