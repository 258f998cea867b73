/*
 * Declares the typed handle for the item_pl_product_for_api_list layout, a row with txtCode and
 * txtName bound to a ModelBase held in mItem. Static factories inflate the layout or wrap an
 * existing view. Overloads without a component forward DataBindingUtil.getDefaultComponent() to
 * their deprecated twins, which cast the result to this type.
 */
package lt.evtaro.productlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlProductForApiListBinding extends ViewDataBinding {
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtCode;
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtName;
    /**
     * Typed as ModelBase rather than a product class; the implementation's bind pass reads only
     * its name and code.
     */
    @Bindable
    protected lt.evtaro.datalib.models.dgs.ModelBase mItem;
    /**
     * Order matters: txtCode comes before txtName, matching binding slots 1 and 2 in the
     * implementation.
     */
    protected ItemPlProductForApiListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , lt.evtaro.presentationlib.views.PickerTextView txtCode, lt.evtaro.presentationlib.views.PickerTextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtCode = txtCode;
        this.txtName = txtName;
    }
    /**
     * Implementations store the value, flag it dirty and request a rebind; getItem returns it
     * unchanged, which is null until set.
     */
    public abstract void setItem(@Nullable lt.evtaro.datalib.models.dgs.ModelBase Item);
    @Nullable
    public lt.evtaro.datalib.models.dgs.ModelBase getItem() {
        return mItem;
    }
    @NonNull
    public static ItemPlProductForApiListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlProductForApiListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return ((ItemPlProductForApiListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_product_for_api_list, root, attachToRoot, component));
    }
    @NonNull
    public static ItemPlProductForApiListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlProductForApiListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null root and attachToRoot false, so the caller adds the view later.
        return ((ItemPlProductForApiListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_product_for_api_list, null, false, component));
    }
    public static ItemPlProductForApiListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPlProductForApiListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (ItemPlProductForApiListBinding)bind(component, view, lt.evtaro.productlib.R.layout.item_pl_product_for_api_list);
    }
}
