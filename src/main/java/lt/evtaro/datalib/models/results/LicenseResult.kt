/*
 * Models a result that is either Pending with a message, or Stored.
 */
package lt.evtaro.datalib.models.results

sealed class LicenseResult {
    data class Pending(val message: String) : LicenseResult()
    object Stored : LicenseResult()
}
