/*
 * Gives typed access to the fragment_iol_image_details layout: an edit-note button, a note text
 * view, a nested ItemIolImageBinding for the photo and an ImageDetailsViewModel variable.
 * setViewModel is abstract, so a subclass stores the model, while getViewModel reads mViewModel
 * directly. Inflation and binding go through ViewDataBinding with the fragment_iol_image_details
 * layout id, so DataBinderMapperImpl selects and tag-checks the concrete class.
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.imagelib.R;
import lt.evtaro.imagelib.lists.api.details.ImageDetailsViewModel;

public abstract class FragmentIolImageDetailsBinding extends ViewDataBinding {
  public final AppCompatImageButton ibEditNote;

  /**
   * photoView is a child binding rather than a plain view, and its own views and variables are
   * reached through it.
   */
  public final ItemIolImageBinding photoView;

  public final AppCompatTextView txtNote;

  @Bindable
  protected ImageDetailsViewModel mViewModel;

  /**
   * Receives the nested binding already built, so a subclass must create photoView before calling
   * this constructor.
   */
  protected FragmentIolImageDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton ibEditNote, ItemIolImageBinding photoView,
      AppCompatTextView txtNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibEditNote = ibEditNote;
    this.photoView = photoView;
    this.txtNote = txtNote;
  }

  public abstract void setViewModel(@Nullable ImageDetailsViewModel viewModel);

  @Nullable
  public ImageDetailsViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  public static FragmentIolImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIolImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIolImageDetailsBinding>inflateInternal(inflater, R.layout.fragment_iol_image_details, root, attachToRoot, component);
  }

  public static FragmentIolImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIolImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a root with no parent that is not attached, so the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentIolImageDetailsBinding>inflateInternal(inflater, R.layout.fragment_iol_image_details, null, false, component);
  }

  public static FragmentIolImageDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIolImageDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view's root tag is not the one for fragment_iol_image_details.
    return (FragmentIolImageDetailsBinding)bind(component, view, R.layout.fragment_iol_image_details);
  }
}
