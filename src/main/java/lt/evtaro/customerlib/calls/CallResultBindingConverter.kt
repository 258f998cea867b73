package lt.evtaro.customerlib.calls

import android.widget.ArrayAdapter
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.constants.Constants.CallConstants.CallResult

/**
 * Two-way conversion between a call result and the text shown in the call form's dropdown.
 */
object CallResultBindingConverter {

    @JvmStatic
    fun toString(result: CallResult?): String? =
        result?.let { ApplicationBase.appContext.getString(it.nameResId) }

    /**
     * Text that names no result gives UNKNOWN.
     */
    @JvmStatic
    fun toCategoryType(text: String?): CallResult =
        CallResult.values().firstOrNull { toString(it) == text } ?: CallResult.UNKNOWN

    @JvmStatic
    fun getAdaper(): ArrayAdapter<*> = ArrayAdapter(
        ApplicationBase.appContext,
        android.R.layout.simple_dropdown_item_1line,
        CallResult.values().map { toString(it) }
    )
}
