/*
 * Declares the abstract binding for the item_form_input_checkbox layout, with one bindable
 * CheckBoxInputHolder slot. Its static factories inflate R.layout.item_form_input_checkbox or
 * attach to an existing view, and each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin. A subclass must
 * implement setHolder.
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
import lt.evtaro.presentationlib.fragments.formgrouped.CheckBoxInputHolder;

public abstract class ItemFormInputCheckboxBinding extends ViewDataBinding {
  /**
   * Exposed through getHolder and null until a holder is set.
   */
  @Bindable
  protected CheckBoxInputHolder mHolder;

  /**
   * No view references are passed, so none of the layout's views are public fields here.
   */
  protected ItemFormInputCheckboxBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is allowed by the annotation; what it shows is up to the subclass.
   */
  public abstract void setHolder(@Nullable CheckBoxInputHolder holder);

  @Nullable
  public CheckBoxInputHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemFormInputCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemFormInputCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ItemFormInputCheckboxBinding>inflateInternal(inflater, R.layout.item_form_input_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFormInputCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemFormInputCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ItemFormInputCheckboxBinding>inflateInternal(inflater, R.layout.item_form_input_checkbox, null, false, component);
  }

  @NonNull
  public static ItemFormInputCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemFormInputCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_form_input_checkbox layout, because the result is cast
    // straight to this type.
    return (ItemFormInputCheckboxBinding)bind(component, view, R.layout.item_form_input_checkbox);
  }
}
