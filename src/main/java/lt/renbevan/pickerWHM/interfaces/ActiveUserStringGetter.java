package lt.renbevan.pickerWHM.interfaces;

/**
 * Supplies the text that identifies the active user.
 */
public interface ActiveUserStringGetter {
    /**
     * Method to get active user string
     * @return active user string
     */
    String getActiveUserString();
}
