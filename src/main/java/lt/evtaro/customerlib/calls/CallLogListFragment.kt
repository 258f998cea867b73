/*
 * Lists call logs, lets the user edit unsynced ones, and starts or stops call tracking. Rows come
 * from CallLogListUseCase and are drawn with item_cl_call_log. A header layout holds a button that
 * toggles CallService, and the button's label follows the service's status LiveData.
 */
package lt.evtaro.customerlib.calls

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.customerlib.R
import lt.evtaro.customerlib.calls.telephony.CallService
import lt.evtaro.customerlib.databinding.ViewCallLogListHeaderBinding
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CallLogListFragment() : ListFragmentBase<CallLogForList>() {
    override val useCase: ListUseCase<CallLogForList> = CustomerCallUseCases.CallLogListUseCase()
    override val toolbarTitle: Int = R.string.title_call_log
    override val listItemResId: Int = R.layout.item_cl_call_log
    override val listItemClass: Class<CallLogForList> = CallLogForList::class.java
    override var headerLayoutResId: Int? = R.layout.view_call_log_list_header
    override var clickAction: ((item: CallLogForList) -> Unit)? = { item ->
        if (!item.synced) {
            activityBase.showDialogFragment(CallFormFragment().apply {
                arguments = bundleOf("item" to item)
            })
        }
        else {
            showSnackBar(R.string.msg_cannot_edit_synced_data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the header inflated from headerLayoutResId being
        // view_call_log_list_header; changing that layout means changing this type too.
        val headerBinding: ViewCallLogListHeaderBinding = headerViewBinding as ViewCallLogListHeaderBinding
        // Observing with viewLifecycleOwner ties the label updates to the fragment's view, so they
        // stop when the view is destroyed.
        CallService.serviceStatusLiveData.observe(viewLifecycleOwner) {
            val btnText =
                if (it) R.string.title_stop
                else R.string.title_start

            headerBinding.btnStartStop.setText(getString(btnText))
        }
        headerBinding.btnStartStop.setOnClickListener {
            // Without READ_PHONE_NUMBERS, the service is neither started nor stopped; an alert is
            // shown instead.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED) {
                // The action is chosen from isServiceRunning at click time, not from the last
                // status value shown on the button.
                val action =
                    if (CallService.isServiceRunning()) {
                        CallService.Actions.STOP
                    }
                    else {
                        CallService.Actions.START
                    }
                CallService.startServiceAction(activityBase, action)
            }
            else {
                NotificationUtils.showAlertDialog(requireContext(), R.string.msg_permissions_not_granted)
            }
        }
    }
}
