/*
 * Public base type for the item_pl_default_item layout binding. It holds a single untyped bindable
 * item. The static inflate and bind helpers all resolve to that layout id, and a concrete subclass
 * supplies setItem.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.productlib.R;

public abstract class ItemPlDefaultItemBinding extends ViewDataBinding {
  /**
   * Holds whatever object the row shows. The concrete binding renders it through toString.
   */
  @Bindable
  protected Object mItem;

  protected ItemPlDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(Object Item);

  public Object getItem() {
    return mItem;
  }

  /**
   * The overloads without a component delegate using DataBindingUtil's default component.
   */
  public static ItemPlDefaultItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlDefaultItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemPlDefaultItemBinding>inflateInternal(inflater, R.layout.item_pl_default_item, root, attachToRoot, component);
  }

  public static ItemPlDefaultItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlDefaultItemBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ItemPlDefaultItemBinding>inflateInternal(inflater, R.layout.item_pl_default_item, null, false, component);
  }

  public static ItemPlDefaultItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlDefaultItemBinding bind(View view, Object component) {
    // Resolution goes through the registered mapper. A root whose tag is not
    // layout/item_pl_default_item_0 raises IllegalArgumentException.
    return (ItemPlDefaultItemBinding)bind(component, view, R.layout.item_pl_default_item);
  }
}
