/*
 * Keeps the grid's rows as ImageResultHolder objects in a LiveData list and fetches each thumbnail
 * on the IO scope. Rows from the constructor are built once at init, and added images replace the
 * list with a copy. Each fetched thumbnail is assigned onto its holder.
 */
package lt.evtaro.imagelib.lists.api.grid

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.usecases.concrete.ImageUseCases
import lt.evtaro.imagelib.lists.api.ImageResultHolder
import lt.evtaro.presentationlib.utils.CoroutineViewModel

class ImageGridViewModel(private val fileInfos: List<FileInfo>?) : CoroutineViewModel() {

    val items = MutableLiveData<MutableList<ImageResultHolder>>(mutableListOf())

    init {
        getImages()
    }

    private fun getImages() {
        // Rows are added to the initial list in place, without reassigning the LiveData value.
        fileInfos?.forEach {
            val holder = ImageResultHolder(it)
            items.value?.add(holder)
            // Each file gets its own coroutine, so thumbnails arrive independently and in any
            // order.
            ioScope.launch {
                holder.result = ImageUseCases.getImageResult(it, Constants.ImageSize.THUMBNAIL)
            }
        }
    }

    /**
     * Only the first row with a matching id is changed, and an unknown id changes nothing; the
     * list itself is not reassigned.
     */
    fun modifyNote(imageId: String, note: String) {
        items.value?.forEach {
            if (it.fileInfo.id == imageId) {
                it.fileInfo.note = note
                return
            }
        }
    }

    fun addImage(imageId: String, version: String) {
        val holder = ImageResultHolder(FileInfo(imageId, null,
                "JPEG", null, version))

        //xxx: had to create new list instance for live data to notify observers
        val tmpItems = mutableListOf<ImageResultHolder>()
        // Relies on items never being null, which holds because it starts as an empty list.
        tmpItems.addAll(items.value!!)
        tmpItems.add(holder)
        items.value = tmpItems

        ioScope.launch {
            holder.result = ImageUseCases.getImageResult(holder.fileInfo, Constants.ImageSize.THUMBNAIL)
        }
    }
}
