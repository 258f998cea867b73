/*
 * Callback that hands over a received response as a JSONObject.
 */
package lt.renbevan.pickerWHM.interfaces;

import org.json.JSONObject;

public interface DataReceivedListener {
    void onDataReceived(JSONObject response);
}
