/*
 * Holds a task and its events, with fields filled from JSON keys through Gson's SerializedName
 * annotations. The raw ids for status, type, customer and product are turned into objects only
 * when the matching setter is called with a lookup list. Until then those objects stay null and
 * their view rows are skipped. getViewData then turns the resolved task into ViewData rows for
 * display. Each nested Event works the same way: setType must run before setProduct and before the
 * view is built, because the event type's Mandatory code decides the label, the photo rule and
 * whether a quantity and product are kept.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.IRenbevanFileDataGetter;
import lt.renbevan.pickerWHM.interfaces.ProductGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.RenbevanFileData;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.datalib.models.dgs.products.FileInfo;

public class Task extends BaseRenbevanObject implements ViewDataGetter, ProductGetter {

    @SerializedName("DocId")
    private String docId;

    @SerializedName("DocNo")
    private String docNo;

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("Customer")
    private BaseRenbevanObject customer;

    @SerializedName("ProductId")
    private String productId;

    @SerializedName("TypeId")
    private String typeId;

    @SerializedName("StatusId")
    private String statusId;

    @SerializedName("Status")
    private Status status;

    @SerializedName("Note")
    private String note;

    @SerializedName("ExecutorNote")
    private String executorNote;

    @SerializedName("AvailableStatuses")
    private List<String> availableStatuses;

    @SerializedName("Events")
    private List<Event> events;

    @SerializedName("StartAt")
    private String startAt;

    @SerializedName("Term")
    private String term;

    @SerializedName("Qty")
    private int qty;

    @SerializedName("Qty_done")
    private int qtyDone;

    @SerializedName("PlannedEvents")
    private int plannedEvents;

    /**
     * Has no SerializedName key; setProduct(List) fills it by looking up productId.
     */
    private Product product;

    /**
     * Filled only by setTaskTypes, which matches typeId; it stays null when no type matches.
     */
    private Status taskType;

    @Override
    public ViewData getViewData(Context context, ViewDataType screenType) {

        ViewData viewData = new ViewData();

        // The highlighted text is the task id, not its number or name.
        viewData.setHighlightedInfo(new ViewData.TextObject(id));

        // Start time is shown in full date format, and its colour comes from
        // Utils.getTaskStartTimeColor for the same startAt value.
        viewData.setAdditionalInfo(new ViewData.TextObject(Integer.MAX_VALUE,
                Utils.convertDate(startAt, DateTypes.Full), null,
                Utils.getTaskStartTimeColor(context, startAt)));

        viewData.setName(new ViewData.TextObject(this.name));
        viewData.addStatusListItem(status);
        viewData.addInfoListItem(R.string.title_customer, getCustomerName());
        viewData.addInfoListItem(R.string.title_note, note);

        // The type row appears only after setTaskTypes found a Status whose id equals typeId.
        if (taskType != null) {
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_type, taskType.getName(),
                    taskType.getBackColor(), taskType.getForeColor()));
        }

        // The term row is added only on the info screen, so list screens leave it out.
        if (screenType.equals(ViewDataType.ForInfo))
            viewData.addInfoListItem(R.string.title_term, Utils.convertDate(term, DateTypes.Full));

       // Shown as total, done and remaining; for example qty 10 and qtyDone 4 give "10 - 4 = 6",
       // while qty 0 adds no row.
       if (qty > 0) {
           String qtyInfo = qty + " - " + qtyDone + " = " + getQuantityTodo();
           viewData.addInfoListItem(R.string.title_quantity, qtyInfo);

        }

        return viewData;
    }

    /**
     * The loop has no break, so if several statuses share typeId the last one wins; a null list or
     * null typeId leaves taskType unchanged.
     */
    public void setTaskTypes(List<Status> taskTypes) {
        if (taskTypes == null || typeId == null)
            return;
        for (Status status : taskTypes) {
            if (status.getId().equals(typeId))
                taskType = status;
        }
    }

    /**
     * Plain subtraction, so it is negative when qtyDone is above qty.
     */
    public int getQuantityTodo() {
        return qty - qtyDone;
    }

    public String getCustomerName() {
        // Returns an empty string rather than null when setCustomer found no customer, so view
        // rows get text.
        return customer != null ? customer.getName() : "";
    }

    /**
     * Its Mandatory code is read by Event: 1 or more means mandatory, 2 means a photo is required,
     * 3 means a quantity is required.
     */
    public class EventType extends BaseRenbevanObject {

        @SerializedName("Mandatory")
        private int isMandatory;

    }

    public class EventStatus extends BaseRenbevanObject {

        @SerializedName("Finished")
        boolean isFinished;

    }

    public class EventResult extends BaseRenbevanObject {

        @SerializedName("SuccessLevel")
        int successLevel;

        @SerializedName("NeedQty")
        int needQty;

        /**
         * Only the exact value 1 counts; any other number means no quantity.
         */
        public boolean isQtyNeeded(){
            return needQty == 1;
        }
    }

    public static class Event extends BaseRenbevanObject implements ViewDataGetter, IRenbevanFileDataGetter, ProductGetter {
        @SerializedName("FinishedAt")
        private String finishedAt;

        @SerializedName("StartedAt")
        private String startedAt;

        @SerializedName("Note")
        private String note;

        @SerializedName("ResultId")
        private String resultId;

        @SerializedName("AvailableResults")
        private List<String> availableResultIds;

        /**
         * Has no SerializedName key; setAvailableResults builds it from availableResultIds.
         */
        private List<EventResult> availableResults;

        @SerializedName("StatusId")
        private String statusId;

        private EventStatus status;

        @SerializedName("TypeId")
        private String typeId;

        @SerializedName("Barcode_Finish")
        private String barcodeFinish;

        @SerializedName("Barcode_Start")
        private String barcodeStart;

        /**
         * Resolved by setType from typeId; while null, every Mandatory-based check returns false.
         */
        private EventType type;

        @SerializedName("ExecutorId")
        private String executorId;

        private User excecutor;

        private Product product;

        @SerializedName("Qty")
        private double qty;

        @SerializedName("EventFiles")
        private ArrayList<FileInfo> eventFiles;

        public void setExcecutor(List<User> excecutors) {
            // Resolves the executor from executorId through Utils.getGenericObjId over the given
            // users.
            excecutor = Utils.getGenericObjId(executorId, excecutors);
        }

        public void setProduct(Product product) {
            // The product is kept only for quantity events, so setType must run first or the
            // product is dropped.
            if (requiresQty()) this.product = product;
        }

        @Override
        public ViewData getViewData(Context context, ViewDataType screenType) {

            ViewData viewData = new ViewData();

            // Chooses the label in priority order; for example code 2 with no files gives the
            // photo-required text, code 2 with a file gives the mandatory text, and null type
            // gives the not-mandatory text.
            int stringId = R.string.title_mandatory_false;

            if (requiresPhoto() && !hasPhoto())
                stringId = R.string.title_photo_required;
            else if (isMandatoryEvent())
                stringId = R.string.title_mandatory_true;

            viewData.setHighlightedInfo(new ViewData.TextObject(context.getString(stringId)));

            if (status != null) {
                viewData.setAdditionalInfo(new ViewData.TextObject(status.getName()));
            }

            viewData.setName(new ViewData.TextObject(this.name));

            if (excecutor != null){
                viewData.addInfoListItem(new ViewData.TextObject( excecutor.getName()));
            }

            // The quantity row is shown only for code 3 events, as
            // Utils.roundDoubleToDisplayString text.
            if (requiresQty()){
                viewData.addInfoListItem(R.string.title_quantity, Utils.roundDoubleToDisplayString(qty));
            }

            // The duration row formats the start and finish times in time-only form through the
            // format_duration string.
            viewData.addInfoListItem(R.string.title_duration, context.getString(
                    R.string.format_duration, Utils.convertDate(startedAt, DateTypes.Time),
                    Utils.convertDate(finishedAt, DateTypes.Time)));
            viewData.addInfoListItem(R.string.title_note, note);

            return viewData;
        }

        public List<EventResult> getAvailableResults() {
            return availableResults;
        }

        public void setAvailableResults(List<EventResult> eventResults) {

            // The list is replaced with a new empty one before the null checks, so after this call
            // the getter returns non-null even when nothing matches.
            this.availableResults = new ArrayList<>();

            if (eventResults == null || availableResultIds == null)
                return;

            // Results come out in the order of availableResultIds; an id matching several results
            // adds each of them.
            for (String id: availableResultIds){
                for (EventResult result: eventResults){
                    if (result.getId().equals(id))
                        availableResults.add(result);
                }
            }

        }

        public EventStatus getStatus() {
            return status;
        }

        public void setStatus(List<EventStatus> eventStatuses) {

            if (statusId == null || eventStatuses == null)
                return;

            // The first matching status wins; no match leaves any earlier status in place.
            for (EventStatus status: eventStatuses){
                if (status.getId().equals(statusId)){
                    this.status = status;
                    break;
                }
            }

        }

        public void setType(List<EventType> eventTypes) {

            if (typeId == null || eventTypes == null)
                return;

            // The first matching type wins, and it drives isMandatoryEvent, requiresPhoto and
            // requiresQty.
            for (EventType type: eventTypes){
                if (type.getId().equals(typeId)){
                    this.type = type;
                    break;
                }
            }

        }

        public String getNote() {
            return note;
        }
        public String getBarcodeFinish() {
            return barcodeFinish;
        }

        public String getBarcodeStart() {
            return barcodeStart;
        }

        public boolean isActiveEvent() {
            // With no resolved status the event counts as not active.
            return status != null && !status.isFinished;
        }

        public boolean isMandatoryEvent() {
            return type != null && type.isMandatory >= 1;
        }
        public boolean requiresPhoto() {
            // Code 2 also passes isMandatoryEvent, so a photo event is mandatory too.
            return type != null && type.isMandatory == 2;
        }

        public boolean requiresQty() {
            return type != null && type.isMandatory == 3;
        }

        public boolean hasPhoto() {
            // A null or empty file list both mean no photo.
            return eventFiles != null && eventFiles.size() > 0;
        }

        public ArrayList<FileInfo> getEventFiles() {
            return eventFiles;
        }

        public double getQty() {
            return qty;
        }

        @Override
        public RenbevanFileData getFileData() {
            // Identifies this event's files by the "crm_event" key and the event id.
            return new RenbevanFileData("crm_event", id);
        }

        @Override
        public Product getProduct() {
            // Re-checks the type, so a stored product is hidden if the event is not a quantity
            // event.
            return requiresQty() ? product : null;
        }
    }

    public String getNote() {
        return note;
    }

    public List<String> getAvailableStatuses() {
        return availableStatuses;
    }

    public String getExecutorNote() {
        return executorNote;
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setStatus(List<Status> taskStatuses) {
        // Looks up the status by statusId through Utils.getStatusById; call before getViewData so
        // the status row has a value.
        this.status = Utils.getStatusById(statusId, taskStatuses);
    }

    public void setProduct(List<Product> products){
        this.product = Utils.getGenericObjId(productId, products);
    }

    @Override
    public Product getProduct() {
        return product;
    }

    public void setCustomer(List<BaseRenbevanObject> baseRenbevanObjects) {
        // Resolves the customer object used by getCustomerName from customerId.
        this.customer = Utils.getCustomerById(customerId, baseRenbevanObjects);
    }
}
