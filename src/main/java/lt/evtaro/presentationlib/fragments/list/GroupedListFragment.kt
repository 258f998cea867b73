/*
 * Turns the base list screen into a sectioned list. The adapter gives ListGroup entries their own
 * group layout, and a header decoration on the recycler view treats exactly those rows as sticky
 * headers. Both depend on the same view-type check, so changing the group layout check changes
 * which rows stick.
 */
package lt.evtaro.presentationlib.fragments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import lt.evtaro.datalib.models.other.ListGroup
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.adapters.OnClickListener
import lt.evtaro.presentationlib.utils.HeaderItemDecoration

abstract class GroupedListFragment<T> : ListFragmentBase<T>() {
    override var showDivider: Boolean = false

    override var removeAppBarElevation: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        // This must run after super.onCreateView, which creates binding and adapter; touching
        // either earlier would hit uninitialized lateinit properties.
        binding.rvItems.addItemDecoration(
            HeaderItemDecoration(
                parent = binding.rvItems,
                stickHeader = true,
                isHeader = { position ->
                    adapter.getItemViewType(position) == R.layout.item_list_group
                }
            )
        )

        return rootView
    }

    override fun getListAdapter(): GenericListAdapter<T> {
        return object : GenericListAdapter<T>(listItemClass) {
            override fun getItemViewType(position: Int): Int {
                return when {
                    // Position -1 is answered before currentList is indexed, which would otherwise
                    // throw, and falls back to the base item layout.
                    position == -1 -> R.layout.item_model_base

                    currentList[position] is ListGroup -> {
                        R.layout.item_list_group
                    }

                    // Regular entries use the subclass's item layout, while null entries fall
                    // through to the base layout.
                    currentList[position] != null -> {
                        listItemResId
                    }

                    else -> R.layout.item_model_base
                }
            }

            override fun getClickListener(): OnClickListener<T> = this@GroupedListFragment
        }
    }

}
