/*
 * Abstract binding for the item_input_list_selection layout. It holds the two views the layout
 * exposes and the two bindable variables, holder and click listener, and leaves their setters to a
 * subclass that marks them dirty and schedules a rebind. The static inflate and bind methods
 * either create the layout or attach to one already inflated. Each shorter overload delegates to a
 * longer one and supplies the default binding component. Callers inflate or bind first, then set
 * the holder and listener; the view references are final and fixed when the binding is
 * constructed.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;

/**
 * Binding for item_input_list_selection: the chosen item of an InputListItemSelectionHolder; a click opens its list.
 */
public abstract class ItemInputListSelectionBinding extends ViewDataBinding {
  /**
   * Outer text input layout; ItemInputListSelectionBindingImpl sets the holder's hint on it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputContainer;

  /**
   * Inner edit text; the subclass sets the holder's display text, error state and the click
   * listener on it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputValue;

  /**
   * Holder currently bound; null until setHolder runs, and read again on every rebind.
   */
  @Bindable
  protected lt.evtaro.presentationlib.fragments.form.inputs.InputListItemSelectionHolder mHolder;

  /**
   * Listener currently bound; null until setClickListener runs.
   */
  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable slots the subclass may register;
   * ItemInputListSelectionBindingImpl passes 2.
   */
  protected ItemInputListSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout inputContainer,
      com.google.android.material.textfield.TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  /**
   * Implementations store the holder, set its dirty bit and request a rebind, so the views change
   * on the next binding pass rather than immediately.
   */
  public abstract void setHolder(@Nullable lt.evtaro.presentationlib.fragments.form.inputs.InputListItemSelectionHolder holder);

  @Nullable
  public lt.evtaro.presentationlib.fragments.form.inputs.InputListItemSelectionHolder getHolder() {
    return mHolder;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemInputListSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputListSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding; when attachToRoot is
    // true the inflated view is also added to root.
    return ViewDataBinding.<ItemInputListSelectionBinding>inflateInternal(inflater, R.layout.item_input_list_selection, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputListSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputListSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view's layout parameters are not resolved against any container and
    // the view stays detached.
    return ViewDataBinding.<ItemInputListSelectionBinding>inflateInternal(inflater, R.layout.item_input_list_selection, null, false, component);
  }

  public static ItemInputListSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputListSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast holds because the lookup is
    // keyed by this layout id.
    return (ItemInputListSelectionBinding)bind(component, view, R.layout.item_input_list_selection);
  }
}
