/*
 * Binds the view_form_input_list layout to a text input container and its edit field, and carries
 * a ListInputHolder whose values a concrete subclass applies to those views. Callers get an
 * instance from an inflate overload, which builds a new hierarchy, or from bind, which wraps an
 * existing view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones, so every path ends in inflateInternal or the inherited bind keyed by
 * R.layout.view_form_input_list. The holder is read through getHolder and written through the
 * abstract setHolder.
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
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder;

public abstract class ViewFormInputListBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final TextInputEditText inputValue;

  @Bindable
  protected ListInputHolder mHolder;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount is the number of
   * observable slots the base class tracks for this binding.
   */
  protected ViewFormInputListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputContainer, TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  @Nullable
  public ListInputHolder getHolder() {
    return mHolder;
  }

  /**
   * The implementation in this package stores the holder in mHolder, marks it dirty and requests a
   * rebind; assigning mHolder directly skips all of that and leaves the views unchanged.
   */
  public abstract void setHolder(@Nullable ListInputHolder holder);

  @NonNull
  public static ViewFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the returned root is not added to root, which then only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_input_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFormInputListBinding>inflateInternal(inflater, R.layout.view_form_input_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFormInputListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload called with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_form_input_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFormInputListBinding>inflateInternal(inflater, R.layout.view_form_input_list, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new hierarchy.
   */
  public static ViewFormInputListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewFormInputListBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id, and its result is cast to this binding type.
    return (ViewFormInputListBinding)bind(component, view, R.layout.view_form_input_list);
  }
}
