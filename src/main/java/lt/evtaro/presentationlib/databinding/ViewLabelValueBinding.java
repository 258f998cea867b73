/*
 * Binding for view_label_value that exposes a guideline, a label and a value PickerTextView and an
 * outline view as public final fields, with no bindable variables. A caller gets an instance by
 * inflating the layout through an inflate overload or by wrapping an existing view with bind. Each
 * overload without a component supplies DataBindingUtil.getDefaultComponent() and delegates to its
 * deprecated counterpart, which reaches inflateInternal or the inherited bind with
 * R.layout.view_label_value.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ViewLabelValueBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final PickerTextView txtLabel;

  @NonNull
  public final PickerTextView txtValue;

  @NonNull
  public final View vwOutline;

  /**
   * Takes the views located in the inflated hierarchy; the base class receives the observable slot
   * count.
   */
  protected ViewLabelValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, PickerTextView txtLabel, PickerTextView txtValue, View vwOutline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.txtLabel = txtLabel;
    this.txtValue = txtValue;
    this.vwOutline = vwOutline;
  }

  @NonNull
  public static ViewLabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the new hierarchy is returned unattached and root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_label_value, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewLabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLabelValueBinding>inflateInternal(inflater, R.layout.view_label_value, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_label_value, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewLabelValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLabelValueBinding>inflateInternal(inflater, R.layout.view_label_value, null, false, component);
  }

  public static ViewLabelValueBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewLabelValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind keyed by the layout id and casts the result to this type.
    return (ViewLabelValueBinding)bind(component, view, R.layout.view_label_value);
  }
}
