/*
 * Product info list tab that shows price and quantity controls when a confirmation listener is
 * set, prefilled from the given defaults, and reports the entered values on confirm.
 */
package lt.evtaro.productlib.info

import android.os.Bundle
import android.view.View
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.textString
import lt.evtaro.productlib.R
import lt.evtaro.productlib.databinding.ViewPlInfosListBinding

class ProductInfoInfosListFragment : ProductInfoBaseFragment() {


    override val infoLayoutResId: Int
        get() = R.layout.view_pl_infos_list


    //region confirmation stuff
    var listener: ((price: Double, quantity: Double) -> Unit)? = null
    /**
     * Only read in onViewCreated, so it must be set before the view is created.
     */
    var defPrice: Double? = null
    var defQty: Double? = null
    //endregion


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a listener the controls are left as the layout defines them.
        if (listener != null) {
            with(infoViewBinding as ViewPlInfosListBinding) {
                llQuantityControls.visibility = View.VISIBLE
                // A null default price is shown as 0.0.
                etPrice.textInputEditText.setText((defPrice ?: 0.toDouble()).toString())
                viewQuantityControls.setDefaultQuantity(defQty)
                btnConfirm.setOnClickListener {
                    val price = Utils.parseDouble(etPrice.textInputEditText.textString())
                    // If the controls have no quantity, the click does nothing and the listener is
                    // not called.
                    val quantity = viewQuantityControls.getQuantity() ?: return@setOnClickListener
                    listener?.invoke(price, quantity)
                }
            }
        }
    }

}
