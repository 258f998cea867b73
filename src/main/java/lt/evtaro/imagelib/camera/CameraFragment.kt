/*
 * Stacks a camera view and a preview view in one frame and switches between them through a single
 * LiveData value. Capture saves a file and sets the value to the file's URI string, which shows
 * the preview. Cancel clears the value, which hides the preview. Confirm hands the value to the
 * listener set through setOnImageSelected.
 */
package lt.evtaro.imagelib.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.imagelib.databinding.FragmentCameraBinding
import lt.evtaro.imagelib.databinding.FragmentImagePreviewBinding
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase

/**
 * Takes a picture with the camera, shows it for confirmation and hands the confirmed image's URI
 * string to the listener; cancelling the preview goes back to the camera.
 */
class CameraFragment : FullScreenDialogFragmentBase() {

    /**
     * Null until setOnImageSelected is called; a confirm before that does nothing.
     */
    private var onImageSelected: ((String) -> Unit)? = null
    private lateinit var viewModel: ImagePreviewViewModel
    private lateinit var cameraController: LifecycleCameraController

    fun setOnImageSelected(listener: (String) -> Unit) {
        onImageSelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a picture waiting for confirmation survives a configuration
        // change.
        viewModel = ViewModelProvider(this)[ImagePreviewViewModel::class.java]

        val cameraBinding = FragmentCameraBinding.inflate(inflater)
        val previewBinding = FragmentImagePreviewBinding.inflate(inflater)
        // The preview layout binds to viewModel, so it needs a lifecycle owner to follow the
        // LiveData.
        previewBinding.lifecycleOwner = viewLifecycleOwner
        previewBinding.viewModel = viewModel

        cameraController = LifecycleCameraController(requireContext())
        // Bound to the view lifecycle, so the camera is released when the view is destroyed.
        cameraController.bindToLifecycle(viewLifecycleOwner)
        cameraBinding.pvPreview.controller = cameraController
        cameraBinding.ibCapture.setOnClickListener { takePicture() }

        previewBinding.ibConfirm.setOnClickListener {
            // Nothing happens while no picture is waiting.
            viewModel.imageUriString.value?.let { onImageSelected?.invoke(it) }
        }
        previewBinding.ibCancel.setOnClickListener { viewModel.imageUriString.value = null }

        // The preview covers the camera while a picture waits for confirmation.
        viewModel.imageUriString.observe(viewLifecycleOwner) {
            previewBinding.root.visibility = if (it == null) View.GONE else View.VISIBLE
        }

        // The preview is added last, so it is drawn over the camera view.
        return FrameLayout(requireContext()).apply {
            addView(cameraBinding.root)
            addView(previewBinding.root)
        }
    }

    private fun takePicture() {
        val file = FileUtils.getImageFile()
        // Callbacks run on the main executor, which lets them set the LiveData value directly.
        cameraController.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    viewModel.imageUriString.value = Uri.fromFile(file).toString()
                }

                override fun onError(exception: ImageCaptureException) {
                    // On failure the value is not set, so the camera stays shown along with the
                    // error message.
                    showSnackBar(exception.message)
                }
            })
    }
}
