/*
 * Abstract binding for the debt list row: it keeps final references to two guidelines, a status
 * icon and five text views, plus the bindable Debt item. The static inflate methods inflate
 * R.layout.item_cl_debt through inflateInternal. The forms without a component argument pass
 * DataBindingUtil's default component. bind attaches to a view that has already been inflated from
 * the same layout. setItem is abstract, so the subclass decides how a new item marks the views
 * dirty.
 */
package lt.evtaro.customerlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.customerlib.R;
import lt.evtaro.datalib.models.dgs.customer.Debt;
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemClDebtBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineCurrency;

  @NonNull
  public final Guideline guidelineDate;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final PickerTextView txtCurrency;

  @NonNull
  public final PickerTextView txtDate;

  @NonNull
  public final PickerTextView txtDebtAmount;

  @NonNull
  public final PickerTextView txtDebtDelay;

  @NonNull
  public final PickerTextView txtDocNo;

  /**
   * Only the subclass's setItem writes this field, so getItem returns the last item set even
   * before the views have been rebound.
   */
  @Bindable
  protected Debt mItem;

  protected ItemClDebtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineCurrency, Guideline guidelineDate, AppCompatImageView ivStatus,
      PickerTextView txtCurrency, PickerTextView txtDate, PickerTextView txtDebtAmount,
      PickerTextView txtDebtDelay, PickerTextView txtDocNo) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineCurrency = guidelineCurrency;
    this.guidelineDate = guidelineDate;
    this.ivStatus = ivStatus;
    this.txtCurrency = txtCurrency;
    this.txtDate = txtDate;
    this.txtDebtAmount = txtDebtAmount;
    this.txtDebtDelay = txtDebtDelay;
    this.txtDocNo = txtDocNo;
  }

  /**
   * Implementations store the item and schedule a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable Debt item);

  @Nullable
  public Debt getItem() {
    return mItem;
  }

  @NonNull
  public static ItemClDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ItemClDebtBinding>inflateInternal(inflater, R.layout.item_cl_debt, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClDebtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClDebtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means any layout_ attributes on the root have no parent to build
    // layout parameters from.
    return ViewDataBinding.<ItemClDebtBinding>inflateInternal(inflater, R.layout.item_cl_debt, null, false, component);
  }

  public static ItemClDebtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClDebtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_cl_debt.
    return (ItemClDebtBinding)bind(component, view, R.layout.item_cl_debt);
  }
}
