/*
 * Shows offline FileInfo images as a list. Clicking an item opens ImageInfoOfflineFragment as a
 * dialog, passing the item's innerId. The add button opens CameraFragment, and the chosen image
 * name is stored under the parent id taken from this fragment's arguments. The companion
 * DiffCallback tells the adapter which rows changed.
 */
package lt.evtaro.imagelib.lists.offline

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.usecases.concrete.ImageListOfflineUseCase
import lt.evtaro.imagelib.R
import lt.evtaro.imagelib.camera.CameraFragment
import lt.evtaro.presentationlib.activities.ActivityBase
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class ImageListOfflineFragment : ListFragmentBase<FileInfo>() {

    override val useCase = ImageListOfflineUseCase()

    override val toolbarTitle = R.string.title_gallery

    override val listItemResId = R.layout.item_iol_image_for_list
    override val listItemClass = FileInfo::class.java

    /**
     * The info dialog gets only the item's innerId, under the key file_info_inner_id, and not the
     * FileInfo object.
     */
    override var clickAction: ((FileInfo) -> Unit)? = {
        val fileInfoId = it.innerId
        val imageInfoFragment = ImageInfoOfflineFragment()
        imageInfoFragment.arguments = bundleOf(
            "file_info_inner_id" to fileInfoId
        )

        activityBase.showDialogFragment(imageInfoFragment)
    }

    /**
     * The parent id is read at click time. If the argument is missing, the !! below throws inside
     * the try, and that exception's message is shown as a snack bar.
     */
    override var fabActionInfo: ButtonDataHolder<FileInfo>? = ButtonDataHolder(R.drawable.ic_add, clickAction = {
        val parentObjectInnerId = arguments?.getLong("parent_object_inner_id")
        val cameraFragment = CameraFragment()
        cameraFragment.setOnImageSelected { imageName ->
            lifecycleScope.launch {
                try {
                    ImageListOfflineUseCase.addImage(
                       parentObjectInnerId!!,
                       imageName
                    )
                } catch (e: Exception) {
                    cameraFragment.showSnackBar(e.message)
                }
                // This runs after both success and a caught failure, so the camera dialog closes
                // either way.
                cameraFragment.dismiss()
            }
        }
        activityBase.showDialogFragment(cameraFragment)
    })

    override fun getListAdapter() = object : GenericListAdapter<FileInfo>(
        FileInfo::class.java, DiffCallback
    ) {
        // Every row reports the same layout id as its view type, so all rows share one layout.
        override fun getItemViewType(position: Int) = listItemResId
        override fun getClickListener() = this@ImageListOfflineFragment
    }

    /**
     * Rows are matched by innerId. A matched row is redrawn only when uriString differs: the same
     * innerId with a new URI string rebinds, while changes to other fields are ignored.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<FileInfo>() {

        override fun areItemsTheSame(oldItem: FileInfo, newItem: FileInfo): Boolean {
            return oldItem.innerId == newItem.innerId
        }

        override fun areContentsTheSame(oldItem: FileInfo, newItem: FileInfo): Boolean {
            return oldItem.uriString == newItem.uriString
        }
    }

}
