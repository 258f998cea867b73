/*
 * Typed binding for the dialog_sync_conflit layout, holding its name text view and diffs
 * RecyclerView plus two bindable variables: a title string and a raw diffs list. The setters are
 * abstract; DialogSyncConflitBindingImpl stores each value, marks it dirty and schedules a rebind,
 * while the getters here just return the stored fields. Inflate and bind overloads default the
 * component through DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class DialogSyncConflitBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDiffs;

  @NonNull
  public final PickerTextView txtName;

  /**
   * Holds the last title given to setTitle; DialogSyncConflitBindingImpl shows it in txtName.
   */
  @Bindable
  protected String mTitle;

  /**
   * A raw List, so the element type is not checked; DialogSyncConflitBindingImpl passes it to
   * rvDiffs through setPickerListItems.
   */
  @Bindable
  protected List mDiffs;

  protected DialogSyncConflitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvDiffs, PickerTextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDiffs = rvDiffs;
    this.txtName = txtName;
  }

  /**
   * Null is accepted, and the view changes only when the next rebind pass runs, not when this
   * returns.
   */
  public abstract void setTitle(@Nullable String title);

  /**
   * Returns null until a title has been set.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDiffs(@Nullable List diffs);

  /**
   * Returns the last list set, or null before any call to setDiffs.
   */
  @Nullable
  public List getDiffs() {
    return mDiffs;
  }

  @NonNull
  public static DialogSyncConflitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSyncConflitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSyncConflitBinding>inflateInternal(inflater, R.layout.dialog_sync_conflit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSyncConflitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSyncConflitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSyncConflitBinding>inflateInternal(inflater, R.layout.dialog_sync_conflit, null, false, component);
  }

  public static DialogSyncConflitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSyncConflitBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSyncConflitBinding)bind(component, view, R.layout.dialog_sync_conflit);
  }
}
