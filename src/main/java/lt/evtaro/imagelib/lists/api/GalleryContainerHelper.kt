/*
 * Adds one ImageGridFragment to the gallery container when gallery data arrives. The observer
 * stores each emitted item and then tries to add the fragment. Nothing is added while the item is
 * null. After one add succeeds, later items are stored but not shown. childFragmentManager must be
 * set before a non-null item arrives, or that emission adds nothing.
 */
package lt.evtaro.imagelib.lists.api

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import lt.evtaro.datalib.interfaces.GalleryDataHelper
import lt.evtaro.imagelib.R
import lt.evtaro.imagelib.lists.api.grid.ImageGridFragment

class GalleryContainerHelper<T>(private val defId: String) where T : GalleryDataHelper {
    val getLayoutResId = R.layout.view_iol_gallery_container
    var childFragmentManager: FragmentManager? = null

    private var isGalleryFragmentAdded = false
    var item: T? = null

    val observer: Observer<in T?> = Observer<T?> {
        item = it
        inflateImageGridFragment()
    }

    private fun inflateImageGridFragment() {
        if (isGalleryFragmentAdded) {
            return //block multiple gallery fragment adding
        }

        if (item == null) {
            return
        }

        val imageGridFragment = ImageGridFragment()
        val item = item
        // The grid reads its file list, definition id and reference id from these argument keys.
        imageGridFragment.arguments = bundleOf(
            "args_file_infos" to item?.fileInfosList,
            "args_def_id" to defId,
            "args_ref_id" to item?.refId
        )
        // Only mark as added once a fragment manager was available to add it
        childFragmentManager?.let {
            it.beginTransaction()
                .add(R.id.fcv_image_gallery_container, imageGridFragment).commit()
            isGalleryFragmentAdded = true
        }
    }
}
