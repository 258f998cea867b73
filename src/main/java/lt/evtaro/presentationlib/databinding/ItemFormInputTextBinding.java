/*
 * Declares the binding type for the item_form_input_text layout. It exposes that layout's
 * TextInputLayout and TextInputEditText and holds the bound TextInputHolder. The concrete subclass
 * implements setHolder and the refresh logic. The inflate overloads route to
 * ViewDataBinding.inflateInternal with the item_form_input_text resource, and the bind overloads
 * attach to an existing view; both default to DataBindingUtil's default component.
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
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder;

public abstract class ItemFormInputTextBinding extends ViewDataBinding {
  /**
   * Container view; the subclass sets its hint and required state from the holder.
   */
  @NonNull
  public final TextInputLayout inputContainer;

  /**
   * Edit field whose text, input type and error state follow the holder, and whose typed text
   * flows back into holder.value.
   */
  @NonNull
  public final TextInputEditText inputValue;

  /**
   * Bound holder, assigned through the subclass's setHolder and returned unchanged by getHolder.
   */
  @Bindable
  protected TextInputHolder mHolder;

  protected ItemFormInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout inputContainer, TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  /**
   * Null is accepted; the bindings then fall back to defaults such as null text, input type 0 and
   * a required flag of false.
   */
  public abstract void setHolder(@Nullable TextInputHolder holder);

  @Nullable
  public TextInputHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go straight to the inflater; with attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<ItemFormInputTextBinding>inflateInternal(inflater, R.layout.item_form_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the root view later.
    return ViewDataBinding.<ItemFormInputTextBinding>inflateInternal(inflater, R.layout.item_form_input_text, null, false, component);
  }

  public static ItemFormInputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed to bind, the same resource used by inflate.
    return (ItemFormInputTextBinding)bind(component, view, R.layout.item_form_input_text);
  }
}
