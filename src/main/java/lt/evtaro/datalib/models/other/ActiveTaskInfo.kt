/*
 * Value holder for a task type, an optional inner id and a blocking flag that defaults to false.
 */
package lt.evtaro.datalib.models.other

import lt.evtaro.commons.constants.Constants

data class ActiveTaskInfo (
    val type: Constants.TaskType,
    val taskInnerId: Long?,
    val isBlocking: Boolean = false
)
