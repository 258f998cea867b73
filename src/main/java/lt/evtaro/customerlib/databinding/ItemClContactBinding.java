/*
 * Declares the typed view fields and the bound ContactSync for the contact row layout, plus static
 * factories that either inflate that layout or attach to an already inflated view.
 * ItemClContactBindingImpl fills the fields from the mapped views and supplies setItem. The
 * overloads without a component argument fall back to DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated forms, which call into ViewDataBinding with R.layout.item_cl_contact.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync;

public abstract class ItemClContactBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivMain;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatTextView txtEmail;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtPhone;

  @NonNull
  public final AppCompatTextView txtPosition;

  /**
   * Holds the last value passed to setItem. getItem returns it as is, and it is null until an item
   * is set.
   */
  @Bindable
  protected ContactSync mItem;

  /**
   * The view arguments are stored unchanged in the public final fields, so callers can reach the
   * views directly once construction returns.
   */
  protected ItemClContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivEmail, AppCompatImageView ivMain, AppCompatImageView ivPhone,
      AppCompatTextView txtEmail, AppCompatTextView txtName, AppCompatTextView txtPhone,
      AppCompatTextView txtPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmail = ivEmail;
    this.ivMain = ivMain;
    this.ivPhone = ivPhone;
    this.txtEmail = txtEmail;
    this.txtName = txtName;
    this.txtPhone = txtPhone;
    this.txtPosition = txtPosition;
  }

  /**
   * ItemClContactBindingImpl stores the item, sets a dirty bit and requests a rebind, so the views
   * change only when the pending bindings run.
   */
  public abstract void setItem(@Nullable ContactSync item);

  @Nullable
  public ContactSync getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, with the default component, to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ItemClContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClContactBinding>inflateInternal(inflater, R.layout.item_cl_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ItemClContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClContactBinding>inflateInternal(inflater, R.layout.item_cl_contact, null, false, component);
  }

  /**
   * The view must come from the item_cl_contact layout, since that layout id is what the
   * two-argument form binds against.
   */
  public static ItemClContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemClContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for the layout id is cast to this type.
    return (ItemClContactBinding)bind(component, view, R.layout.item_cl_contact);
  }
}
