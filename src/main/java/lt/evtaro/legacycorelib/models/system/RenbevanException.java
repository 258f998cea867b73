package lt.evtaro.legacycorelib.models.system;

import android.content.Context;

import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * Exception model class.
 */

public class RenbevanException extends Exception {

    /**
     * Kept as Object so the message can be resolved later with a Context by
     * RenbevanUtils.getStringFromObject.
     */
    private Object message;

    public RenbevanException(Object message) {
        this.message = message;
    }

    /**
     * Needs a Context to turn the stored message into text.
     */
    public String getMessage(Context context) {
        return RenbevanUtils.getStringFromObject(context, message);
    }
}
