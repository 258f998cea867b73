/*
 * Gives typed access to the view_pl_infos_list layout: eight view fields covering a confirm
 * button, a price input, quantity controls, barcode and code rows, an infos view and a name text,
 * plus a bindable Product. setItem is abstract so the concrete subclass can schedule a rebind that
 * pushes the Product's fields into these views. The inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and end in inflateInternal or bind with
 * this layout id.
 */
package lt.evtaro.productlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.datalib.models.dgs.products.Product;
import lt.evtaro.presentationlib.views.PickerButton;
import lt.evtaro.presentationlib.views.PickerLabelValueView;
import lt.evtaro.presentationlib.views.PickerTextInput;
import lt.evtaro.presentationlib.views.PickerTextView;
import lt.evtaro.presentationlib.views.QuantityControlsView;
import lt.evtaro.productlib.R;
import lt.evtaro.productlib.utils.ProductInfosView;

public abstract class ViewPlInfosListBinding extends ViewDataBinding {
  @NonNull
  public final PickerButton btnConfirm;

  @NonNull
  public final PickerTextInput etPrice;

  @NonNull
  public final LinearLayoutCompat llQuantityControls;

  @NonNull
  public final PickerLabelValueView lvvBarcode;

  @NonNull
  public final PickerLabelValueView lvvCode;

  @NonNull
  public final ProductInfosView pivInfos;

  @NonNull
  public final PickerTextView txtName;

  @NonNull
  public final QuantityControlsView viewQuantityControls;

  /**
   * Set through setItem in the subclass; getItem returns it as stored, null before any item is
   * set.
   */
  @Bindable
  protected Product mItem;

  /**
   * Views arrive in parameter order from the subclass, which picks each one from its bindings
   * array; swapping two same-typed arguments such as lvvBarcode and lvvCode would bind values to
   * the wrong rows without any error.
   */
  protected ViewPlInfosListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PickerButton btnConfirm, PickerTextInput etPrice, LinearLayoutCompat llQuantityControls,
      PickerLabelValueView lvvBarcode, PickerLabelValueView lvvCode, ProductInfosView pivInfos,
      PickerTextView txtName, QuantityControlsView viewQuantityControls) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etPrice = etPrice;
    this.llQuantityControls = llQuantityControls;
    this.lvvBarcode = lvvBarcode;
    this.lvvCode = lvvCode;
    this.pivInfos = pivInfos;
    this.txtName = txtName;
    this.viewQuantityControls = viewQuantityControls;
  }

  /**
   * Abstract so the concrete subclass can mark the item dirty and request a rebind each time a
   * Product is set.
   */
  public abstract void setItem(@Nullable Product item);

  @Nullable
  public Product getItem() {
    return mItem;
  }

  @NonNull
  public static ViewPlInfosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlInfosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ViewPlInfosListBinding>inflateInternal(inflater, R.layout.view_pl_infos_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPlInfosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPlInfosListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached: root is null and attachToRoot false, so the caller must add the returned
    // view itself.
    return ViewDataBinding.<ViewPlInfosListBinding>inflateInternal(inflater, R.layout.view_pl_infos_list, null, false, component);
  }

  public static ViewPlInfosListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPlInfosListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view; the cast holds only when
    // view was inflated from view_pl_infos_list.
    return (ViewPlInfosListBinding)bind(component, view, R.layout.view_pl_infos_list);
  }
}
