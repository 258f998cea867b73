/*
 * Declares the typed view fields and the bound CustomerForInfo for the customer info layout: three
 * IconedTextView, five PickerLabelValueView and two PickerTextView fields. Concrete subclasses
 * pass the mapped views into the protected constructor and implement setItem. The static inflate
 * and bind overloads resolve R.layout.item_cl_customer_info through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo;
import lt.evtaro.presentationlib.views.IconedTextView;
import lt.evtaro.presentationlib.views.PickerLabelValueView;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemClCustomerInfoBinding extends ViewDataBinding {
  @NonNull
  public final IconedTextView itvEmail;

  @NonNull
  public final IconedTextView itvLocation;

  @NonNull
  public final IconedTextView itvPhoneNo;

  @NonNull
  public final PickerLabelValueView lvvClassification;

  @NonNull
  public final PickerLabelValueView lvvCompanyCode;

  @NonNull
  public final PickerLabelValueView lvvDiscountAgreementCatalog;

  @NonNull
  public final PickerLabelValueView lvvPaymentTerms;

  @NonNull
  public final PickerLabelValueView lvvVatNo;

  @NonNull
  public final PickerTextView txtName;

  @NonNull
  public final PickerTextView txtNote;

  /**
   * Set through the subclass's setItem. getItem returns it unchanged, or null before any item is
   * set.
   */
  @Bindable
  protected CustomerForInfo mItem;

  /**
   * Each view argument is copied into its public final field once the base ViewDataBinding is set
   * up. The local field count is passed straight through to the base.
   */
  protected ItemClCustomerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconedTextView itvEmail, IconedTextView itvLocation, IconedTextView itvPhoneNo,
      PickerLabelValueView lvvClassification, PickerLabelValueView lvvCompanyCode,
      PickerLabelValueView lvvDiscountAgreementCatalog, PickerLabelValueView lvvPaymentTerms,
      PickerLabelValueView lvvVatNo, PickerTextView txtName, PickerTextView txtNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itvEmail = itvEmail;
    this.itvLocation = itvLocation;
    this.itvPhoneNo = itvPhoneNo;
    this.lvvClassification = lvvClassification;
    this.lvvCompanyCode = lvvCompanyCode;
    this.lvvDiscountAgreementCatalog = lvvDiscountAgreementCatalog;
    this.lvvPaymentTerms = lvvPaymentTerms;
    this.lvvVatNo = lvvVatNo;
    this.txtName = txtName;
    this.txtNote = txtNote;
  }

  /**
   * This class only declares the setter; a subclass decides when the views pick up the new value.
   */
  public abstract void setItem(@Nullable CustomerForInfo item);

  @Nullable
  public CustomerForInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards root and attachToRoot unchanged to the deprecated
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
  public static ItemClCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemClCustomerInfoBinding>inflateInternal(inflater, R.layout.item_cl_customer_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, DataBindingComponent)
   */
  @Deprecated
  @NonNull
  public static ItemClCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClCustomerInfoBinding>inflateInternal(inflater, R.layout.item_cl_customer_info, null, false, component);
  }

  /**
   * The view must have been inflated from item_cl_customer_info, since that layout id is what the
   * binding is looked up against.
   */
  public static ItemClCustomerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static ItemClCustomerInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The ViewDataBinding returned for the layout id is cast to this type.
    return (ItemClCustomerInfoBinding)bind(component, view, R.layout.item_cl_customer_info);
  }
}
