/*
 * Gives typed access to the fragment_camera layout, holding its capture button and camera preview
 * view. The static inflate and bind helpers go through ViewDataBinding and DataBindingUtil, which
 * pick the concrete binding for that layout.
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.R;

public abstract class FragmentCameraBinding extends ViewDataBinding {
  public final AppCompatImageButton ibCapture;

  public final PreviewView pvPreview;

  /**
   * Protected so that only a subclass builds it; _localFieldCount is the number of observable
   * fields that subclass tracks.
   */
  protected FragmentCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton ibCapture, PreviewView pvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCapture = ibCapture;
    this.pvPreview = pvPreview;
  }

  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the default DataBindingComponent and delegate to the
    // deprecated ones that take it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, root, attachToRoot, component);
  }

  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentCameraBinding>inflateInternal(inflater, R.layout.fragment_camera, null, false, component);
  }

  public static FragmentCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects fragment_camera in the mapper, and a root whose tag does not match
    // makes the mapper throw before this cast runs.
    return (FragmentCameraBinding)bind(component, view, R.layout.fragment_camera);
  }
}
