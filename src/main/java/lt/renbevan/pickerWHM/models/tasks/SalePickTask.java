/*
 * Models a sale picking task and its lines as Gson fills them, then links the id fields to full
 * objects through the setters that take lookup lists (customer, branch, warehouse places, whpTTs,
 * marketing and pick-up statuses). Those setters have to run before getViewData and the name
 * getters, or those values stay null or empty. The inner SalePickItem keeps each line's ordered,
 * collected, on-user and done quantities, plus the stocks the picker can choose from. The task
 * methods search those items by warehouse place, barcode, lot barcode, GS1 data or product id, and
 * some of them return Gson copies in which a specific lot is set. getTaskStatusChangeInfo counts
 * the items and checks delivery and process flags to decide whether the task may be finished,
 * finished with error or paused.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.MultipleStockDataGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.StockSelectionControls;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.TodoQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.AdditionalItem;
import lt.renbevan.pickerWHM.models.LotMovement;
import lt.renbevan.pickerWHM.models.Person;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.Stock;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WarehousePlaceTypeType;
import lt.renbevan.pickerWHM.models.WhlProcess;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseSaleItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Gson fills the annotated fields straight from the task JSON. The unannotated statusMarketing,
 * and the object fields paired with an id field, stay null until the matching resolver setter is
 * called with a lookup list.
 */
public class SalePickTask extends BaseTask implements TaskStatusChangeInfoGetter {
    @SerializedName("Items") private List<SalePickItem> items;
    @SerializedName("DocAction") private String docAction;
    @SerializedName("OuterId") private String outerId;
    /**
     * Stays null after parsing until setWarehousePlaces resolves it from whpSourceId.
     * getSourceWhpCode then reads its code for display.
     */
    @SerializedName("Whp_Source") private WarehousePlace whpSource;
    @SerializedName("WhpId_Source") private String whpSourceId;
    /**
     * Resolved from whpDestId by setWarehousePlaces. getTransferWhp prefers it over the route's
     * place.
     */
    @SerializedName("Whp_Dest") private WarehousePlace whpDest;
    /**
     * Resolved from branchId by setBranch. getBranchName turns a null here into an empty string.
     */
    @SerializedName("Branch") private BaseRenbevanObject branch;
    @SerializedName("BranchId") private String branchId;
    @SerializedName("WhpId_Dest") private String whpDestId;
    /**
     * Resolved from customerId by setCustomer. The task's display name comes from this object, so
     * it is null until the resolver runs.
     */
    @SerializedName("Customer") private BaseRenbevanObject customer;
    @SerializedName("CustomerId") private String customerId;
    /**
     * Set either directly by setWhpTTs or rebuilt from whpTTsIds by setWhpTTsByIds.
     * getWhpTTsSpannableValue renders it as colored lines.
     */
    @SerializedName("WhpTTs") private List<WarehousePlaceTypeType> whpTTs;
    @SerializedName("WhpTTsIds") private List<String> whpTTsIds;
    /**
     * One entry per user. getUserFilters matches an entry on its user id to show that user's
     * product group and unit filters.
     */
    @SerializedName("Filters") public List<SalePickTaskFilters> filters;
    @SerializedName("PckgLabelCount") public Integer packageLabelCount;
    @SerializedName("AdrId_Delivery") public String deliveryAddressId;
    @SerializedName("DocId_Delivery") public String deliveryDocId;
    @SerializedName("DeliveryInfo") private DeliveryInfo deliveryInfo;
    @SerializedName("DeliveryRouteInfo") private DeliveryRouteInfo deliveryRouteInfo;
    /**
     * Read as a flag. showInSalePick returns true only when the value is exactly 1.
     */
    @SerializedName("DeliveryTermsEXW") int deliveryTermsExw;
    @SerializedName("AdditionalItems") private List<AdditionalItem> additionalItems;
    /**
     * When true, getTaskStatusChangeInfo can allow finishing with error while items are still
     * left, provided nothing is on the user and only one user is active.
     */
    @SerializedName("AllowPartial") private boolean allowPartial;
    /**
     * Shown next to itemCount and itemCountIncompleteFiltered in the item count entry of the task
     * view data.
     */
    @SerializedName("ItemCountIncmpl") private int itemCountIncomplete;
    @SerializedName("ItemCountIncmplF") private int itemCountIncompleteFiltered;
    /**
     * Id matched by setMarketingStatus against a status list to fill statusMarketing, which is the
     * field getViewData actually reads.
     */
    @SerializedName("StatusId_M") String statusIdMarketing;
    Status statusMarketing;
    /**
     * Searched by id in getTaskStatusChangeInfo to find the current user's process when the task
     * runs in collect-and-issue mode.
     */
    @SerializedName("WhlProcesses") public List<WhlProcess> whlProcesses;
    /**
     * Compared with the literal "collect_and_issue" by isCollectAndIssue. That result decides
     * which branch of getTaskStatusChangeInfo runs.
     */
    @SerializedName("ProcessMode") public String processMode;
    @SerializedName("GroupId") public String groupId;

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        // Starts from the base task view data. Entries for the same title are removed before
        // task-specific versions are added, so the base value does not sit next to the
        // replacement.
        ViewData viewData = getBaseViewData();
        viewData.setName(new ViewData.TextObject(getCustomerName()));

        // The plain position count is replaced by a formatted count built from the total,
        // incomplete and filtered incomplete item numbers.
        viewData.removeInfoListItem(R.string.title_position_count);
        viewData.addInfoListItem(
                R.string.title_item_count,
                context.getString(R.string.format_item_count_filtered,
                        itemCount,
                        itemCountIncomplete,
                        itemCountIncompleteFiltered));

        viewData.removeInfoListItem(R.string.title_id);
        // The outer id is added in parentheses only when Utils.isValidId accepts it. For example,
        // id 42 with outer id A7 is shown as "42 (A7)".
        String idString = getId();
        if(Utils.isValidId(outerId)){
            idString += " (";
            idString += outerId;
            idString += ")";
        }

        viewData.addInfoListItem(R.string.title_id, idString);

        // The base active users entry is removed in every case. It is added back only when
        // getUserAndFilterString returns text, which needs at least one user.
        viewData.removeInfoListItem(R.string.title_active_users);
        SpannableStringBuilder users = getUserAndFilterString(context);
        if(users != null){
            viewData.addInfoListItem(R.string.title_active_users, users);
        }

        viewData.addInfoListItem(R.string.title_branch, getBranchName());
        viewData.addInfoListItem(R.string.title_pick_up_area, getSourceWhpCode());
        viewData.addInfoListItem(R.string.title_unloading_area, getDestWhpCode());
        viewData.addInfoListItem(R.string.title_possible_balance_zones, getWhpTTsSpannableValue());

