/*
 * Callback reporting a selected date as an untyped Object, with a tag.
 */
package lt.renbevan.pickerWHM.interfaces;

public interface DateSelectionListener {
    void onDateSelected(String tag, Object date);
}
