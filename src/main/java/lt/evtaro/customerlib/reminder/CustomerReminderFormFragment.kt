/*
 * Defines the form for a customer reminder. One basic group asks for the customer, a date and
 * time, and a note, and each input reads from and writes into formItem through its getter and
 * setter. Saving calls the reminder use case only in NEW mode, then reports success with an empty
 * payload either way, so this form does not store changes made in other modes.
 */
package lt.evtaro.customerlib.reminder

import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerReminderListUseCases
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.formgrouped.DateTimeInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.formgrouped.InputGroup
import lt.evtaro.presentationlib.fragments.formgrouped.InputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder

class CustomerReminderFormFragment : FormGroupedFragment<CustomerReminderForList>() {
    override val formItemClass: Class<CustomerReminderForList>
        get() = CustomerReminderForList::class.java
    // Only new reminders are stored; the add result is not passed on.
    override val saveAction: suspend () -> DgsResult<*> = {
        if (formType == FormGroupedType.NEW) {
            CustomerReminderListUseCases.addCustomerReminder(formItem)
        }
        DgsResult.Success("")
    }

    /**
     * The getter builds a new map on every access, and the LinkedHashMap keeps the single group
     * and its three inputs in the order written.
     */
    override val inputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>
        get() {
        val group = InputGroup(R.string.title_basic)

        return linkedMapOf(
            group to listOf(
                ListInputHolder(
                    hintResId = R.string.title_customer,
                    isRequired = true,
                    getter = { formItem.customer },
                    setter = { formItem.customerInnerId = it?.innerId },
                    listCreator = {
                        CustomerListFragment()
                    }
                ),
                DateTimeInputHolder(
                    hintResId = R.string.title_date,
                    isRequired = true,
                    getter = { formItem.date },
                    setter = { formItem.date = it }
                ),
                TextInputHolder(
                    hintResId = R.string.title_note,
                    getter = { formItem.note },
                    setter = { formItem.note = it },
                )
            )
        )
    }
}
