/*
 * Gives typed access to the view_pl_description layout: a WebView field and a bindable Product,
 * plus static factories that inflate the layout or attach to an existing view. Each factory
 * without a component argument passes DataBindingUtil's default component on, and every path ends
 * in inflateInternal or bind with R.layout.view_pl_description. The returned object is the
 * concrete subclass, so setItem calls reach its rebind logic.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.Product;
import lt.evtaro.productlib.R;

public abstract class ViewPlDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvDescription;

  /**
   * Set through setItem in the subclass; getItem returns it as stored, null before any item is
   * set.
   */
  @Bindable
  protected Product mItem;

  protected ViewPlDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvDescription = wvDescription;
  }

  /**
   * Abstract so the concrete subclass can mark the item dirty and schedule a rebind each time a
   * Product is set.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  @NonNull
  public static ViewPlDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPlDescriptionBinding>inflateInternal(inflater, R.layout.view_pl_description, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: root is null and attachToRoot false, so the caller must add the returned
    // root view itself.
    return ViewDataBinding.<ViewPlDescriptionBinding>inflateInternal(inflater, R.layout.view_pl_description, null, false, component);
  }

  public static ViewPlDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view; the cast holds only when
    // view was inflated from view_pl_description.
    return (ViewPlDescriptionBinding)bind(component, view, R.layout.view_pl_description);
  }
}
