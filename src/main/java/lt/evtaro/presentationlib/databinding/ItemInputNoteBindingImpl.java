/*
 * Concrete binding for item_input_note. It copies the holder's hint, text and error into the views
 * and copies the user's edits back into the holder. Only showError is observed, in slot 0. The
 * hint and text are read once per holder change or full refresh, so a value changed later through
 * the holder reaches the edit text only when setHolder or invalidateAll runs again.
 * executeBindings takes and clears the dirty mask under the lock, and the text watcher is attached
 * on the full refresh after the first setText, so the initial text is not echoed back.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

/**
 * Local field 0 observes holder.showError. Dirty bits: 0x1 showError, 0x2 holder, 0x4 full
 * refresh; the text watcher writing the note back is attached only on a full refresh.
 */
public class ItemInputNoteBindingImpl extends ItemInputNoteBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ItemInputNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects two views, the root TextInputLayout at index 0 and the edit text at
    // index 1, through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemInputNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for showError.
    super(bindingComponent, root, 1
        , (com.google.android.material.textfield.TextInputLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]);
    this.inputContainer.setTag(null);
    this.inputValue.setTag(null);
    // Stores this binding on the root so a later bind(view) returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is included in every mask tested in executeBindings (0x7, 0x6, 0x7, 0x4), so a full
      // refresh also attaches the text watcher.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.holder == variableId) {
      setHolder((InputNoteHolder) variable);
      return true;
    }
    return BR.clickListener == variableId;
  }

  @Override
  public void setHolder(@Nullable InputNoteHolder holder) {
    this.mHolder = holder;
    synchronized(this) {
      // Bit 0x2 refreshes the hint, text and error and re-registers showError, but does not attach
      // the watcher again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes of slot 0 count; any other slot or property id returns false, so no
    // rebind follows.
    if (localFieldId == 0 && fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InputNoteHolder holder = mHolder;
    MutableLiveData<Boolean> holderShowError = null;
    int holderErrMessage = 0;

    // 0x7 is any of showError, holder or full refresh; with a null holder the slot is given null
    // and its old observer is dropped.
    if ((dirtyFlags & 0x7L) != 0) {
      if (holder != null) {
        holderShowError = holder.getShowError();
        holderErrMessage = holder.getErrMessage();
      }
      updateLiveDataRegistration(0, holderShowError);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The hint and text come from plain getters, so only a holder change or a full refresh (0x6)
      // refreshes them.
      BindingUtilsKt.setHintFromAny(this.inputContainer, holder != null ? holder.getHintResId() : 0);
      // Once the watcher is attached, a text change made here fires it, so a new holder's value is
      // written back into that same holder.
      TextViewBindingAdapter.setText(this.inputValue, holder != null ? holder.getValue() : null);
    }
    // Runs on every dirty bit, so a showError change alone still reaches the error display.
    if ((dirtyFlags & 0x7L) != 0) {
      BindingUtilsKt.setInputError(this.inputValue,
          holderShowError != null ? holderShowError.getValue() : null, holderErrMessage);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The single watcher is attached only on a full refresh; later holders keep using it because
      // it reads mHolder when the text changes.
      TextViewBindingAdapter.setTextWatcher(this.inputValue, null, null, null, inputValueTextAttrChanged);
    }
  }

  // Writes the edited note back to holder.value.
  private final InverseBindingListener inputValueTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads mHolder at change time instead of holding one instance, so after setHolder the edits
      // go to the new holder; with no holder they are dropped.
      InputNoteHolder holder = mHolder;
      if (holder != null) {
        holder.setValue(TextViewBindingAdapter.getTextString(inputValue));
      }
    }
  };
}
