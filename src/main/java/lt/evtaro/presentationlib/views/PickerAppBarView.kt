package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ChipFilter.CustomFilter
import lt.evtaro.datalib.usecases.base.CustomDateChipFilter
import lt.evtaro.datalib.usecases.base.QueryFilter
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.ViewChipFilterBinding
import lt.evtaro.presentationlib.databinding.ViewToolbarBinding
import lt.evtaro.presentationlib.dialogs.DateFilterDialog
import lt.evtaro.presentationlib.dialogs.RadioButtonSelectionDialog

/**
 * Standard PickerCore application bar.
 *
 * This view extends [AppBarLayout] view and contains dedicated toolbar and chip filter group, if
 * more than one [ChipFilter] is provided in [setUpChipFilters] method.
 *
 * Toolbar contains title provided from resources, and if [QueryFilter]s are provided in [setUpQueryFilter],
 * toolbar contains search query text field and search type (filter) selection menu item.
 */
@BindingMethods(
    BindingMethod(
        type = PickerAppBarView::class,
        attribute = "app:bindOnQueryChangeListener",
        method = "bindOnQueryChangeListener"
    ),
    BindingMethod(
        type = PickerAppBarView::class,
        attribute = "app:bindOnQueryFilterTypeChangeListener",
        method = "bindOnQueryFilterTypeChangeListener"
    ),
    BindingMethod(
        type = PickerAppBarView::class,
        attribute = "app:bindOnChipFilterChangeListener",
        method = "bindOnChipFilterChangeListener"
    )
)
/**
 * Inflates a toolbar and a chip group in init and adds them to itself in that order, toolbar
 * first.
 */
class PickerAppBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppBarLayout(context, attrs, defStyleAttr) {

    private val chipGroupBinding: ViewChipFilterBinding
    var toolbar: MaterialToolbar? = null
    var searchView: SearchView? = null
    var onChipFilterChangeListener: OnChipFilterChangeListener? = null
    var onQueryFilterTypeChangeListener: OnQueryFilterTypeChangeListener? = null
    internal var selectedFilter: QueryFilter<*>? = null

    /**
     * Setup [QueryFilter]s associated with query text.
     *
     * If [availableFilters] is null, nothing happens.
     * If list of available filters is not null search view is shown and if defaultFilter is
     * provided it is selected.
     *
     * @param availableFilters - list of filters
     * @param defaultFilter - filter to be selected by default
     */
    fun setUpQueryFilter(availableFilters: List<QueryFilter<*>>?, defaultFilter: QueryFilter<*>?) {
        if (availableFilters == null) {
            return
        }

        searchView?.visibility = View.VISIBLE
        selectedFilter = defaultFilter

        // Fixed menu item id, used to find the item added below; calling this method again adds
        // another item with the same id.
        val searchFilterId = 7
        // The menu item title shows the selected filter's letter, or "NONE" when no default filter
        // is given.
        val cachedSelectedFilterName = selectedFilter?.filterLetter ?: "NONE"

        toolbar?.menu?.add(Menu.NONE, searchFilterId, Menu.NONE, cachedSelectedFilterName)
        toolbar?.menu?.findItem(searchFilterId)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val filterNameResIds = availableFilters.map { it.descResId }
        toolbar?.menu?.findItem(searchFilterId)?.setOnMenuItemClickListener { item ->
            RadioButtonSelectionDialog(
                context,
                selectedFilter?.descResId,
                object : RadioButtonSelectionDialog.RadioButtonSelectionListener {
                    override fun onItemSelected(nameResId: Int) {
                        // Dialog items are identified by description resource id, so the first
                        // filter with a matching descResId wins when two filters share one.
                        val selectedItem = availableFilters.first { it.descResId == nameResId }
                        selectedFilter = selectedItem
                        onQueryFilterTypeChangeListener?.onQueryFilterTypeChanged(selectedItem)
                        item.title = selectedItem.filterLetter
                    }
                },
                *filterNameResIds.toIntArray()
            )
            // Returning true marks the menu click as consumed.
            true
        }
    }

