/*
 * Concrete binding for view_form_input_list that pushes a ListInputHolder's hint, required flag
 * and error state onto the input views. setHolder and observable callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. Two observable slots are used: slot 1 watches the
 * holder itself, slot 0 watches its isError field, and onFieldChange routes each slot's callbacks
 * to the matching bit.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import lt.evtaro.datalib.models.dgs.ModelBase;
import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;
import lt.evtaro.presentationlib.utils.FormBindingUtils;

public class ViewFormInputListBindingImpl extends ViewFormInputListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ViewFormInputListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views from the root; index 0 is cast to the container and index 1 to
    // the edit field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewFormInputListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (TextInputLayout) bindings[0]
        , (TextInputEditText) bindings[1]
        );
    // Clears the views' tags and tags the root with this binding before the first full
    // invalidation.
    this.inputContainer.setTag(null);
    this.inputValue.setTag(null);
    setRootTag(root);
    // Starts a full refresh, so the first executeBindings applies every value even while the
    // holder is still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit; because executeBindings tests the masks 0x7 and 0x6, this bit
      // alone updates every view.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the all-ones starting value, means executeBindings still has work
      // to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.holder is accepted; any other id returns false, telling the caller the variable does
    // not belong to this layout.
    if (BR.holder == variableId) {
      setHolder((ListInputHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHolder(@Nullable ListInputHolder Holder) {
    // Registers the new holder in slot 1 so its property changes reach onChangeHolder, replacing
    // the listener on the previous holder.
    updateRegistration(1, Holder);
    this.mHolder = Holder;
    synchronized(this) {
      // 0x2 marks the holder as changed, which refreshes the hint, required state and error
      // together.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 for the isError field, 1 for the
    // holder.
    switch (localFieldId) {
      case 0 :
        return onChangeHolderIsError((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onChangeHolder((ListInputHolder) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHolderIsError(ObservableField<Boolean> HolderIsError, int fieldId) {
    // Only a change reported as BR._all sets the error bit; any other field id returns false and
    // requests no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHolder(ListInputHolder Holder, int fieldId) {
    // As with isError, only BR._all counts; the holder's other property ids are ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<Boolean> HolderIsError = null;
    Boolean holderIsErrorGet = null;
    boolean holderRequired = false;
    ListInputHolder<? extends ModelBase> Holder = mHolder;
    int holderHintResId = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        if (Holder != null) {
          // read Holder.isError
          HolderIsError = Holder.isError();
        }
        // Re-registering slot 0 on each pass moves the listener to the current holder's isError
        // field, or drops it when the holder or field is null.
        updateRegistration(0, HolderIsError);

        if (HolderIsError != null) {
          // read Holder.isError.get()
          holderIsErrorGet = HolderIsError.get();
        }
        // Hint and required state depend only on the holder, so they are read for bits 0x2 or 0x4;
        // a change to isError alone (0x1) skips them.
        if ((dirtyFlags & 0x6L) != 0) {

            if (Holder != null) {
              // read Holder.required
              holderRequired = Holder.isRequired();
              // read Holder.hintResId
              holderHintResId = Holder.getHintResId();
            }
        }
    }
    // Example: an isError change leaves dirtyFlags at 0x1, so 0x1 & 0x6 is 0 and only the error
    // call below runs; after setHolder the flags are 0x2 and both blocks run.
    if ((dirtyFlags & 0x6L) != 0) {
      BindingUtilsKt.setHintFromAny(this.inputContainer, holderHintResId);
      FormBindingUtils.setFromInputRequired(this.inputContainer, holderRequired);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // holderIsErrorGet stays null when the holder or its isError field is null, and is passed on
      // as null.
      FormBindingUtils.setFormInputError(this.inputValue, holderIsErrorGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): holder.isError()
      flag 1 (0x2L): holder
      flag 2 (0x4L): null
    flag mapping end*/
}
