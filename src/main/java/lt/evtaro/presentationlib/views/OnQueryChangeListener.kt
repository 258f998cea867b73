package lt.evtaro.presentationlib.views

/**
 * Receives every text change from the search field, not only submitted queries.
 */
interface OnQueryChangeListener {
    /**
     * When search query changes, dispatches this change to listener.
     *
     * @param query - new query
     */
    fun onQueryChanged(query: String?)
}
