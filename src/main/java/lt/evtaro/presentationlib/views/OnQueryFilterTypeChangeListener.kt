package lt.evtaro.presentationlib.views

import lt.evtaro.datalib.usecases.base.QueryFilter

/**
 * Called after the user picks a different query filter from the toolbar menu dialog.
 */
interface OnQueryFilterTypeChangeListener {
    /**
     * When selected filter changes, dispatches this change to listener.
     *
     * @param queryFilter - newly selected filter.
     */
    fun onQueryFilterTypeChanged(queryFilter: QueryFilter<*>)
}
