/*
 * Concrete binding for item_input_list_selection that keeps a bit mask of changed inputs and
 * copies the holder's hint, display text and error state, plus the click listener, into the views.
 * Setting the holder or the listener, or a change in either observed LiveData, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the mask under the lock and
 * updates only the views whose inputs changed. The holder's displayValue and showError LiveData
 * are re-registered in slots 0 and 1 whenever the holder or either value changes, so a new
 * holder's values replace the old observers.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.fragments.form.inputs.InputListItemSelectionHolder;
import lt.evtaro.presentationlib.utils.BindingUtilsKt;

/**
 * Local fields: 0 observes holder.displayValue, 1 observes holder.showError. Dirty bits: 0x1
 * displayValue, 0x2 showError, 0x4 holder, 0x8 clickListener, 0x10 full refresh.
 */
public class ItemInputListSelectionBindingImpl extends ItemInputListSelectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set; the constructor then narrows it to the full-refresh bit through
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ItemInputListSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects two views: index 0 is the root TextInputLayout and index 1 the edit
    // text, both located through their binding tags because there are no includes or id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemInputListSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (com.google.android.material.textfield.TextInputLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]);
    // The binding tags were needed only for mapping; clearing them leaves the tag free for other
    // code.
    this.inputContainer.setTag(null);
    this.inputValue.setTag(null);
    // Stores this binding on the root so a later bind(view) returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is included in every mask tested in executeBindings (0x17, 0x14, 0x15, 0x16, 0x18),
      // so a full refresh updates every view.
      mDirtyFlags = 0x10L;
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
    // Returns false for ids this layout does not declare, telling the caller the value was not
    // applied.
    if (BR.holder == variableId) {
      setHolder((InputListItemSelectionHolder) variable);
    } else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setHolder(@Nullable InputListItemSelectionHolder holder) {
    this.mHolder = holder;
    synchronized(this) {
      // Bit 0x4 causes the hint, text and error to be refreshed and both LiveData slots to be
      // re-registered, but leaves the click listener alone.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.holder);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      // Bit 0x8 passes only the listener test (0x18), so the holder is not read again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes in slots 0 and 1 count; for example, a displayValue change in slot
    // 0 sets 0x1 and a showError change in slot 1 sets 0x2. A true result is what leads to a
    // rebind.
    if (fieldId != BR._all || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets a
      // fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InputListItemSelectionHolder holder = mHolder;
    View.OnClickListener clickListener = mClickListener;
    MutableLiveData<String> holderDisplayValue = null;
    MutableLiveData<Boolean> holderShowError = null;
    // These zeros are what the hint and error helpers receive when no holder is set.
    int holderHintResId = 0;
    int holderErrMessage = 0;

    // 0x17 covers displayValue, showError, holder and full refresh; a listener-only change (0x8)
    // skips this block.
    if ((dirtyFlags & 0x17L) != 0) {
      if (holder != null) {
        holderDisplayValue = holder.getDisplayValue();
        holderShowError = holder.getShowError();
        holderHintResId = holder.getHintResId();
        holderErrMessage = holder.getErrMessage();
      }
      // With a null holder, null is passed and the earlier observer for that slot is dropped.
      updateLiveDataRegistration(0, holderDisplayValue);
      updateLiveDataRegistration(1, holderShowError);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Tested against 0x14, so the hint is refreshed only on a holder change or a full refresh,
      // because hintResId is a plain getter that is not observed.
      BindingUtilsKt.setHintFromAny(this.inputContainer, holderHintResId);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // Example: a displayValue change gives 0x1, and 0x1 & 0x15 is nonzero, so only the text and
      // the registrations are refreshed. The value can be null before the LiveData has one.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputValue,
          holderDisplayValue != null ? holderDisplayValue.getValue() : null);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // Passes both the observed flag, which can be null, and the message id, so that
      // BindingUtilsKt.setInputError receives them together.
      BindingUtilsKt.setInputError(this.inputValue,
          holderShowError != null ? holderShowError.getValue() : null, holderErrMessage);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      // Tested against 0x18: set on a listener change or a full refresh, not when only the holder
      // changes.
      BindingUtilsKt.setClickListener(this.inputValue, clickListener);
    }
  }
}
