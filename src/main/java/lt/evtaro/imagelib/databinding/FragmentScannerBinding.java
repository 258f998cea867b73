/*
 * Typed view holder for the fragment_scanner layout, exposing its camera PreviewView and a
 * Material text view for results. It declares no bindable variables. Static inflate overloads
 * create a new view tree and bind overloads wrap an existing one. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package lt.evtaro.imagelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentScannerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.camera.view.PreviewView pvPreview;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView txtResult;
    /**
     * Stores the two view references passed in by an implementing class; _localFieldCount tells
     * ViewDataBinding how many observation slots to reserve.
     */
    protected FragmentScannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.camera.view.PreviewView pvPreview
        , com.google.android.material.textview.MaterialTextView txtResult
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pvPreview = pvPreview;
        this.txtResult = txtResult;
    }
    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_scanner into root, attaching it only when attachToRoot is true.
        return (FragmentScannerBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.fragment_scanner, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view is returned unattached.
        return (FragmentScannerBinding)ViewDataBinding.inflateInternal(inflater, lt.evtaro.imagelib.R.layout.fragment_scanner, null, false, component);
    }
    @NonNull
    public static FragmentScannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScannerBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated fragment_scanner view tree instead of inflating a new one.
        return (FragmentScannerBinding)bind(component, view, lt.evtaro.imagelib.R.layout.fragment_scanner);
    }
}
