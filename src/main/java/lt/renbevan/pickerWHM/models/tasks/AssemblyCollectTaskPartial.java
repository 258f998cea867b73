/*
 * Summarizes an assembly collection task for a list view: document id, specification, terms, both
 * statuses and the quantity still uncollected. The status ids are resolved to Status objects only
 * by setStatuses, and getViewData adds each status row only when its lookup has succeeded.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class AssemblyCollectTaskPartial implements ViewDataGetter {
    @SerializedName("DocumentId")
    String documentId;
    @SerializedName("StatusId")
    String statusId;
    @SerializedName("StatusId_Assembly")
    String statusIdAssembly;
    @SerializedName("ItemId")
    String itemId;
    @SerializedName("Spc_Pr_Code")
    String specProdCode;
    @SerializedName("Spc_Pr_Name")
    String specProdName;
    @SerializedName("CollectionTerm")
    String collectionTerm;
    @SerializedName("ExecutionTerm")
    String executionTerm;
    @SerializedName("Qty_Left")
    double qtyLeft;
    Status status;
    Status statusAssembly;

    /**
     * Resolves both the document status and the assembly status from the same list; an id not
     * found leaves that status null, and its row is then omitted.
     */
    public void setStatuses(List<Status> statuses) {
        this.status = Utils.getStatusById(this.statusId, statuses);
        this.statusAssembly = Utils.getStatusById(this.statusIdAssembly, statuses);
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public String getItemId() {
        return this.itemId;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        ViewData viewData = new ViewData();

        // The specification code is the item's name, and the specification name is added below as
        // a separate row.
        viewData.setName(new ViewData.TextObject(this.specProdCode));

        viewData.addInfoListItem(R.string.title_op_id, this.documentId);

        viewData.addInfoListItem(new ViewData.TextObject(R.string.title_specification, this.specProdName, true));

        viewData.addInfoListItem(R.string.title_collection_term, Utils.convertDate(this.collectionTerm, DateTypes.Full));
        viewData.addInfoListItem(R.string.title_execution_term, Utils.convertDate(this.executionTerm, DateTypes.Full));

        if (this.status != null) {
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_status, this.status.getName(), this.status.getBackColor(), this.status.getForeColor()));
        }

        if (this.statusAssembly != null) {
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_assembly_status, this.statusAssembly.getName(), this.statusAssembly.getBackColor(), this.statusAssembly.getForeColor()));
        }

        // The remaining quantity is shown as a rounded display string rather than the raw double.
        viewData.addInfoListItem(R.string.title_uncollected_qty, Utils.roundDoubleToDisplayString(this.qtyLeft));

        return viewData;
    }
}
