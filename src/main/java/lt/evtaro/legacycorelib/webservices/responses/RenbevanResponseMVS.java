/*
 * Standalone reply that does not extend the base class, so success is judged from
 * packStatus.statusCode instead of ResultStatus. It holds a Pack with the product identifiers, a
 * PackStatus with messages and a state, plus integer counters.
 */
package lt.evtaro.legacycorelib.webservices.responses;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.utils.RenbevanDateUtils;

public class RenbevanResponseMVS {
    @SerializedName("pack")
    Pack pack;

    @SerializedName("packStatus")
    PackStatus packStatus;

    @SerializedName("counter")
    int counter;

    @SerializedName("quantity_Buff_Ok")
    int buffOk;

    @SerializedName("Quantity_Buff_Ok")
    int buffErr;

    /**
     * Valid only when packStatus is present and its status code equals 200. A missing statusCode
     * key leaves the field at 0, which fails the check.
     */
    public boolean isValidResponse() {
        return packStatus != null && packStatus.getStatusCode() == 200;
    }

    public Pack getPack() {
        return pack;
    }

    public PackStatus getPackStatus() {
        return packStatus;
    }

    public int getCounter() {
        return counter;
    }

    public int getBuffOk() {
        return buffOk;
    }

    public int getBuffErr() {
        return buffErr;
    }

    /**
     * Prefers the warning text, then the information text. Falls back to "Unknown error" when
     * neither exists or packStatus is missing.
     */
    public String getErrorMessage() {
        if (packStatus != null) {
            if (packStatus.warning != null) {
                return packStatus.warning;
            } else if (packStatus.information != null) {
                return packStatus.information;
            }
        }
        return "Unknown error";
    }

    public class Pack {
        @SerializedName("serialNumber")
        public String serialNo;

        @SerializedName("productCode")
        public String productCode;

        @SerializedName("batchId")
        public String batchId;

        @SerializedName("expiryDate")
        private String expiryDate;

        @SerializedName("productCodeScheme")
        private String codeScheme;

        public Pack() {
        }

        /**
         * True when at least one of these four fields arrived; codeScheme is not counted.
         */
        public boolean hasData() {
            return productCode != null || serialNo != null || batchId != null || expiryDate != null;
        }

        /**
         * A value ending in "00" keeps its first four characters and gets "01" appended before
         * formatting, so 250600 becomes 250601. The rewrite is stored back into expiryDate, so
         * later calls see the changed value.
         */
        public String getExpiryDateDisplayString() {
            if(expiryDate != null) {
                if(expiryDate.endsWith("00")) {
                    expiryDate = expiryDate.substring(0,4) + "01";
                }
            }
            return RenbevanDateUtils.getFormattedDateMVS(expiryDate);
        }

    }

    public class PackStatus {
        @SerializedName("information")
        public String information;

        @SerializedName("statusCode")
        private int statusCode;

        @SerializedName("warning")
        public String warning;

        @SerializedName("operationCode")
        public String operationCode;

        @SerializedName("uprc")
        private String urpc;

        @SerializedName("state")
        private State state;

        public PackStatus() {
        }

        private String getInformation() {
            return information;
        }

        /**
         * These getters are private but still usable from the outer class, because Java lets an
         * enclosing class reach a nested class's private members.
         */
        private int getStatusCode() {
            return statusCode;
        }

        private String getWarning() {
            return warning;
        }

        /**
         * Returns null when no state object arrived.
         */
        public String getStateDisplayName() {
            return state != null ? state.displayName : null;
        }

        private class State {
            @SerializedName("value")
            String value;

            @SerializedName("displayName")
            String displayName;

            public State() {
            }
        }
    }
}
