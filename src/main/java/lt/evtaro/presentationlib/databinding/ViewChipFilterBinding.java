/*
 * Binding for the view_chip_filter layout that exposes only its ChipGroup and declares no data
 * variables. inflate builds the layout, optionally under a parent, and bind wraps a view already
 * inflated from it.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import lt.evtaro.presentationlib.R;

public abstract class ViewChipFilterBinding extends ViewDataBinding {
  /**
   * ChipGroup from the inflated layout, resolved once when the binding is built.
   */
  @NonNull
  public final ChipGroup cgFilters;

  /**
   * The ChipGroup is handed in already looked up from the layout; this class only stores it.
   */
  protected ViewChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup cgFilters) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgFilters = cgFilters;
  }

  @NonNull
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_chip_filter under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ViewChipFilterBinding>inflateInternal(inflater, R.layout.view_chip_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewChipFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ViewChipFilterBinding>inflateInternal(inflater, R.layout.view_chip_filter, null, false, component);
  }

  public static ViewChipFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChipFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from view_chip_filter; the layout id selects this binding type.
    return (ViewChipFilterBinding)bind(component, view, R.layout.view_chip_filter);
  }
}
