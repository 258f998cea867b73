/*
 * Full-screen dialog that binds one FileInfo through ImageDetailsViewModel. The edit button opens
 * an input dialog prefilled with the current note and sends the result to the view model.
 * noteChangeResult then either updates the parent grid or shows an error, while errMessage appears
 * as a snack bar.
 */
package lt.evtaro.imagelib.lists.api.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.imagelib.R
import lt.evtaro.imagelib.databinding.FragmentIolImageDetailsBinding
import lt.evtaro.imagelib.lists.api.grid.ImageGridFragment
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.dialogs.InputDialog

/**
 * One image of the gallery at full size with its note; an edited note is saved on the server and
 * handed back to the grid.
 */
class ImageDetailsFragment : FullScreenDialogFragmentBase() {

    private lateinit var viewModel: ImageDetailsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Throws if the fragment was opened without arguments or without a FileInfo under this
        // key.
        val fileInfo = requireArguments().getParcelable<FileInfo>("args_file_info")!!
        // The provider is scoped to this fragment, so an existing view model is reused and this
        // factory, with its fileInfo, runs only when none exists yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ImageDetailsViewModel(fileInfo) as T
        })[ImageDetailsViewModel::class.java]

        val binding = FragmentIolImageDetailsBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.ibEditNote.setOnClickListener {
            InputDialog(requireContext(), R.string.title_note, viewModel.item.value?.note) { note ->
                viewModel.setNote(note)
            }
        }

        viewModel.errMessage.observe(viewLifecycleOwner) { showSnackBar(it) }
        viewModel.noteChangeResult.observe(viewLifecycleOwner) {
            // On success the returned data goes to the parent grid with the file's id. When the
            // parent is not an ImageGridFragment, nothing else happens.
            if (it is DgsResult.Success) {
                (parentFragment as? ImageGridFragment)?.onNoteChanged(fileInfo.id, it.data)
            } else {
                showErrorSnackBar(it)
            }
        }

        return binding.root
    }
}
