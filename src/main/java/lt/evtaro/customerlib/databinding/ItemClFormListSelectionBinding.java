/*
 * Abstract binding for a one-line selection row whose single text view shows an untyped item. The
 * item is a plain Object, so any value can be bound. The subclass's setItem schedules the refresh.
 * The static inflate and bind methods create or attach the binding for
 * R.layout.item_cl_form_list_selection, and the shorter forms use DataBindingUtil's default
 * component.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;

public abstract class ItemClFormListSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtValue;

  /**
   * Declared as Object, so type checks are left to whatever renders it.
   */
  @Bindable
  protected Object mItem;

  protected ItemClFormListSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtValue = txtValue;
  }

  /**
   * The implementation accepts null and schedules a rebind.
   */
  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClFormListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClFormListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ItemClFormListSelectionBinding>inflateInternal(inflater, R.layout.item_cl_form_list_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClFormListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClFormListSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is created without layout parameters from a container.
    return ViewDataBinding.<ItemClFormListSelectionBinding>inflateInternal(inflater, R.layout.item_cl_form_list_selection, null, false, component);
  }

  public static ItemClFormListSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClFormListSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_cl_form_list_selection.
    return (ItemClFormListSelectionBinding)bind(component, view, R.layout.item_cl_form_list_selection);
  }
}
