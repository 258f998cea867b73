/*
 * Public base type for the item_pl_group layout binding. It exposes the infos container and the
 * value text view, and keeps the bound InfoGroup. Static helpers inflate or bind that layout with
 * the default or a given component. A concrete subclass supplies setGroup and the view updates.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.InfoGroup;
import lt.evtaro.presentationlib.views.PickerTextView;
import lt.evtaro.productlib.R;

public abstract class ItemPlGroupBinding extends ViewDataBinding {
  /**
   * This container has an id but no binding expression. Callers fill it themselves, for example
   * with per-info rows.
   */
  @NonNull
  public final LinearLayout llInfosContainer;

  /**
   * Receives the group's name and foreground style when bindings execute.
   */
  @NonNull
  public final PickerTextView txtValue;

  /**
   * The group currently shown. It is read by executeBindings in the concrete class.
   */
  @Bindable
  protected InfoGroup mGroup;

  protected ItemPlGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llInfosContainer, PickerTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfosContainer = llInfosContainer;
    this.txtValue = txtValue;
  }

  public abstract void setGroup(InfoGroup Group);

  public InfoGroup getGroup() {
    return mGroup;
  }

  public static ItemPlGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<ItemPlGroupBinding>inflateInternal(inflater, R.layout.item_pl_group, root, attachToRoot, component);
  }

  public static ItemPlGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlGroupBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, so the returned root has no layout params from a container.
    return ViewDataBinding.<ItemPlGroupBinding>inflateInternal(inflater, R.layout.item_pl_group, null, false, component);
  }

  public static ItemPlGroupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlGroupBinding bind(View view, Object component) {
    // Fails with IllegalArgumentException if the view's tag is not layout/item_pl_group_0, because
    // the mapper checks the tag first.
    return (ItemPlGroupBinding)bind(component, view, R.layout.item_pl_group);
  }
}
