/*
 * Abstract binding for the item_iol_image_for_list layout that holds the row's image view and the
 * bound FileInfo, while setItem and the rebinding are implemented in
 * ItemIolImageForListBindingImpl. inflate builds the view tree from the layout and returns its
 * binding, and bind wraps a view already inflated from that layout. All overloads end in the same
 * layout id, and the non-deprecated forms only add the default binding component.
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.R;

/**
 * Binding for item_iol_image_for_list: an offline image as a list row.
 */
public abstract class ItemIolImageForListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  /**
   * Stays null until setItem in the subclass stores an item; getItem and executeBindings read it
   * from here.
   */
  @Bindable
  protected lt.evtaro.datalib.models.other.FileInfo mItem;

  protected ItemIolImageForListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  public abstract void setItem(@Nullable lt.evtaro.datalib.models.other.FileInfo item);

  @Nullable
  public lt.evtaro.datalib.models.other.FileInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemIolImageForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIolImageForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot false, as list rows usually need, gives the view root's layout
    // parameters without adding it to root.
    return ViewDataBinding.<ItemIolImageForListBinding>inflateInternal(inflater, R.layout.item_iol_image_for_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIolImageForListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIolImageForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view receives no layout parameters until it is placed in a
    // container.
    return ViewDataBinding.<ItemIolImageForListBinding>inflateInternal(inflater, R.layout.item_iol_image_for_list, null, false, component);
  }

  public static ItemIolImageForListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIolImageForListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIolImageForListBinding)bind(component, view, R.layout.item_iol_image_for_list);
  }
}
