/*
 * Implements the info screen binding: it watches the view model's item and result LiveData. From
 * them it decides whether to show the info stub, the text view in slot 2 or neither, and it passes
 * the item to inflated stubs. Dirty bits 0x1 (item), 0x2 (result), 0x4 (view model) and 0x8
 * (invalidateAll) are the inputs. executeBindings adds branch bits 0x10 to 0x800 so later blocks
 * compute only what earlier tests chose. LiveData changes reach onFieldChange, which sets input
 * bits and triggers another pass.
 */
package lt.evtaro.presentationlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBaseViewModel;
import lt.evtaro.presentationlib.views.PickerAppBarView;

public class FragmentInfoBaseBindingImpl extends FragmentInfoBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 and 3 are the ViewStubs wrapped in ViewStubProxy below; slots 0 and 2, the root
        // and the text view, are found by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.info_container, 1);
        sViewsWithIds.put(R.id.footer_container, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.fab_action, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final lt.evtaro.presentationlib.views.PickerTextView mboundView2;

    /**
     * Bits 0x1 to 0x8 are inputs set outside the pass; bits 0x10 to 0x800 are only ever set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentInfoBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInfoBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // Local field count 2: slot 0 tracks the item LiveData and slot 1 the result LiveData,
        // matching onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2,
                (PickerAppBarView) bindings[4], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5],
                new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3]), new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
        );
        // Links each stub to this binding so an inflated stub gets an inner binding that
        // executeBindings can reach through getBinding().
        this.footerContainer.setContainingBinding(this);
        this.infoContainer.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (lt.evtaro.presentationlib.views.PickerTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8, but both the 0xf and 0xd masks include it, so a full pass recomputes
            // visibility and pushes the item.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InfoFragmentBaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable InfoFragmentBaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItem((androidx.lifecycle.LiveData<java.lang.Object>) object, fieldId);
            case 1:
                return onChangeViewModelResult((androidx.lifecycle.LiveData<lt.evtaro.datalib.models.results.DgsResult<java.lang.Object>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItem(androidx.lifecycle.LiveData<java.lang.Object> ViewModelItem, int fieldId) {
        // LiveData changes arrive with BR._all; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResult(androidx.lifecycle.LiveData<lt.evtaro.datalib.models.results.DgsResult<java.lang.Object>> ViewModelResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults hold when the view model or a LiveData value is null: isLoading stays
        // false, so a null view model ends with the text view shown and the info stub hidden.
        androidx.lifecycle.LiveData<?> viewModelItem = null;
        boolean viewModelResultGetValueIsLoading = false;
        java.lang.Object viewModelItemGetValue = null;
        androidx.lifecycle.LiveData<? extends lt.evtaro.datalib.models.results.DgsResult<?>> viewModelResult = null;
        lt.evtaro.datalib.models.results.DgsResult<?> viewModelResultGetValue = null;
        boolean viewModelResultNotIsLoading = false;
        boolean viewModelItemGetValueIsNotNull = false;
        boolean viewModelItemGetValueIsNull = false;
        androidx.databinding.ViewDataBinding footerContainer1 = null;
        androidx.databinding.ViewDataBinding infoContainer1 = null;
        boolean viewModelResultNotIsLoadingViewModelItemGetValueIsNotNull = false;
        boolean viewModelResultNotIsLoadingViewModelItemGetValueIsNull = false;
        InfoFragmentBaseViewModel<?> viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means item, view model or invalidate; a change to the result alone skips this
            // read, and the 0x880 block may read the item instead.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (viewModel != null) {
                    // read ViewModel.item
                    viewModelItem = viewModel.getItem();
                }
                updateLiveDataRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read ViewModel.item.getValue()
                    viewModelItemGetValue = viewModelItem.getValue();
                }
            }
            if (viewModel != null) {
                // read ViewModel.result
                viewModelResult = viewModel.getResult();
            }
            // Registering on every pass keeps slot 1 observing the current view model's result
            // LiveData when the view model is replaced.
            updateLiveDataRegistration(1, viewModelResult);


            if (viewModelResult != null) {
                // read ViewModel.result.getValue()
                viewModelResultGetValue = viewModelResult.getValue();
            }


            if (viewModelResultGetValue != null) {
                // read ViewModel.result.getValue().isLoading()
                viewModelResultGetValueIsLoading = viewModelResultGetValue.isLoading();
            }
            // read !isLoading
            viewModelResultNotIsLoading = !viewModelResultGetValueIsLoading;
            // Not loading sets 0x80 and 0x800 so that the item's null tests run; loading sets 0x40
            // and 0x400, and those tests are skipped.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelResultNotIsLoading) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // the item is read again here because only the result may have changed
        if ((dirtyFlags & 0x880L) != 0) {
            if (viewModel != null) {
                // read ViewModel.item
                viewModelItem = viewModel.getItem();
            }
            updateLiveDataRegistration(0, viewModelItem);


            if (viewModelItem != null) {
                // read ViewModel.item.getValue()
                viewModelItemGetValue = viewModelItem.getValue();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                viewModelItemGetValueIsNotNull = (viewModelItemGetValue != null);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                viewModelItemGetValueIsNull = (viewModelItemGetValue == null);
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {

            // While loading, both combined values are false, so the text view and the uninflated
            // info stub are hidden.
            viewModelResultNotIsLoadingViewModelItemGetValueIsNotNull = ((viewModelResultNotIsLoading) ? (viewModelItemGetValueIsNotNull) : (false));
            viewModelResultNotIsLoadingViewModelItemGetValueIsNull = ((viewModelResultNotIsLoading) ? (viewModelItemGetValueIsNull) : (false));
            if ((dirtyFlags & 0xfL) != 0) {
                // Continuing the example, 0x882 gains 0x200 here and 0x10 below, giving 0xa92.
                if (viewModelResultNotIsLoadingViewModelItemGetValueIsNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelResultNotIsLoadingViewModelItemGetValueIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // In the example, 0xa92 & 0xd is 0, so a change to the result alone does not push the item
        // to the stubs. A stub that has not inflated yet gets no item in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

                if (this.footerContainer.isInflated()) {
                    footerContainer1 = this.footerContainer.getBinding();
                    footerContainer1.setVariable(BR.item, viewModelItemGetValue);
                }

                if (this.infoContainer.isInflated()) {
                    infoContainer1 = this.infoContainer.getBinding();
                    infoContainer1.setVariable(BR.item, viewModelItemGetValue);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Once a ViewStub inflates it is replaced in the layout, so visibility is set on the
            // stub only before that.
            if (!this.infoContainer.isInflated()) {
                this.infoContainer.getViewStub().setVisibility(viewModelResultNotIsLoadingViewModelItemGetValueIsNotNull ? View.VISIBLE : View.GONE);
            }
            // Shown only when not loading and the item is null, which includes a null view model
            // or a null item LiveData.
            this.mboundView2.setVisibility(viewModelResultNotIsLoadingViewModelItemGetValueIsNull ? View.VISIBLE : View.GONE);
        }
        // Runs the inner stub bindings now, so an item set above is applied within this same pass.
        if (this.footerContainer.getBinding() != null) {
            executeBindingsOn(this.footerContainer.getBinding());
        }
        if (this.infoContainer.getBinding() != null) {
            executeBindingsOn(this.infoContainer.getBinding());
        }
    }
}
