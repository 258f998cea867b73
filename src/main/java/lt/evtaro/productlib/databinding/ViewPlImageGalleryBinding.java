/*
 * Gives typed access to the view_pl_image_gallery layout, whose only exposed view is a
 * FragmentContainerView; there are no bindable variables. The inflate overloads without a
 * component pass DataBindingUtil's default one, and every path ends in inflateInternal or bind
 * with R.layout.view_pl_image_gallery, so callers always get the binding for this layout.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lt.evtaro.productlib.R;

public abstract class ViewPlImageGalleryBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fcvImageGalleryContainer;

  protected ViewPlImageGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fcvImageGalleryContainer) {
    // The container is held for the life of the binding, so callers can place fragments in it
    // without looking it up by id.
    super(_bindingComponent, _root, _localFieldCount);
    this.fcvImageGalleryContainer = fcvImageGalleryContainer;
  }

  @NonNull
  public static ViewPlImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ViewPlImageGalleryBinding>inflateInternal(inflater, R.layout.view_pl_image_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: root is null and attachToRoot false, so the caller must add the returned
    // view itself.
    return ViewDataBinding.<ViewPlImageGalleryBinding>inflateInternal(inflater, R.layout.view_pl_image_gallery, null, false, component);
  }

  public static ViewPlImageGalleryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlImageGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view; the cast holds only when
    // view was inflated from view_pl_image_gallery.
    return (ViewPlImageGalleryBinding)bind(component, view, R.layout.view_pl_image_gallery);
  }
}
