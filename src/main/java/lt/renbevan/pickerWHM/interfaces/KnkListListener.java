/*
 * Callback that receives a list of Knk objects in one call.
 */
package lt.renbevan.pickerWHM.interfaces;

import java.util.List;

import lt.renbevan.pickerWHM.models.Knk;

public interface KnkListListener {

    void onKnkListReceived(List<Knk> knkList);
}
