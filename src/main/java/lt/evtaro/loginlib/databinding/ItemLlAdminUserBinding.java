/*
 * Abstract binding for item_ll_admin_user. It exposes the name and note text views and holds the
 * AdminUser variable, while the concrete class, ItemLlAdminUserBindingImpl, implements setItem and
 * writes the views. The static inflate and bind methods all pass this layout's id to
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
 */
package lt.evtaro.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.loginlib.R;

/**
 * Binding for item_ll_admin_user: an admin user's name and note.
 */
public abstract class ItemLlAdminUserBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNote;

  @Bindable
  protected lt.evtaro.datalib.models.other.adminlogin.AdminUser mItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks.
   * ItemLlAdminUserBindingImpl passes 0 because the user is not observed.
   */
  protected ItemLlAdminUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView txtName,
      androidx.appcompat.widget.AppCompatTextView txtNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtName = txtName;
    this.txtNote = txtNote;
  }

  public abstract void setItem(@Nullable lt.evtaro.datalib.models.other.adminlogin.AdminUser item);

  @Nullable
  public lt.evtaro.datalib.models.other.adminlogin.AdminUser getItem() {
    // This returns what the last setItem stored, and null before any call.
    return mItem;
  }

  @NonNull
  public static ItemLlAdminUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLlAdminUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for it in one step.
    return ViewDataBinding.<ItemLlAdminUserBinding>inflateInternal(inflater, R.layout.item_ll_admin_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLlAdminUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLlAdminUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root view comes back unattached and the caller must add it
    // to a parent.
    return ViewDataBinding.<ItemLlAdminUserBinding>inflateInternal(inflater, R.layout.item_ll_admin_user, null, false, component);
  }

  public static ItemLlAdminUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLlAdminUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_ll_admin_user layout, because the layout id passed here
    // selects the binding class to build.
    return (ItemLlAdminUserBinding)bind(component, view, R.layout.item_ll_admin_user);
  }
}
