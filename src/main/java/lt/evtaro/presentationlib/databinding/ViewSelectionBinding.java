/*
 * Holds typed references to the views of the view_selection layout (a card container, an error
 * image, a select label and a stub for the item view) plus one bindable item, and offers static
 * factories to create them. Every inflate overload funnels into ViewDataBinding.inflateInternal
 * with R.layout.view_selection, and the bind overloads wrap a view that is already inflated.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The subclass supplies
 * setItem, which decides how the item reaches the views.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.card.MaterialCardView;

import lt.evtaro.presentationlib.R;

public abstract class ViewSelectionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView txtSelect;

  /**
   * Wraps a ViewStub, whose views and nested binding exist only after the stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy vsItemView;

  /**
   * Backing field for getItem, written by the subclass's setItem.
   */
  @Bindable
  protected Object mItem;

  protected ViewSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvContainer, AppCompatImageView ivError, AppCompatTextView txtSelect,
      ViewStubProxy vsItemView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContainer = cvContainer;
    this.ivError = ivError;
    this.txtSelect = txtSelect;
    this.vsItemView = vsItemView;
  }

  /**
   * The concrete subclass stores the value in mItem and decides whether a rebind follows.
   */
  public abstract void setItem(@Nullable Object item);

  @Nullable
  public Object getItem() {
    return mItem;
  }

  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectionBinding>inflateInternal(inflater, R.layout.view_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated unattached, so the caller must add it to a hierarchy
    // itself.
    return ViewDataBinding.<ViewSelectionBinding>inflateInternal(inflater, R.layout.view_selection, null, false, component);
  }

  public static ViewSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding type to build for the view, and the cast
    // relies on the view's root coming from view_selection.
    return (ViewSelectionBinding)bind(component, view, R.layout.view_selection);
  }
}
