/*
 * Opens the edit form for one call log, identified by the inner id in the launching intent. After
 * the content view is set, a coroutine on the activity's scope loads the log through
 * CustomerCallUseCases. It then places a CallFormFragment, carrying the log under "item", into the
 * fragment container with tag TAG_CALL_FORM.
 */
package lt.evtaro.customerlib.calls

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import lt.evtaro.customerlib.databinding.ActivityCallFormBinding
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.presentationlib.activities.ActivityBase

class CallFormActivity : ActivityBase() {
    companion object {
        const val TAG_CALL_FORM = "tag_call_form"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCallFormBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        scope.launch {
            // If the intent has no extras at all, the activity closes and the coroutine stops
            // before loading anything.
            val innerId: Long = intent.extras?.getLong("inner_id") ?: let {
                finish()
                return@launch
            }
            val callLog: CallLogForList = CustomerCallUseCases.getCallLogByInnerId(innerId)
            supportFragmentManager.beginTransaction().replace(
                lt.evtaro.presentationlib.R.id.fragment_container,
                CallFormFragment().apply {
                    arguments = bundleOf("item" to callLog)
                },
                TAG_CALL_FORM
            ).commit()
        }
    }
}
