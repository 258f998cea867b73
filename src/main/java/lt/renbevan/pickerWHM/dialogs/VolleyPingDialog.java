/*
 * Implements PingFragment's connectivity check by sending the warehouse-places request and mapping
 * its outcome onto the fragment's callbacks. A successful response reports success, while either a
 * wrong result status or a transport error reports failure.
 */
package lt.renbevan.pickerWHM.dialogs;

import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.evtaro.presentationlib.fragments.wifi.PingFragment;

import org.json.JSONObject;

public class VolleyPingDialog extends PingFragment {
    @Override
    public void ping() {
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                VolleyPingDialog.this.onSuccess();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                VolleyPingDialog.this.onError();
            }

            @Override
            public void onError(String error) {
                VolleyPingDialog.this.onError();
            }
        };

        // The returned places are not used; only whether the request completes matters.
        WSRequest.getWhps(getContext(), wsRequestListener);
    }
}
