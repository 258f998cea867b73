/*
 * A log entry holding a message and an error flag. timeStamp is taken from the current time when
 * the object is created.
 */
package lt.evtaro.datalib.models.holders

import lt.evtaro.commons.utils.DateUtils

data class WorkLogMessage(
    val message: String,
    var isError: Boolean = false
){
    /**
     * Declared in the class body, so the data-class equals, hashCode and copy ignore this field
     * and timeStamp.
     */
    var innerId: Long = 0
    var timeStamp: String = DateUtils.getCurrentDateAPIString()
}
