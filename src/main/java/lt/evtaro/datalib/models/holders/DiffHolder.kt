/*
 * Pairs a synced value with a local value under a string resource label; either value may be null.
 */
package lt.evtaro.datalib.models.holders

import androidx.annotation.StringRes

class DiffHolder (
    @StringRes val titleResId: Int,
    val syncValue: String?,
    val locValue: String?
){
}
