/*
 * Product list screen backed by the product list use case. It also acts as a barcode listener,
 * opening listed products whose barcode matches a scanned code.
 */
package lt.evtaro.productlib.listdb

import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo
import lt.evtaro.datalib.models.dgs.products.ProductForList
import lt.evtaro.datalib.usecases.concrete.ProductUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase
import lt.evtaro.productlib.R

class ProductListFragment : ListFragmentBase<ProductForList>(), BarcodeListener {

    override val useCase = ProductUseCases.ProductListUseCase()

    override val toolbarTitle: Int?
        get() = R.string.title_products
    override val listItemClass: Class<ProductForList>
        get() = ProductForList::class.java
    override val listItemResId: Int
        get() = R.layout.item_pl_product


    override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
        // Every match gets a click, so duplicate barcodes open each one in turn; nothing happens
        // when items is null.
        items?.forEach {
            if (it.barcode == barcode) onItemClick(it)
        }
    }
}
