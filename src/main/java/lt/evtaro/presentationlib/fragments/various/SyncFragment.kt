/*
 * Shows the sync dialog by binding SyncDialogViewModel to the inflated layout and listing work log
 * messages through SyncMessageAdapter. One button clears the logs; the other opens a picker whose
 * chosen string resource id is mapped to a worker tag and passed to
 * SyncUseCaseUtils.startWorkByTag. These are the same tags the view model watches in its
 * running-work map.
 */
package lt.evtaro.presentationlib.fragments.various

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.datalib.usecases.concrete.SyncUseCaseUtils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentSyncBinding
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog

class SyncFragment: FullScreenDialogFragmentBase() {
    /**
     * Items match by innerId, and their contents count as unchanged while timeStamp is equal, so a
     * change that keeps the timestamp is not redrawn.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<WorkLogMessage>() {
        override fun areItemsTheSame(oldItem: WorkLogMessage, newItem: WorkLogMessage): Boolean = oldItem.innerId == newItem.innerId
        override fun areContentsTheSame(oldItem: WorkLogMessage, newItem: WorkLogMessage): Boolean = oldItem.timeStamp == newItem.timeStamp
    }

    private lateinit var viewModel: SyncDialogViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentSyncBinding.inflate(inflater)
        // The factory always builds a new SyncDialogViewModel, and the provider keeps that
        // instance scoped to this fragment.
        viewModel = ViewModelProvider(this, ViewModelFactory()).get(SyncDialogViewModel::class.java)

        binding.viewModel = viewModel
        // With the view lifecycle owner, bound LiveData stops updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rvMessages.adapter = getListAdapter()

        // Sync logic
        binding.apply {
            btnClearLogs.setOnClickListener {
                // The clear call runs in a coroutine on the fragment's lifecycle scope, so it is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch { SyncUseCaseUtils.clearWorkLogs() }
            }

            btnSync.apply {
                isForceDisable = true
                setOnClickListener {
                    showSyncSelectionDialog()
                }
            }
        }

        return binding.root
    }
    private fun showSyncSelectionDialog() {
        ActionSelectionDialog(
                context = activityBase,
                titleResId = R.string.title_select_sync_type,
                selectionListener = { id -> run {
                    // Example: picking R.string.msg_sync_orders yields "sync_worker_tag_orders";
                    // any id outside the five options listed below gives null and starts no work.
                    val tag = when(id) {
                        R.string.msg_sync_products -> "sync_worker_tag_products"
                        R.string.msg_sync_customers -> "sync_worker_tag_customers"
                        R.string.msg_sync_orders -> "sync_worker_tag_orders"
                        R.string.msg_sync_events -> "sync_worker_tag_events"
                        R.string.msg_sync_call_log -> "sync_worker_tag_call_log"
                        else -> null
                    }

                    // Start work by proper tag
                    if(null != tag)
                        SyncUseCaseUtils.startWorkByTag(tag)
                }},
                R.string.msg_sync_products,
                R.string.msg_sync_customers,
                R.string.msg_sync_orders,
                R.string.msg_sync_events,
                R.string.msg_sync_call_log)
    }
    /**
     * Each view creation gets a new adapter that shares the companion DiffCallback.
     */
    private fun getListAdapter(): SyncMessageAdapter = SyncMessageAdapter(WorkLogMessage::class.java, DiffCallback)

    // Factory creating the sync dialog view model
    inner class ViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any class that SyncDialogViewModel cannot be assigned to, so the unchecked
            // cast below only returns this view model as itself or one of its supertypes.
            if(!(modelClass.isAssignableFrom(SyncDialogViewModel::class.java)))
                throw IllegalArgumentException("Unknown ViewModel class")
            return SyncDialogViewModel() as T
        }
    }
}
