/*
 * Declares the typed handle for a grouped form section from item_form_input_group: a LinearLayout
 * for inputs and a PickerTextView for the group title, with no bindable variables. The static
 * inflate and bind overloads create or attach that layout, the plain ones passing
 * DataBindingUtil's default component to their deprecated counterparts.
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
import lt.evtaro.presentationlib.views.PickerTextView;

public abstract class ItemFormInputGroupBinding extends ViewDataBinding {

    /**
     * Exposed so callers can add or remove child views; this class adds none itself.
     */
    @NonNull
    public final LinearLayout llInputs;

    @NonNull
    public final PickerTextView txtGroupName;

    /**
     * Passes _localFieldCount up unchanged; since no variables are declared here, any observable
     * slots come from a subclass.
     */
    protected ItemFormInputGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llInputs, PickerTextView txtGroupName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llInputs = llInputs;
        this.txtGroupName = txtGroupName;
    }

    public static ItemFormInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFormInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFormInputGroupBinding>inflateInternal(inflater, R.layout.item_form_input_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFormInputGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFormInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root is detached and the
        // caller must add it to a container.
        return ViewDataBinding.<ItemFormInputGroupBinding>inflateInternal(inflater, R.layout.item_form_input_group, null, false, component);
    }

    public static ItemFormInputGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFormInputGroupBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemFormInputGroupBinding)bind(component, view, R.layout.item_form_input_group);
    }

}
