/*
 * Abstract binding for fragment_map_dialog, with no views and no variables beyond the root. It
 * supplies only the static inflate and bind factories. Each factory passes
 * R.layout.fragment_map_dialog to ViewDataBinding, and the overloads without a component use
 * DataBindingUtil's default.
 */
package lt.evtaro.maplib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.maplib.R;

/**
 * Binding for fragment_map_dialog: the container the map fragment is put in.
 */
public abstract class FragmentMapDialogBinding extends ViewDataBinding {
  protected FragmentMapDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete class passes 0 local fields because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies the layout parameters and
    // the view is not added to it.
    return ViewDataBinding.<FragmentMapDialogBinding>inflateInternal(inflater, R.layout.fragment_map_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated view has no parent layout parameters until the caller
    // adds it somewhere.
    return ViewDataBinding.<FragmentMapDialogBinding>inflateInternal(inflater, R.layout.fragment_map_dialog, null, false, component);
  }

  public static FragmentMapDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the tagged root of fragment_map_dialog, or the mapper rejects it.
    return (FragmentMapDialogBinding)bind(component, view, R.layout.fragment_map_dialog);
  }
}
