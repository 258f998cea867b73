/*
 * Abstract binding for the view_iol_gallery_container layout, which declares no variables and
 * exposes no views, so the binding only carries the root. inflate builds the view tree from the
 * layout and bind wraps a view already built from it. All overloads pass the same layout id to
 * ViewDataBinding, and the two-argument forms fill in the default binding component.
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.R;

/**
 * Binding for view_iol_gallery_container: the container the image grid is added to.
 */
public abstract class ViewIolGalleryContainerBinding extends ViewDataBinding {
  protected ViewIolGalleryContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is passed through unchanged; the subclass passes 0, so no observable
    // fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewIolGalleryContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIolGalleryContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the view only takes layout parameters from root and must be added
    // by the caller.
    return ViewDataBinding.<ViewIolGalleryContainerBinding>inflateInternal(inflater, R.layout.view_iol_gallery_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewIolGalleryContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewIolGalleryContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewIolGalleryContainerBinding>inflateInternal(inflater, R.layout.view_iol_gallery_container, null, false, component);
  }

  public static ViewIolGalleryContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewIolGalleryContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewIolGalleryContainerBinding)bind(component, view, R.layout.view_iol_gallery_container);
  }
}
