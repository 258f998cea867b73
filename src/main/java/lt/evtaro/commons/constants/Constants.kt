package lt.evtaro.commons.constants

import lt.evtaro.commons.R

object Constants {

    object CallConstants {
        /** Stored by name in the database and in parcels; the server takes the result code. */
        enum class CallResult(val result: Int, val nameResId: Int) {
            UNKNOWN(0, R.string.call_result_unknown),
            SUCCESSFUL(1, R.string.call_result_successful),
            NO_ANSWER(2, R.string.call_result_no_answer),
            BUSY(3, R.string.call_result_busy),
            CALL_BACK(4, R.string.call_result_call_back)
        }

        enum class CallDirection { INCOMING, OUTGOING }

        enum class CallStates { INCOMING_ANSWERED, INCOMING_MISSED }
    }

    /** Image sizes asked from the server; 0 keeps the original size. */
    enum class ImageSize(val width: Int, val height: Int) {
        ORIGINAL(0, 0),
        THUMBNAIL(256, 256)
    }

    /** Stored by name in the database. */
    enum class TaskType { EVENT, SALE_ORDER, UNKNOWN }

    /** The owner type of files and images on the server. */
    enum class DefIdType(val typeName: String) {
        PRODUCT("Product"),
        CRM_EVENT("CrmEvent")
    }
}
