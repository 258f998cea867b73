/*
 * Plugs the offline image-info use case and its info item layout into the generic info fragment
 * base.
 */
package lt.evtaro.imagelib.lists.offline

import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.usecases.concrete.ImageInfoOfflineUseCase
import lt.evtaro.imagelib.R
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase

class ImageInfoOfflineFragment : InfoFragmentBase<FileInfo>() {

    override val useCase = ImageInfoOfflineUseCase()
    override val infoLayoutResId = R.layout.item_iol_image_for_info
}