        // Only the sale pick transfer view drops the status entry and shows the delivery terms and
        // pick-up signature details. Those are added only when deliveryInfo was parsed.
        if(viewDataType == ViewDataType.ForSalePickTransfer){
            viewData.removeInfoListItem(R.string.title_status);

            if(deliveryInfo != null){
                viewData.addInfoListItem(R.string.title_term,
                        Utils.convertDate(deliveryInfo.deliveryTermsDate, DateTypes.Full));
                viewData.addInfoListItem(R.string.title_delivery_term_code, deliveryInfo.deliveryTermsCode);
                viewData.addInfoListItem(R.string.title_delivery_term_name, deliveryInfo.deliveryTermsName);

                // pickUpStatus is filled only by setPickUpStatus. If that setter was never called
                // or found no match, the pick-up state line is left out.
                if(deliveryInfo.pickUpStatus != null){
                    viewData.addInfoListItem(
                            R.string.title_pickup_state,
                            deliveryInfo.pickUpStatus.getName());
                }

                viewData.addInfoListItem(
                        R.string.title_pickup_state_date,
                        Utils.convertDate(deliveryInfo.pickUpSignatureDate, DateTypes.Full));

                viewData.addInfoListItem(R.string.title_pickup_state_note, deliveryInfo.pickUpSignatureRef);
            }
        }

