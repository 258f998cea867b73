/*
 * Converts call results to and from their enum names. An unmatched string maps to UNKNOWN instead
 * of throwing.
 */
package lt.evtaro.datalib.models.dgs.customer.call

import lt.evtaro.commons.constants.Constants.CallConstants.CallResult

class CallResultConverter {
    fun fromTypeToStringType(type: CallResult): String {
        return type.name
    }

    fun fromStringTypeToType(stringType: String): CallResult {
        CallResult.values().forEach {
            if (it.name == stringType) {
                return it
            }
        }
        return CallResult.UNKNOWN
    }
}
