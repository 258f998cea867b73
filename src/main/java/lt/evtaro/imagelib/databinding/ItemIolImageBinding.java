/*
 * Typed view holder for the item_iol_image layout, exposing an image view and a content-loading
 * progress bar and holding one ImageResultHolder item. FragmentIolImageDetailsBindingImpl uses it
 * as its included photoView. That binding passes it the current holder through setItem, and
 * invalidates, rebinds and forwards its lifecycle owner along with its own. Static inflate and
 * bind overloads create or wrap the view tree, and the short overloads default the component to
 * DataBindingUtil.getDefaultComponent().
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemIolImageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivImage;
    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar pbProgress;
    /**
     * Returned by getItem. It is null while no holder is set, because the details binding passes
     * null when its view model or item value is missing.
     */
    @Bindable
    protected lt.evtaro.imagelib.lists.api.ImageResultHolder mItem;
    protected ItemIolImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ivImage
        , androidx.core.widget.ContentLoadingProgressBar pbProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.pbProgress = pbProgress;
    }
    public abstract void setItem(@Nullable lt.evtaro.imagelib.lists.api.ImageResultHolder Item);
    @Nullable
    public lt.evtaro.imagelib.lists.api.ImageResultHolder getItem() {
        return mItem;
    }
    @NonNull
    public static ItemIolImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIolImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_iol_image into root, attaching only when attachToRoot is true.
        return (ItemIolImageBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.item_iol_image, root, attachToRoot, component);
    }
    @NonNull
    public static ItemIolImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIolImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent, so the returned item view is detached.
        return (ItemIolImageBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.item_iol_image, null, false, component);
    }
    @NonNull
    public static ItemIolImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemIolImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemIolImageBinding)bind(component, view, lt.evtaro.imagelib.R.layout.item_iol_image);
    }
}
