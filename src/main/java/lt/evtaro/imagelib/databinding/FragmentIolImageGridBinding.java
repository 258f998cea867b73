/*
 * Typed view holder for the fragment_iol_image_grid layout. It exposes the add-image button, the
 * image grid RecyclerView and a notification text view, and keeps the grid view model that
 * subclasses bind. Static inflate methods create an instance from the layout and bind methods wrap
 * an existing view tree. The overloads without a component use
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

public abstract class FragmentIolImageGridBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvImageGrid;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtNotification;
    @Bindable
    protected lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel mViewModel;
    /**
     * _localFieldCount is the number of observation slots the subclass uses; the view references
     * come from that subclass's mapped bindings array.
     */
    protected FragmentIolImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabAddImage
        , androidx.recyclerview.widget.RecyclerView rvImageGrid
        , androidx.appcompat.widget.AppCompatTextView txtNotification
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAddImage = fabAddImage;
        this.rvImageGrid = rvImageGrid;
        this.txtNotification = txtNotification;
    }
    /**
     * FragmentIolImageGridBindingImpl stores the model, marks it dirty and schedules a rebind,
     * instead of updating views at once.
     */
    public abstract void setViewModel(@Nullable lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel ViewModel);
    @Nullable
    public lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentIolImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIolImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding for its root view.
        return (FragmentIolImageGridBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.fragment_iol_image_grid, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentIolImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIolImageGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and has no parent
        // layout params.
        return (FragmentIolImageGridBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.fragment_iol_image_grid, null, false, component);
    }
    @NonNull
    public static FragmentIolImageGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentIolImageGridBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree already inflated from fragment_iol_image_grid instead of inflating a
        // new one.
        return (FragmentIolImageGridBinding)bind(component, view, lt.evtaro.imagelib.R.layout.fragment_iol_image_grid);
    }
}
