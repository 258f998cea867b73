/*
 * Groups a list of DiffHolder entries under one title for a single conflict.
 */
package lt.evtaro.datalib.models.holders

data class ConflictDataHolder(
    val title: String,
    val diffs: List<DiffHolder>
)
