/*
 * Provides the typed binding for the item_main_menu layout. It exposes the layout's Guideline as a
 * public field and holds a bindable NavItem. The inflate and bind overloads all reach
 * ViewDataBinding with the item_main_menu layout id, falling back to DataBindingUtil's default
 * component when none is given. They return the subclass that implements setItem.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.main.NavItem;

public abstract class ItemMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  /**
   * Null until setItem runs; the implementation also observes this object for property changes.
   */
  @Bindable
  protected NavItem mItem;

  protected ItemMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
  }

  /**
   * The concrete binding implements this. It registers the item as an observable and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable NavItem item);

  @Nullable
  public NavItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<ItemMainMenuBinding>inflateInternal(inflater, R.layout.item_main_menu, null, false, component);
  }

  public static ItemMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires the root of an item_main_menu hierarchy for the cast to hold.
    return (ItemMainMenuBinding)bind(component, view, R.layout.item_main_menu);
  }
}
