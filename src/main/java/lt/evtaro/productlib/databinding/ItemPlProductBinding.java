/*
 * Declares the typed handle for the item_pl_product layout, a product row with six PickerTextView
 * fields and a Guideline. It holds the bound ProductForList in mItem and offers static inflate and
 * bind factories. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which inflate or wrap the
 * layout and cast the result to this type. Subclasses supply setItem and the bind logic.
 */
package lt.evtaro.productlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlProductBinding extends ViewDataBinding {
    /**
     * The bind pass in the implementation writes no data to the guideline.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtBarcode;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtCode;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtCurrency;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtGroup;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtName;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtPrice;
    /**
     * Bindable, so notifyPropertyChanged(BR.item) from setItem reaches observers of this property.
     */
    @Bindable
    protected lt.evtaro.datalib.models.dgs.products.ProductForList mItem;
    /**
     * Views arrive in a fixed parameter order that differs from their order in the layout's
     * binding array, so a subclass must match positions exactly.
     */
    protected ItemPlProductBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline, lt.evtaro.presentationlib.views.PickerTextView txtBarcode,
        lt.evtaro.presentationlib.views.PickerTextView txtCode, lt.evtaro.presentationlib.views.PickerTextView txtCurrency,
        lt.evtaro.presentationlib.views.PickerTextView txtGroup, lt.evtaro.presentationlib.views.PickerTextView txtName,
        lt.evtaro.presentationlib.views.PickerTextView txtPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.txtBarcode = txtBarcode;
        this.txtCode = txtCode;
        this.txtCurrency = txtCurrency;
        this.txtGroup = txtGroup;
        this.txtName = txtName;
        this.txtPrice = txtPrice;
    }
    /**
     * Implementations store the item, mark it dirty and request a rebind; getItem returns the
     * stored reference, which is null until set.
     */
    public abstract void setItem(@Nullable lt.evtaro.datalib.models.dgs.products.ProductForList Item);
    @Nullable
    public lt.evtaro.datalib.models.dgs.products.ProductForList getItem() {
        return mItem;
    }
    @NonNull
    public static ItemPlProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ((ItemPlProductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_product, root, attachToRoot, component));
    }
    @NonNull
    public static ItemPlProductBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlProductBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, leaving the caller to add the view.
        return ((ItemPlProductBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_product, null, false, component));
    }
    public static ItemPlProductBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPlProductBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from item_pl_product rather than inflating a new one.
        return (ItemPlProductBinding)bind(component, view, lt.evtaro.productlib.R.layout.item_pl_product);
    }
}
