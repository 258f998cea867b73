/*
 * Abstract base for every request body: it holds an optional consumer block and leaves the target
 * address to subclasses through getWSUrl. The consumer is not built in any constructor, so
 * generateConsumer must be called with a Context before the body is serialised; otherwise consumer
 * stays null and, under Gson defaults, the Consumer key is omitted.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.interfaces.IRenbevanWSUrlGetter;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.RenbevanWSUtils;
import lt.evtaro.legacycorelib.webservices.constants.WSConstants;

public abstract class RenbevanRequestBase implements IRenbevanWSUrlGetter {

    /**
     * consumer information
     */
    @SerializedName(WSConstants.CONSUMER)
    private RenbevanServiceConsumer consumer;

    /**
     * Each call builds a fresh snapshot of device id, license key, language preference and session
     * token, replacing any earlier one; values changed later are not reflected until it is called
     * again.
     */
    public void generateConsumer(Context context){
        consumer = new RenbevanServiceConsumer(context);
    }

    /**
     * Non-static inner class, so instances can only be created through an enclosing request, which
     * the private constructor limits to generateConsumer.
     */
    public class RenbevanServiceConsumer{
        @SerializedName(WSConstants.DEVICE_ID)
        private String deviceId;
        @SerializedName(WSConstants.LICENSE_KEY)
        private String licenseKey;
        @SerializedName(WSConstants.LANGUAGE_CODE)
        private String languageCode;
        @SerializedName(WSConstants.SESSION)
        private Session session;

        private RenbevanServiceConsumer(Context context){
            deviceId = RenbevanWSUtils.getUniqueDeviceID(context);
            licenseKey = RenbevanWSUtils.getLicenseKey(context);
            // The language code is read from the preference key pref_language_key, not from the
            // device locale.
            languageCode = RenbevanUtils.getPref(context, "pref_language_key");
            // The token is wrapped so it serialises as a nested object, Session: {Id: token}.
            session = new Session(RenbevanWSUtils.getSessionToken(context));
        }

        public class Session {
            @SerializedName(WSConstants.ID)
            private String id;

            private Session(String id){
                this.id = id;
            }

            public String getId() {
                return id;
            }
        }
    }

}
