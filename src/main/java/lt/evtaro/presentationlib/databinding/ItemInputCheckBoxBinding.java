/*
 * Declares the binding type for the item_input_check_box layout. It holds a CheckBoxInputHolder
 * but exposes no view fields, so the check box is reachable only inside the concrete subclass. The
 * inflate overloads pass the item_input_check_box resource to ViewDataBinding.inflateInternal,
 * using DataBindingUtil's default component when none is given. The bind overloads attach to an
 * already inflated view.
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
import lt.evtaro.presentationlib.fragments.form.inputs.CheckBoxInputHolder;

public abstract class ItemInputCheckBoxBinding extends ViewDataBinding {
  /**
   * Bound holder, assigned only through setHolder and returned unchanged by getHolder.
   */
  @Bindable
  protected CheckBoxInputHolder mHolder;

  /**
   * Takes no view arguments; the subclass keeps its check box in a private field.
   */
  protected ItemInputCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass does not observe the holder, so later changes to the holder's value reach the box
   * only when setHolder is called again.
   */
  public abstract void setHolder(@Nullable CheckBoxInputHolder holder);

  @Nullable
  public CheckBoxInputHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemInputCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInputCheckBoxBinding>inflateInternal(inflater, R.layout.item_input_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return ViewDataBinding.<ItemInputCheckBoxBinding>inflateInternal(inflater, R.layout.item_input_check_box, null, false, component);
  }

  public static ItemInputCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed to bind matching the one used by inflate.
    return (ItemInputCheckBoxBinding)bind(component, view, R.layout.item_input_check_box);
  }
}
