/*
 * Maps TaskType to its enum name and back, so names round-trip exactly.
 */
package lt.evtaro.datalib.models.other

import lt.evtaro.commons.constants.Constants

class TaskTypeConverter {

    fun fromTypeToStringType(type: Constants.TaskType): String {
        return type.name
    }

    fun fromStringTypeToType(stringType: String): Constants.TaskType {
        for (type in Constants.TaskType.values()) {
            // The match is exact and case-sensitive, so any other string falls through to UNKNOWN.
            if (type.name.equals(stringType)) {
                return type
            }
        }

        return Constants.TaskType.UNKNOWN
    }

}
