/*
 * Carries labelled quantity rows, each split into a full-unit part and a remainder part as display
 * strings, together with the unit name for each part. StockInWhp.getCalculatedQuantities builds
 * it.
 */
package lt.renbevan.pickerWHM.models;

import java.util.LinkedList;

public class QuantityData {

    private LinkedList<Quantities> dataList;
    private String fullUom;
    private String remUom;

    public QuantityData(LinkedList<Quantities> dataList, String fullUom, String remUom) {
        this.dataList = dataList;
        this.fullUom = fullUom;
        this.remUom = remUom;
    }

    public LinkedList<Quantities> getDataList() {
        return dataList;
    }

    public String getFullUom() {
        return fullUom;
    }

    public String getRemUom() {
        return remUom;
    }

    public boolean hasFullQuantities() {
        // Becomes true as soon as any row has a non-null full quantity. Rows built without an
        // alternative unit have a null full part, so they never count. Unlike getQuantityByType,
        // this requires dataList to be non-null.
        boolean retValue = false;

        for (Quantities qtys : dataList) {
            if (qtys.getFullQty() != null) {
                retValue = true;
                break;
            }
        }

        return retValue;
    }

    public Quantities getQuantityByType(String typeName) {
        Quantities itemQuantity = null;

        if (this.dataList != null && typeName != null) {
            for (Quantities qtys : this.dataList) {
                // The label match is exact and case-sensitive, and the first match wins. A null
                // list or typeName gives null.
                if (qtys.label.equals(typeName)) {
                    itemQuantity = qtys;
                    break;
                }
            }
        }

        return itemQuantity;
    }

    /**
     * All quantities are stored already rounded to display strings, not as numbers.
     */
    public static class Quantities {
        private String label;
        private String fullQty;
        private String remQty;

        public Quantities(String label, String fullQty, String remQty) {
            this.label = label;
            this.fullQty = fullQty;
            this.remQty = remQty;
        }

        public String getLabel() {
            return label;
        }

        public String getFullQty() {
            return fullQty;
        }
        public String getRemQty() {
            return remQty;
        }
    }
}
