/*
 * Mutable file record: innerId starts at 0, synced starts false, and the other fields start null.
 */
package lt.evtaro.datalib.models.other

class FileInfo(){
    var innerId: Long = 0
    var parentObjectInnerId: Long? = null
    var uriString: String? = null
    var synced: Boolean = false
    var extension: String? = null
}
