/*
 * Holds the fixed values the MVS screens work from. RenbevanMVSMenuItems describes each main menu
 * entry: its title, hint, icon, background colour and optional confirmation message.
 * VerificationAction gives the URL path of the web service operation, and VerificationState gives
 * the query value for where a decommissioned pack goes. The two enums that implement
 * IRenbevanNameResIdGetter can be listed in RenbevanMVSActionTypeSelectionDialog.
 */
package lt.evtaro.mvslib;

import lt.evtaro.legacycorelib.dialogs.RenbevanMVSActionTypeSelectionDialog.IRenbevanNameResIdGetter;

/**
 * The MVS (medicines verification) menu entries and the verification actions and states sent to
 * the MVS web service.
 */
public class RenbevanMVSConstants {

    /**
     * Main menu entries; confResId is Integer.MIN_VALUE for an entry that opens without asking.
     */
    public enum RenbevanMVSMenuItems implements IRenbevanNameResIdGetter {
        /**
         * VERIFY and ORDER use Integer.MIN_VALUE, meaning they have no confirmation message.
         * ALL_ACTIONS carries msg_mvs_decommission_confirm.
         */
        VERIFY(R.string.title_mvs_verify, R.string.hint_mvs_verify, R.drawable.ic_status,
                R.color.color_pastel_green, Integer.MIN_VALUE),
        ALL_ACTIONS(R.string.title_mvs_all_actions, R.string.hint_mvs_all_actions, R.drawable.ic_status,
                R.color.color_pastel_orange, R.string.msg_mvs_decommission_confirm),
        /**
         * ORDER is the entry that RenbevanMVSActionActivity fixes to DECOMMISSION with the
         * SUPPLIED state.
         */
        ORDER(R.string.order, R.string.hint_mvs_order, R.drawable.ic_status,
                R.color.color_pastel_blue, Integer.MIN_VALUE);

        public final int nameResId;
        public final int hintResId;
        public final int iconResId;
        public final int backgroundColorResId;
        public final int confResId;

        RenbevanMVSMenuItems(int nameResId, int hintResId, int iconResId, int backgroundColorResId, int confResId) {
            this.nameResId = nameResId;
            this.hintResId = hintResId;
            this.iconResId = iconResId;
            this.backgroundColorResId = backgroundColorResId;
            this.confResId = confResId;
        }

        @Override
        public int getNameResId() {
            // This returns the same title resource as nameResId, which the selection dialog reads
            // through the interface.
            return nameResId;
        }
    }

    /**
     * The web service operation; urlPath is appended to the licensed MVS base URL.
     */
    public enum VerificationAction {
        /**
         * VERIFY is the default action in RenbevanMVSActionActivity, used until something switches
         * it to DECOMMISSION.
         */
        VERIFY("verify"),
        DECOMMISSION("decommission");

        public final String urlPath;

        VerificationAction(String urlPath) {
            this.urlPath = urlPath;
        }
    }

    /**
     * The state a decommissioned pack goes to; stateParam is sent as the "state" query value.
     */
    public enum VerificationState implements IRenbevanNameResIdGetter {
        /**
         * The declaration order is the order the selection dialog lists the states, because the
         * activity passes values().
         */
        SUPPLIED("supplied", R.string.title_mvs_supplied),
        EXPORTED("exported", R.string.title_mvs_exported),
        DESTROYED("destroyed", R.string.title_mvs_destroyed);

        public final String stateParam;
        public final int nameResId;

        VerificationState(String stateParam, int nameResId) {
            this.stateParam = stateParam;
            this.nameResId = nameResId;
        }

        @Override
        public int getNameResId() {
            // This is the resource the activity also shows as the toolbar subtitle after a state
            // is picked.
            return nameResId;
        }
    }
}
