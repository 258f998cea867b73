/*
 * Loads one file's original-size image for a details screen and lets the user edit its note. Init
 * publishes an ImageResultHolder in the Loading state, then fills in its result from
 * ImageUseCases, and an error also posts its message to errMessage. setNote copies the returned
 * note into the holder only on success.
 */
package lt.evtaro.imagelib.lists.api.details

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.ImageUseCases
import lt.evtaro.imagelib.lists.api.ImageResultHolder
import lt.evtaro.presentationlib.utils.CoroutineViewModel

class ImageDetailsViewModel(
    private val fileInfo: FileInfo,
) : CoroutineViewModel() {


    val item: MutableLiveData<ImageResultHolder>


    val errMessage = MutableLiveData<String>()
    val noteChangeResult: MutableLiveData<DgsResult<String>> = MutableLiveData()

    init {
        val resultHolder = ImageResultHolder(fileInfo)
        item = MutableLiveData<ImageResultHolder>().also {
            it.value = resultHolder
        }
        scope.launch {
            val getResult = ImageUseCases.getImageResult(
                fileInfo = fileInfo,
                imageSize = Constants.ImageSize.ORIGINAL
            )
            resultHolder.result = getResult
            if (getResult is DgsResult.Error) {
                errMessage.value = getResult.message
            }
        }
    }

    fun setNote(note: String) {
        scope.launch {
            // Loading is posted before the call, and the final result is posted whether the change
            // succeeded or failed.
            noteChangeResult.value = DgsResult.Loading
            // Init always assigns a holder to item, so this assertion holds unless something later
            // sets that value to null.
            val modifyResult = ImageUseCases.modifyNote(item.value!!.fileInfo, note)
            if (modifyResult is DgsResult.Success) {
                item.value?.apply {
                    this.note = modifyResult.data
                }
            }
            noteChangeResult.value = modifyResult
        }
    }
}
