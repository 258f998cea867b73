/*
 * Carries the task, item, destination and source place ids, a barcode and the item object together
 * as one value. Every field is set once in the constructor and has no setter. The item is an
 * untyped Object, so the receiver must cast it to the type it expects.
 */
package lt.renbevan.pickerWHM.models.system;

public class QuantityDialogData {
    private String taskId;
    private String itemId;
    private String destWhpId;
    private String sourceWhpId;
    private String barcode;
    private Object item;

    public QuantityDialogData(String taskId, String itemId, String destWhpId, String sourceWhpId, String barcode, Object item) {
        this.taskId = taskId;
        this.itemId = itemId;
        this.destWhpId = destWhpId;
        this.sourceWhpId = sourceWhpId;
        this.barcode = barcode;
        this.item = item;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getDestWhpId() {
        return destWhpId;
    }

    public String getSourceWhpId() {
        return sourceWhpId;
    }

    public String getBarcode() {
        return barcode;
    }

    public Object getItem() {
        return item;
    }
}
