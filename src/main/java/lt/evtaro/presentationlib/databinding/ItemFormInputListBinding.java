/*
 * Declares the binding type for the item_form_input_list layout. It exposes that layout's
 * FormInputListSelectionView and holds the bound ListInputHolder, while the concrete subclass
 * supplies setHolder and the refresh logic. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with the same layout resource, filling in DataBindingUtil's
 * default component when none is given. The bind overloads wrap an already inflated view. Callers
 * get an instance from one of these factories and then call setHolder to push data into the view.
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
import lt.evtaro.presentationlib.fragments.formgrouped.FormInputListSelectionView;
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder;

public abstract class ItemFormInputListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that the subclass maps out of the layout.
   */
  @NonNull
  public final FormInputListSelectionView fliContainer;

  /**
   * Current holder, written by the subclass's setHolder and returned unchanged by getHolder; the
   * subclass announces changes to it under BR.holder.
   */
  @Bindable
  protected ListInputHolder mHolder;

  protected ItemFormInputListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FormInputListSelectionView fliContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fliContainer = fliContainer;
  }

  /**
   * Null is accepted: the bindings then pass a null holder and a null selection to the view.
   */
  public abstract void setHolder(@Nullable ListInputHolder holder);

  @Nullable
  public ListInputHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers without a custom DataBindingComponent reach
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFormInputListBinding>inflateInternal(inflater, R.layout.item_form_input_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFormInputListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormInputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ItemFormInputListBinding>inflateInternal(inflater, R.layout.item_form_input_list, null, false, component);
  }

  public static ItemFormInputListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormInputListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id passed to bind, which is the same item_form_input_list
    // resource used by inflate.
    return (ItemFormInputListBinding)bind(component, view, R.layout.item_form_input_list);
  }
}
