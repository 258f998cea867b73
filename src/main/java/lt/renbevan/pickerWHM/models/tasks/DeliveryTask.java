/*
 * Models a delivery route task read from JSON: a route with documents, packages, package types and
 * products. Packages point to documents through their list of document ids, and products point to
 * one document through their DocumentId value. The list display comes from the base view data,
 * with the departure date and driver added. Per-document filters return the packages and products
 * tied to one document id. The status check counts documents that no package references and
 * packages without a valid type. It then decides which state changes to offer: finish, finish with
 * errors or pause.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class DeliveryTask extends BaseTask implements TaskStatusChangeInfoGetter {

    @SerializedName("RouteName")
	private String routeName;
    @SerializedName("DepartureTime")
    private String departureTime;
    @SerializedName("Place")
    private String place;
    @SerializedName("DriverName")
    private String driverName;
    @SerializedName("PersonId_Driver")
    private String personIdDriver;

    @SerializedName("Documents")
    private List<Document> documents;
    @SerializedName("PackageTypes")
    private List<PackageType> packageTypes;
    @SerializedName("Packages")
    private List<Package> packages;
    @SerializedName("Products")
    private List<DeliveryProduct> products;

    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        // Starts from the shared base view data, puts the route name in place of the base name and
        // drops the position-count row. Departure is formatted by Utils.convertDate with
        // DateTypes.Date.
        ViewData viewData = getBaseViewData();
        viewData.setName(new ViewData.TextObject(routeName));
        viewData.removeInfoListItem(R.string.title_position_count);
        viewData.addInfoListItem(R.string.title_departure, Utils.convertDate(departureTime, DateTypes.Date));
        viewData.addInfoListItem(R.string.title_driver, driverName);
        return viewData;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public List<PackageType> getPackageTypes() {
        return packageTypes;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public List<DeliveryProduct> getProducts() {
        return products;
    }

    /**
     * Always returns a new list, never null. It is empty when there are no packages or none match,
     * and keeps the order of the packages list.
     */
    public List<Package> getFilteredDeliveryPackages(String docId) {
        if (packages == null || packages.size() == 0) {
            return new ArrayList<>();
        }
        List<Package> devPackages = new ArrayList<>();
        for (Package devPackage : packages) {
            // A package can reference several documents, so the same package may appear in the
            // results for more than one docId.
            if (devPackage.containsDocumentId(docId)) {
                devPackages.add(devPackage);
            }
        }

        return devPackages;
    }

    /**
     * Matches on the product's DocumentId value, held as operationId, and returns a new list that
     * is empty when nothing matches.
     */
    public List<DeliveryProduct> getFilteredDeliveryProducts(String docId) {
        if (products == null || products.size() == 0) {
            return new ArrayList<>();
        }
        List<DeliveryProduct> devProducts = new ArrayList<>();
        for (DeliveryProduct product : products) {
            if (product.getOperationId().equals(docId)) {
                devProducts.add(product);
            }
        }

        return devProducts;
    }

    @Override
    public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
        // Example: documents d1, d2 and d3, package A with ids {d1, d2} and a valid type, and
        // package B with ids {d2} and a null type. d3 is referenced by no package, so
        // nNotAssignedDocuments is 1, and B has no type, so nNotAssignedPackages is 1. Only PAUSE
        // is offered.
        int nNotAssignedDocuments = 0;
        int nNotAssignedPackages = 0;
        // A missing documents or packages list is counted as an empty one.
        List<Package> allPackages = packages != null ? packages : new ArrayList<Package>();
        // The inner loop does not stop at the first match, but a document still counts at most
        // once however many packages reference it.
        for (Document document : documents != null ? documents : new ArrayList<Document>()) {
            boolean assigned = false;
            for (Package pack : allPackages) {
                if (pack.containsDocumentId(document.getId())) {
                    assigned = true;
                }
            }
            if (!assigned) {
                nNotAssignedDocuments++;
            }
        }

        // A package counts here when its type id is null or fails Utils.isValidId.
        for (Package pack : allPackages) {
            if (pack.isTypeNotAssigned()) {
                nNotAssignedPackages++;
            }
        }

        TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();
        List<String> changeMessages = new ArrayList<>();
        // Both messages are added on every call, even when their counts are zero.
        changeMessages.add(context.getString(R.string.format_unassigned_operations, nNotAssignedDocuments));
        changeMessages.add(context.getString(R.string.format_unspecified_packages, nNotAssignedPackages));
        taskStateChangeInfo.setMessages(changeMessages);
        List<TaskStateTypes> allowedTypes = new ArrayList<>();
        // FINISH needs every document assigned, every package typed and exactly one user on the
        // task. With two users only PAUSE remains.
        if (nNotAssignedDocuments == 0 && nNotAssignedPackages == 0 && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH);
        }
        // FINISH_WITH_ERR drops the package-type condition, so packages without a type still allow
        // finishing with errors as long as every document is in some package.
        if (nNotAssignedDocuments == 0 && getUsers().size() == 1) {
            allowedTypes.add(TaskStateTypes.FINISH_WITH_ERR);
        }
        // PAUSE is added unconditionally, so the allowed list is never empty.
        allowedTypes.add(TaskStateTypes.PAUSE);
        taskStateChangeInfo.setAllowedTypes(allowedTypes);
        return taskStateChangeInfo;
    }

    /**
     * A product line of the delivery, holding the quantity and the id of the document it belongs
     * to. The JSON key DocumentId is stored in operationId.
     */
    public class DeliveryProduct extends Product {

        @SerializedName("Quantity")
        double quantity;
        @SerializedName("DocumentId")
        String operationId;

        public DeliveryProduct(String barcode, String sku, String productId, String productName, double quantity, String operationId) {
            super(barcode, sku, productId, productName);
            this.quantity = quantity;
            this.operationId = operationId;
        }

        public double getQuantity() {
            return quantity;
        }

        public String getOperationId() {
            return operationId;
        }

        /**
         * Linear scan that returns the first document whose id equals operationId. It returns null
         * when the list is null or empty, or when no id matches.
         */
        public Document getDeliveryOperation(List<Document> documents) {
            if (documents == null || documents.size() == 0) {
                return null;
            }
            for (Document doc : documents) {
                if (doc.getId().equals(operationId)) {
                    return doc;
                }
            }
            return null;
        }
    }

    /**
     * A delivery document with its numbers, customer and address. Packages and products refer to
     * it by id.
     */
    public class Document {

        @SerializedName("Id")
        private String id;
        @SerializedName("No")
        private String no;
        @SerializedName("DocNo")
        private String docNo;
        @SerializedName("Name")
        private String name;
        @SerializedName("CustomerId")
        private String customerId;
        @SerializedName("CustomerCode")
        private String customerCode;
        @SerializedName("CustomerName")
        private String customerName;
        @SerializedName("Address")
        private String address;
        @SerializedName("CityCode")
        private String cityCode;
        @SerializedName("CityName")
        private String cityName;

        public String getId() {
            return id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDocNo() {
            return docNo;
        }

        public String getName() {
            return name;
        }

        /**
         * Builds the customer name, followed by ", " and the full address when that address is
         * non-empty. Example: customer "X", address "Main 1" and city "Town" give "X, Main 1,
         * Town".
         */
        public String getFullCustomerInfo() {
            StringBuilder fullName = new StringBuilder();
            fullName.append(this.customerName);
            String fullAddress = getFullAddress();
            if(fullAddress != null && !fullAddress.isEmpty()) {
                fullName.append(", ").append(fullAddress);
            }
            return fullName.toString();
        }

        /**
         * The street part and its trailing ", " appear only when the address is non-empty, and
         * cityName is appended in every case. Example: empty address and city "Town" give just
         * "Town".
         */
        public String getFullAddress() {
            StringBuilder fullAddress = new StringBuilder();
            if (this.address != null && !this.address.isEmpty()) {
                fullAddress.append(this.address).append(", ");
            }
            fullAddress.append(this.cityName);
            return fullAddress.toString();
        }

    }

    /**
     * A kind of package, identified by id. Its integer return type is the sort key.
     */
    public class PackageType implements Comparable<PackageType> {

        @SerializedName("Id")
        private String id;
        @SerializedName("ReturnType")
        private int returnType;
        @SerializedName("Name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getReturnType() {
            return returnType;
        }

        /**
         * Orders package types by return type, lowest first.
         */
        @Override
        public int compareTo(PackageType p) {
            return Integer.compare(returnType, p.getReturnType());
        }

    }

    /**
     * A physical package with a barcode, an optional type id and the ids of the documents it
     * carries.
     */
    public class Package implements Comparable<Package>{

        @SerializedName("Id")
        private String id;
        @SerializedName("Barcode")
        private String barcode;
        @SerializedName("PackageTypeId")
        private String typeId;
        @SerializedName("DocumentsIds")
        private List<String> documentIds;

        public String getBarcode() {
            return barcode;
        }

        public String getId() {
            return id;
        }

        public String getTypeId() {
            return typeId;
        }

        /**
         * Changing the type id directly affects isTypeNotAssigned, and so the unspecified-package
         * count in the task status.
         */
        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public List<String> getDocumentIds() {
            return documentIds;
        }

        /**
         * Linear scan for the type whose id equals this package's typeId. It returns null when the
         * list is null or empty, or when nothing matches.
         */
        public PackageType getDeliveryType(List<PackageType> packageTypes) {
            if (packageTypes == null || packageTypes.size() == 0) {
                return null;
            }
            for (PackageType type : packageTypes) {
                if (type.getId().equals(typeId)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Returns null when the package has no document ids or no documents are given. Otherwise
         * it joins the full customer info of each referenced document and returns an empty string
         * if none match. Entries follow the order of the documents argument, not the order of
         * documentIds.
         */
        public String getDocumentsString(List<Document> documents) {
            if (documentIds == null || documentIds.size() == 0 || documents == null) {
                return null;
            }
            StringBuilder docs = new StringBuilder();
            int counter = 0;
            for (Document doc : documents) {
                if (containsDocumentId(doc.getId())) {
                    // The counter puts the line separator only between entries, never before the
                    // first.
                    if (counter > 0) {
                        docs.append(System.getProperty("line.separator"));
                    }
                    docs.append(doc.getFullCustomerInfo());
                    counter++;
                }
            }

            return docs.toString();
        }

        /**
         * Plain linear search over documentIds. It is false when that list is null or empty.
         */
        public boolean containsDocumentId(String docId) {
            if (documentIds == null || documentIds.size() == 0) {
                return false;
            }
            for (String id : documentIds) {
                if (id.equals(docId)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A null type id counts as not assigned, and so does any id for which Utils.isValidId
         * returns false.
         */
        public boolean isTypeNotAssigned() {
            return getTypeId() == null ||  !Utils.isValidId(getTypeId());
        }

        /**
         * Packages with no type assigned come before packages with a type.
         */
        @Override
        public int compareTo(Package aPackage) {
            // The arguments are swapped so that untyped packages sort first. For an untyped this
            // and a typed other, Boolean.compare(false, true) gives -1. Packages with the same
            // status compare as 0, so a stable sort keeps their original order.
            return Boolean.compare(aPackage.isTypeNotAssigned(), isTypeNotAssigned());
        }
    }
}
