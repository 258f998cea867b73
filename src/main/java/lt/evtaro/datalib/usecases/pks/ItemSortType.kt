/*
 * Sort categories for items, each pairing a sort number with an optional pastel color resource.
 */
package lt.evtaro.datalib.usecases.pks

import androidx.annotation.ColorRes
import lt.evtaro.commons.R

enum class ItemSortType(
    val sortNo: Int,
    @ColorRes
    val colorRes: Int? = null
) {
    /**
     * sortNo differs from declaration order: IN_PROGRESS is declared third but has sortNo 1.
     */
    DONE(2, R.color.color_pastel_green),
    EXCEEDS(3, R.color.color_pastel_red),
    IN_PROGRESS(1, R.color.color_pastel_yellow),
    /**
     * OTHER passes no color, so its colorRes takes the default null.
     */
    OTHER(0)
}
