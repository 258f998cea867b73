/*
 * Provides the typed binding for the item_list_group layout, which has no named views, only a
 * bindable ListGroup item. Every inflate and bind overload resolves to ViewDataBinding with the
 * item_list_group layout id. The short forms substitute DataBindingUtil's default component. The
 * returned instance is the subclass that implements setItem.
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

import lt.evtaro.datalib.models.other.ListGroup;
import lt.evtaro.presentationlib.R;

public abstract class ItemListGroupBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected ListGroup mItem;

  protected ItemListGroupBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class stores the item and schedules a rebind of the displayed name.
   */
  public abstract void setItem(@Nullable ListGroup item);

  @Nullable
  public ListGroup getItem() {
    return mItem;
  }

  @NonNull
  public static ItemListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemListGroupBinding>inflateInternal(inflater, R.layout.item_list_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller places the returned root view itself.
    return ViewDataBinding.<ItemListGroupBinding>inflateInternal(inflater, R.layout.item_list_group, null, false, component);
  }

  public static ItemListGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_list_group hierarchy for this cast to succeed.
    return (ItemListGroupBinding)bind(component, view, R.layout.item_list_group);
  }
}
