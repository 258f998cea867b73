/*
 * Product info tab that hands the loaded product to a gallery helper, which supplies the tab's
 * layout and fills it from its item observer.
 */
package lt.evtaro.productlib.info

import android.os.Bundle
import android.view.View
import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.models.dgs.products.Product
import lt.evtaro.imagelib.lists.api.GalleryContainerHelper

class ProductInfoImageGalleryFragment : ProductInfoBaseFragment() {

    private val galleryHelper = GalleryContainerHelper<Product>(Constants.DefIdType.PRODUCT.typeName)

    override val infoLayoutResId: Int = galleryHelper.getLayoutResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before observing, so the helper already has the child fragment manager when the
        // first item is delivered.
        galleryHelper.childFragmentManager = childFragmentManager
        viewModel.item.observe(viewLifecycleOwner, galleryHelper.observer)
    }
}
