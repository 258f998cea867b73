/*
 * Holds one value shared by the camera and preview views, and it survives the fragment's
 * recreation.
 */
package lt.evtaro.imagelib.camera

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The picture just taken, as a URI string; null while the camera is shown.
 */
class ImagePreviewViewModel : ViewModel() {
    val imageUriString = MutableLiveData<String>()
}
