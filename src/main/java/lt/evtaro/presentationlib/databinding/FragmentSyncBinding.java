/*
 * Declares the abstract binding for the fragment_sync layout, which holds final references to its
 * button, message list, five sync status views and event-log text, plus a bindable view-model
 * slot. The static factories either inflate R.layout.fragment_sync or attach to a view that
 * already holds it. Each overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, which calls
 * ViewDataBinding.inflateInternal or bind. The concrete subclass supplies setViewModel and all
 * refresh logic.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.various.SyncDialogViewModel;
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.PickerTextView;
import lt.evtaro.presentationlib.views.SyncStatusView;

public abstract class FragmentSyncBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnClearLogs;

  @NonNull
  public final PickerButton btnSync;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SyncStatusView ssvCallLog;

  @NonNull
  public final SyncStatusView ssvCustomers;

  @NonNull
  public final SyncStatusView ssvEvents;

  @NonNull
  public final SyncStatusView ssvOrders;

  @NonNull
  public final SyncStatusView ssvProducts;

  @NonNull
  public final PickerTextView txtEventLog;

  /**
   * Written only by the subclass's setViewModel, so it stays null until a view model is assigned;
   * getViewModel just returns it.
   */
  @Bindable
  protected SyncDialogViewModel mViewModel;

  /**
   * The subclass looks up every view before calling this, so the public view fields are fixed for
   * the binding's lifetime; _localFieldCount is how many observable sources the base class may
   * track.
   */
  protected FragmentSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnClearLogs, PickerButton btnSync, RecyclerView rvMessages,
      SyncStatusView ssvCallLog, SyncStatusView ssvCustomers, SyncStatusView ssvEvents,
      SyncStatusView ssvOrders, SyncStatusView ssvProducts, PickerTextView txtEventLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLogs = btnClearLogs;
    this.btnSync = btnSync;
    this.rvMessages = rvMessages;
    this.ssvCallLog = ssvCallLog;
    this.ssvCustomers = ssvCustomers;
    this.ssvEvents = ssvEvents;
    this.ssvOrders = ssvOrders;
    this.ssvProducts = ssvProducts;
    this.txtEventLog = txtEventLog;
  }

  /**
   * Null is accepted, and the subclass then binds every view as if no model existed.
   */
  public abstract void setViewModel(@Nullable SyncDialogViewModel viewModel);

  @Nullable
  public SyncDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentSyncBinding>inflateInternal(inflater, R.layout.fragment_sync, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy.
    return ViewDataBinding.<FragmentSyncBinding>inflateInternal(inflater, R.layout.fragment_sync, null, false, component);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the variant without the component parameter instead.
   */
  @NonNull
  @Deprecated
  public static FragmentSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_sync layout, because the result is cast straight to
    // this type.
    return (FragmentSyncBinding)bind(component, view, R.layout.fragment_sync);
  }
}
