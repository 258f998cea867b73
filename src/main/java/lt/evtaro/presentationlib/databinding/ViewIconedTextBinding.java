/*
 * Binding for view_iconed_text that exposes a card container, an image icon and a PickerTextView
 * value as public final fields, with no bindable variables. Instances come from the inflate
 * overloads, which create the hierarchy, or from bind, which wraps an existing view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which
 * call inflateInternal or the inherited bind with R.layout.view_iconed_text.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ViewIconedTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cvContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final PickerTextView txtValue;

  /**
   * Stores views already found in the hierarchy; being final, they stay the same for the binding's
   * whole lifetime.
   */
  protected ViewIconedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cvContainer, AppCompatImageView ivIcon, PickerTextView txtValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContainer = cvContainer;
    this.ivIcon = ivIcon;
    this.txtValue = txtValue;
  }

  @NonNull
  public static ViewIconedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates and, if attachToRoot is true, adds the result under root; otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_iconed_text, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewIconedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIconedTextBinding>inflateInternal(inflater, R.layout.view_iconed_text, root, attachToRoot, component);
  }

  @NonNull
  public static ViewIconedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToRoot false to the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_iconed_text, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewIconedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewIconedTextBinding>inflateInternal(inflater, R.layout.view_iconed_text, null, false, component);
  }

  public static ViewIconedTextBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of building a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type {@link androidx.databinding.DataBindingComponent}.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewIconedTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by the layout id, and its result is cast to this type.
    return (ViewIconedTextBinding)bind(component, view, R.layout.view_iconed_text);
  }
}
