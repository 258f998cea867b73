/*
 * Binds the image grid screen to its view model. The view model's items LiveData feeds the
 * RecyclerView through setPickerListItems, and a notification text is shown only while the list is
 * null or empty. Three dirty bits record what changed: 0x1 for the items LiveData, 0x2 for the
 * view model and 0x4 for a full invalidation. Setters and the LiveData callback only set bits
 * under the lock and request a rebind. executeBindings then clears the bits and applies the views,
 * and it applies the grid spacing only on full invalidation.
 */
package lt.evtaro.imagelib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.imagelib.BR;

public class FragmentIolImageGridBindingImpl extends FragmentIolImageGridBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The add button is found by id into slot 3. The RecyclerView and notification text are
        // tagged views in slots 1 and 2, and slot 0 is the root.
        sViewsWithIds.put(lt.evtaro.imagelib.R.id.fab_add_image, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentIolImageGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentIolImageGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0, the items LiveData observed in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvImageGrid.setTag(null);
        this.txtNotification.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just the full-refresh bit, which passes both the
        // 0x7 and 0x4 tests, so the first pass sets spacing, list and notification.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than viewModel leaves variableSet false.
        if (BR.viewModel == variableId) {
            setViewModel((lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in the 0x7 mask but not in the 0x4 test, so a new view model reloads the list
            // and notification but does not reapply the spacing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<lt.evtaro.imagelib.lists.api.ImageResultHolder>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<lt.evtaro.imagelib.lists.api.ImageResultHolder>> ViewModelItems, int fieldId) {
        // A whole-value change of the items LiveData sets 0x1, which is enough for executeBindings
        // to re-read the list.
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
        // Snapshots and clears the flags under the lock, so updates arriving during binding start
        // a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<lt.evtaro.imagelib.lists.api.ImageResultHolder>> viewModelItems = null;
        int txtNotificationViewVISIBLEViewGONE = 0;
        int ViewModelItemsSizeInt = 0;
        boolean itemsEmpty = false;
        lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel viewModel = mViewModel;
        java.util.List<lt.evtaro.imagelib.lists.api.ImageResultHolder> viewModelItemsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                // Re-points the slot-0 observer at the current items LiveData, or drops it when
                // there is no view model.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }

                // read viewModel.items.getValue().size()
                ViewModelItemsSizeInt = (viewModelItemsGetValue != null) ? viewModelItemsGetValue.size() : 0;

                // read ViewModelItemsSizeInt == 0
                itemsEmpty = (ViewModelItemsSizeInt) == (0);

                if ((dirtyFlags & 0x7L) != 0) {
                        if (itemsEmpty) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                }

                // read itemsEmpty ? View.VISIBLE : View.GONE
                txtNotificationViewVISIBLEViewGONE = ((itemsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The spacing of 8 runs only when 0x4 is set, that is at construction or after
            // invalidateAll.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsGridSpacing(this.rvImageGrid, 8);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list is passed even when null, so a missing value reaches setPickerListItems as
            // null rather than being skipped.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerListItems(this.rvImageGrid, viewModelItemsGetValue);
            this.txtNotification.setVisibility(txtNotificationViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