    /**
     * Binds [OnQueryChangeListener]
     *
     * When search query changes, listener is notified.
     *
     * @param listener - [OnQueryChangeListener] that is notified about changes in search query.
     */
    fun bindOnQueryChangeListener(listener: OnQueryChangeListener) {
        // Replaces any earlier query text listener on the search view; a submit is consumed but
        // not forwarded.
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                listener.onQueryChanged(newText)
                return true
            }
        })
    }

    /**
     * Binds [OnQueryFilterTypeChangeListener]
     *
     * When selected search query filter changes, listener is notified.
     *
     * @param listener - [OnQueryFilterTypeChangeListener] that is notified about changes in selected filter.
     */
    fun bindOnQueryFilterTypeChangeListener(listener: OnQueryFilterTypeChangeListener) {
        onQueryFilterTypeChangeListener = listener
    }

    /**
     * Setup [ChipFilter]s.
     *
     * Adds [ChipFilter]s as [Chip]s to view.
     *
     * @param filters - list of filters
     * @param defaultFilter - default selected filter
     */
    fun setUpChipFilters(filters: List<ChipFilter<*>>?, defaultFilter: ChipFilter<*>?) {
        val chipGroup = chipGroupBinding.cgFilters

        // Chips are built only for two or more filters, and only once: an already filled group is
        // left as it is.
        if ((filters?.size ?: 0) > 1 && chipGroup.childCount == 0) {
            filters?.forEach { filter ->
                val chip = Chip(chipGroup.context).apply {
                    setTextAppearance(R.style.TextAppearance_PickerCore_Chip)
                    text = Utils.getStringFromAny(filter.name)
                    isClickable = true
                    isCheckable = true
                    tag = filter
                }

                chipGroup.addView(chip)

                // Checking happens after the chip is added to the group, and before the change
                // listener below is set, so the default chip does not trigger a callback.
                if (defaultFilter != null && defaultFilter == chip.tag) {
                    chip.isChecked = true
                }
            }
        }

        // This listener is replaced on each call, even when no chips were added.
        chipGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId > 0) {
                val selectedChip = group.findViewById<Chip>(checkedId)
                val selectedFilter = selectedChip.tag as ChipFilter<*>

                // Plain filters are forwarded at once; a custom filter is forwarded only after its
                // dialog returns values, and custom filters of other kinds are never forwarded.
                if (selectedFilter !is CustomFilter<*>) {
                    onChipFilterChangeListener?.onChipFilterChanged(selectedFilter)
                } else if (selectedFilter is CustomDateChipFilter) {
                    DateFilterDialog(context, { dateFrom, dateTo ->
                        selectedFilter.params =
                            bundleOf(
                                "args_date_from" to dateFrom,
                                "args_date_to" to dateTo
                            )

                        // After dates are picked, the chip text changes to the formatted date
                        // range.
                        selectedChip.text = context.getString(
                            R.string.format_from_to,
                            DateUtils.getParsedDate(dateFrom, DateType.DATE),
                            DateUtils.getParsedDate(dateTo, DateType.DATE)
                        )

                        onChipFilterChangeListener?.onChipFilterChanged(selectedFilter)
                    }, {
                        // When the date dialog is dismissed, the check goes back to the default
                        // chip; without a default filter the custom chip stays checked.
                        group.children.forEach { child ->
                            if (defaultFilter != null && child.tag == defaultFilter) {
                                (child as Chip).isChecked = true
                            }
                        }
                    })
                }
            }
        }

        // The default filter is reported on every call, so the listener should be set before
        // calling this method.
        if (defaultFilter != null) {
            onChipFilterChangeListener?.onChipFilterChanged(defaultFilter)
        }
    }

    /**
     * Binds [OnChipFilterChangeListener].
     *
     * When selected [ChipFilter] changes, listener is notified about that change.
     *
     * @param listener - [OnChipFilterChangeListener] that is notified about change on selected chip filter
     */
    fun bindOnChipFilterChangeListener(listener: OnChipFilterChangeListener) {
        onChipFilterChangeListener = listener
    }

    init {
        val toolbarBinding = ViewToolbarBinding.inflate(LayoutInflater.from(context), this, false)
        chipGroupBinding = ViewChipFilterBinding.inflate(LayoutInflater.from(context), this, false)

        toolbar = toolbarBinding.toolbar
        searchView = toolbarBinding.searchView

        // The toolbar title comes from the title attribute in XML; with no attributes it stays
        // unset.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.PickerAppBarView, 0, 0)
            toolbar?.title = typedArray.getString(R.styleable.PickerAppBarView_title)
            typedArray.recycle()
        }

        addView(toolbarBinding.root)
        addView(chipGroupBinding.root)
    }
}
