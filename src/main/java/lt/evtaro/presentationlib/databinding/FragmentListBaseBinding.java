/*
 * Gives typed access to the fragment_list_base layout. It exposes the app bar, action button,
 * container frame, header stub proxy, item list and swipe-refresh views as final fields, and holds
 * two bindable values: the list view model and a divider flag. Callers get an instance only
 * through the static inflate or bind methods, which all hand the fragment_list_base layout id to
 * ViewDataBinding. A concrete subclass implements the abstract setters and moves the values into
 * the views.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.list.ListFragmentBaseViewModel;
import lt.evtaro.presentationlib.views.PickerAppBarView;

public abstract class FragmentListBaseBinding extends ViewDataBinding {
  @NonNull
  public final PickerAppBarView appbar;

  @NonNull
  public final FloatingActionButton fabAction;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ViewStubProxy headerContainer;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * getViewModel returns this field. Only the subclass setter writes it, so it stays null until
   * setViewModel is called.
   */
  @Bindable
  protected ListFragmentBaseViewModel mViewModel;

  /**
   * A nullable Boolean, so null is a third state passed on as is, not turned into false.
   */
  @Bindable
  protected Boolean mShowDivider;

  /**
   * The six views come in already resolved from the inflated hierarchy. _localFieldCount tells the
   * base class how many observable sources the subclass tracks.
   */
  protected FragmentListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerAppBarView appbar, FloatingActionButton fabAction, FrameLayout flContainer,
      ViewStubProxy headerContainer, RecyclerView rvItems, SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.fabAction = fabAction;
    this.flContainer = flContainer;
    this.headerContainer = headerContainer;
    this.rvItems = rvItems;
    this.srlRefresh = srlRefresh;
  }

  public abstract void setViewModel(@Nullable ListFragmentBaseViewModel viewModel);

  @Nullable
  public ListFragmentBaseViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public Boolean getShowDivider() {
    return mShowDivider;
  }

  /**
   * Uses the default binding component. With attachToParent false, the parent only supplies layout
   * params for the root.
   */
  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentListBaseBinding>inflateInternal(inflater, R.layout.fragment_list_base, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent, so layout params declared on the layout root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentListBaseBinding>inflateInternal(inflater, R.layout.fragment_list_base, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_list_base layout, or the cast in the
   * overload below fails.
   */
  @NonNull
  public static FragmentListBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentListBaseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentListBaseBinding)bind(bindingComponent, view, R.layout.fragment_list_base);
  }
}
