/*
 * Full-screen dialog fragment that loads one item through a subclass-supplied use case and shows
 * it in a layout inflated into a view stub. onCreateView gets the view model, which is either its
 * own or shared through the parent fragment. It then inflates the info layout and the optional
 * footer layout, observes the results, and sets up the action button and the app bar. Errors are
 * shown in a snackbar and successes go to onItemLoaded. onViewCreated then passes the info binding
 * to subclasses, and refresh starts a new load.
 */
package lt.evtaro.presentationlib.fragments.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.floatingactionbutton.FloatingActionButton

import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentInfoBaseBinding
import lt.evtaro.presentationlib.views.PickerAppBarView

abstract class InfoFragmentBase<T> : FullScreenDialogFragmentBase() {

    private lateinit var fabAction: FloatingActionButton
    protected lateinit var viewModel: InfoFragmentBaseViewModel<T>
    protected var infoViewBinding: ViewDataBinding? = null
    var footerViewBinding: ViewDataBinding? = null
    /**
     * When true, the view model is stored in the parent fragment's store, so sibling fragments get
     * the same instance; requireParentFragment throws if there is no parent.
     */
    open var isSharedFragment: Boolean = false
    var params: Bundle? = null
    open var showAppbar: Boolean = false
    open var footerLayoutResId: Int? = null

    /**
     * When null, the action button keeps its layout visibility and gets no click listener.
     */
    open var fabActionInfo: ButtonDataHolder<T>? = null
    open var toolbarTitle: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments are kept so the view model factory can pass them on to the use case.
        this.params = this.arguments
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding = FragmentInfoBaseBinding.inflate(layoutInflater)

        viewModel = if (!isSharedFragment) {
            ViewModelProvider(this, ViewModelFactory()).get(InfoFragmentBaseViewModel::class.java) as InfoFragmentBaseViewModel<T>
        } else {
            val parentFragment = requireParentFragment()
            ViewModelProvider(parentFragment.viewModelStore, ViewModelFactory()).get(
                InfoFragmentBaseViewModel::class.java
            ) as InfoFragmentBaseViewModel<T>
        }
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The layout must be assigned before inflate(); the container's binding is only read after
        // inflation.
        binding.infoContainer.viewStub?.layoutResource = infoLayoutResId
        binding.infoContainer.viewStub?.inflate()

        infoViewBinding = binding.infoContainer.binding

        // With no footer layout, the footer stub is not inflated and footerViewBinding stays null.
        if (footerLayoutResId != null) {
            binding.footerContainer.viewStub?.layoutResource = footerLayoutResId!!
            binding.footerContainer.viewStub?.inflate()
            footerViewBinding = binding.footerContainer.binding
        }

        // Observed with the view lifecycle owner; a result that is neither Error nor Success is
        // ignored here.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result is DgsResult.Error) {
                showSnackBar(result.message)
            }

            if (result is DgsResult.Success) {
                onItemLoaded(result.data as T)
            }
        }

        fabAction = binding.fabAction
        setUpFabAction()

        setUpAppBar(binding.appbar)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so subclasses receive the binding already set there; it may be
        // null, as its type allows.
        setUpInfoView(infoViewBinding)
    }

    abstract val infoLayoutResId: Int
    abstract val useCase: ItemUseCase<T>
    protected open fun setUpInfoView(binding: ViewDataBinding?) {}
    protected open fun onItemLoaded(item: T) {}

    private fun setUpFabAction() {
        if (fabActionInfo != null) {
            fabAction.visibility = View.VISIBLE
            // A null image id falls back to 0.
            fabAction.setImageResource(fabActionInfo!!.imageResId ?: 0)

            fabAction.setOnClickListener {
                // The click passes the view model's current item, which is null until a load has
                // produced data.
                fabActionInfo!!.clickAction(getItem())
            }
        }
    }

    private fun setUpAppBar(appBar: PickerAppBarView) {
        // With the app bar off, its layout visibility is left as it is and no title or menu is
        // set.
        if (!showAppbar) return

        appBar.visibility = if (showAppbar) View.VISIBLE else View.GONE
        val toolbar = appBar.toolbar

        toolbarTitle?.let {
            toolbar?.title = Utils.getStringFromAny(it)
        }

        // setUpMenuItems receives null when the app bar has no toolbar.
        setUpMenuItems(toolbar?.menu)
    }

    /**
     * Valid only after onCreateView has assigned viewModel; calling it earlier throws on the
     * lateinit access.
     */
    fun getItem(): T? {
        return viewModel.item.value
    }

    inner class ViewModelFactory :
        ViewModelProvider.Factory { // Provide the dependency to the ViewModel

        /**
         * Only InfoFragmentBaseViewModel or a supertype of it can be requested, and any other
         * class throws. useCase and params are read when the store first needs an instance, so a
         * shared model keeps those of the fragment that created it.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(InfoFragmentBaseViewModel::class.java)) {

                val useCase = this@InfoFragmentBase.useCase

                @Suppress("UNCHECKED_CAST")
                return InfoFragmentBaseViewModel(useCase, params) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun refresh() {
        // Each assignment, even of the same true value, makes the view model's switchMap ask the
        // use case for data again.
        viewModel.needsRefresh.value = true
    }
}
