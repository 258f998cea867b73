/*
 * Public base type for the item_pl_info_horizontal layout binding. It exposes the txtName view and
 * keeps the bound Info. Each static inflate or bind overload ends up using
 * R.layout.item_pl_info_horizontal, with the default component when none is given. A subclass
 * implements setInfo and the actual view updates.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.Info;
import lt.evtaro.presentationlib.views.PickerTextView;
import lt.evtaro.productlib.R;

public abstract class ItemPlInfoHorizontalBinding extends ViewDataBinding {
  /**
   * The Info currently shown. getInfo returns it as last set, and it may be null.
   */
  @Bindable
  protected Info mInfo;

  /**
   * The name label. It is assigned once in the constructor from the mapped views.
   */
  @NonNull
  public final PickerTextView txtName;

  protected ItemPlInfoHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
  }

  /**
   * Implemented by the concrete binding, which must store the value and schedule a rebind.
   */
  public abstract void setInfo(Info info);

  public Info getInfo() {
    return mInfo;
  }

  public static ItemPlInfoHorizontalBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlInfoHorizontalBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated root is also added to root as a child.
    return ViewDataBinding.<ItemPlInfoHorizontalBinding>inflateInternal(inflater, R.layout.item_pl_info_horizontal, root, attachToRoot, component);
  }

  public static ItemPlInfoHorizontalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlInfoHorizontalBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates detached, with no parent ViewGroup, so layout params from a container are not
    // applied.
    return ViewDataBinding.<ItemPlInfoHorizontalBinding>inflateInternal(inflater, R.layout.item_pl_info_horizontal, null, false, component);
  }

  public static ItemPlInfoHorizontalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlInfoHorizontalBinding bind(View view, Object component) {
    // The cast works because the mapper returns the concrete subclass for this layout. A view
    // whose tag does not match makes it throw IllegalArgumentException instead.
    return (ItemPlInfoHorizontalBinding)bind(component, view, R.layout.item_pl_info_horizontal);
  }
}
