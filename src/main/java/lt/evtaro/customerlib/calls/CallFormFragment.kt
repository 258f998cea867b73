/*
 * Form for editing one call log, shown as a full-screen dialog either from the call log list or
 * inside CallFormActivity. The log arrives as a parcelable "item" argument and is bound to the
 * layout. Its contact can be changed through a contact picker, and it is saved through
 * CustomerCallUseCases on confirm.
 */
package lt.evtaro.customerlib.calls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.customerlib.databinding.FragmentClCallLogFormBinding
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase

class CallFormFragment() : FullScreenDialogFragmentBase() {
    lateinit var binding: FragmentClCallLogFormBinding
    var callLog: CallLogForList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later edits act on whatever deepCopy returns. With no "item" argument, callLog stays
        // null, the contact picker gets a null phone number and confirming saves nothing.
        callLog = arguments?.getParcelable<CallLogForList>("item")?.deepCopy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentClCallLogFormBinding.inflate(inflater)
        binding.item = callLog
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.svContact.setSelectedItem(callLog?.contact)
        binding.svContact.setOnClickListener {
            activityBase.showDialogFragment(ContactSelectionListFragment().apply {
                arguments = bundleOf("phone_no" to callLog?.callerPhoneNo)
                // Choosing a contact points the log at that contact and at the contact's customer,
                // so the three fields agree when the log is saved.
                clickAction = {
                    binding.svContact.setSelectedItem(it)
                    callLog?.apply {
                        contactInnerId = it.innerId
                        customerInnerId = it.customerInnerId
                        contact = it
                    }
                    dismiss()
                }
            })
        }
        binding.btnConfirm.setOnClickListener {
            lifecycleScope.launch {
                callLog?.apply {
                    CustomerCallUseCases.updateCallLog(this)
                    dismiss()
                    // The activity is also closed only when it is CallFormActivity, because there
                    // the form is its only content; when the form was opened from the list, the
                    // host stays open.
                    if (activity is CallFormActivity) {
                        activity?.finish()
                    }
                }
            }
        }
    }
}
