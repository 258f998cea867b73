/*
 * Binding for view_nav_header that exposes a guideline, an avatar image and PickerTextView fields
 * for name and surname, with no bindable variables. New hierarchies come from the inflate
 * overloads and existing views are wrapped by bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call inflateInternal or
 * the inherited bind with R.layout.view_nav_header.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ViewNavHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final PickerTextView txtName;

  @NonNull
  public final PickerTextView txtSurname;

  /**
   * Keeps references to the views found during inflation; the observable slot count goes to the
   * base class.
   */
  protected ViewNavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, AppCompatImageView ivAvatar, PickerTextView txtName,
      PickerTextView txtSurname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.txtName = txtName;
    this.txtSurname = txtSurname;
  }

  @NonNull
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated header is added under root only when attachToRoot is true; otherwise root just
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_nav_header, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNavHeaderBinding>inflateInternal(inflater, R.layout.view_nav_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_nav_header, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNavHeaderBinding>inflateInternal(inflater, R.layout.view_nav_header, null, false, component);
  }

  public static ViewNavHeaderBinding bind(@NonNull View view) {
    // Wraps an already inflated header view, for example one created by its container, instead of
    // inflating another.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewNavHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id, and its result is cast to this type.
    return (ViewNavHeaderBinding)bind(component, view, R.layout.view_nav_header);
  }
}
