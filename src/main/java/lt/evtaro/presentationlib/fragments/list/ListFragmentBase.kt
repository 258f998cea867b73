/*
 * Provides a full-screen list dialog whose data comes from a ListUseCase through a
 * ListFragmentBaseViewModel, with subclasses supplying the use case, title, item layout and item
 * class. onCreateView inflates the binding and obtains the view model through the inner factory,
 * which passes the current params. It then attaches the adapter, shows error results as snack
 * bars, and sets up the optional header, the app bar filters, swipe-refresh and the optional
 * floating action button. Item clicks return through OnClickListener to clickAction, and refresh
 * and updateParams push changes into the view model once the view exists.
 */
package lt.evtaro.presentationlib.fragments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.other.DataChangedHandler
import lt.evtaro.commons.utils.other.DataChangedListener
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.base.QueryFilter
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.adapters.OnClickListener
import lt.evtaro.presentationlib.databinding.FragmentListBaseBinding
import lt.evtaro.presentationlib.views.PickerAppBarView

abstract class ListFragmentBase<T> : FullScreenDialogFragmentBase(),
    OnClickListener<T> {

    /**
     * This is read in onCreateView by both the factory and the app bar setup, so it must be usable
     * by then.
     */
    abstract val useCase: ListUseCase<T>

    abstract val toolbarTitle: Any?

    @get:LayoutRes
    abstract val listItemResId: Int

    abstract val listItemClass: Class<T>

    open var showDivider: Boolean = true

    protected lateinit var binding: FragmentListBaseBinding

    protected lateinit var adapter: GenericListAdapter<T>

    private lateinit var viewModel: ListFragmentBaseViewModel<T>

    open var params: Bundle? = null

    /**
     * This reads the view model's current value with an unchecked cast. It is only valid after
     * onCreateView has initialized viewModel; before that the lateinit access throws.
     */
    protected val items: List<T>? get() = viewModel.items.value as List<T>?

    private var selectedFilter: QueryFilter<T>? = null

    private lateinit var fabAction: FloatingActionButton

    open var removeAppBarElevation: Boolean = false

    @get:LayoutRes
    open var headerLayoutResId: Int? = null
    var headerViewBinding: ViewDataBinding? = null

    open var clickAction: ((T) -> Unit)? = null

    open var fabActionInfo: ButtonDataHolder<T>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Params assigned explicitly before onCreate take precedence; the fragment arguments are
        // used only when none were set.
        if (params == null) params = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListBaseBinding.inflate(inflater)
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // factory, with the params current at that moment, runs only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory(useCase)
        )[ListFragmentBaseViewModel::class.java] as ListFragmentBaseViewModel<T>

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.showDivider = showDivider

        adapter = getListAdapter()
        binding.rvItems.adapter = adapter

        // Only error results are handled here; other states reach the layout through the bound
        // view model.
        viewModel.result.observe(viewLifecycleOwner) {
            if (it is DgsResult.Error) {
                showSnackBar(it.message)
            }
        }

        // The header stub is inflated only when a subclass sets a layout. The safe calls do
        // nothing if the stub is not available.
        headerLayoutResId?.let {
            binding.headerContainer.viewStub?.layoutResource = it
            binding.headerContainer.viewStub?.inflate()
            headerViewBinding = binding.headerContainer.binding
        }

        setUpAppBar(binding.appbar)
        setUpSwipeRefresh(binding.srlRefresh)
        fabAction = binding.fabAction
        setUpFabAction()

        return binding.root
    }

    private fun setUpAppBar(appBar: PickerAppBarView) {
        appBar.toolbar?.title = Utils.getStringFromAny(toolbarTitle)

        // The initial filter choices and their defaults come entirely from the use case.
        appBar.setUpQueryFilter(
            availableFilters = useCase.availableQueryFilters,
            defaultFilter = useCase.defaultQueryFilter,
        )

        appBar.setUpChipFilters(
            filters = useCase.availableChipFilters,
            defaultFilter = useCase.defaultChipFilter
        )

        setUpMenuItems(appBar.toolbar?.menu)
    }

    private fun setUpSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE)
        // The same 720 px value sets the spinner's end offset, its end target and the pull
        // distance that triggers a refresh.
        swipeRefreshLayout.setProgressViewOffset(true, 0, 720)
        swipeRefreshLayout.setProgressViewEndTarget(true, 720)
        swipeRefreshLayout.setDistanceToTriggerSync(720)
    }

    override fun onItemClick(item: T) {
        clickAction?.invoke(item)
    }

    private fun setUpFabAction() {
        // This runs once during onCreateView, so fabActionInfo must be set before the view is
        // created for the button to appear.
        if (fabActionInfo != null) {
            fabAction.visibility = View.VISIBLE
            // A missing image id becomes 0, so no icon is set.
            fabAction.setImageResource(fabActionInfo!!.imageResId ?: 0)

            fabAction.setOnClickListener {
                // The button has no associated item, so the action receives null. fabActionInfo is
                // read again at click time, so a later replacement's action is the one invoked.
                fabActionInfo!!.clickAction.invoke(null)
            }
        }
    }

    private fun setUpDataChangedHandler(dataChangedHandler: DataChangedHandler<String>?) {
        dataChangedHandler?.listen(viewLifecycleOwner, object : DataChangedListener<String> {
            override fun onDataChanged(data: String) {
                viewModel.onRefresh()
            }
        })
    }

    protected open fun getListAdapter(): GenericListAdapter<T> =
        object : GenericListAdapter<T>(listItemClass) {

            override fun getItemViewType(position: Int): Int {
                return listItemResId
            }

            override fun getClickListener(): OnClickListener<T> = this@ListFragmentBase
        }

    /**
     * This only sets the view model's flag, whereas updateParams calls onRefresh directly.
     */
    fun refresh() {
        viewModel.needsRefresh.value = true
    }

    protected fun updateParams(newParams: Bundle) {
        params = newParams
        // The new params are kept both here and in the view model, so a view model created later
        // by the factory also receives them.
        viewModel.params = newParams

        viewModel.onRefresh()
    }

    inner class ViewModelFactory(
        private val listUseCase: ListUseCase<T>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <A : ViewModel> create(modelClass: Class<A>): A {
            // Only ListFragmentBaseViewModel or one of its supertypes is accepted; any other
            // requested class throws.
            if (modelClass.isAssignableFrom(ListFragmentBaseViewModel::class.java)) {
                return ListFragmentBaseViewModel(listUseCase, params) as A
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
