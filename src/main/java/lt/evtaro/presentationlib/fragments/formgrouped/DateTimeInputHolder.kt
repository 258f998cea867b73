/*
 * Holds a date-time form field as a String through the given getter and setter, and can open a
 * picker dialog whose chosen text goes to a listener.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.content.Context

import lt.evtaro.presentationlib.dialogs.DateTimePickerDialog

class DateTimeInputHolder(
    hintResId: Int,
    isRequired: Boolean = false,
    getter: () -> String?,
    setter: (String) -> Unit
) : InputHolder<String>(hintResId, isRequired, getter, setter) {

    /**
     * Valid whenever any string is held; its content is not checked.
     */
    override fun isValid(): Boolean = getValue().get() != null

    fun showDateTimeSelectionDialog(context: Context, dateTimeListener: (String) -> Unit) {
        DateTimePickerDialog(context, dateTimeListener)
    }
}
