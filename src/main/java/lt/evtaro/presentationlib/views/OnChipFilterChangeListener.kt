package lt.evtaro.presentationlib.views

import lt.evtaro.datalib.usecases.base.ChipFilter

/**
 * Implemented by screens that react to the chip filter chosen in the app bar.
 */
interface OnChipFilterChangeListener {
    /**
     * When selected chip filter changes, dispatches this change to listener.
     *
     * @param filter - selected chip filter
     */
    fun onChipFilterChanged(filter: ChipFilter<*>?)
}
