/*
 * Checks request fields before use and stops at the first bad one with a RenbevanException
 * carrying a user message. Callers attach values to ValidationType constants through the with*
 * methods, collect them in an EnumSet and pass it to validateFields. That method picks the check
 * per constant: a date parse for LOT_VALIDITY, a pairwise match for STORAGE_CONDITIONS, and an id
 * check for every other constant.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.system.RenbevanException;

public class RenbevanRequestDataValidator {

    /**
     * Checks every entry and throws a RenbevanException for the first one that fails. The explicit
     * message wins over the resource string. A null set is a system error, and an empty set
     * passes.
     */
    public static void validateFields(Context context, EnumSet<ValidationType> validationSet) throws Exception {

        if (validationSet == null) {
            throw new RenbevanException(context.getString(R.string.msg_system_error, "UNDEFINED_VAL_FIELDS"));
        }

        // EnumSet iterates in declaration order, so the failure reported is the first in enum
        // order, not the first the caller added.
        for (ValidationType val : validationSet) {
            if (val == ValidationType.LOT_VALIDITY) {
                if (!validateDate(val.object)) {
                    throw new RenbevanException((val.message != null) ? val.message : context.getString(val.messageResId));
                }
            } else if (val == ValidationType.STORAGE_CONDITIONS) {
                if (!validateStorageConditions(val.object, val.object2)) {
                    throw new RenbevanException((val.message != null) ? val.message : context.getString(val.messageResId));
                }
            } else {
                if (!validateObject(val.object)) {
                    throw new RenbevanException((val.message != null) ? val.message : context.getString(val.messageResId));
                }
            }
        }
    }

    // Validations

    private static boolean validateObject(Object object) {
        // Only a String or a GetterID can pass, and only when its id passes Utils.isValidId; null
        // and any other type fail.
        if (object == null) {
            return false;
        }

        if (object instanceof String) {
            return Utils.isValidId((String) object);
        }

        if (object instanceof GetterID) {
            return Utils.isValidId(((GetterID) object).getId());
        }

        return false;
    }

    /**
     * Accepts the value if its start parses with pattern yyyyMMddHHmmssSSS; null, a non-String or
     * unparseable text throws inside the try and counts as invalid.
     */
    private static boolean validateDate(Object date) {
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        try {
            formatter.parse((String)date);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An invalid product condition id means no requirement, so it passes; otherwise both ids must
     * be equal. A non-String first argument throws ClassCastException out of validateFields.
     */
    private static boolean validateStorageConditions(Object prodCondId, Object whpCondId) {
        if (!Utils.isValidId((String)prodCondId)) {
            return true;
        }

        return prodCondId.equals(whpCondId);
    }

    /**
     * Each constant is a single shared instance, so values and messages set through the with*
     * methods stay on it for later calls until overwritten, and one set can check each constant
     * only once.
     */
    public enum ValidationType {
        SOURCE_WHP_ID(R.string.msg_undef_source_whp),
        DEST_WHP_ID(R.string.msg_undef_dest_whp),
        PARENT_WHP_ID(R.string.msg_undef_parent_whp_id),
        PORTABLE_WHP_ID(R.string.msg_undef_portable_whp_id),
        TASK_ID(R.string.msg_undef_task_id),
        ITEM_ID(R.string.msg_undef_item_id),
        PRODUCT_ID(R.string.msg_undef_product_id),
        LOT_ID(R.string.msg_undef_lot_id),
        LOT_VALIDITY(R.string.msg_undef_lot_validity),
        STORAGE_CONDITIONS(R.string.msg_storage_condition_missmatch),
        DELIVERY_ID(R.string.msg_undef_delivery),
        DELIVERY_ADDRESS_ID(R.string.msg_undef_delivery_address),
        /**
         * Its resource id is 0, so its failure text has to come from withMessage.
         */
        UNKNOWN_TYPE(0);

        Object object;
        Object object2;
        Integer messageResId;
        String message;

        ValidationType(Integer messageResId) {
            this.messageResId = messageResId;
        }

        public ValidationType withValidationObject(Object object) {
            this.object = object;
            return this;
        }

        /**
         * Of the three checks, only the one for STORAGE_CONDITIONS reads object2.
         */
        public ValidationType withValidationObjects(Object ob1, Object ob2) {
            this.object = ob1;
            this.object2 = ob2;
            return this;
        }

        public ValidationType withMessage(String message) {
            this.message = message;
            return this;
        }
    }

    /**
     * Lets validateObject read an id from model objects as well as from plain strings.
     */
    public interface GetterID {
        String getId();
    }
}
