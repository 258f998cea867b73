/*
 * Abstract binding for the fragment_form layout that holds the confirm button and the forms
 * container as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_form. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() instead.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.views.PickerButton;

public abstract class FragmentFormBinding extends ViewDataBinding {
    @NonNull
    public final PickerButton btnConfirm;
    @NonNull
    public final LinearLayout llForms;

    /**
     * Subclasses pass views they have already looked up; _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected FragmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  PickerButton btnConfirm, LinearLayout llForms) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.llForms = llForms;
    }

    @NonNull
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.fragment_form and returns its binding; when attachToRoot is false and
        // root is non-null, root only supplies layout parameters.
        return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false means the view is attached nowhere, so the caller must add
        // binding.getRoot() to the hierarchy itself.
        return ViewDataBinding.<FragmentFormBinding>inflateInternal(inflater, R.layout.fragment_form, null, false, component);
    }

    public static FragmentFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFormBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFormBinding) bind(component, view, R.layout.fragment_form);
    }
}
