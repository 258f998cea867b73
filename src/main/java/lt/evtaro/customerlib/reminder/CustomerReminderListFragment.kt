/*
 * Shows customer reminders in a list built on ListFragmentBase and backed by
 * CustomerReminderListUseCases. The floating button opens a reminder form in new mode. Tapping a
 * row opens an action dialog with three options: navigate, toggle completed and delete. Toggle and
 * delete run on the fragment's lifecycle scope and pass the row cast to CustomerReminder.
 */
package lt.evtaro.customerlib.reminder

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.holders.LocalizedException
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.CustomerReminder
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList
import lt.evtaro.datalib.usecases.concrete.CustomerReminderListUseCases
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog
import lt.evtaro.presentationlib.dialogs.ConfirmationDialog
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CustomerReminderListFragment :
    ListFragmentBase<CustomerReminderForList>() {

    override val useCase = CustomerReminderListUseCases()
    override val toolbarTitle: Int = R.string.title_customer_reminders
    override val listItemResId: Int = R.layout.item_cl_customer_reminder
    override val listItemClass: Class<CustomerReminderForList> = CustomerReminderForList::class.java

    override var fabActionInfo: ButtonDataHolder<CustomerReminderForList>? =
        ButtonDataHolder(R.drawable.ic_add) {
            // The form is shown as a dialog fragment, and formType is set inside apply before it
            // is shown, so it opens as a new entry.
            activityBase.showDialogFragment(CustomerReminderFormFragment().apply {
                formType = FormGroupedType.NEW
            })
        }

    /**
     * The dialog callback receives the string resource id of the chosen option, which is matched
     * against the three ids passed at the end.
     */
    override var clickAction: ((CustomerReminderForList) -> Unit)? = {rem ->
        ActionSelectionDialog(activityBase, R.string.title_choose, {
            when (it) {
                R.string.title_navigate -> {
                    try {
                        // A missing latitude or longitude throws LocalizedException, which is
                        // caught below and shown in a snackbar, so no maps chooser is started.
                        activityBase.startIntentChooser(
                            Utils.getDirectionsMapsIntentChooser(
                                rem.customer?.address?.gps?.lat ?: throw LocalizedException(R.string.msg_no_gps_info),
                                rem.customer?.address?.gps?.lon ?: throw LocalizedException(R.string.msg_no_gps_info)
                            )
                        )
                    } catch (e: LocalizedException) {
                        showSnackBar(e.getErrorMessage())
                    }
                }
                R.string.title_check -> {
                    lifecycleScope.launch {
                        // The completed flag is flipped on the row object itself before the update
                        // call runs.
                        rem.completed = !rem.completed
                        CustomerReminderListUseCases.updateCustomerReminder(rem as CustomerReminder)
                    }
                }
                R.string.title_delete -> {
                    // The delete call sits inside the confirmation callback rather than running
                    // straight from the action dialog.
                    ConfirmationDialog(activityBase, R.string.msg_item_delete_confirmation, {
                        lifecycleScope.launch {
                            CustomerReminderListUseCases.deleteCustomerReminder(rem as CustomerReminder)
                        }
                    })
                }
            }
        }, R.string.title_navigate, R.string.title_check, R.string.title_delete)
    }
}
