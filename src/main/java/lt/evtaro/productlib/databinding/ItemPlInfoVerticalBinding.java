/*
 * Declares the typed handle for the item_pl_info_vertical layout: it exposes txtName, keeps the
 * bound Info in mInfo, and provides static factories that inflate or attach that layout. Each
 * inflate and bind overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and every result is cast to this type.
 */
package lt.evtaro.productlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlInfoVerticalBinding extends ViewDataBinding {
    @NonNull
    public final lt.evtaro.presentationlib.views.PickerTextView txtName;
    /**
     * Marked Bindable so the implementation's notifyPropertyChanged(BR.info) reaches observers of
     * this property.
     */
    @Bindable
    protected lt.evtaro.datalib.models.dgs.products.Info mInfo;
    protected ItemPlInfoVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , lt.evtaro.presentationlib.views.PickerTextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtName = txtName;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; getInfo only returns
     * the stored field, which is null until set.
     */
    public abstract void setInfo(@Nullable lt.evtaro.datalib.models.dgs.products.Info Info);
    @Nullable
    public lt.evtaro.datalib.models.dgs.products.Info getInfo() {
        return mInfo;
    }
    @NonNull
    public static ItemPlInfoVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlInfoVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; the layout id selects
        // which binding is returned.
        return ((ItemPlInfoVerticalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_info_vertical, root, attachToRoot, component));
    }
    @NonNull
    public static ItemPlInfoVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPlInfoVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates the view detached, with a null root and attachToRoot false.
        return ((ItemPlInfoVerticalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, lt.evtaro.productlib.R.layout.item_pl_info_vertical, null, false, component));
    }
    public static ItemPlInfoVerticalBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPlInfoVerticalBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from item_pl_info_vertical instead of inflating a new one.
        return (ItemPlInfoVerticalBinding)bind(component, view, lt.evtaro.productlib.R.layout.item_pl_info_vertical);
    }
}
