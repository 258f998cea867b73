/*
 * Holds typed references to the views of the view_sync_status layout (a card container, a sync
 * status image and two PickerTextView labels) plus one bindable item, and provides static
 * factories. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.view_sync_status, and the bind overloads wrap a view that already exists. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(). setItem is left abstract for the
 * subclass to implement.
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

import com.google.android.material.card.MaterialCardView;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ViewSyncStatusBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final AppCompatImageView ivSyncStatus;

  @NonNull
  public final PickerTextView txtLastSyncDate;

  @NonNull
  public final PickerTextView txtName;

  /**
   * Read by getItem and assigned by the subclass's setItem.
   */
  @Bindable
  protected Object mItem;

  protected ViewSyncStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvContainer, AppCompatImageView ivSyncStatus, PickerTextView txtLastSyncDate,
      PickerTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContainer = cvContainer;
    this.ivSyncStatus = ivSyncStatus;
    this.txtLastSyncDate = txtLastSyncDate;
    this.txtName = txtName;
  }

  /**
   * The concrete subclass decides whether a new item also triggers a rebind.
   */
  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static ViewSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated card is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSyncStatusBinding>inflateInternal(inflater, R.layout.view_sync_status, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and no attachment.
    return ViewDataBinding.<ViewSyncStatusBinding>inflateInternal(inflater, R.layout.view_sync_status, null, false, component);
  }

  public static ViewSyncStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSyncStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a view_sync_status layout, because the layout id selects this
    // binding type.
    return (ViewSyncStatusBinding)bind(component, view, R.layout.view_sync_status);
  }
}
