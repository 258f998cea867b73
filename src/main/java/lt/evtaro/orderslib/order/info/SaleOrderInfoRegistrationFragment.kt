/*
 * Extends the sale order info screen with a footer of two buttons. One reopens the shown order in
 * the sale order form for editing. The other clears the active order info and returns to the main
 * screen. Both actions are launched in the fragment's lifecycleScope, so they are cancelled if the
 * fragment is destroyed before they finish.
 */
package lt.evtaro.orderslib.order.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.databinding.ControlsOlOrderInfoBinding
import lt.evtaro.orderslib.order.forms.SaleOrderFormFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType

class SaleOrderInfoRegistrationFragment : SaleOrderInfoFragment() {

    /**
     * The cast in onViewCreated assumes the footer binding was inflated from this layout.
     */
    override var footerLayoutResId: Int? = R.layout.controls_ol_order_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (footerViewBinding as ControlsOlOrderInfoBinding)?.apply {
            fabEdit.setOnClickListener {
                lifecycleScope.launch {
                    // Start Sale Order form to re-edit
                    val saleOrderForm = SaleOrderFormFragment()
                    // EDIT mode together with the item passed below makes the form open on the
                    // existing order instead of a blank one.
                    saleOrderForm.formType = FormGroupedType.EDIT
                    val bundle = bundleOf("form_grouped_item" to getItem())
                    saleOrderForm.arguments = bundle
                    activityBase.showDialogFragment(saleOrderForm)
                }
            }
            // The removal call finishes before returnToMainFragment runs, because both run in
            // order inside the same coroutine.
            fabFinish.setOnClickListener {
                lifecycleScope.launch {
                    // Remove active sale order info
                    OrdersUseCases.removeActiveOrderInfo()
                    returnToMainFragment()
                }
            }
        }
    }

}
