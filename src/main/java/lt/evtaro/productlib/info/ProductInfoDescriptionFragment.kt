/*
 * Product info tab that shows the product through the description layout.
 */
package lt.evtaro.productlib.info

import lt.evtaro.productlib.R

class ProductInfoDescriptionFragment : ProductInfoBaseFragment() {

    override val infoLayoutResId: Int
        get() = R.layout.view_pl_description

}
