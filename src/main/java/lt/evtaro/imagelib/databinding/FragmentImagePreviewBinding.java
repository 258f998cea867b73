/*
 * Gives typed access to the fragment_image_preview layout, exposing its cancel and confirm buttons
 * and an ImagePreviewViewModel variable. FragmentImagePreviewBindingImpl implements the abstract
 * setViewModel: it stores the model in mViewModel and schedules a rebind. getViewModel reads that
 * field back, and the static inflate and bind helpers mirror those of the other layout bindings.
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.R;
import lt.evtaro.imagelib.camera.ImagePreviewViewModel;

public abstract class FragmentImagePreviewBinding extends ViewDataBinding {
  public final AppCompatImageButton ibCancel;

  public final AppCompatImageButton ibConfirm;

  @Bindable
  protected ImagePreviewViewModel mViewModel;

  protected FragmentImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton ibCancel, AppCompatImageButton ibConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibCancel = ibCancel;
    this.ibConfirm = ibConfirm;
  }

  /**
   * Null is allowed, and the implementation then binds as if no preview image were present.
   */
  public abstract void setViewModel(@Nullable ImagePreviewViewModel viewModel);

  @Nullable
  public ImagePreviewViewModel getViewModel() {
    // Returns the model last set, or null before the first setViewModel.
    return mViewModel;
  }

  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here selects fragment_image_preview in DataBinderMapperImpl, which
    // checks the root tag before building the binding.
    return ViewDataBinding.<FragmentImagePreviewBinding>inflateInternal(inflater, R.layout.fragment_image_preview, root, attachToRoot, component);
  }

  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImagePreviewBinding>inflateInternal(inflater, R.layout.fragment_image_preview, null, false, component);
  }

  public static FragmentImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImagePreviewBinding)bind(component, view, R.layout.fragment_image_preview);
  }
}
