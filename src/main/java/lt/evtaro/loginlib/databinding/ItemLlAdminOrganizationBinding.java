/*
 * Declares the binding for one admin organization row: three text views (name, URL and an is-prod
 * label) and one bindable AdminOrganization item that a subclass turns into view text. Every
 * static inflate and bind helper resolves to the item_ll_admin_organization layout. When no
 * component is passed, they use the default component.
 */
package lt.evtaro.loginlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization;
import lt.evtaro.loginlib.R;

public abstract class ItemLlAdminOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView txtIsProd;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final AppCompatTextView txtUrl;

  /**
   * Set through the abstract setItem and returned unchanged by getItem.
   */
  @Bindable
  protected AdminOrganization mItem;

  protected ItemLlAdminOrganizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView txtIsProd, AppCompatTextView txtName,
      AppCompatTextView txtUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtIsProd = txtIsProd;
    this.txtName = txtName;
    this.txtUrl = txtUrl;
  }

  public abstract void setItem(@Nullable AdminOrganization item);

  @Nullable
  public AdminOrganization getItem() {
    return mItem;
  }

  @NonNull
  public static ItemLlAdminOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLlAdminOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; attachToRoot decides whether the view is added to it right
    // away.
    return ViewDataBinding.<ItemLlAdminOrganizationBinding>inflateInternal(inflater, R.layout.item_ll_admin_organization, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLlAdminOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLlAdminOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemLlAdminOrganizationBinding>inflateInternal(inflater, R.layout.item_ll_admin_organization, null, false, component);
  }

  public static ItemLlAdminOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLlAdminOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id to this type.
    return (ItemLlAdminOrganizationBinding)bind(component, view, R.layout.item_ll_admin_organization);
  }
}
