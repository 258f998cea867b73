/*
 * Abstract binding for the item_sync_message layout. It exposes the error icon, date and message
 * views and holds the WorkLogMessage shown in them. Callers get an instance through inflate, which
 * builds the view tree from the layout, or through bind, which wraps a view already inflated from
 * it. The concrete subclass implements setItem and turns the item into view state.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.holders.WorkLogMessage;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemSyncMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final PickerTextView txtDate;

  @NonNull
  public final PickerTextView txtMessage;

  @Bindable
  protected WorkLogMessage mItem;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the three views
   * arrive already resolved from the inflated layout.
   */
  protected ItemSyncMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivError, PickerTextView txtDate, PickerTextView txtMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivError = ivError;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
  }

  /**
   * Implemented by the subclass, which stores the item and schedules a rebind instead of updating
   * the views at once.
   */
  public abstract void setItem(@Nullable WorkLogMessage item);

  @Nullable
  public WorkLogMessage getItem() {
    return mItem;
  }

  @NonNull
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_sync_message under root, attaching it only when
    // attachToRoot is true, and wraps the result in this binding type.
    return ViewDataBinding.<ItemSyncMessageBinding>inflateInternal(inflater, R.layout.item_sync_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSyncMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemSyncMessageBinding>inflateInternal(inflater, R.layout.item_sync_message, null, false, component);
  }

  public static ItemSyncMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSyncMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree that must come from item_sync_message; the layout id selects
    // which binding type is built.
    return (ItemSyncMessageBinding)bind(component, view, R.layout.item_sync_message);
  }
}
