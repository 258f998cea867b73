/*
 * Checks, before a request is sent, that each id a caller marks as required holds a valid id
 * string, and throws RenbevanException at the first one that does not. Callers attach the value,
 * and optionally a custom message, to enum constants through the fluent with methods and pass them
 * in an EnumSet, which is walked in declaration order. Enum constants are shared instances, so an
 * attached value or message stays on the constant for every later caller until it is replaced.
 */
package lt.evtaro.legacycorelib.webservices;

import java.util.EnumSet;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * This class validates common fields which are send to server
 */
public class RenbevanWSRequestDataValidator {

    /**
     * A null set throws a fixed code text; an empty set passes without checks.
     */
    public static void validateFields(EnumSet<ValidationType> validationSet) throws RenbevanException {
        if (validationSet == null)
            throw new RenbevanException("UNDEFINED_VAL_FIELDS");

        for (ValidationType val : validationSet) {
            boolean isValueValid = validateObject(val.object);

            // Every current constant is listed here, so each one is checked; a constant left out
            // of these cases could never fail.
            switch (val) {
                case SOURCE_WHP_ID:
                case DEST_WHP_ID:
                case PARENT_WHP_ID:
                case TASK_ID:
                case DOCUMENT_ID:
                case ITEM_ID:
                case LOT_ID:
                case PRODUCT_ID:
                    if (!isValueValid)
                        throw new RenbevanException(val.message != null ? val.message : val.messageResId);
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Only a non-null String that passes isValidId counts as valid; any other type, such as a
     * number, fails.
     */
    private static boolean validateObject(Object object) {
        if (object == null)
            return false;

        if (object instanceof String) {
            return RenbevanUtils.isValidId((String) object);
        }

        return false;
    }

    /**
     * Types of validation needed for correct request sending (e.g SOURCE should be saved before request)
     */
    public enum ValidationType {
        SOURCE_WHP_ID(R.string.msg_undef_source_whp),
        DEST_WHP_ID(R.string.msg_undef_dest_whp),
        PARENT_WHP_ID(R.string.msg_undef_parent_whp_id),
        TASK_ID(R.string.msg_undef_task_id),
        DOCUMENT_ID(R.string.msg_undef_document_id),
        ITEM_ID(R.string.msg_undef_item_id),
        PRODUCT_ID(R.string.msg_undef_product_id),
        LOT_ID(R.string.msg_undef_lot_id);

        /**
         * Set through withValidationObject on the shared constant, so it stays attached across
         * calls until replaced.
         */
        Object object;
        Integer messageResId;
        /**
         * Null unless withMessage was called; once set, it replaces the resource message for every
         * later failure of this constant.
         */
        String message;

        ValidationType(Integer messageResId) {
            this.messageResId = messageResId;
        }

        public ValidationType withValidationObject(Object object) {
            this.object = object;

            return this;
        }

        public ValidationType withMessage(String message) {
            this.message = message;

            return this;
        }
    }
}
