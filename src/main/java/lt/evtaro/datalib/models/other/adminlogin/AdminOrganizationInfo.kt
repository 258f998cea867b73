/*
 * Organization extended with an optional list of AdminUser entries.
 */
package lt.evtaro.datalib.models.other.adminlogin

class AdminOrganizationInfo(name: String, url: String, demo: Int): AdminOrganization(name, url, demo) {
    var users: List<AdminUser>? = null
}
