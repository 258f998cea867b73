/*
 * Returns the list of Status objects for an item, looked up by string id.
 */
package lt.renbevan.pickerWHM.interfaces;

import java.util.List;

import lt.renbevan.pickerWHM.models.Status;

public interface StatusGetter {
    List<Status> getItemStatuses(String itemId);
}
