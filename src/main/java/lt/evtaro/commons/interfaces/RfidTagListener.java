/*
 * Callback that receives the list of RFID tag strings once a scan finishes.
 */
package lt.evtaro.commons.interfaces;

import java.util.List;

public interface RfidTagListener {
    void onScanFinished(List<String> tags);
}
