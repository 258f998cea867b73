/*
 * Declares the typed handle for the date/time form row. It exposes the TextInputLayout and
 * TextInputEditText from item_form_input_date_time and a bindable DateTimeInputHolder field, with
 * static inflate and bind entry points. Each public overload forwards to a deprecated twin with
 * DataBindingUtil's default component, and that twin inflates or binds this one layout id.
 * Subclasses decide how setHolder pushes holder data into the views.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.formgrouped.DateTimeInputHolder;

public abstract class ItemFormInputDateTimeBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout inputContainer;

    @NonNull
    public final TextInputEditText inputValue;

    /**
     * Protected state for subclasses; getHolder returns it directly, so it reflects only what
     * setHolder last stored.
     */
    @Bindable
    protected DateTimeInputHolder mHolder;

    /**
     * _localFieldCount is the number of observable slots the subclass will watch; the two views
     * are stored once and never reassigned.
     */
    protected ItemFormInputDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputLayout inputContainer, TextInputEditText inputValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputContainer = inputContainer;
        this.inputValue = inputValue;
    }

    public static ItemFormInputDateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFormInputDateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFormInputDateTimeBinding>inflateInternal(inflater, R.layout.item_form_input_date_time, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFormInputDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFormInputDateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so no container layout params are
        // applied and the caller must add the root view itself.
        return ViewDataBinding.<ItemFormInputDateTimeBinding>inflateInternal(inflater, R.layout.item_form_input_date_time, null, false, component);
    }

    public static ItemFormInputDateTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFormInputDateTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFormInputDateTimeBinding)bind(component, view, R.layout.item_form_input_date_time);
    }

    public abstract void setHolder(@Nullable DateTimeInputHolder Holder);

    @Nullable
    public DateTimeInputHolder getHolder() {
        return mHolder;
    }

}
