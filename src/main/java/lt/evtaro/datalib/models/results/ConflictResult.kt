package lt.evtaro.datalib.models.results

/**
 * Represents the outcome of a data conflict resolution process.
 *
 * This sealed class is used to encapsulate the two possible resolution strategies
 * when a conflict occurs between local data and data from an external source:
 *
 * - [AcceptMine]: Signifies that the local version of the data is chosen
 *   as the correct or most recent version.
 * - [AcceptTheirs]: Signifies that the remote (external) version of the data
 *   is chosen as the correct or most recent version.
 *
 * Example usage:
 * ```
 * val UserConflictResolution = when (userChoice) {
 *     0 -> ConflictResult.AcceptMine
 *     1 -> ConflictResult.AcceptTheirs
 *     else -> throw IllegalArgumentException("Invalid choice")
 * }
 *
 * when (UserConflictResolution) {
 *     is ConflictResult.AcceptMine -> // Update with local data
 *     is ConflictResult.AcceptTheirs -> // Update with remote data
 * }
 * ```
 */
sealed class ConflictResult {
    /**
     * Both cases are singletons carrying no data, so callers compare by identity or type; a `when`
     * over the sealed class needs no else branch.
     */
    object AcceptMine : ConflictResult()
    /**
     * Chosen when the external copy should overwrite local data.
     */
    object AcceptTheirs : ConflictResult()
}
