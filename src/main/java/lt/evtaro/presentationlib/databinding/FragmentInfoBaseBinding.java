/*
 * Abstract binding for the fragment_info_base layout. It holds the app bar, the action button, two
 * ViewStubProxy containers for info and footer content, and a bindable InfoFragmentBaseViewModel.
 * The view model is set through the abstract setViewModel. The implementing class then reads its
 * item and result LiveData to fill the stubs and choose what is visible. The inflate and bind
 * overloads all use R.layout.fragment_info_base, with the default component when none is given.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBaseViewModel;
import lt.evtaro.presentationlib.views.PickerAppBarView;

public abstract class FragmentInfoBaseBinding extends ViewDataBinding {
    @NonNull
    public final PickerAppBarView appbar;
    @NonNull
    public final FloatingActionButton fabAction;
    /**
     * Wraps a ViewStub, so the footer has no views and no inner binding until it inflates; check
     * isInflated() before using getBinding().
     */
    @NonNull
    public final ViewStubProxy footerContainer;
    /**
     * Inflates lazily like footerContainer; until it inflates, the implementation sets its
     * visibility on the stub itself.
     */
    @NonNull
    public final ViewStubProxy infoContainer;
    /**
     * Raw type and may be null; the implementation treats a null view model as having no item and
     * no result.
     */
    @Bindable
    protected InfoFragmentBaseViewModel mViewModel;

    protected FragmentInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      PickerAppBarView appbar, FloatingActionButton fabAction, ViewStubProxy footerContainer,
                                      ViewStubProxy infoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.fabAction = fabAction;
        this.footerContainer = footerContainer;
        this.infoContainer = infoContainer;
    }

    /**
     * Implementations mark the view model dirty and schedule a rebind, which re-registers the item
     * and result LiveData.
     */
    public abstract void setViewModel(@Nullable InfoFragmentBaseViewModel viewModel);

    @Nullable
    public InfoFragmentBaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentInfoBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInfoBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoBaseBinding>inflateInternal(inflater, R.layout.fragment_info_base, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentInfoBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentInfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentInfoBaseBinding>inflateInternal(inflater, R.layout.fragment_info_base, null, false, component);
    }

    public static FragmentInfoBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentInfoBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentInfoBaseBinding) bind(component, view, R.layout.fragment_info_base);
    }
}
