/*
 * Binds an image-details screen to its view model. It reads the view model's item LiveData, passes
 * the current holder to the included image-item binding, and shows the holder's note in a text
 * view. That text view is hidden when the note is null or empty. Setters, observer callbacks and
 * invalidateAll only OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs they
 * mark. The included item binding is invalidated, rebound and given the lifecycle owner together
 * with this one.
 */
package lt.evtaro.imagelib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.imagelib.BR;

public class FragmentIolImageDetailsBindingImpl extends FragmentIolImageDetailsBinding  {

    /**
     * Records that the root view, binding slot 0, contains the item_iol_image layout, whose
     * binding fills slot 2 of the 4-entry bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the edit-note button id to slot 3, so mapBindings finds that view by id rather than by
     * a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"item_iol_image"},
            new int[] {2},
            new int[] {lt.evtaro.imagelib.R.layout.item_iol_image});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(lt.evtaro.imagelib.R.id.ib_edit_note, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIolImageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 4-element array: slot 0 is the root
        // layout, 1 the note text, 2 the included item binding and 3 the edit button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIolImageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the observation slots handled by onFieldChange: 0 is the item
        // LiveData, 1 the holder it contains and 2 the included binding.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (lt.evtaro.imagelib.databinding.ItemIolImageBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included item binding to this one as its containing binding.
        setContainedBinding(this.photoView);
        this.txtNote.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full-refresh bit; it falls inside both the 0x3b and 0x2b masks,
                // so the next pass rewrites the note and the included item.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so it redraws in the same pass.
        photoView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so callers waiting for bindings to
        // settle also wait for it.
        if (photoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, so a caller setting variables by id
     * can tell that nothing was bound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((lt.evtaro.imagelib.lists.api.details.ImageDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lt.evtaro.imagelib.lists.api.details.ImageDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model as replaced; it is in both masks, so both the note and the
            // included item are re-read.
            mDirtyFlags |= 0x8L;
        }
        // Reports the viewModel property change to observers of this binding before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the included binding, so LiveData used in that layout is observed
     * under the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        photoView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration or updateRegistration; true
     * means the change was recorded and a rebind is wanted, false means it is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((androidx.lifecycle.MutableLiveData<lt.evtaro.imagelib.lists.api.ImageResultHolder>) object, fieldId);
            case 1 :
                return onChangeViewModelItemGetValue((lt.evtaro.imagelib.lists.api.ImageResultHolder) object, fieldId);
            case 2 :
                return onChangePhotoView((lt.evtaro.imagelib.databinding.ItemIolImageBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-value change of the item LiveData sets 0x1. A note change sets 0x10, which is tested
     * only through the 0x3b mask, so the note view is refreshed but the included item is not.
     */
    private boolean onChangeViewModelItem(androidx.lifecycle.MutableLiveData<lt.evtaro.imagelib.lists.api.ImageResultHolder> ViewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.note) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same mapping to changes reported by the holder itself, using 0x2 for a
     * whole-object change.
     */
    private boolean onChangeViewModelItemGetValue(lt.evtaro.imagelib.lists.api.ImageResultHolder ViewModelItemGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.note) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the included binding is recorded, as bit 0x4.
     */
    private boolean onChangePhotoView(lt.evtaro.imagelib.databinding.ItemIolImageBinding PhotoView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<lt.evtaro.imagelib.lists.api.ImageResultHolder> viewModelItem = null;
        lt.evtaro.imagelib.lists.api.ImageResultHolder viewModelItemGetValue = null;
        boolean noteEmpty = false;
        int viewModelItemVisibility = 0;
        java.lang.String noteGet = null;
        boolean noteNull = false;
        boolean noteEmptyItemNoteNull = false;
        lt.evtaro.imagelib.lists.api.details.ImageDetailsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3bL) != 0) {
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getItem();
                }
                // Moves the slot-0 observer onto the current item LiveData; a null view model
                // leaves null here, which drops any earlier registration.
                updateLiveDataRegistration(0, viewModelItem);

                if (viewModelItem != null) {
                    // read viewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }
                // Observes the holder in slot 1, so its property changes reach
                // onChangeViewModelItemGetValue.
                updateRegistration(1, viewModelItemGetValue);

                // read viewModel.item.getValue().note
                noteGet = (viewModelItemGetValue != null) ? viewModelItemGetValue.getNote() : null;
                noteNull = noteGet == null;

                // 0x40 records that the note is non-null; it is read below to decide whether
                // TextUtils.isEmpty must run.
                if ((dirtyFlags & 0x3bL) != 0) {
                        if (noteNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                noteEmpty = android.text.TextUtils.isEmpty(noteGet);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
                // Null and empty notes are treated alike. For note "", noteNull is false, 0x40 is
                // set and noteEmpty is true, so the view becomes GONE. For "abc", both tests are
                // false and the view is VISIBLE.
                noteEmptyItemNoteNull = noteNull ? true : noteEmpty;

                if ((dirtyFlags & 0x3bL) != 0) {
                        if (noteEmptyItemNoteNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }

                // a missing or empty note hides the note text
                viewModelItemVisibility = ((noteEmptyItemNoteNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x2b leaves out the note bit 0x10, so a note-only change does not re-set the included
        // item.
        if ((dirtyFlags & 0x2bL) != 0) {
            this.photoView.setItem(viewModelItemGetValue);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            this.txtNote.setVisibility(viewModelItemVisibility);
            // The text is set even when the view is GONE, so a null holder also clears any old
            // note.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNote, noteGet);
        }
        // Runs the included binding's pending updates in this same pass, after its item was set
        // above.
        executeBindingsOn(photoView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
