/*
 * Abstract binding for the item_iol_image_for_info layout that holds the layout's image view and
 * the bound FileInfo, while setItem and the rebinding are implemented in
 * ItemIolImageForInfoBindingImpl. inflate builds the view tree from the layout and returns its
 * binding, and bind wraps a view already inflated from that layout. Every overload passes the same
 * layout id, and the shorter forms differ from the deprecated ones only by filling in the default
 * binding component.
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
 * Binding for item_iol_image_for_info: an offline image at full width.
 */
public abstract class ItemIolImageForInfoBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  /**
   * Read by getItem and by the subclass when it rebinds; setItem in the subclass writes it, so it
   * is null until an item is set.
   */
  @Bindable
  protected lt.evtaro.datalib.models.other.FileInfo mItem;

  protected ItemIolImageForInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ItemIolImageForInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIolImageForInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<ItemIolImageForInfoBinding>inflateInternal(inflater, R.layout.item_iol_image_for_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIolImageForInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIolImageForInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ItemIolImageForInfoBinding>inflateInternal(inflater, R.layout.item_iol_image_for_info, null, false, component);
  }

  public static ItemIolImageForInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIolImageForInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIolImageForInfoBinding)bind(component, view, R.layout.item_iol_image_for_info);
  }
}
