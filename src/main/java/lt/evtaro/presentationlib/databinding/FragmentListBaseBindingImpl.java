/*
 * Connects the list layout to a ListFragmentBaseViewModel and a divider flag. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the values the set bits concern, and pushes them
 * into the app bar, empty-state text, recycler view and swipe-refresh layout. The view model's
 * result and items LiveData are registered as local fields 0 and 1, so a new value in either
 * starts the cycle again. A pull-to-refresh goes through mCallback1 to the current model's
 * onRefresh.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.generated.callback.OnRefreshListener;

public class FragmentListBaseBindingImpl extends FragmentListBaseBinding implements OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound expressions take slots 5 to 7. They come after the root
        // (slot 0) and the four bound views (slots 1 to 4).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 5);
        sViewsWithIds.put(R.id.header_container, 6);
        sViewsWithIds.put(R.id.fab_action, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Empty-state text. Its visibility follows the loading state and the item count computed in
     * executeBindings.
     */
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView4;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener mCallback1;

    public FragmentListBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover every index, 0 to 7, cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentListBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the result LiveData (id 0) and the items LiveData (id 1).
        super(bindingComponent, root, 2
            , (lt.evtaro.presentationlib.views.PickerAppBarView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Clears the binding markers left on the bound views during lookup.
        this.appbar.setTag(null);
        // Links a layout inflated later from the header stub to this binding, so executeBindings
        // can run its pending bindings too.
        this.headerContainer.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvItems.setTag(null);
        this.srlRefresh.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnRefreshListener(this, 1);
        // Sets the full-refresh bit so the first pass binds everything, including the one-time
        // refresh listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 alone matches every mask in executeBindings,
                // because each mask includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even one a later pass has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false, so the caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((lt.evtaro.presentationlib.fragments.list.ListFragmentBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowDivider(@Nullable java.lang.Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            // Sets only bit 0x4, so the next pass redoes only the divider binding (mask 0x14).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable lt.evtaro.presentationlib.fragments.list.ListFragmentBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 matches masks 0x1b, 0x1a, 0x18 and 0x19. A new model therefore re-reads
            // items, result, empty state and progress, and rebinds the app bar listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These ids match the registration order in executeBindings: 0 for result, 1 for
                // items.
                return onChangeViewModelResult((androidx.lifecycle.LiveData<lt.evtaro.datalib.models.results.DgsResult<java.util.List<?>>>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<?>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelResult(androidx.lifecycle.LiveData<lt.evtaro.datalib.models.results.DgsResult<java.util.List<?>>> ViewModelResult, int fieldId) {
        // Only BR._all, a whole-value change, marks the source dirty. Returning true reports the
        // change so a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<?>> ViewModelItems, int fieldId) {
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
            // Taking and clearing the bits under the lock means changes arriving during this pass
            // set fresh bits for another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<lt.evtaro.datalib.models.results.DgsResult<java.util.List<?>>> viewModelResult = null;
        boolean isEmpty = false;
        boolean isLoading = false;
        boolean notLoading = false;
        boolean showEmpty = false;
        java.lang.Boolean showDivider = mShowDivider;
        int isEmptyViewVisibleViewGoneViewVisible = 0;
        lt.evtaro.datalib.models.results.DgsResult<java.util.List<?>> viewModelResultGetValue = null;
        lt.evtaro.presentationlib.fragments.list.ListFragmentBaseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<?>> viewModelItems = null;
        java.util.List<?> viewModelItemsGetValue = null;

        // 0x1b covers a change to result, items, the view model, or a full refresh.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.result
                    viewModelResult = viewModel.getResult();
                }
                // Registers even a null LiveData, so clearing the model also stops observing the
                // old result.
                updateLiveDataRegistration(0, viewModelResult);


                if (viewModelResult != null) {
                    // read viewModel.result.getValue()
                    viewModelResultGetValue = viewModelResult.getValue();
                }

                // With no result value, isLoading stays false and the list counts as not loading.
                if (viewModelResultGetValue != null) {
                    // read viewModel.result.getValue().isLoading()
                    isLoading = viewModelResultGetValue.isLoading();
                }

                // read !isLoading
                notLoading = !(isLoading);
            // Records which branch of !isLoading applies. Bit 0x40 gates the item count read
            // below.
            if ((dirtyFlags & 0x1bL) != 0) {
                if(notLoading) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Items are read here only when items, the model or everything changed. A change to
            // result alone skips this read.
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }

        // Runs whenever the list is not loading, even on a result-only change, because the empty
        // check needs the current item count. It registers field 1 again with the same LiveData.
        if ((dirtyFlags & 0x40L) != 0) {



                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = viewModelItems.getValue();
                }


                // read viewModel.items.getValue().size()
                int viewModelItemsGetValueSize = 0;
                // A null list keeps size 0 and so counts as empty.
                if (viewModelItemsGetValue != null) {
                    viewModelItemsGetValueSize = viewModelItemsGetValue.size();
                }


                // read viewModel.items.getValue().size() == 0
                isEmpty = (viewModelItemsGetValueSize) == (0);
        }

        // Example: not loading with a null or empty list gives showEmpty true and VISIBLE (0).
        // Loading, or a list of 3 items, gives false and GONE (8).
        if ((dirtyFlags & 0x1bL) != 0) {

                // read !isLoading ? isEmpty : false
                showEmpty = notLoading ? isEmpty : false;
                if((dirtyFlags & 0x1bL) != 0) {
                    if(showEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read !isLoading ? isEmpty : false ? View.VISIBLE : View.GONE
                isEmptyViewVisibleViewGoneViewVisible = showEmpty ? ((int)(0x0)) : ((int)(0x8));
        }

        if((dirtyFlags & 0x18L) != 0) {

                // Each listener receives the current model, which may be null, whenever the model
                // changes or everything is rebound.
                appbar.bindOnQueryChangeListener(viewModel);
                appbar.bindOnQueryFilterTypeChangeListener(viewModel);
                appbar.bindOnChipFilterChangeListener(viewModel);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.mboundView4.setVisibility(isEmptyViewVisibleViewGoneViewVisible);
        }
        // A result-only change does not match this mask, so the list is not reset to the unread
        // null value.
        if ((dirtyFlags & 0x1aL) != 0) {

            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerListItems(this.rvItems, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerDivider(this.rvItems, showDivider);
        }
        // Attached only on a full refresh. The callback reads mViewModel when it fires, so a later
        // setViewModel needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {

            this.srlRefresh.setOnRefreshListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Passes the raw result value, possibly null, whenever the result or the model
            // changes.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setDgsSrlResultProgress(this.srlRefresh, viewModelResultGetValue);
        }
        // The header binding exists only after the stub has been inflated. Its pending bindings
        // are run in the same pass.
        if (this.headerContainer.getBinding() != null) {
            executeBindingsOn(this.headerContainer.getBinding());
        }
    }
    /**
     * Source id 1 is the only id, coming from mCallback1.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // localize variables for thread safety
        lt.evtaro.presentationlib.fragments.list.ListFragmentBaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no model attached, a pull-to-refresh does nothing. The local copy is what gets
        // checked and called.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.result
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): showDivider
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !(isLoading) is false
        flag 6 (0x40L): !(isLoading) is true
        flag 7 (0x80L): !(isLoading) ? isEmpty : false is false
        flag 8 (0x100L): !(isLoading) ? isEmpty : false is true
    flag mapping end*/
}
