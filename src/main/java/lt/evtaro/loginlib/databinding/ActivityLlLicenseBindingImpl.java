/*
 * Implements the license binding over nine view slots, of which slot 4 is an included progress
 * frame binding that is given the same result value. mDirtyFlags records pending work: bit 0x1 for
 * a new result and bit 0x2 for a full invalidate, and executeBindings applies only what the bits
 * call for. Invalidation, pending checks, the lifecycle owner and execution are all passed on to
 * the included binding as well.
 */
package lt.evtaro.loginlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lt.evtaro.loginlib.BR;

public class ActivityLlLicenseBindingImpl extends ActivityLlLicenseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot map: 0 container, 1 inner ConstraintLayout, 2 ptiUsername, 3 ptiPassword, 4 the
    // include, 5 to 8 the views looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
        new String[] {"view_progress_frame"},
        new int[] {4},
        new int[] {lt.evtaro.presentationlib.R.layout.view_progress_frame});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(lt.evtaro.loginlib.R.id.iv_license_logo, 5);
    sViewsWithIds.put(lt.evtaro.loginlib.R.id.guideline, 6);
    sViewsWithIds.put(lt.evtaro.loginlib.R.id.btn_license, 7);
    sViewsWithIds.put(lt.evtaro.loginlib.R.id.btn_license_demo, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  private final lt.evtaro.presentationlib.databinding.ViewProgressFrameBinding mboundView11;

  public ActivityLlLicenseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityLlLicenseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields, which is why onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (lt.evtaro.presentationlib.views.PickerButton) bindings[7]
        , (lt.evtaro.presentationlib.views.PickerButton) bindings[8]
        , (android.widget.ScrollView) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[3]
        , (lt.evtaro.presentationlib.views.PickerTextInput) bindings[2]
        );
    this.container.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (lt.evtaro.presentationlib.databinding.ViewProgressFrameBinding) bindings[4];
    // Registers the included binding as a child of this one.
    setContainedBinding(this.mboundView11);
    this.ptiPassword.setTag(null);
    this.ptiUsername.setTag(null);
    setRootTag(root);
    // Sets the full-invalidate bit so the first executeBindings applies the hints and input types.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so a pending 0x1 is dropped; the result still reaches the
        // frame because the 0x3 mask in executeBindings also matches 0x2.
        mDirtyFlags = 0x2L;
    }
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
    // Pending work in the included frame counts as pending here too.
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.result (15) is accepted; any other id, such as BR.title, returns false and changes
    // nothing.
    if (BR.result == variableId) {
      setResult((lt.evtaro.datalib.models.results.DgsResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResult(@Nullable lt.evtaro.datalib.models.results.DgsResult Result) {
    this.mResult = Result;
    synchronized(this) {
      // Example: flags go from 0 to 0x1, so the next executeBindings updates only the progress
      // frame and skips the hints.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.result);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setResult made during the pass sets a fresh
      // bit for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    lt.evtaro.datalib.models.results.DgsResult<?> result = mResult;
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView11.setResult(result);
    }
    // Hints and input types never change, so they are set only on a full invalidate.
    if ((dirtyFlags & 0x2L) != 0) {
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.ptiPassword, this.ptiPassword.getResources().getString(lt.evtaro.loginlib.R.string.title_password));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.ptiPassword, android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerHint(this.ptiUsername, this.ptiUsername.getResources().getString(lt.evtaro.loginlib.R.string.title_username));
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerInputType(this.ptiUsername, android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }
    // Runs the included frame's pending bindings after it has received the result above.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