        // Added only after setMarketingStatus found a status with the stored id. The entry carries
        // that status's back and fore colors.
        if(statusMarketing != null){
            viewData.addInfoListItem(new ViewData.TextObject(
                    R.string.title_status_marketing,
                    statusMarketing.getName(),
                    statusMarketing.getBackColor(),
                    statusMarketing.getForeColor()));
        }
        return viewData;
    }

    public boolean showInSalePick(){
        return deliveryTermsExw == 1;
    }

    /**
     * Does nothing when the task has no delivery info, so it can be called on every task without a
     * check.
     */
    public void setPickUpStatus(List<Status> statuses){
        if(deliveryInfo != null){
            deliveryInfo.setPickUpStatus(statuses);
        }
    }

    public void setMarketingStatus(List<Status> statuses){
        statusMarketing = Utils.getStatusById(statusIdMarketing, statuses);
    }

    public boolean isAllowPartial(){
        return this.allowPartial;
    }

    public boolean isCollectAndIssue(){
        // Compares processMode with the exact lowercase literal, so the match is case-sensitive.
        return this.processMode.equals("collect_and_issue");
    }

    /**
     * Returns the process id of the user flagged as current. The loop does not stop at the first
     * match, so if several users are current the last one in the list wins. It returns null when
     * there are no users or none is current.
     */
    public String getCurrentProcessId(){
        String processId = null;
        if(users != null){
            for(User u: users){
                if(u.isCurrent()){
                    processId = u.whlProcessId;
                }
            }
        }
        return processId;
    }

    /**
     * Builds one block of text: each user's name, followed by that user's filter details in
     * smaller, secondary-colored text. It returns null when there are no users, which lets
     * getViewData skip the entry.
     */
    private SpannableStringBuilder getUserAndFilterString(Context context){
        SpannableStringBuilder ssb = null;
        if(users != null && users.size() > 0){
            ssb = new SpannableStringBuilder();
            int i = 0;
            for(User user : users){
                String userName = user.getName();
                // The line separator goes before every name except the first, so names end up one
                // per line with no trailing blank line.
                if(i != 0){
                    ssb.append(System.getProperty("line.separator"));
                }
                ssb.append(userName);
                i++;

                SalePickTaskFilters filters = getUserFilters(user.getId());
                if(filters != null){
                    SpannableStringBuilder filterInfoSbb = new SpannableStringBuilder();

                    // Each enabled product group name is placed on its own line below the user
                    // name, because the separator is appended before the name.
                    List<BaseRenbevanObject> enabledProductGroups = filters.getEnabledProductGroupTypes();
                    if(enabledProductGroups != null && enabledProductGroups.size() > 0){
                        for(BaseRenbevanObject group: enabledProductGroups){
                            filterInfoSbb.append(System.getProperty("line.separator"));
                            filterInfoSbb.append(group.getName());
                        }
                    }

                    // The map turns the filter's unit type into a string resource id. A value of
                    // -1 means no unit label is added for this user.
                    int uomNameResId = SalePickTaskFilters.getUomTypeMap().get(filters.getUomType());
                    if(uomNameResId != -1){
                        filterInfoSbb.append(System.getProperty("line.separator"));
                        filterInfoSbb.append(context.getString(uomNameResId));
                    }

                    // The 0.7 size span and the secondary color span cover the whole filter block,
                    // including its leading separators. The user name stays at normal size and
                    // color.
                    filterInfoSbb.setSpan(new RelativeSizeSpan(0.7f), 0, filterInfoSbb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    filterInfoSbb.setSpan(
                            new ForegroundColorSpan(
                                    ContextCompat.getColor(context, R.color.text_color_secondary)),
                            0,
                            filterInfoSbb.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The styled filter block is appended straight after the user name, so the
                    // next user's separator follows it.
                    ssb.append(filterInfoSbb);
                }
            }
        }
        return ssb;
    }

    /**
     * Returns the first filter whose user id equals the given id. It returns null when the id is
     * null, the task has no filters, or none matches, and the caller then shows the name alone.
     */
    private SalePickTaskFilters getUserFilters(String userId){
        if(userId != null && filters != null){
            for(SalePickTaskFilters filter : filters){
                if(filter.getUserId().equals(userId)){
                    return filter;
                }
            }
        }
        return null;
    }

    public void setCustomer(List<BaseRenbevanObject> customers){
        customer = Utils.getCustomerById(customerId, customers);
    }

    /**
     * Both places are looked up in the same list. Each one stays as the lookup returns it when its
     * id is not found there.
     */
    public void setWarehousePlaces(List<WarehousePlace> warehousePlaces){
        whpDest = Utils.getWarehousePlaceById(whpDestId, warehousePlaces);
        whpSource = Utils.getWarehousePlaceById(whpSourceId, warehousePlaces);
    }

    public void setBranch(List<BaseRenbevanObject> branches){
        branch = Utils.getBaseRenbevanObjectById(branchId, branches);
    }

    /**
     * Returns an empty string rather than null, so the branch row shows a blank value until
     * setBranch has run.
     */
    private String getBranchName(){
        return branch != null ? branch.getName() : "";

    }

    /**
     * Leaves the current whpTTs unchanged when the task has no id list. Otherwise it replaces
     * whpTTs with one lookup result per id, in the same order as whpTTsIds.
     */
    public void setWhpTTsByIds(List<WarehousePlaceTypeType> whpTTs){
        if(whpTTsIds == null || whpTTsIds.isEmpty()){
            return;
        }

        List<WarehousePlaceTypeType> foundWhpTTs = new ArrayList<>();
        for(String id: whpTTsIds){
            // Whatever the lookup returns for an id is added as it is, so the list length always
            // equals the number of ids.
            foundWhpTTs.add(Utils.getWhpTTById(id, whpTTs));
        }
        this.whpTTs = foundWhpTTs;
    }

    public List<AdditionalItem> getAdditionalItems() {
        return this.additionalItems;
    }

    public void setWhpTTs(List<WarehousePlaceTypeType> whpTTs){
        this.whpTTs = whpTTs;
    }

    private String getDestWhpCode(){
        // Returns null rather than an empty string when the destination place is unresolved.
        return whpDest != null? whpDest.getCode() : null;
    }

    private String getSourceWhpCode(){
        return whpSource != null? whpSource.getCode() : null;
    }

    public String getCustomerName() {
        // Used as the task's display name in getViewData, so it is null until setCustomer has
        // resolved the customer.
        return customer != null? customer.getName() : null;
    }



    public List<SalePickItem> getItems() {
        return items;
    }

    public String getDocAction() {
        return docAction;
    }

    public String getOuterId() {
        return outerId;
    }

    /**
     * Prefers the resolved destination place. If there is none, it falls back to the delivery
     * route's place, but only when that place has an id that passes Utils.isValidId. Otherwise it
     * returns null.
     */
    public WarehousePlace getTransferWhp(){
        if(whpDest != null){
            return whpDest;
        }
        else if(deliveryRouteInfo != null &&
                deliveryRouteInfo.routeWhp != null &&
                Utils.isValidId(deliveryRouteInfo.routeWhp.getId())){
            return deliveryRouteInfo.routeWhp;
        }

        return null;
    }

    /**
     * Maps view ids to the text they should show. The LinkedHashMap keeps the order route,
     * partner, address, and any part whose source object is missing is left out of the map.
     */
    public LinkedHashMap<Integer, String> getDeliveryInfoValues(){
        LinkedHashMap<Integer, String> values = new LinkedHashMap<>();

        if(deliveryRouteInfo != null){
            values.put(R.id.txt_route, deliveryRouteInfo.routeName);
        }

        if(this.deliveryInfo != null){
            if(deliveryInfo.receiver != null){
                values.put(R.id.txt_partner, deliveryInfo.receiver.getName());
            }

            // The address and city are joined by Utils.getCommaSeparatedString into one line for
            // the address view.
            values.put(R.id.txt_address, Utils.getCommaSeparatedString(deliveryInfo.address, deliveryInfo.city));
        }
        return values;
    }

    /**
     * Returns true as soon as any item has a quantity held by the current user, meaning something
     * still has to be handed over.
     */
    public boolean needsFullTransfer(){
        for(SalePickItem item : items){
            if(item.getMineQuantity() > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns items still to collect (status 1) that have a stock at the given place. An item is
     * added once for each of its stocks at that place, so an item with two stocks there appears
     * twice.
     */
    public List<SalePickItem> getSalePickItemsByWhpId(String whpId, List<SalePickItem> salePickItems){
        List<SalePickItem> foundItems = new ArrayList<>();
        if(salePickItems == null){
            return foundItems;
        }

        for(SalePickItem item : salePickItems){
            if(item.getItemCollectStatus() == 1 &&  item.getStocks() != null){
                for(WhlProductLotStock stock: item.getStocks()){
                    if(stock.getWarehousePlace() != null && stock.getWarehousePlace().getId().equals(whpId)){
                        foundItems.add(item);
                    }
                }
            }
        }
        return foundItems;
    }

    public HashMap<String, Double> getSalePickItemStockMap(String whpId, List<SalePickItem> salePickItems){
        HashMap<String, Double> stockMap = new HashMap<>();
        if(salePickItems == null){
            return stockMap;
        }

        for(SalePickItem item : salePickItems){
            if(item.getItemCollectStatus() == 1 &&  item.getStocks() != null){
                for(WhlProductLotStock stock: item.getStocks()){
                    if(stock.getWarehousePlace() != null && stock.getWarehousePlace().getId().equals(whpId)){
                        if(stock.getQuantity() <= item.getTodoQuantity()){
                            stockMap.put(item.getId(), stock.getQuantity());
                        }
                    }
                }
            }
        }
        return stockMap;
    }

    public List<SalePickItem> getSalePickBatchItems(String barcode, List<SalePickItem> salePickItems){
        List<SalePickItem> foundItems = new ArrayList<>();
        if(salePickItems == null){
            return foundItems;
        }

        // The reference lot comes from the list's first element, and only when that element
        // matches the barcode. If it does not match, firstItemLot stays null and only matching
        // items with no lot are collected.
        WhlProductLot firstItemLot = null;
        for(SalePickItem item : salePickItems){
            if(item.containsBarcodeOrAltBarcode(barcode)){
                // indexOf finds the first equal element, so this check holds for the item in
                // position zero. An equal duplicate later in the list would match too.
                if(salePickItems.indexOf(item) == 0){
                    firstItemLot = item.getWhlProductLot();
                }

                // Matching items are kept when neither they nor the first item carry a lot, or
                // when both carry a lot with the same id. Matches with a different lot are left
                // out.
                if(firstItemLot == null && item.getWhlProductLot() == null){
                    foundItems.add(item);
                }

                else if(firstItemLot != null && item.getWhlProductLot() != null &&
                        firstItemLot.getId().equals(item.getWhlProductLot().getId())){
                    foundItems.add(item);
                }
            }
        }

        return foundItems;
    }

    public DeliveryInfo getDeliveryInfo(){
        return deliveryInfo;
    }

    /**
     * Unlike most finders here, this one returns null rather than an empty list when the input
     * list is null.
     */
    public List<SalePickItem> getSalePickItemsByBarcode(List<SalePickItem> items, String barcode){
        if(items == null){
            return null;
        }

        List<SalePickItem> foundItems = new ArrayList<>();

        for(SalePickItem item : items){
            if(item.containsBarcodeOrAltBarcode(barcode)){
                foundItems.add(item);
            }
        }
        return foundItems;
    }

    public List<SalePickItem> getSalePickTaskItemsByLotBarcode(List<SalePickItem> items, String barcode){
        if(items == null){
            return null;
        }

        // Removes the "WHLLOTB$" prefix and then every lowercase "whl". For example,
        // "WHLLOTB$whl123" becomes "123". The second replacement is case-sensitive.
        String s = barcode.replace("WHLLOTB$", "");
        s = s.replace("whl", "");

        List<SalePickItem> foundItems = new ArrayList<>();

        HashMap<String, Pair<SalePickItem, StockLot>> lotStockMap = new HashMap<>();

        for(SalePickItem item : items){
            // Items that already have a lot with a valid id match when that lot's barcode equals
            // the stripped code, ignoring case. These items are added as they are, not copied.
            if(item.getWhlProductLot() != null &&
                    Utils.isValidId(item.getWhlProductLot().getId()) &&
                    item.getWhlProductLot().getBarcode() != null &&
                    !item.getWhlProductLot().getBarcode().isEmpty() &&
                    item.getWhlProductLot().getBarcode().equalsIgnoreCase(s)){
                foundItems.add(item);
            }

            else if(item.newLotStocks != null){
                for(StockLot stock: item.newLotStocks){
                    if(stock.getWhlProductLot() != null &&
                            stock.getWhlProductLot().getBarcode() != null &&
                            stock.getWhlProductLot().getBarcode().equals(s)){
                        // The map is keyed by lot id, so each lot produces one result. If two
                        // items or stocks share a lot id, the last one seen replaces the earlier
                        // pair.
                        lotStockMap.put(stock.getWhlProductLot().getId(), new Pair<>(item, stock));
                    }
                }
            }
        }

        for (Map.Entry<String, Pair<SalePickItem, StockLot>> entry : lotStockMap.entrySet()) {
            SalePickItem i = entry.getValue().first;
            StockLot s1 = entry.getValue().second;

            // A new lot object is built from the stock's lot id, lot number and valid-till date,
            // so the copy does not share the stock's lot instance.
            WhlProductLot p = new WhlProductLot(
                    s1.getWhlProductLot().getId(),
                    s1.getWhlProductLot().getLotNo(),
                    s1.getWhlProductLot().getValidTill());

            // The Gson round trip gives a separate item copy. Setting its lot leaves the original
            // item in the task unchanged.
            Gson gson = new Gson();
            SalePickItem copy = gson.fromJson(gson.toJson(i), SalePickItem.class);
            copy.setWhlProductLot(p);

            // Copies are appended after the directly matched items, in HashMap iteration order,
            // which is not the order of the input list.
            foundItems.add(copy);
        }

        return foundItems;
    }

    /**
     * Returns an empty list, not null, when the input list is null.
     */
    public List<SalePickItem> getSalePickItemsByProductId(List<SalePickItem> items, String productId){
        List<SalePickItem> foundItems = new ArrayList<>();
        if(items != null){
            for(SalePickItem item : items){
                if(item.getProductId().equals(productId)){
                    foundItems.add(item);
                }
            }
        }
        return foundItems;
    }

    /**
     * For each new lot stock at the selected place, the product barcode, lot number and expiry
     * date are checked with barcodeInfo.isSame. An empty lot number or date is passed as null. One
     * item can produce several copies, one for each matching stock.
     */
    public List<SalePickItem> getSalePickItemsByGs1Barcode(List<SalePickItem> items, Gs1BarcodeInfo barcodeInfo, WarehousePlace selectedWhp){
        List<SalePickItem> foundItems = new ArrayList<>();
        if(items != null){
            for(SalePickItem item : items){
                if(item.newLotStocks != null){
                    for(StockLot s: item.newLotStocks){
                        // Stocks at any other place are skipped before the lot data is read, so
                        // only the picker's selected place can produce matches.
                        if(!s.getWarehousePlaceId().equals(selectedWhp.getId())){
                            continue;
                        }

                        String lotNo = null;
                        if(s.getWhlProductLot() != null && !s.getWhlProductLot().getLotNo().isEmpty()){
                            lotNo = s.getWhlProductLot().getLotNo();
                        }

                        String expDate = null;
                        if(s.getWhlProductLot() != null && !s.getWhlProductLot().getValidTill().isEmpty()){
                            expDate = s.getWhlProductLot().getValidTill();
                        }

                        if(barcodeInfo.isSame(
                                item.getProductBarcode(),
                                lotNo,
                                expDate)){
                            // Each match is a copy that carries the stock's lot and a selected
                            // stock built from the stock's place, quantity and unit. The original
                            // item is not modified.
                            SalePickItem copy = item.getCopy();
                            copy.setWhlProductLot(s.getWhlProductLot());
                            copy.selectedStock = new StockProduct(
                                    s.getWarehousePlace(),
                                    s.getWhpStock(),
                                    s.getUom());
                            foundItems.add(copy);
                        }
                    }
                }
            }
        }
        return foundItems;
    }

    /**
     * Items that already have a lot with a valid id pass through unchanged. Items without one are
     * expanded into one copy per lot that has a new lot stock at the given place.
     */
    public List<SalePickItem> getSalePickItemsByNewStockInWhp(List<SalePickItem> items, WarehousePlace whp){
        List<SalePickItem> foundItems = new ArrayList<>();

        HashMap<String, Pair<SalePickItem, StockLot>> lotStockMap = new HashMap<>();

        for(SalePickItem item : items){
            if(item.getWhlProductLot() != null && Utils.isValidId(item.getWhlProductLot().getId())){
                foundItems.add(item);
            }

            else if(item.newLotStocks != null){
                for(StockLot stock: item.newLotStocks){
                    if(stock.getWarehousePlace() != null && whp != null && stock.getWarehousePlace().getId().equals(whp.getId())){
                        // Keyed by the stock's lot id, so only one stock per lot survives. The
                        // last stock seen for a lot decides the item and quantity used.
                        lotStockMap.put(stock.getWhlProductLot().getId(), new Pair<>(item, stock));
                    }
                }
            }
        }

        for (Map.Entry<String, Pair<SalePickItem, StockLot>> entry : lotStockMap.entrySet()) {
            SalePickItem i = entry.getValue().first;
            StockLot s = entry.getValue().second;

            WhlProductLot p = new WhlProductLot(
                    s.getWhlProductLot().getId(),
                    s.getWhlProductLot().getLotNo(),
                    s.getWhlProductLot().getValidTill());

            // The selected stock is set on the original item before getCopy, so the copy inherits
            // it and the original item's selection is overwritten as well.
            i.selectedStock = new StockProduct(
                    s.getWarehousePlace(),
                    s.getWhpStock(),
                    s.getUom());

            SalePickItem copy = i.getCopy();
            copy.setWhlProductLot(p);

            foundItems.add(copy);
        }

        return foundItems;
    }

    /**
     * Returns null when no whpTTs are set, which gives an empty value for the balance zones row.
     * Otherwise each type's name is put on its own line, with no separator after the last one.
     */
    private SpannableStringBuilder getWhpTTsSpannableValue(){
        if(this.whpTTs == null){
            return null;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        for(WarehousePlaceTypeType whpTT : whpTTs){
            String name = whpTT.getName();
            if(name == null){
                // A name that is missing is shown as the placeholder text, so the row still gets a
                // line for that type.
                name = "undef_name";
            }
            // indexOf returns the first equal element. If the same type appears twice, the first
            // copy is treated as not last and gets a separator.
            if(whpTTs.indexOf(whpTT) != (whpTTs.size()-1)){
                name += System.getProperty("line.separator");
            }

            SpannableString spannable = new SpannableString(name);
            // Integer.MIN_VALUE is what this code treats as no usable color, so a span is applied
            // only when the conversion produced something else.
            int backgroundColor = Utils.getColorFromARGB(whpTT.getBackColor());
            if(backgroundColor != Integer.MIN_VALUE){
                spannable.setSpan(
                        new BackgroundColorSpan(backgroundColor),
                        0,
                        name.length(),
                        0);
            }

            int foregroundColor = Utils.getColorFromARGB(whpTT.getForeColor());
            if(foregroundColor != Integer.MIN_VALUE){
                spannable.setSpan(
                        new ForegroundColorSpan(foregroundColor),
                        0,
                        name.length(),
                        0);
            }

            builder.append(spannable);
        }

        return builder;
    }

    /**
     * Returns true when no item is left to collect, or every remaining item has a valid info
     * status, and also nothing is on the user and exactly one user is active. For example, 3
     * remaining items all with a status, 0 on user and 1 user gives true.
     */
    public boolean showPackageManagementWindow(){
        boolean show;
        int itemsTodo = 0;
        int itemsOnUser = 0;
        int itemsTodoWithStatus = 0;

        for(SalePickItem item : getItems()){
            if(item.getMineQuantity() > 0){
                itemsOnUser++;
            }

            if(item.getItemCollectStatus() == 1) {
                itemsTodo++;
            }

            if(item.getItemCollectStatus() == 1 && Utils.isValidId(item.getInfoStatusId())){
                itemsTodoWithStatus++;
            }
        }

        // When itemsTodo is 0, itemsTodoWithStatus is also 0, so both parts of the test agree. The
        // first part simply states that case outright.
        show = itemsTodo == 0 || itemsTodoWithStatus == itemsTodo;

        return show && itemsOnUser == 0 && getUsers().size() == 1;
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context){
        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

        if(isCollectAndIssue()) {
            String processId = getCurrentProcessId();
            WhlProcess process = null;
            // The loop keeps the last process whose id matches. When none matches, the returned
            // info has neither typed messages nor allowed types set.
            for (WhlProcess p : this.whlProcesses) {
                if (p.getId().equals(processId)) {
                    process = p;
                }
            }
            if (process != null) {
                HashMap<TaskStateTypes, String> typedMessages = new HashMap<>();

                // The disabled reasons are stored for each transition whether or not it is
                // allowed, so the caller can explain why a transition is unavailable.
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
                if (process.isPauseEnabled) {
                    allowedTypes.add(TaskStateTypes.PAUSE);
                }


                taskStateChangeInfo.setAllowedTypes(allowedTypes);
            }
        }
        else {
            // These are the same counts that showPackageManagementWindow computes: items with
            // quantity on the user, items still to collect, and remaining items that have an info
            // status.
            int itemsTodo = 0;
            int itemsOnUser = 0;
            int itemsTodoWithStatus = 0;

            for (SalePickItem item : getItems()) {
                int itemCollectStatus = item.getItemCollectStatus();
                if (item.getMineQuantity() > 0) {
                    itemsOnUser++;
                }

                if (itemCollectStatus == 1) {
                    itemsTodo++;
                }

                if (itemCollectStatus == 1 && Utils.isValidId(item.getInfoStatusId())) {
                    itemsTodoWithStatus++;
                }
            }

            List<String> messages = new ArrayList<>();
            // The two messages report the number of incomplete items and the number held by the
            // user, in that order.
            messages.add(context.getString(R.string.format_incomplete, itemsTodo));
            messages.add(context.getString(R.string.format_on_user, itemsOnUser));
            taskStateChangeInfo.setMessages(messages);


            // Both conditions start as satisfied, so tasks without package management are not
            // blocked by them.
            boolean packageCountEntered = true;
            boolean sentToCourier = true;
            if(deliveryInfo != null && deliveryInfo.isPackageManagement()){
                packageCountEntered = deliveryInfo.getPackages() > 0;
                // When package management is on, a courier value of 0 leaves the courier condition
                // satisfied. A value of 2 satisfies it, and any other value blocks finishing.
                if(deliveryInfo.canSendToCourier != 0){
                    sentToCourier = deliveryInfo.canSendToCourier == 2;
                }
            }

            List<TaskStateTypes> allowedTypes = new ArrayList<>();
            // A full finish needs nothing left to collect, nothing on the user, a single active
            // user, and the package and courier conditions met.
            if (itemsTodo == 0 && itemsOnUser == 0 && getUsers().size() == 1 && packageCountEntered && sentToCourier) {
                allowedTypes.add(TaskStateTypes.FINISH);
            }

            // Finishing with error is allowed when every remaining item has an info status,
            // whatever the user and package state. It is also allowed when partial finishing is on
            // and the full-finish conditions hold except that items remain. For example, 2
            // remaining items both with a status give FINISH_WITH_ERR even with 2 users.
            if ((itemsTodoWithStatus == itemsTodo && itemsTodo > 0)
                    || (allowPartial && itemsTodo > 0 && itemsOnUser == 0 && getUsers().size() == 1 && packageCountEntered && sentToCourier)) {
                allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
            }

            // Pausing needs only that the user holds no quantity, whatever the collect state.
            if (itemsOnUser == 0) {
                allowedTypes.add(TaskStateTypes.PAUSE);
            }

            taskStateChangeInfo.setAllowedTypes(allowedTypes);
        }

        return taskStateChangeInfo;
    }

    /**
     * A task line. The ordered, on-hand, out and on-user quantities and the completed flag are
     * inherited from BaseSaleItem. The stock lists here are filled by the set methods below and
     * decide what getAvailableQuantity and the stock pickers offer.
     */
    public class SalePickItem extends BaseSaleItem implements
            ViewDataGetter,
            StockSelectionControls,
            MultipleStockDataGetter,
            QuantityControls.QuantityValueGetter,
            AvailableQuantityGetter,
            TodoQuantityGetter,
            QuantityValidator {
        /**
         * Per-process quantities. setWhlProcessProgress copies the entry for one process onto this
         * item's own fields.
         */
        @SerializedName("WhlProcessProgressSum") List<WhlProcessProgress> whlProcessProgresses;
        /**
         * getAssignedPersonName compares people's ids with the negation of this value.
         */
        @SerializedName("APers") int assignedPersonId;
        /**
         * qtyOkMin and qtyOkMax set the acceptable collected range that getItemCollectStatus
         * checks quantityOn plus quantityOut against.
         */
        @SerializedName("Qty_Ok_Min") double qtyOkMin;
        @SerializedName("Qty_Ok_Max") double qtyOkMax;
        @SerializedName("ItemNote") String itemNote;
        @SerializedName("DoVerify") int doVerify;
        /**
         * Listed as the verified quantity in getQuantities only when doVerify is 1.
         */
        @SerializedName("Quantity_Buff") double quantityBuff;
        /**
         * Passed with the operation date to the lot so it can choose its validity color.
         */
        @SerializedName("MinValidityD") int minValidityDays;
        /**
         * setNewStocks keeps a lot stock only when this string contains the stock's canPick value.
         */
        @SerializedName("CanPickLots") String canPickLots;
        @SerializedName("Weighted") public boolean isWeighted;

        /**
         * Chosen by setProductStocks or setSelectedStock. It caps the quantities
         * getAvailableQuantity returns.
         */
        private StockProduct selectedStock;
        List<Stock> returnStocks;
        List<StockProduct> productStocks;
        List<StockLot> newLotStocks;

        public List<LotMovement> itemLotMovements;
        public String documentId;

        StockLot newLotStockSelected;

        /**
         * Passed unchanged to the Pal unit's remaining quantity calculation for the UnitsOnly
         * quantity type.
         */
        private Object roundingLogic;

        /**
         * Copies assignment, completion and quantities from the progress entry of the given
         * process. It does nothing when there are no entries, and if several entries match, the
         * last one wins.
         */
        public void setWhlProcessProgress(String whlProcessId){
            if(this.whlProcessProgresses == null){
                return;
            }

            for(WhlProcessProgress p : this.whlProcessProgresses){
                if(p.whlProcessId.equals(whlProcessId)){
                    this.assignedPersonId = p.assignedPersonId;
                    this.isCompleted = p.isCompleted;
                    this.quantityBuff = p.quantityBuff;
                    this.quantityOn = p.quantityOn;
                    this.quantityOnUser = p.quantityOnUser;
                    this.quantityOut = p.quantityOut;
                }
            }
        }

        public boolean isDoVerify(){
            return doVerify == 1;
        }

        public double getQuantityBuff(){
            return quantityBuff;
        }

        public void setQuantityBuff(double quantityBuff) {
            this.quantityBuff = quantityBuff;
        }

        public void setQuantity(double quantity){
            this.quantity = quantity;
        }

        public void setRoundingLogic(Object roundingLogic) {
            this.roundingLogic = roundingLogic;
        }

        /**
         * Rebuilds productStocks on every call. New lot stocks are used when there are any,
         * limited to the given place or taken in full when the place is null. Otherwise the item's
         * own stocks are used, sorted by their natural order. Each entry takes this item's unit,
         * not the stock's.
         */
        public void setProductStocks(WarehousePlace whp){
            this.productStocks = new ArrayList<>();

            if(newLotStocks != null && !newLotStocks.isEmpty()){
                for(StockLot stock : newLotStocks){
                    if(whp != null &&
                            stock.getWarehousePlace() != null &&
                            stock.getWarehousePlace().getId().equals(whp.getId())){
                        this.productStocks.add(new StockProduct(
                                stock.getWarehousePlace(),
                                stock.getWhpStock(),
                                getUom()));
                    }
                    else if(whp == null){
                        this.productStocks.add(new StockProduct(
                                stock.getWarehousePlace(),
                                stock.getWhpStock(),
                                getUom()));
                    }
                }
            }
            else if(this.stocks != null && !this.stocks.isEmpty()){
                // Sorting sets the order shown in the stock list, and it also decides which stock
                // becomes the default selection below.
                Collections.sort(this.stocks);

                for(WhlProductLotStock stock : stocks){
                    this.productStocks.add(new StockProduct(
                            stock.getWarehousePlace(),
                            stock.getQuantity(),
                            getUom()));
                }
            }

            // The first entry becomes the selection. When the list is empty, the previous
            // selectedStock is left as it was.
            if(productStocks.size() > 0){
                selectedStock = productStocks.get(0);
            }
        }

        /**
         * Rebuilds the return stocks. For an item with a lot that has a valid id, lot stocks with
         * the same lot id are kept. For any other item, product stocks with the same product id
         * are kept.
         */
        public void setReturnStocks(List<StockProduct> productStocks, List<StockLot> lotStocks){
            returnStocks = new ArrayList<>();
            if(whlProductLot != null && Utils.isValidId(whlProductLot.getId())){
                if(lotStocks != null){
                    for(StockLot stock : lotStocks){
                        if(stock.getWhlProductLot() != null && stock.getWhlProductLot().getId().equals(whlProductLot.getId())){
                            returnStocks.add(stock);
                        }
                    }
                }
            }
            else {
                if(productStocks != null){
                    for(StockProduct stock : productStocks){
                        if(product != null && stock.getProductId().equals(product.getId())){
                            returnStocks.add(stock);
                        }
                    }
                }
            }
        }

        /**
         * Keeps lot stocks only for items whose own lot has no valid id, only for the same
         * product, and only when canPickLots contains the stock's canPick value. The list is reset
         * on each call and ends up empty when nothing qualifies.
         */
        public void setNewStocks(List<StockLot> lotStocks){
            newLotStocks = new ArrayList<>();
            if(lotStocks != null){
                for(StockLot stock : lotStocks){
                    if(!Utils.isValidId(getWhlProductLot().getId()) &&
                            getProductId().equals(stock.getProductId()) &&
                            canPickLots.contains(stock.getCanPick())){
                        this.newLotStocks.add(stock);
                    }
                }
            }
        }

        /**
         * Items with a specific lot get an empty list. Other items keep the movements whose item
         * id equals this item's id.
         */
        public void setItemLotMovements(List<LotMovement> movements){
            this.itemLotMovements = new ArrayList<>();
            if(!hasSpecificLot() && movements != null) {
                for(LotMovement movement: movements){
                    if(movement.getItemId().equals(getId())){
                        this.itemLotMovements.add(movement);
                    }
                }
            }
        }

        private boolean hasSpecificLot(){
            return getWhlProductLot() != null && Utils.isValidId(getWhlProductLot().getId());
        }

        /**
         * A Gson round trip produces a separate item carrying every serialized field, including
         * the stock lists and selectedStock. Changing the copy does not touch this item.
         */
        public SalePickItem getCopy(){
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), SalePickItem.class);
        }

        /**
         * Builds a copy that represents one lot movement. The copy's lot is the movement's lot,
         * its on-user quantity is the movement's on-user quantity, and its out quantity is the
         * movement's quantity.
         */
        public SalePickItem getLotMovementItem(LotMovement movement){
            SalePickItem item = getCopy();

            item.setWhlProductLot(movement.getWhlLot());
            item.quantityOnUser = movement.qtyOnUsr;
            item.quantityOut = movement.quantity;

            return item;
        }

        public List<Stock> getReturnStocks(){
            return this.returnStocks;
        }

        public StockProduct getSelectedStock() {
            return selectedStock;
        }

        /**
         * A null id leaves the current selection as it is. Any other id first clears the selection
         * and then picks the first product stock at that place, so an unknown id leaves no stock
         * selected.
         */
        public void setSelectedStock(String whpId) {
            if(whpId == null){
                return;
            }

            selectedStock = null;
            if(productStocks != null){
                for(StockProduct stock : productStocks){
                    if(stock.getWarehousePlaceId().equals(whpId)){
                        this.selectedStock = stock;
                        return;
                    }
                }
            }
        }

        public void setLotValidityColor(String operationDate){
            if(whlProductLot == null) {
                return;
            }
            // The lot works out its color from the operation date and this item's minimum validity
            // in days.
            whlProductLot.setLotValidityColorResId(operationDate, minValidityDays);
        }

        public int getAssignedPersonId() {
            return this.assignedPersonId;
        }

        /**
         * Matches a person whose id equals the negated assigned id, so an assignedPersonId of -7
         * finds person 7. It returns an empty string when the list is null or nobody matches.
         */
        public String getAssignedPersonName(List<Person> people){
            if(people == null){
                return "";
            }

            for(Person pers: people){
                if(pers.getId() == (this.assignedPersonId * -1)){
                    return pers.getName();
                }
            }
            return "";
        }

        public WarehousePlace getSelectedStockWhp(){
            return selectedStock != null?
                    selectedStock.getWarehousePlace() :
                    null;
        }


        @Override
        public ViewData getViewData(Context context, ViewDataType viewDataType) {
            // Adds the item's info status, its note, and, when the product has one, its storage
            // condition with the condition's image to the base item view data.
            ViewData viewData = getBaseViewData();

            viewData.addStatusListItem(infoStatus);
            viewData.addInfoListItem(R.string.title_note, this.itemNote);

            if(product != null && product.getStorageCon() != null){
                viewData.addInfoListItem(new ViewData.TextObject(
                        R.string.title_storage_cons,
                        product.getStorageCon().getName(),
                        product.getStorageCon().getImageBase64Str()));
            }

            return viewData;
        }

        @Override
        public LinkedHashMap<String, Double> getQuantities(Context context) {
            LinkedHashMap<String, Double> quantityMap = new LinkedHashMap<>();
            quantityMap.put(context.getString(R.string.title_tq_total), this.quantity);
            quantityMap.put(context.getString(R.string.title_tq_collect), this.getTodoQuantity());

            double returnQty = getReturnQuantity();
            if(returnQty != 0){
                quantityMap.put(context.getString(R.string.title_tq_return), returnQty);
            }

            double returnMineQty = getReturnMine();
            if(returnMineQty != 0){
                quantityMap.put(context.getString(R.string.title_tq_return_mine), returnMineQty);
            }

            quantityMap.put(context.getString(R.string.title_tq_mine), this.quantityOnUser);
            quantityMap.put(context.getString(R.string.title_tq_done), this.quantityOut);

            if (isDoVerify()){
                quantityMap.put(context.getString(R.string.title_tq_verified), this.quantityBuff);
            }

            return quantityMap;
        }

        /**
         * Collect status: -1 when quantityOn + quantityOut exceeds qtyOkMax and exceeding is not
         * allowed, 1 when the total is below qtyOkMin, otherwise
         * 0. The over-max check runs first, so an over-collected item reports -1 even when
         * isCompleted is set. Example: qtyOkMin 8, qtyOkMax 10, on 3 and out 6 gives 9, which
         * returns 0.
         */
        public int getItemCollectStatus(){
            // If isCanExceed is true, the over-max branch is skipped, and a total above qtyOkMax
            // that is not below qtyOkMin returns 0.
            double qtyCollected = quantityOn + quantityOut;
            if(qtyCollected > qtyOkMax && !isCanExceed()){//surinkta daugiau nei numatyta
                return -1;
            }
            else if(qtyCollected < qtyOkMin){//surinkta mažiau nei numatyta
                return 1;
            }

            return 0;//surinkta tarp ok ir max reikšmių reikšmių
        }

        @Override
        public double getTodoQuantity(){
            // A completed item has nothing left to collect, whatever its quantities say.
            if(isCompleted){
                return 0;
            }
            // BigDecimal is built from the decimal values of the quantities, so the rounding step
            // starts from the exact decimal remainder. Example: 10 - 3.3 - 0 gives exactly 6.7,
            // which FLOOR at 4 places keeps as 6.7.
            BigDecimal todoQuantity = BigDecimal.valueOf(quantity)
                    .subtract(BigDecimal.valueOf(quantityOn))
                    .subtract(BigDecimal.valueOf(quantityOut));
            // FLOOR rounds toward negative infinity, so an over-collected item stays negative. For
            // example, 10 minus 12 gives -2, and a remainder of -0.00005 becomes -0.0001 rather
            // than 0.
            return todoQuantity.setScale(4, RoundingMode.FLOOR).doubleValue();
        }

        @Override
        public double getReturnQuantity(){
            // The amount taken out beyond the ordered quantity, never below zero. For example,
            // ordered 10 with 12 out gives 2.
            double retQty = quantityOut - quantity;
            return retQty < 0? 0 : retQty;
        }

        public double getReturnMine(){
            // The on-user quantity left over after the out and ordered quantities, never below
            // zero. For example, 15 on user with 2 out and 10 ordered gives 3.
            double retQty = quantityOnUser - quantityOut - quantity;
            return retQty < 0? 0 : retQty;
        }

        @Override
        public double getMineQuantity(){
            return quantityOnUser;
        }

        @Override
        public double getQuantityDone(){
            return quantityOut;
        }

        /**
         * Returns a color resource id. It is red when there is no stock, no place, or the place is
         * restricted, and green otherwise.
         */
        private int getStockStatusColor(StockProduct productStock){
            int statusColor;
            if(productStock == null || productStock.getWarehousePlace() == null || productStock.getWarehousePlace().isRestricted()){
                statusColor = R.color.color_pastel_red;
            }
            else {
                statusColor = R.color.color_pastel_green;
            }
            return statusColor;
        }

        @Override
        public ViewData.StockObject getSelectedStockViewData() {
            return new ViewData.StockObject(selectedStock, getStockStatusColor(selectedStock), ViewData.StockObject.StockDisplayType.WarehousePlace);
        }

        @Override
        public ViewData.StockObject getSelectionStockViewData(StockProduct product){
            return new ViewData.StockObject(product, getStockStatusColor(product), ViewData.StockObject.StockDisplayType.WarehousePlace);
        }

        @Override
        public List<ViewData.StockObject> getMultipleStocks() {
            List<ViewData.StockObject> multipleStockObjects = null;
            if(productStocks != null && !productStocks.isEmpty()){
                multipleStockObjects = new ArrayList<>();

                for(StockProduct stock : productStocks){
                    multipleStockObjects.add(getSelectionStockViewData(stock));
                }
            }
            return multipleStockObjects;
        }

        @Override
        public double getAvailableQuantity(QuantityType quantityType) {
            switch (quantityType){
                case UnitsOnly:
                    Uom palUom = null;
                    if(getAltUoms() != null){
                        for(Uom uom : getAltUoms()){
                            // Only an alternative unit named exactly "Pal" is used. The first such
                            // unit is taken.
                            if(uom.getName().equals("Pal")){
                                palUom = uom;
                                break;
                            }
                        }
                    }

                    double qty = getTodoQuantity();
                    if(palUom != null){
                        qty = palUom.calculateRemainingQuantity(qty, roundingLogic);
                    }

                    return getAvailableQuantity(qty);

                case Todo:
                    return getAvailableQuantity(getTodoQuantity());
                case Return:
                    return getQuantityDone();
                case ReturnFromMine:
                    return quantityOnUser;
                case ReturnFromOut:
                    return quantityOut;
                default:
                    return 0;
            }
        }

        /**
         * Returns the smaller of the requested quantity and the selected stock's quantity, or 0
         * when no stock is selected. For example, a stock of 4 and a request of 6 gives 4, and a
         * stock of 9 gives 6.
         */
        private double getAvailableQuantity(double qty){
            if(selectedStock != null){
                if(selectedStock.getWarehouseStockQuantity() > qty){
                    return qty;
                }
                else if(selectedStock.getWarehouseStockQuantity() <= qty){
                    return selectedStock.getWarehouseStockQuantity();
                }
            }

            return 0;
        }

        @Override
        public boolean isValidQuantity(double validateQuantity, QuantityType quantityType){
            double compareToQuantity;
            switch (quantityType){
                case Todo:
                    if(isCanExceed()){
                        return true;
                    }
                    compareToQuantity = getTodoQuantity();
                    break;
                case ReturnFromMine:
                    compareToQuantity = quantityOnUser;
                    break;
                case Return:
                    // Return checks against the base class's out quantity getter, while
                    // ReturnFromOut reads the out field directly.
                    compareToQuantity = getQuantityOut();
                    break;
                case ReturnFromOut:
                    compareToQuantity = quantityOut;
                    break;
                default:
                    return false;
            }

            compareToQuantity += getToleranceRange();
            return validateQuantity <= compareToQuantity;
        }
    }

    /**
     * Progress for one process. SalePickItem.setWhlProcessProgress picks the entry with the
     * matching process id and copies its fields onto the item.
     */
    private class WhlProcessProgress{
        @SerializedName("WhlProcessId")
        private String whlProcessId;

        @SerializedName("APers")
        private int assignedPersonId;

        @SerializedName("Completed")
        boolean isCompleted;

        @SerializedName("Quantity_On")
        double quantityOn;

        @SerializedName("Quantity_On_User")
        double quantityOnUser;

        @SerializedName("Quantity_Out")
        double quantityOut;

        @SerializedName("Quantity_Buff")
        double quantityBuff;
    }

    /**
     * Delivery details shown in the transfer view and in getDeliveryInfoValues. The package and
     * courier fields also feed the finish rules in getTaskStatusChangeInfo.
     */
    public class DeliveryInfo {
        @SerializedName("DeliveryTermsDate") String deliveryTermsDate;
        @SerializedName("DeliveryTermsCode") String deliveryTermsCode;
        @SerializedName("DeliveryTermsName") String deliveryTermsName;
        @SerializedName("PickupSignatureDate") String pickUpSignatureDate;
        @SerializedName("PickupSignatureRef") String pickUpSignatureRef;
        @SerializedName("PickupSignatureId") String pickUpStatusId;
        /**
         * Stays null until the task's setPickUpStatus resolves pickUpStatusId from a status list.
         */
        Status pickUpStatus;
        @SerializedName("Receiver") BaseRenbevanObject receiver;
        @SerializedName("Address") String address;
        /**
         * canSendToCourier() treats 1 as true and wasSentToCourier() treats 2 as true. The finish
         * rules need 2, or 0 to skip the check, when package management is on.
         */
        @SerializedName("CanSendToCourrier") int canSendToCourier;
        /**
         * Must be above zero for a finish to be allowed when package management is on.
         */
        @SerializedName("Pckgs") int packages;
        @SerializedName("AddressName") String addressName;
        @SerializedName("City") String city;
        @SerializedName("Carrier") BaseRenbevanObject carrier;
        @SerializedName("PckgsManagment") boolean packageManagement;
        @SerializedName("CourierPckgFiles") String courierPckgFiles;
        /**
         * Private, but the outer task calls it through setPickUpStatus, which the nested class
         * allows.
         */
        private void setPickUpStatus(List<Status> statuses){
            this.pickUpStatus = Utils.getStatusById(pickUpStatusId, statuses);
        }
        public int getPackages(){
            return packages;
        }
        public boolean isPackageManagement(){
            return packageManagement;
        }
        public boolean canSendToCourier(){
            return canSendToCourier == 1;
        }
        private boolean wasSentToCourier(){
            return canSendToCourier == 2;
        }
        public String getCourierPckgFiles(){
            return courierPckgFiles;
        }
    }

    /**
     * routeName is shown as the route in the delivery values. routeWhp is the fallback transfer
     * place when the task has no destination place.
     */
    public class DeliveryRouteInfo{
        @SerializedName("RouteName") String routeName;
        @SerializedName("Whp_Route") WarehousePlace routeWhp;
    }
}
