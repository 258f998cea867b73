/*
 * Groups several sale pick orders into one delivery so the picker can treat them as a single task.
 * After Gson fills the order list, setTasksInfos links each order's stock rows to their warehouses
 * and places and fills in per-item data. The query methods then merge items, users, people,
 * statuses, process permissions and additional items across orders, and several of them drop
 * duplicates by id. getViewData and getTaskStatusChangeInfo build the summary and the allowed
 * state changes for the whole group, and getOrderCommitInfo turns a chosen state into a JSON array
 * with one entry per order.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ActiveUserStringGetter;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.AdditionalItem;
import lt.renbevan.pickerWHM.models.Person;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProcess;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.commons.ApplicationBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalePickDeliveryTask implements ViewDataGetter, TaskStatusChangeInfoGetter, ActiveUserStringGetter {
    /**
     * Orders read from the JSON "Orders" array. It is null when the key is absent, and most
     * methods then return an empty list, null or false instead of looping.
     */
    @SerializedName("Orders")
    List<TaskInfoHolder> tasks;

    /**
     * Call this after deserialization so that items carry the document id, statuses, storage
     * conditions and return stocks that the later item queries read. Each holder fills only its
     * own order's items.
     */
    public void setTasksInfos() {
        if(tasks != null) {
            for(TaskInfoHolder h : tasks) {
                h.setItemsInfo();
            }
        }
    }

    /**
     * Flattens the items of all orders, in order, into a new list. Orders with no task or no item
     * list are skipped, so the result is empty rather than null.
     */
    public List<SalePickTask.SalePickItem> getItems() {
        List<SalePickTask.SalePickItem> items = new ArrayList<>();
        if(tasks == null) return items;
        for(TaskInfoHolder h : tasks) {
            if(h.task == null || h.task.getItems() == null) continue;
            items.addAll(h.task.getItems());
        }

        return items;
    }

    /**
     * Returns true as soon as any order's process mode is "collect_and_issue", and false when
     * there are no orders.
     */
    public boolean isCollectAndIssue() {
        if(tasks != null) {
            for(TaskInfoHolder h : tasks) {
                if(h.task.processMode.equals("collect_and_issue"))
                    return true;
            }
        }

        return false;
    }

    public SalePickTask getMaxIdSalePickTask() {
        SalePickTask result = null;
        if(tasks != null) {
            for(TaskInfoHolder h : tasks) {
                // The first order is the starting candidate. Later orders replace it only when
                // their id ranks strictly higher, so on equal ids the earlier order is kept.
                if(result == null) {
                    result = h.task;
                    continue;
                }

                // Ids are numeric strings: a longer id is higher, and ids of equal length compare
                // as strings.
                String id = h.task.getId();
                String resultId = result.getId();
                // For example, "99" against "100" has lengths 2 and 3, so "100" wins; "120"
                // against "115" has equal lengths, and the string comparison puts "120" higher.
                if(id.length() != resultId.length() ? id.length() > resultId.length() : id.compareTo(resultId) > 0) {
                    result = h.task;
                }
            }
        }

        return result;
    }

    /**
     * Returns the process id of the last merged user flagged as current. The loop does not stop at
     * the first match, and the result is null when no user is current.
     */
    public String getCurrentProcessId() {
        String processId = null;

        List<User> users = getUsers();
        for(User u : users) {
            if(u.isCurrent()) {
                processId = u.whlProcessId;
            }
        }

        return processId;
    }

    /**
     * Merges the processes of all orders by id. The first process seen for an id is stored as-is,
     * and its enable flags are OR-ed with each later duplicate in place. If order A disallows
     * commit and order B allows it, the merged entry allows commit. Disabled-reason texts are not
     * merged and come from the first process seen.
     */
    public HashMap<String, WhlProcess> getAvailableTaskActions() {

        HashMap<String, WhlProcess> processes = new HashMap<>();

        if(tasks != null) {
            for(TaskInfoHolder h : tasks) {
                if(h.task.whlProcesses != null) {
                    for(WhlProcess p : h.task.whlProcesses) {
                        WhlProcess temp = processes.get(p.getId());

                        if(temp == null) {
                            processes.put(p.getId(), p);
                        } else {
                            temp.isInitEnabled = temp.isInitEnabled || p.isInitEnabled;
                            temp.isPauseEnabled = temp.isPauseEnabled || p.isPauseEnabled;
                            temp.isCommitEnabled = temp.isCommitEnabled || p.isCommitEnabled;
                            temp.isCommitErrEnabled = temp.isCommitErrEnabled || p.isCommitErrEnabled;
                        }
                    }
                }
            }
        }

        return processes;
    }

    /**
     * Joins the ids of all orders, each followed by ";", so orders "12" and "15" give "12;15;".
     * With no orders the result is "".
     */
    public String getTaskIds() {
        StringBuilder builder = new StringBuilder();
        if(tasks != null) {
            for(TaskInfoHolder h : tasks) {
                if(h.task != null) {
                    builder.append(h.task.getId()).append(";");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Sorts all items into four lists keyed by localized titles. A single item can appear in
     * several lists, for example both to collect and done. Returns null, not an empty map, when
     * there are no orders.
     */
    public LinkedHashMap<String, List<SalePickTask.SalePickItem>> getFilteredItemMap() {

        List<SalePickTask.SalePickItem> itemsTodo = new ArrayList<>();
        List<SalePickTask.SalePickItem> itemsReturn = new ArrayList<>();
        List<SalePickTask.SalePickItem> itemsMine = new ArrayList<>();
        List<SalePickTask.SalePickItem> itemsDone = new ArrayList<>();

        if(tasks == null) return null;
        for(TaskInfoHolder h : tasks) {
            // Because && binds tighter than ||, a collect-and-issue order is skipped only while no
            // merged user has a current process id.
            if(h.task == null || h.task.getItems() == null || h.task.isCollectAndIssue() && getCurrentProcessId() == null) continue;

            for(SalePickTask.SalePickItem item : h.task.getItems()) {
                // An item counts as to-do only when its to-do quantity exceeds the tolerance. With
                // a tolerance of 0.5, a to-do of 0.5 is hidden and a to-do of 1 is shown.
                if(item.getTodoQuantity() > item.getToleranceRange() && item.getSortNo() >= 0) //don't show items with negative sort numbers
                    itemsTodo.add(item);
                if(item.getReturnQuantity() > item.getToleranceRange()) itemsReturn.add(item);
                if(item.getMineQuantity() > 0) itemsMine.add(item);
                if(item.getQuantityDone() > 0 || item.isCompleted()) itemsDone.add(item);

                // For collect-and-issue orders, each item's progress is set from that order's own
                // current process id, not the merged one used in the skip check above.
                if (h.task.isCollectAndIssue()) {
                    item.setWhlProcessProgress(h.task.getCurrentProcessId());
                }
            }
        }

        // Each list is sorted by the items' natural ordering before it is put in the map.
        Collections.sort(itemsTodo);
        Collections.sort(itemsReturn);
        Collections.sort(itemsMine);
        Collections.sort(itemsDone);

        // LinkedHashMap keeps the order collect, return, mine, done, which callers get when they
        // iterate the map.
        LinkedHashMap<String, List<SalePickTask.SalePickItem>> itemMap = new LinkedHashMap<>();
        itemMap.put(ApplicationBase.appContext.getString(R.string.title_tq_collect), itemsTodo);
        itemMap.put(ApplicationBase.appContext.getString(R.string.title_tq_return), itemsReturn);
        itemMap.put(ApplicationBase.appContext.getString(R.string.title_tq_mine), itemsMine);
        itemMap.put(ApplicationBase.appContext.getString(R.string.title_tq_done), itemsDone);

        return itemMap;
    }

    /**
     * Merges the info statuses of all orders, keeping the first status for each id (compared with
     * equals) in order of appearance. Returns null when there are no orders.
     */
    public List<Status> getItemStatuses() {
        if(tasks == null) return null;
        List<Status> statuses = new ArrayList<>();

        for(TaskInfoHolder h : tasks) {
            for (Status status : h.itemStatuses) {
                boolean contains = false;
                for (Status addedStatus : statuses) {
                    if (addedStatus.getId().equals(status.getId())) {
                        contains = true;
                        break;
                    }
                }

                if (!contains)
                    statuses.add(status);
            }
        }

        return statuses;
    }

    /**
     * Merges the people of all orders in order, skipping a person whose getId() compares == to one
     * already added.
     */
    public List<Person> getPeople() {
        if(tasks == null) return null;
        List<Person> people = new ArrayList<>();

        for(TaskInfoHolder h : tasks) {
            for (Person person : h.people) {
                boolean contains = false;
                for (Person addedPerson : people) {
                    if (addedPerson.getId() == person.getId()) {
                        contains = true;
                        break;
                    }
                }

                if (!contains)
                    people.add(person);
            }
        }

        return people;
    }

    /**
     * Returns the document action of the first order whose id equals the given one, or null when
     * there is none.
     */
    public String getTaskDocTypeById(String id) {
        if(tasks == null) return null;
        for(TaskInfoHolder h : tasks) {
            if(h.task.getId().equals(id)) {
                return h.task.getDocAction();
            }
        }

        return null;
    }

    /**
     * Keeps items that still have a positive to-do quantity and have stock at the place with id
     * whpId. An item is added once for each of its stock rows whose place id matches.
     */
    public List<SalePickTask.SalePickItem> getSelectionItemsByWhpId(String whpId, List<SalePickTask.SalePickItem> items) {
        List<SalePickTask.SalePickItem> foundItems = new ArrayList<>();
        if(items == null) return foundItems;

        for(SalePickTask.SalePickItem item : items) {
            if(item.getTodoQuantity() <= 0 || item.getStocks() == null) continue;

            for(WhlProductLotStock stock : item.getStocks()) {
                if(stock.getWarehousePlace() != null && stock.getWarehousePlace().getId().equals(whpId)) {
                    foundItems.add(item);
                }
            }
        }

        return foundItems;
    }

    /**
     * Delegates the lot barcode lookup to each order over that order's own items and concatenates
     * the non-null results.
     */
    public List<SalePickTask.SalePickItem> getItemsByLotBarcode(String barcode) {
        List<SalePickTask.SalePickItem> items = new ArrayList<>();
        if(tasks == null) return items;

        for(TaskInfoHolder h : tasks) {
            if(h.task == null) continue;

            List<SalePickTask.SalePickItem> foundItems = h.task.getSalePickTaskItemsByLotBarcode(h.task.getItems(), barcode);
            if(foundItems != null)
                items.addAll(foundItems);
        }

        return items;
    }

    /**
     * Works like the lot lookup but uses each order's product barcode finder.
     */
    public List<SalePickTask.SalePickItem> getItemsByBarcode(String barcode) {
        List<SalePickTask.SalePickItem> items = new ArrayList<>();
        if(tasks == null) return items;

        for(TaskInfoHolder h : tasks) {
            if(h.task == null) continue;

            List<SalePickTask.SalePickItem> foundItems = h.task.getSalePickItemsByBarcode(h.task.getItems(), barcode);
            if(foundItems != null)
                items.addAll(foundItems);
        }

        return items;
    }

    /**
     * Returns true as soon as any item in any order has a positive mine quantity.
     */
    public boolean needsFullTransfer() {
        if(tasks == null) return false;
        for(TaskInfoHolder h : tasks) {
            if(h.task == null || h.task.getItems() == null) continue;

            for(SalePickTask.SalePickItem item : h.task.getItems()) {
                if(item.getMineQuantity() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the items matching the barcode that share the lot of the list's first element. That
     * lot is taken only if element 0 itself matches the barcode. If it does not, only matching
     * items without a lot are returned. indexOf finds the first element equal to the item.
     */
    public List<SalePickTask.SalePickItem> getItemsBatch(String barcode, List<SalePickTask.SalePickItem> items) {

        List<SalePickTask.SalePickItem> foundItems = new ArrayList<>();
        if(items == null) return foundItems;

        WhlProductLot firstItemLot = null;

        for(SalePickTask.SalePickItem item : items) {
            if(item.containsBarcodeOrAltBarcode(barcode)){
                if(items.indexOf(item) == 0){
                    firstItemLot = item.getWhlProductLot();
                }

                // Two matching items both without a lot count as the same batch. Otherwise both
                // lots must exist and have equal ids.
                if(firstItemLot == null && item.getWhlProductLot() == null){
                    foundItems.add(item);
                } else if(firstItemLot != null && item.getWhlProductLot() != null && firstItemLot.getId().equals(item.getWhlProductLot().getId())){
                    foundItems.add(item);
                }
            }
        }

        return foundItems;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = new ViewData();

        SalePickTask.DeliveryInfo deliveryInfo = getDeliveryInfo();

        if(deliveryInfo != null) {
            if(deliveryInfo.receiver != null) {
                viewData.setName(new ViewData.TextObject(deliveryInfo.receiver.getName()));
            }

            // Address and city are joined into one comma-separated string.
            viewData.addInfoListItem(R.string.title_address, Utils.getCommaSeparatedString(deliveryInfo.addressName, deliveryInfo.city));
        }

        if(tasks != null) {
            viewData.addInfoListItem(R.string.title_delivery_task_count, String.valueOf(tasks.size()));
        }

        // getItems never returns null, so the item count is always added.
        if(getItems() != null)
            viewData.addInfoListItem(R.string.title_delivery_item_count, String.valueOf(getItems().size()));

        viewData.removeInfoListItem(R.string.title_active_users);
        CharSequence userAndFilterStr = getUserAndFilterString(context);
        if(userAndFilterStr != null)
            viewData.addInfoListItem(R.string.title_active_users, userAndFilterStr);

        return viewData;
    }

    /**
     * Builds one line per merged user. Each name is followed by that user's enabled product groups
     * and unit type, on their own lines. Returns null when there are no users.
     */
    private SpannableStringBuilder getUserAndFilterString(Context context) {
        SpannableStringBuilder ssb = null;

        List<User> users = getUsers();

        if(users != null && users.size() > 0) {
            ssb = new SpannableStringBuilder();

            int i = 0;
            for (User user : users) {
                String userName = user.getName();

                if (i != 0)
                    ssb.append(System.getProperty("line.separator"));

                ssb.append(userName);
                i++;

                SalePickTaskFilters filters = getUserFilters(user.getId());

                if(filters != null) {
                    SpannableStringBuilder filterInfoSbb = new SpannableStringBuilder();

                    List<BaseRenbevanObject> enabledProductGroups = filters.getEnabledProductGroupTypes();
                    if (enabledProductGroups != null && enabledProductGroups.size() > 0) {
                        for (BaseRenbevanObject group : enabledProductGroups) {
                            filterInfoSbb.append(System.getProperty("line.separator"));
                            filterInfoSbb.append(group.getName());
                        }
                    }

                    // The map value is unboxed to int, and -1 means no unit name is shown.
                    int uomNameResId = SalePickTaskFilters.getUomTypeMap().get(filters.getUomType());
                    if (uomNameResId != -1) {
                        filterInfoSbb.append(System.getProperty("line.separator"));
                        filterInfoSbb.append(context.getString(uomNameResId));
                    }

                    // Both spans cover only the filter text, at 0.7 size and in the secondary
                    // color. It is appended to ssb afterwards, so user names keep normal styling.
                    filterInfoSbb.setSpan(new RelativeSizeSpan(0.7f), 0, filterInfoSbb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    filterInfoSbb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_secondary)),
                            0, filterInfoSbb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ssb.append(filterInfoSbb);
                }
            }
        }

        return ssb;
    }

    /**
     * Merges users across orders, keeping the first user for each id (compared with equals). The
     * result is never null.
     */
    private List<User> getUsers() {
        List<User> activeUsers = new ArrayList<>();
        if(tasks == null) return activeUsers;

        for(TaskInfoHolder h : tasks) {
            if(h.task == null || h.task.getUsers() == null) continue;

            for(User user : h.task.getUsers()) {
                boolean isAdded = false;

                for(User addedUser : activeUsers) {
                    if(user.getId().equals(addedUser.getId())) {
                        isAdded = true;
                        break;
                    }
                }

                if(!isAdded) activeUsers.add(user);
            }
        }

        return activeUsers;
    }

    /**
     * Returns the first filter of any order whose user id equals the given id, or null.
     */
    private SalePickTaskFilters getUserFilters(String userId) {
        if(userId == null) return null;

        for(TaskInfoHolder h : tasks) {
            if(h.task == null || h.task.filters == null) continue;

            for(SalePickTaskFilters filter : h.task.filters) {
                if(filter.getUserId().equals(userId)) {
                    return filter;
                }
            }
        }

        return null;
    }


    @Override
    public String getActiveUserString() {
        // Returns null when there are no orders and "" when there are no users. Otherwise it
        // returns names separated by line breaks, with no trailing separator.
        if(tasks == null) return null;
        List<User> activeUsers = getUsers();

        if(activeUsers.size() == 0) return "";

        StringBuilder sb = new StringBuilder();
        for(User user : activeUsers) {
            sb.append(user.getName());

            if(activeUsers.indexOf(user) + 1 != activeUsers.size()) {
                sb.append(System.getProperty("line.separator"));
            }
        }

        return sb.toString();
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

        if (isCollectAndIssue()) {
            String processId = getCurrentProcessId();
            WhlProcess process = null;
            for(WhlProcess p : getAvailableTaskActions().values()) {
                if(p.getId().equals(processId)) {
                    process = p;
                }
            }

            if (process != null) {
                HashMap<TaskStateTypes, String> typedMessages = new HashMap<>();
                typedMessages.put(TaskStateTypes.FINISH, process.commitDisabledReason);
                typedMessages.put(TaskStateTypes.FINISH_WITH_ERR, process.commitErrDisabledReason);
                typedMessages.put(TaskStateTypes.PAUSE, process.pauseDisabledReason);
                taskStateChangeInfo.typedMessages = typedMessages;

                List<TaskStateTypes> allowedTypes = new ArrayList<>();

                if (process.isCommitEnabled) {
                    allowedTypes.add(TaskStateTypes.FINISH);
                }

                if (process.isCommitErrEnabled) {
                    allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
                }

                if(process.isPauseEnabled) {
                    allowedTypes.add(TaskStateTypes.PAUSE);
                }
                taskStateChangeInfo.setAllowedTypes(allowedTypes);
            }
        } else {
            int itemsTodo = 0;
            int itemsOnUser = 0;
            int itemsTodoWithStatus = 0;
            int itemsPartial = 0;

            for (TaskInfoHolder h : tasks) {
                if(h.task == null || h.task.getItems() == null) continue;

                for (SalePickTask.SalePickItem item : h.task.getItems()) {
                    if (item.getMineQuantity() > 0) {
                        itemsOnUser++;
                    }

                    if (item.getTodoQuantity() > item.getToleranceRange()) {
                        itemsTodo++;
                    }

                    if (item.getTodoQuantity() > item.getToleranceRange() && Utils.isValidId(item.getInfoStatusId())) {
                        itemsTodoWithStatus++;
                    }

                    if (item.getTodoQuantity() > item.getToleranceRange() && h.task.isAllowPartial()) {
                        itemsPartial++;
                    }
                }
            }

            List<String> messages = new ArrayList<>();
            messages.add(context.getString(R.string.format_incomplete, itemsTodo));
            messages.add(context.getString(R.string.format_on_user, itemsOnUser));
            taskStateChangeInfo.setMessages(messages);

            List<TaskStateTypes> allowedTypes = new ArrayList<>();

            // Finishing requires that nothing is left to do, nothing is on the user, and exactly
            // one user is active.
            if (itemsTodo == 0 && itemsOnUser == 0 && getUsers().size() == 1) {
                allowedTypes.add(TaskStateTypes.FINISH);
            }

            // Finishing with error is allowed when every to-do item has a valid info status, or
            // when all to-do items belong to orders that allow partial completion, nothing is on
            // the user and one user is active. With 3 to-do items that all have statuses, it is
            // allowed even while items are on the user.
            if ((itemsTodoWithStatus == itemsTodo && itemsTodo > 0) || (itemsTodo > 0 && itemsPartial == itemsTodo && itemsOnUser == 0 && getUsers().size() == 1)) {
                allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
            }

            // Pausing is allowed only when no item has quantity on the user.
            if(itemsOnUser == 0) {
                allowedTypes.add(TaskStateTypes.PAUSE);
            }

            taskStateChangeInfo.setAllowedTypes(allowedTypes);
        }

        return taskStateChangeInfo;
    }

    /**
     * Produces a JSON array with one object per order, holding DocumentId, Note and Type. FINISH
     * and PAUSE apply the requested type to every order. Any other type lets each order's own
     * status check choose FINISH over FINISH_WITH_ERR, and if neither is allowed the Type key is
     * left out. Returns "[]" when there are no orders or when JSON building fails, in which case
     * the error is also shown to the user.
     */
    public String getOrderCommitInfo(Context context, TaskStateTypes type) {

        try {
            JSONArray orderArray = new JSONArray();

            if(tasks == null) {
                return orderArray.toString();
            }

            for (TaskInfoHolder h : tasks) {
                if (h.task == null) {
                    continue;
                }

                JSONObject jsonItem = new JSONObject();
                jsonItem.put("DocumentId", h.task.getId());
                jsonItem.put("Note", h.task.getNote());

                if (TaskStateTypes.FINISH == type || TaskStateTypes.PAUSE == type) {
                    jsonItem.put("Type", type.getTypeCode());
                } else {
                    TaskStateChangeInfo taskStateChangeInfo = h.task.getTaskStatusChangeInfo(context);
                    if (taskStateChangeInfo.getAllowedTypes().contains(TaskStateTypes.FINISH)) {
                        jsonItem.put("Type", TaskStateTypes.FINISH.getTypeCode());
                    } else if (taskStateChangeInfo.getAllowedTypes().contains(TaskStateTypes.FINISH_WITH_ERR)) {
                        jsonItem.put("Type", TaskStateTypes.FINISH_WITH_ERR.getTypeCode());
                    }
                }
                orderArray.put(jsonItem);
            }

            return orderArray.toString();
        } catch (JSONException e) {
            NotificationUtils.showMessage(context, e.getMessage(), null, null);
            return new JSONArray().toString();
        }
    }

    /**
     * Delivery details are taken from the first order only. The result is null when the list is
     * empty or that order has no task.
     */
    private SalePickTask.DeliveryInfo getDeliveryInfo() {
        if(tasks != null && tasks.size() > 0 && tasks.get(0).task != null) {
            return tasks.get(0).task.getDeliveryInfo();
        }

        return null;
    }

    /**
     * Uses the first order only, like getDeliveryInfo.
     */
    public LinkedHashMap<Integer, String> getDeliveryInfoValues() {
        if(tasks != null && tasks.size() > 0 && tasks.get(0).task != null) {
            return tasks.get(0).task.getDeliveryInfoValues();
        }

        return null;
    }

    /**
     * All orders must agree on one transfer place. The shared place is returned, or null when the
     * orders have none.
     */
    public WarehousePlace getTransferWhp() throws Exception {
        if(tasks == null) return null;
        WarehousePlace whp = null;

        for(int i = 0; i < tasks.size(); i++) {
            WarehousePlace transferWhp = tasks.get(i).task.getTransferWhp();

            // A task with no transfer place followed by a task with a set place throws.
            if(i > 0 && whp == null && transferWhp != null) {
                //tasks must not have different transfer places
                throw new Exception();
            }

            // Two non-null places with different ids throw.
            if(whp != null && transferWhp != null && !whp.getId().equals(transferWhp.getId())) {
                throw new Exception();
            }

            // A set place followed by a null one resets whp, so places A, null return null, while
            // A, null, A throw at the third order.
            whp = transferWhp;
        }

        return whp;
    }

    /**
     * Merges additional items by id and stamps each kept item with its order's id. A later
     * duplicate is kept under id plus document id only when its quantity is positive. Item "7" in
     * orders "10" and then "11" with quantity 2 gives keys "7" and "711". The result order follows
     * the HashMap and is unspecified.
     */
    public List<AdditionalItem> getAdditionalItems() {
        if(tasks == null) return null;
        HashMap<String, AdditionalItem> itemMap = new HashMap<>();

        for(TaskInfoHolder h : tasks) {
            if(h.task == null || h.task.getAdditionalItems() == null) continue;

            for(AdditionalItem item : h.task.getAdditionalItems()) {
                if(!itemMap.containsKey(item.getId())) {
                    item.setDocId(h.task.getId());
                    itemMap.put(item.getId(), item);
                } else if(item.getQuantity() > 0) {
                    item.setDocId(h.task.getId());
                    itemMap.put(item.getId() + h.task.getId(), item);
                }
            }
        }
        return new ArrayList<>(itemMap.values());
    }

    /**
     * Holds one order together with the lookup lists that came with it in the same JSON object.
     */
    static class TaskInfoHolder {
        @SerializedName("Order")
        SalePickTask task;

        @SerializedName("LotStockInWhps")
        List<StockLot> lotStocks;

        @SerializedName("StockInWhps")
        List<StockProduct> productStocks;

        @SerializedName("Whps")
        List<WarehousePlace> warehousePlaces;

        @SerializedName("Whs")
        List<Warehouse> warehouses;

        @SerializedName("StrgCons")
        List<StorageCon> storageCons;

        @SerializedName("Persons")
        List<Person> people;

        @SerializedName("InfoStatuses")
        List<Status> itemStatuses;

        /**
         * Links each product and lot stock row to the warehouse and place lists, then fills the
         * order's items from the holder's lists. It does nothing when the order is missing.
         */
        void setItemsInfo() {
            if(task == null) return;

            if(productStocks != null) {
                for (StockProduct stock : productStocks) {
                    stock.setWarehouse(warehouses);
                    stock.setWarehousePlace(warehousePlaces);
                }
            }

            if(lotStocks != null) {
                for (StockLot stock : lotStocks) {
                    stock.setWarehouse(warehouses);
                    stock.setWarehousePlace(warehousePlaces);
                }
            }

            // An order without an item list has no items to fill.
            if(task.getItems() == null) return;
            for(SalePickTask.SalePickItem item : task.getItems()) {
                // Stamps the order id on each item so merged lists can be traced back to their
                // document.
                item.documentId = task.getId();
                item.setItemStatus(itemStatuses);
                item.setProductStocks(null);
                // The lot validity color is derived relative to the order's date.
                item.setLotValidityColor(task.getDate());
                item.setStorageCons(storageCons);
                // Return stocks are built from the product and lot stock rows linked above.
                item.setReturnStocks(productStocks, lotStocks);
            }
        }
    }
}
