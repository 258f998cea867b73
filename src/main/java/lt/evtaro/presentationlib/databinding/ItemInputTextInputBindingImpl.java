/*
 * Keeps the text-input views in step with an InputTextInputHolder by means of a bit mask of
 * pending changes. Setters and LiveData callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the lock, reads the holder's fields, and
 * pushes hint, text, input type and error state to the views. Bit 0x1 marks a change of the
 * holder's showError LiveData, 0x2 a new holder, and 0x4 a full invalidation. A full invalidation
 * also attaches the text watcher, whose listener copies edits back into holder.value.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

public class ItemInputTextInputBindingImpl extends ItemInputTextInputBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so the first pass treats everything as dirty; invalidateAll in the
   * constructor then narrows this to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemInputTextInputBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for two view slots, one per bound view: bindings[0] is the container and bindings[1] is
    // the edit field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemInputTextInputBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed-field slot, which holds the showError LiveData registered under
    // id 0.
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        );
    this.inputContainer.setTag(null);
    this.inputValue.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone satisfies all three masks in executeBindings (0x7, 0x6 and 0x4), so the next
      // pass runs every view update and also sets up the text watcher.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other variable id, so the caller can tell that this binding does not
    // own that variable.
    if (BR.holder == variableId) {
      setHolder((lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHolder(@Nullable lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder Holder) {
    this.mHolder = Holder;
    synchronized(this) {
      // 0x2 triggers both the hint, text and input-type block (mask 0x6) and the error block (mask
      // 0x7), but not the watcher setup.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the holder's showError LiveData, registered in executeBindings.
            return onChangeHolderShowError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHolderShowError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HolderShowError, int fieldId) {
    // Only a whole-value change of the LiveData marks 0x1; any other field id is ignored and
    // reported as not handled.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear the mask under the lock, so changes that arrive during the view updates
      // set fresh bits and schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> holderShowError = null;
    java.lang.String holderValue = null;
    int holderInputType = 0;
    int holderErrMessage = 0;
    lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder holder = mHolder;
    java.lang.Boolean holderShowErrorGetValue = null;
    int holderHintResId = 0;

    // Example: when only showError changed (0x1), the pass enters this block but skips the 0x6
    // read. Hint, text and input type stay untouched while the error is refreshed.
    if ((dirtyFlags & 0x7L) != 0) {

            if (holder != null) {
                // read holder.showError
                holderShowError = holder.getShowError();
                // read holder.errMessage
                holderErrMessage = holder.getErrMessage();
            }
            // Re-registering on every pass moves the observer to the current holder's LiveData, or
            // drops it when holder is null.
            updateLiveDataRegistration(0, holderShowError);

            if (holderShowError != null) {
                // read holder.showError.getValue()
                holderShowErrorGetValue = holderShowError.getValue();
            }

        if((dirtyFlags & 0x6L) != 0) {

                if (holder != null) {
                    // read holder.inputType
                    holderInputType = holder.getInputType();
                    // read holder.hintResId
                    holderHintResId = holder.getHintResId();
                    // read holder.value
                    holderValue = holder.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        BindingUtilsKt.setHintFromAny(this.inputContainer, holderHintResId);
        // Text is written only when the holder or everything changed. The holder itself is not
        // observed, so edits the listener copies into holder.value do not mark anything dirty.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputValue, holderValue);
        if (getBuildSdkInt() >= 3) {
            this.inputValue.setInputType(holderInputType);
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // With a null holder, this passes a null flag and message 0.
        BindingUtilsKt.setInputError(this.inputValue, holderShowErrorGetValue, holderErrMessage);
    }
    if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full invalidation, so the watcher is attached once per
            // invalidateAll, not on each holder change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputValue, null, null, null, inputValueandroidTextAttrChanged);
    }
  }
  // Writes the edited text back to holder.value
  private androidx.databinding.InverseBindingListener inputValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text from the edit field. When no holder is bound, the edit is not
            // stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputValue);
            // localize variables for thread safety
            lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder holder = mHolder;
            boolean holderJavaLangObjectNull = false;

            holderJavaLangObjectNull = (holder) != (null);
            if (holderJavaLangObjectNull) {

                holder.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
