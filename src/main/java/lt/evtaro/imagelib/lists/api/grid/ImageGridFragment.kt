/*
 * Shows a full-screen grid of image thumbnails for the file infos passed in the arguments, backed
 * by ImageGridViewModel, which the factory builds from those file infos. The add button opens
 * CameraFragment; a picked image is saved through ImageUseCases.saveImage under the definition and
 * reference ids from the arguments, and a successful save appends the new image to the view model.
 * Tapping a thumbnail opens ImageDetailsFragment as a child dialog. Dismissal is forwarded to the
 * host activity when it listens for it.
 */
package lt.evtaro.imagelib.lists.api.grid

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.launch
import lt.evtaro.commons.utils.other.DataChangedHandler
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.ImageUseCases
import lt.evtaro.imagelib.R
import lt.evtaro.imagelib.camera.CameraFragment
import lt.evtaro.imagelib.databinding.FragmentIolImageGridBinding
import lt.evtaro.imagelib.lists.api.ImageGridViewModelFactory
import lt.evtaro.imagelib.lists.api.ImageResultHolder
import lt.evtaro.imagelib.lists.api.details.ImageDetailsFragment
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.adapters.OnClickListener

class ImageGridFragment : FullScreenDialogFragmentBase(), OnClickListener<ImageResultHolder> {

    /**
     * Carries id and version pairs; each pair it delivers while the view is alive is appended to
     * the grid.
     */
    private val imageSavedHandler = DataChangedHandler<Pair<String, String>>()
    private lateinit var viewModel: ImageGridViewModel

    /**
     * Items match by file id, and contents match by thumbnail result only, so a change to a note
     * alone does not count as changed contents.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<ImageResultHolder>() {
        override fun areItemsTheSame(oldItem: ImageResultHolder, newItem: ImageResultHolder): Boolean {
            return oldItem.fileInfo.id == newItem.fileInfo.id
        }

        override fun areContentsTheSame(oldItem: ImageResultHolder, newItem: ImageResultHolder): Boolean {
            return oldItem.result == newItem.result
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // May be null, in which case the view model starts with an empty list.
        val fileInfos = arguments?.getParcelableArrayList<FileInfo>("args_file_infos")

        viewModel = ViewModelProvider(this,
                ImageGridViewModelFactory(fileInfos)
        ).get(ImageGridViewModel::class.java)

        val binding = FragmentIolImageGridBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.rvImageGrid.adapter = getListAdapter()

        binding.fabAddImage.setOnClickListener {
            val defId = arguments?.getString("args_def_id")
            val refId = arguments?.getString("args_ref_id")
            // Both ids are needed to save; if either is missing, only an error snackbar is shown
            // and the camera never opens.
            if (defId == null || refId == null) {
                showSnackBar(getString(R.string.format_msg_system_error, "UNKNOWN_IMAGE_TYPE"))
            } else {

                val camera = CameraFragment()
                camera.setOnImageSelected {
                    // Runs on the fragment's lifecycle scope, so the save is cancelled if the
                    // fragment is destroyed.
                    lifecycleScope.launch {
                        try {
                            val output = ImageUseCases.saveImage(it, defId, refId)
                            // A non-success result adds nothing and shows no message.
                            if (output is DgsResult.Success) {
                                val data = output.data
                                onImageAdded(data.first, data.second)
                            }
                        } catch (e: Exception) {
                            // The error is shown on the camera dialog, which is still open at this
                            // point.
                            camera.showSnackBar(e.message)
                        }
                        // Reached after success, non-success or a caught exception, so the camera
                        // closes in each of these cases.
                        camera.dismiss()
                    }
                }
                activityBase.showDialogFragment(camera)
            }
        }

        imageSavedHandler.listen(viewLifecycleOwner) {
            viewModel.addImage(it.first, it.second)
        }

        return binding.root
    }

    fun onNoteChanged(imageId: String, note: String) {
        viewModel.modifyNote(imageId, note)
    }

    fun onImageAdded(imageId: String, version: String) {
        viewModel.addImage(imageId, version)
    }

    private fun getListAdapter() =
        object : GenericListAdapter<ImageResultHolder>(ImageResultHolder::class.java, DiffCallback) {
            override fun getItemViewType(index: Int): Int {
                return R.layout.item_iol_image
            }

            override fun getClickListener(): OnClickListener<ImageResultHolder> {
                return this@ImageGridFragment
            }
        }

    override fun onItemClick(item: ImageResultHolder) {

        val fragment = ImageDetailsFragment()
        // The details screen reads the file info under this key.
        fragment.arguments = bundleOf(
                "args_file_info" to item.fileInfo
        )

        showChildDialogFragment(fragment)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the host activity react when this grid closes.
        if (activity is DialogInterface.OnDismissListener) {
            (activity as DialogInterface.OnDismissListener).onDismiss(dialog)
        }
    }
}
