/*
 * Binds the login screen layout: it maps the inflated view tree into typed view fields, holds four
 * bindable values (a result, license text, app version and a multi-module flag) and pushes them
 * into views on the next rebind pass. Each setter stores its value and sets one bit in
 * mDirtyFlags. executeBindings snapshots and clears those bits under the same lock and updates
 * only the views whose bits are set. It then runs the included progress frame binding, which is
 * the only place the result goes.
 */
package lt.evtaro.loginlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.loginlib.BR;

public class ActivityLlLoginBindingImpl extends ActivityLlLoginBinding  {

    /**
     * Describes the one included layout: the view in slot 1 hosts the progress frame, whose
     * binding is placed in slot 7 of the ten-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"view_progress_frame"},
            new int[] {7},
            new int[] {lt.evtaro.presentationlib.R.layout.view_progress_frame});
        // Views that carry only an id, with no binding expression, still get slots: the app bar in
        // 8 and the login button in 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lt.evtaro.loginlib.R.id.appbar_view, 8);
        sViewsWithIds.put(lt.evtaro.loginlib.R.id.btn_login, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final lt.evtaro.presentationlib.databinding.ViewProgressFrameBinding mboundView11;

    public ActivityLlLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a ten-slot array; its slot numbers must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLlLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing to track. Slots are passed in
        // the parent's field order, not slot order: for example slot 8 becomes the app bar and
        // slot 0, the root ScrollView, becomes container.
        super(bindingComponent, root, 0
            , (lt.evtaro.presentationlib.views.PickerAppBarView) bindings[8]
            , (lt.evtaro.presentationlib.views.PickerButton) bindings[6]
            , (lt.evtaro.presentationlib.views.PickerButton) bindings[9]
            , (android.widget.ScrollView) bindings[0]
            , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[5]
            , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[4]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[2]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[3]
            );
        // Clears the tags mapBindings used to find these views, so they no longer carry binding
        // markers.
        this.btnAdmin.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (lt.evtaro.presentationlib.databinding.ViewProgressFrameBinding) bindings[7];
        // Registers the included progress frame binding as a child of this binding.
        setContainedBinding(this.mboundView11);
        this.ptiPassword.setTag(null);
        this.ptiUsername.setTag(null);
        this.txtLicense.setTag(null);
        this.txtVersion.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view; this replaces the all-ones
        // start value of mDirtyFlags with the single full-invalidation bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough: every mask tested in executeBindings includes it, so
                // each branch runs on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The included frame keeps its own dirty bits, so it must be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included frame counts too, even when this binding has none.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave every value untouched and return false; a value of the wrong type for
        // a known id throws ClassCastException at the cast.
        if (BR.result == variableId) {
            setResult((lt.evtaro.datalib.models.results.DgsResult) variable);
        }
        else if (BR.licenseInfo == variableId) {
            setLicenseInfo((java.lang.String) variable);
        }
        else if (BR.appVersion == variableId) {
            setAppVersion((java.lang.String) variable);
        }
        else if (BR.hasMultiWSModule == variableId) {
            setHasMultiWSModule((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable lt.evtaro.datalib.models.results.DgsResult Result) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock
        // that executeBindings uses to snapshot and clear, notify listeners, then schedule a
        // rebind. A set that lands after the snapshot keeps its bit for the following pass.
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.result);
        super.requestRebind();
    }
    @Override
    public void setLicenseInfo(@Nullable java.lang.String LicenseInfo) {
        this.mLicenseInfo = LicenseInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.licenseInfo);
        super.requestRebind();
    }
    @Override
    public void setAppVersion(@Nullable java.lang.String AppVersion) {
        this.mAppVersion = AppVersion;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.appVersion);
        super.requestRebind();
    }
    @Override
    public void setHasMultiWSModule(@Nullable java.lang.Boolean HasMultiWSModule) {
        this.mHasMultiWSModule = HasMultiWSModule;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hasMultiWSModule);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included frame observes the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change event can mark anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setter on another thread either lands in
        // this pass or leaves its bit for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        lt.evtaro.datalib.models.results.DgsResult<?> result = mResult;
        java.lang.String licenseInfo = mLicenseInfo;
        java.lang.String appVersion = mAppVersion;
        java.lang.Boolean hasMultiWSModule = mHasMultiWSModule;
        int hasMultiWSModuleViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasMultiWSModule = false;

        // Mask 0x18 means the multi-module bit or full invalidation. safeUnbox turns a null
        // Boolean into false, so a null flag hides the admin button exactly as false does.
        if ((dirtyFlags & 0x18L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasMultiWSModule)
                    androidxDatabindingViewDataBindingSafeUnboxHasMultiWSModule = androidx.databinding.ViewDataBinding.safeUnbox(hasMultiWSModule);
                if((dirtyFlags & 0x18L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHasMultiWSModule) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(hasMultiWSModule)? View.VISIBLE : View.GONE
                    hasMultiWSModuleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxHasMultiWSModule ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnAdmin.setVisibility(hasMultiWSModuleViewVISIBLEViewGONE);
        }
        // Only the result flows into the included frame. Example: setResult alone sets 0x1, so of
        // the masks below only 0x11 matches and only the frame is updated.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView11.setResult(result);
        }
        // Hints and input types are constants, so they are applied only on full invalidation,
        // never after a single setter.
        if ((dirtyFlags & 0x10L) != 0) {

            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.ptiPassword, this.ptiPassword.getResources().getString(lt.evtaro.loginlib.R.string.title_password));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.ptiPassword, 0x81);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.ptiUsername, this.ptiUsername.getResources().getString(lt.evtaro.loginlib.R.string.title_username));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.ptiUsername, 0x90);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLicense, licenseInfo);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVersion, appVersion);
        }
        // Runs last so the frame binds the result it was just given within the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): licenseInfo
        flag 2 (0x4L): appVersion
        flag 3 (0x8L): hasMultiWSModule
        flag 4 (0x10L): null
    flag mapping end*/
}
