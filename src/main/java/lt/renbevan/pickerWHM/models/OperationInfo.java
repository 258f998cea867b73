/*
 * Collects the inputs of one production operation, namely the completer, specification, quantity,
 * two terms and a note, for display and for a web service call. The no-argument constructor starts
 * a new operation and the full constructor starts an edit of an existing item. That choice decides
 * which keys getWSParamString writes. getMappedValues gives the values keyed by the string
 * resource of each field title, with null standing for a value not to show.
 */
package lt.renbevan.pickerWHM.models;

import java.util.HashMap;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationInfo {
    private BaseRenbevanObject completer;
    private BaseRenbevanObject specification;
    private double quantity;
    private String collectionTerm;
    private String executionTerm;
    private String note;

    private String itemId;
    /**
     * Only the full constructor sets this and no setter changes it, so an object made empty and
     * then filled through setters still counts as new.
     */
    private boolean isEdit;


    public OperationInfo() {

    }

    public OperationInfo(BaseRenbevanObject completer, BaseRenbevanObject specification, String itemId, double quantity, String collectionTerm, String executionTerm, String note) {
        this.completer = completer;
        this.specification = specification;
        this.itemId = itemId;
        this.quantity = quantity;
        this.collectionTerm = collectionTerm;
        this.executionTerm = executionTerm;
        this.note = note;

        isEdit = true;
    }

    public BaseRenbevanObject getCompleter() {
        return completer;
    }

    public BaseRenbevanObject getSpecification() {
        return specification;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public String getCollectionTerm() {
        return collectionTerm;
    }

    public String getExecutionTerm() {
        return executionTerm;
    }

    public void setCompleter(BaseRenbevanObject completer) {
        this.completer = completer;
    }

    public void setSpecification(BaseRenbevanObject specification) {
        this.specification = specification;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setCollectionTerm(String collectionTerm) {
        this.collectionTerm = collectionTerm;
    }

    public void setExecutionTerm(String executionTerm) {
        this.executionTerm = executionTerm;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public HashMap<Integer, Object> getMappedValues() {
        HashMap<Integer, Object> map = new HashMap<>();
        String collTerm = Utils.convertDate(collectionTerm, DateTypes.Date);
        String execTerm = Utils.convertDate(executionTerm, DateTypes.Date);

        map.put(R.string.title_completer, completer);
        map.put(R.string.title_specification, specification);
        // A zero quantity maps to null, so 0 is shown the same as unset, while 2.5 goes through
        // the display formatter.
        map.put(R.string.title_quantity, quantity != 0 ? Utils.roundDoubleToDisplayString(quantity) : null);
        // A converted term equal to --:-- is treated as no date and maps to null.
        map.put(R.string.title_collection_term, !collTerm.equals("--:--") ? collTerm : null);
        map.put(R.string.title_execution_term, !execTerm.equals("--:--") ? execTerm : null);
        map.put(R.string.title_note, note);

        return map;
    }

    public String getWSParamString() throws JSONException {
        JSONObject jsonParams = new JSONObject();
        // Create mode sends today's date and edit mode sends the item id. The two checks exclude
        // each other, so exactly one of these keys is written.
        if (!isEdit) {
            jsonParams.put("Date", Utils.getCurrentDateString());
        }
        if (isEdit) {
            jsonParams.put("ItemId", itemId);
        }
        // specification and completer must both be set before this call, because their ids are
        // read without a null check.
        jsonParams.put("ProductionSpecificationId", specification.getId());
        jsonParams.put("PersonId_Completer", completer.getId());
        // The completer's id is sent both as completer and as assembler.
        jsonParams.put("PersonId_Assembler", completer.getId());
        jsonParams.put("Quantity", quantity);
        // Null terms and a null note are sent as empty strings, so these keys are always present.
        jsonParams.put("Term_Complete", collectionTerm == null ? "" : collectionTerm);

        String execTerm = executionTerm;
        if (execTerm == null) {
            execTerm = "";
        }

        jsonParams.put("Term", execTerm);
        jsonParams.put("Note", note == null ? "" : note);
        // For example a JSON text of {"Note":""} becomes "Note":"" after the substring below.
        String params = jsonParams.toString();
        // Strip the enclosing braces so the fields can be embedded in another request body
        return params.substring(1, params.length() - 1);
    }
}
