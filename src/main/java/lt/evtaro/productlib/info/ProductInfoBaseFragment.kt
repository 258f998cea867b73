/*
 * Gives every product info tab the same product use case and marks it as shared, so subclasses
 * only choose a layout.
 */
package lt.evtaro.productlib.info

import lt.evtaro.datalib.models.dgs.products.Product
import lt.evtaro.datalib.usecases.concrete.ProductUseCases
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase

abstract class ProductInfoBaseFragment : InfoFragmentBase<Product>() {
    override var isSharedFragment = true
    override val useCase = ProductUseCases.ProductUseCase()
}
