/*
 * Defines the grouped edit form for a sale order: each input reads and writes a field of formItem
 * through getter and setter lambdas, and the groups appear in the order given. Saving calls
 * OrdersUseCases to add a new order or update an existing one. On a successful save of a new
 * order, the end action opens a registration dialog with the returned id, and then the form
 * closes.
 */
package lt.evtaro.orderslib.order.forms

import android.text.InputType
import androidx.core.os.bundleOf
import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.order.nav.SaleOrderRegistrationNavFragment
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.formgrouped.CheckBoxInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.formgrouped.InputGroup
import lt.evtaro.presentationlib.fragments.formgrouped.InputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.ListInputHolder
import lt.evtaro.presentationlib.fragments.formgrouped.TextInputHolder

class SaleOrderFormFragment : FormGroupedFragment<SaleOrderForInfo>() {

    override val formItemClass: Class<SaleOrderForInfo> = SaleOrderForInfo::class.java

    /**
     * This is a getter, so each read builds a new map and new holders. The linked map keeps the
     * groups in the order written.
     */
    override val inputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>
        get() = linkedMapOf(
            InputGroup(R.string.title_basic) to listOf(
                ListInputHolder(R.string.title_customer, true,
                    { formItem.customer }, { formItem.customerId = it?.innerId },
                    { CustomerListFragment() }
                ),
                ListInputHolder(R.string.title_customer_delivery, false,
                    { formItem.customerDelivery }, { formItem.customerDeliveryId = it?.innerId },
                    { CustomerListFragment() }
                ),
            ),
            InputGroup(R.string.title_other) to listOf(
                TextInputHolder(R.string.title_referenced_doc_no, false, InputType.TYPE_CLASS_TEXT,
                    { formItem.refDocNo }, { formItem.refDocNo = it }
                ),
                CheckBoxInputHolder(R.string.title_partial_delivery, false,
                    { formItem.partialDelivery == true }, { formItem.partialDelivery = it }
                ),
            ),
            InputGroup(R.string.title_note) to listOf(
                TextInputHolder(R.string.title_note, false, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                    { formItem.note }, { formItem.note = it }
                ),
            )
        )

    /**
     * For a new form, the value returned by addSaleOrder becomes the result data. An edit, or a
     * null return, gives an empty string instead.
     */
    override val saveAction: (suspend () -> DgsResult<Any>)? = {
        val newInnerId = if (formType == FormGroupedType.NEW)
            OrdersUseCases.addSaleOrder(formItem)
        else {
            OrdersUseCases.updateSaleOrder(formItem)
            null
        }
        DgsResult.Success(data = newInnerId ?: "")
    }

    override val endAction: ((Any?) -> Unit)? = {
        if (formType == FormGroupedType.NEW && it is DgsResult.Success<*>) {
            // The fragment reads the order id from the bundle key args_order_inner_id, which gets
            // the saved result's data.
            SaleOrderRegistrationNavFragment().apply { arguments =
                bundleOf("args_order_inner_id" to it.data)
            }.also {
                activityBase.showDialogFragment(it)
            }
            // The form is dismissed only after the dialog has been handed to the activity.
            dismiss()
        }
        else {
            dismiss()
        }
    }

}
