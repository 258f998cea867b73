/*
 * Builds ImageGridViewModel with the file list given to the factory, passing it on even when null;
 * a class it cannot supply throws IllegalArgumentException.
 */
package lt.evtaro.imagelib.lists.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.imagelib.lists.api.grid.ImageGridViewModel

class ImageGridViewModelFactory(private val fileInfos: List<FileInfo>?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches a requested supertype such as ViewModel.
        if (modelClass.isAssignableFrom(ImageGridViewModel::class.java)) {
            return ImageGridViewModel(fileInfos) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
