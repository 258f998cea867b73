/*
 * Keeps a sync screen's views in step with a SyncDialogViewModel. Setting the model, or a change
 * in one of its four observed LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and re-reads only the
 * sources whose bits are set. It re-registers the matching LiveData observers and then pushes the
 * values into the sync button, the message list and the five status views. Bit 0x20 means a full
 * refresh, which also binds the fixed titles and worker tags that no other change touches.
 */
package lt.evtaro.presentationlib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lt.evtaro.presentationlib.BR;
import lt.evtaro.presentationlib.R;

public class FragmentSyncBindingImpl extends FragmentSyncBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves views only within this layout.
        sIncludes = null;
        // txt_event_log and btn_clear_logs have no expressions, so mapBindings places them by id
        // in slots 8 and 9. The other bound views are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_event_log, 8);
        sViewsWithIds.put(R.id.btn_clear_logs, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, matching LiveData slots 0 to 3 in onFieldChange.
        // Slot-to-view order: 1 ssvProducts, 2 ssvCustomers, 3 ssvOrders, 4 ssvEvents, 5
        // ssvCallLog, 6 rvMessages, 7 btnSync, 8 txtEventLog, 9 btnClearLogs.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
            , (lt.evtaro.presentationlib.views.PickerButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (lt.evtaro.presentationlib.views.SyncStatusView) bindings[5]
            , (lt.evtaro.presentationlib.views.SyncStatusView) bindings[2]
            , (lt.evtaro.presentationlib.views.SyncStatusView) bindings[4]
            , (lt.evtaro.presentationlib.views.SyncStatusView) bindings[3]
            , (lt.evtaro.presentationlib.views.SyncStatusView) bindings[1]
            , (lt.evtaro.presentationlib.views.PickerTextView) bindings[8]
            );
        // Clears the lookup tags of the views found by tag; btnClearLogs and txtEventLog were
        // found by id and are left untouched.
        this.btnSync.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMessages.setTag(null);
        this.ssvCallLog.setTag(null);
        this.ssvCustomers.setTag(null);
        this.ssvEvents.setTag(null);
        this.ssvOrders.setTag(null);
        this.ssvProducts.setTag(null);
        // Links the root view to this binding, so that a later bind on the same view can find it.
        setRootTag(root);
        // Sets 0x20, so the first executeBindings binds every view, including the static titles.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing. Every mask in executeBindings (0x3f, 0x31, 0x34, 0x38, 0x32, 0x20)
     * contains 0x20, so no pending change is lost when other bits are overwritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No included bindings exist, so the only pending work is a set bit in mDirtyFlags.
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
        // Only BR.viewModel is known here; returning false for any other id tells the caller the
        // variable is not in this layout.
        if (BR.viewModel == variableId) {
            setViewModel((lt.evtaro.presentationlib.fragments.various.SyncDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in the four group masks but not in the 0x20-only branch. A new model therefore
     * re-reads and re-registers all four LiveData, replacing observers on the old model's
     * LiveData, but does not rebind titles or tags.
     */
    public void setViewModel(@Nullable lt.evtaro.presentationlib.fragments.various.SyncDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's own viewModel property before scheduling the
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // isSyncRunning, 1 workSatuses, 2 messages, 3 runningWorkMap. Any other id changes nothing
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSyncRunning((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelWorkSatuses((androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkStatus>>) object, fieldId);
            case 2 :
                return onChangeViewModelMessages((androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkLogMessage>>) object, fieldId);
            case 3 :
                return onChangeViewModelRunningWorkMap((androidx.lifecycle.LiveData<java.util.Map<java.lang.String,java.lang.Boolean>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSyncRunning(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSyncRunning, int fieldId) {
        // A LiveData change arrives with BR._all. Setting 0x1 makes the next executeBindings enter
        // only the 0x31 groups, re-reading isSyncRunning and updating btnSync and nothing else.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWorkSatuses(androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkStatus>> ViewModelWorkSatuses, int fieldId) {
        // Sets 0x2, which selects the 0x32 groups: workSatuses is re-read and passed to all five
        // status views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessages(androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkLogMessage>> ViewModelMessages, int fieldId) {
        // Sets 0x4, which selects the 0x34 groups: messages is re-read and pushed into rvMessages.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRunningWorkMap(androidx.lifecycle.LiveData<java.util.Map<java.lang.String,java.lang.Boolean>> ViewModelRunningWorkMap, int fieldId) {
        // Sets 0x8, which selects the 0x38 groups: runningWorkMap is re-read and passed to all
        // five status views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a change arriving mid-bind sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSyncRunning = null;
        androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkStatus>> viewModelWorkSatuses = null;
        // Read once, so every group below uses the same model even if setViewModel runs
        // concurrently.
        lt.evtaro.presentationlib.fragments.various.SyncDialogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<lt.evtaro.datalib.models.holders.WorkLogMessage>> viewModelMessages = null;
        androidx.lifecycle.LiveData<java.util.Map<java.lang.String,java.lang.Boolean>> viewModelRunningWorkMap = null;
        java.lang.Boolean viewModelIsSyncRunningGetValue = null;
        boolean btnSyncEnabled = false;
        java.util.Map<java.lang.String,java.lang.Boolean> viewModelRunningWorkMapGetValue = null;
        int titleEventsResId = 0;
        int titleCallLogResId = 0;
        java.util.List<lt.evtaro.datalib.models.holders.WorkLogMessage> viewModelMessagesGetValue = null;
        int titleCustomersResId = 0;
        java.util.List<lt.evtaro.datalib.models.holders.WorkStatus> viewModelWorkSatusesGetValue = null;
        int titleSaleOrdersResId = 0;
        int titleProductsResId = 0;

        // Title ids are resolved only on a full refresh. Otherwise they stay 0, but they are then
        // unused, because the 0x20 apply branch below is skipped as well.
        if ((dirtyFlags & 0x20L) != 0) {
                titleEventsResId = lt.evtaro.commons.R.string.title_events;
                titleCallLogResId = lt.evtaro.commons.R.string.title_call_log;
                titleCustomersResId = lt.evtaro.commons.R.string.title_customers;
                titleSaleOrdersResId = lt.evtaro.commons.R.string.title_sale_orders;
                titleProductsResId = lt.evtaro.commons.R.string.title_products;
        }
        // 0x3f is the union of all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSyncRunning()
                    viewModelIsSyncRunning = viewModel.isSyncRunning();
                }
                // Runs even when the LiveData is null: null drops the observer in slot 0, and a
                // new instance replaces it, so the observer always tracks the current model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelIsSyncRunning);


                if (viewModelIsSyncRunning != null) {
                    // read viewModel.isSyncRunning().getValue()
                    viewModelIsSyncRunningGetValue = viewModelIsSyncRunning.getValue();
                }


                // read !ViewDataBinding.safeUnbox(viewModel.isSyncRunning().getValue())
                btnSyncEnabled = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSyncRunningGetValue);
            }
            // 0x38 is bit 3 plus the model and full-refresh bits; a null model yields a null map.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRunningWorkMap()
                        viewModelRunningWorkMap = viewModel.getRunningWorkMap();
                    }
                    updateLiveDataRegistration(3, viewModelRunningWorkMap);


                    if (viewModelRunningWorkMap != null) {
                        // read viewModel.getRunningWorkMap().getValue()
                        viewModelRunningWorkMapGetValue = viewModelRunningWorkMap.getValue();
                    }
            }
            // 0x34 is bit 2 plus the model and full-refresh bits; a null model yields a null
            // message list.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMessages()
                        viewModelMessages = viewModel.getMessages();
                    }
                    updateLiveDataRegistration(2, viewModelMessages);


                    if (viewModelMessages != null) {
                        // read viewModel.getMessages().getValue()
                        viewModelMessagesGetValue = viewModelMessages.getValue();
                    }
            }
            // 0x32 is bit 1 plus the model and full-refresh bits; a null model yields a null
            // status list.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWorkSatuses()
                        viewModelWorkSatuses = viewModel.getWorkSatuses();
                    }
                    updateLiveDataRegistration(1, viewModelWorkSatuses);


                    if (viewModelWorkSatuses != null) {
                        // read viewModel.getWorkSatuses().getValue()
                        viewModelWorkSatusesGetValue = viewModelWorkSatuses.getValue();
                    }
            }
        }
        // Values are applied only after all reads, and each setter runs only when its own sources
        // were dirty.
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnSync.setEnabled(btnSyncEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The list may be null here, when there is no model or no value yet.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerListItemsAutoScroll(this.rvMessages, viewModelMessagesGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // One-time setup of the divider and each status view's title and worker tag. It runs
            // only under 0x20, so setting a new model never repeats it.
            lt.evtaro.presentationlib.utils.BindingUtilsKt.setPickerDivider(this.rvMessages, true);
            this.ssvCallLog.bindSyncWorkName(titleCallLogResId);
            this.ssvCallLog.bindSyncWorkTag("sync_worker_tag_call_log");
            this.ssvCustomers.bindSyncWorkName(titleCustomersResId);
            this.ssvCustomers.bindSyncWorkTag("sync_worker_tag_customers");
            this.ssvEvents.bindSyncWorkName(titleEventsResId);
            this.ssvEvents.bindSyncWorkTag("sync_worker_tag_events");
            this.ssvOrders.bindSyncWorkName(titleSaleOrdersResId);
            this.ssvOrders.bindSyncWorkTag("sync_worker_tag_orders");
            this.ssvProducts.bindSyncWorkName(titleProductsResId);
            this.ssvProducts.bindSyncWorkTag("sync_worker_tag_products");
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // All five status views receive the same list rather than a per-view subset.
            this.ssvCallLog.bindSyncWorkStatus(viewModelWorkSatusesGetValue);
            this.ssvCustomers.bindSyncWorkStatus(viewModelWorkSatusesGetValue);
            this.ssvEvents.bindSyncWorkStatus(viewModelWorkSatusesGetValue);
            this.ssvOrders.bindSyncWorkStatus(viewModelWorkSatusesGetValue);
            this.ssvProducts.bindSyncWorkStatus(viewModelWorkSatusesGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // As with statuses, all five views get the same map, possibly null.
            this.ssvCallLog.bindRunningWorkMap(viewModelRunningWorkMapGetValue);
            this.ssvCustomers.bindRunningWorkMap(viewModelRunningWorkMapGetValue);
            this.ssvEvents.bindRunningWorkMap(viewModelRunningWorkMapGetValue);
            this.ssvOrders.bindRunningWorkMap(viewModelRunningWorkMapGetValue);
            this.ssvProducts.bindRunningWorkMap(viewModelRunningWorkMapGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSyncRunning
        flag 1 (0x2L): viewModel.workSatuses
        flag 2 (0x4L): viewModel.messages
        flag 3 (0x8L): viewModel.runningWorkMap
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
