/*
 * Plain enum of seven dialog-mode constants with no fields or methods.
 */
package lt.renbevan.pickerWHM.types;

public enum DialogType {
    PROGRESS_IN,
    PROGRESS_OUT,
    NONE,
    RETURN_PROGRESS_IN,
    RETURN_PROGRESS_OUT,
    INSERT,
    MODIFY
}
