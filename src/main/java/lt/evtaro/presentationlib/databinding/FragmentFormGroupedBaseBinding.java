/*
 * Abstract binding for the fragment_form_grouped_base layout, exposing the confirm button, the
 * FormView and the progress bar, plus one bindable Boolean, isLoading. Callers set isLoading
 * through the abstract setter. The implementing class marks it dirty and schedules a rebind that
 * updates the progress bar. The static inflate and bind overloads all resolve to
 * R.layout.fragment_form_grouped_base, using the default component when none is given.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.formgrouped.FormView;
import lt.evtaro.presentationlib.views.PickerButton;

public abstract class FragmentFormGroupedBaseBinding extends ViewDataBinding {
    @NonNull
    public final PickerButton btnConfirm;
    @NonNull
    public final FormView fvForms;
    @NonNull
    public final ContentLoadingProgressBar pbProgress;
    /**
     * Boxed, so it can be null; the implementation's binding pass unboxes null as false.
     */
    @Bindable
    protected Boolean mIsLoading;

    protected FragmentFormGroupedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             PickerButton btnConfirm, FormView fvForms, ContentLoadingProgressBar pbProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.fvForms = fvForms;
        this.pbProgress = pbProgress;
    }

    /**
     * Implementations store the value and schedule a rebind; assigning mIsLoading directly would
     * change the getter's result without scheduling that rebind.
     */
    public abstract void setIsLoading(@Nullable Boolean isLoading);

    /**
     * Returns the last value given to setIsLoading, which may be null, not the unboxed value used
     * for the progress bar.
     */
    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    @NonNull
    public static FragmentFormGroupedBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFormGroupedBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFormGroupedBaseBinding>inflateInternal(inflater, R.layout.fragment_form_grouped_base, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFormGroupedBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFormGroupedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Not attached to any parent; the caller places getRoot() in the hierarchy.
        return ViewDataBinding.<FragmentFormGroupedBaseBinding>inflateInternal(inflater, R.layout.fragment_form_grouped_base, null, false, component);
    }

    public static FragmentFormGroupedBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFormGroupedBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFormGroupedBaseBinding) bind(component, view, R.layout.fragment_form_grouped_base);
    }
}
