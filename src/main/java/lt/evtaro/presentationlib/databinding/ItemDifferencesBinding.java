/*
 * Declares the abstract binding for the item_differences layout, with one bindable DiffHolder slot
 * and static factories that inflate R.layout.item_differences or attach to an existing view. Each
 * overload without a component argument adds DataBindingUtil.getDefaultComponent() and delegates
 * to its deprecated twin. The concrete subclass implements setItem and turns the holder into text.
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

import lt.evtaro.datalib.models.holders.DiffHolder;
import lt.evtaro.presentationlib.R;

public abstract class ItemDifferencesBinding extends ViewDataBinding {
  /**
   * Written only through the subclass's setItem; null until an item is set.
   */
  @Bindable
  protected DiffHolder mItem;

  /**
   * Takes no view references, because none of the layout's views are exposed as public fields.
   */
  protected ItemDifferencesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Accepts null, in which case the subclass still rebinds with empty values.
   */
  public abstract void setItem(@Nullable DiffHolder item);

  @Nullable
  public DiffHolder getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDifferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemDifferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDifferencesBinding>inflateInternal(inflater, R.layout.item_differences, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDifferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemDifferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must place the returned root.
    return ViewDataBinding.<ItemDifferencesBinding>inflateInternal(inflater, R.layout.item_differences, null, false, component);
  }

  @NonNull
  public static ItemDifferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ItemDifferencesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_differences layout, since the result is cast directly.
    return (ItemDifferencesBinding)bind(component, view, R.layout.item_differences);
  }
}
