/*
 * Abstract binding for the item_input_note layout. It exposes the text input layout and its edit
 * text and declares holder and clickListener variables whose setters a subclass implements. The
 * static inflate and bind overloads create the layout or attach to an existing view, and each
 * shorter form passes the default binding component to a longer one. A holder is set after
 * inflation so that its hint, text and error reach the views on the next binding pass.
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
 * Binding for item_input_note: a multi-line note edited in both directions through an InputNoteHolder.
 */
public abstract class ItemInputNoteBinding extends ViewDataBinding {
  /**
   * Outer layout; ItemInputNoteBindingImpl sets the holder's hint on it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputContainer;

  /**
   * Edit text whose content is shown from the holder and, through a text watcher in the subclass,
   * written back to it.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText inputValue;

  /**
   * Holder currently bound; null until setHolder runs, and read again when the text changes.
   */
  @Bindable
  protected lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder mHolder;

  @Bindable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable slots; ItemInputNoteBindingImpl passes 1.
   */
  protected ItemInputNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputLayout inputContainer,
      com.google.android.material.textfield.TextInputEditText inputValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputContainer = inputContainer;
    this.inputValue = inputValue;
  }

  /**
   * Implementations mark the holder dirty and request a rebind, so the views update on the next
   * pass.
   */
  public abstract void setHolder(@Nullable lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder holder);

  @Nullable
  public lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder getHolder() {
    return mHolder;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemInputNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource, adds it to root when attachToRoot is true,
    // and returns its binding.
    return ViewDataBinding.<ItemInputNoteBinding>inflateInternal(inflater, R.layout.item_input_note, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInputNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInputNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the view is left detached and no container's layout parameters
    // are applied.
    return ViewDataBinding.<ItemInputNoteBinding>inflateInternal(inflater, R.layout.item_input_note, null, false, component);
  }

  public static ItemInputNoteBinding bind(@NonNull View view) {
    // Same as the overload below, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInputNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast holds because the lookup is
    // keyed by this layout id.
    return (ItemInputNoteBinding)bind(component, view, R.layout.item_input_note);
  }
}
