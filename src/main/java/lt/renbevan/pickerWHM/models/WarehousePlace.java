/*
 * Models a storage location: Gson fills the server fields, and setWarehouse and setWhpTT then
 * resolve the warehouse and the place type from loaded lists by id. For the stock view,
 * resetStockQuantity and addStockQuantity build up the place's own stock, and setCounts adds the
 * data of each child place. getViewData then renders the result. The class is also Parcelable, so
 * it can be passed between Android components, but only a subset of its fields travels with it.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class WarehousePlace extends BaseRenbevanObject implements Parcelable, ViewDataGetter
{
    @SerializedName("Barcode")            private String barcode;
    @SerializedName("Type")               private String whpTypeString;
    @SerializedName("WhsId")              public String whsId;
    /**
     * Stored as an int from JSON; its getter treats exactly 1 as true and anything else as false,
     * as for the other two flags marked below.
     */
    @SerializedName("URstr")              private int isRestricted; // 0 - no, 1 - yes
    @SerializedName("WhpTTId")            private String whpTTId;
    @SerializedName("Portable")           private int isPortable; // 0 - no, 1 - yes
    @SerializedName("ParentId")           public String parentId;
    @SerializedName("WhpParent")          private WarehousePlace parentWhp;
    @SerializedName("Product")            public BaseRenbevanObject product;
    @SerializedName("AllowNegativeStock") private int allowNegativeStock; // 0 - no, 1 - yes
    @SerializedName("WhpNettoWt")         public double whpNettoWeight = 0;
    @SerializedName("WhpBruttoWt")        public double whpBruttoWeight = 0;
    @SerializedName("PckType")            public String packageType;
    @SerializedName("StrgCon")            private StorageCon storageCon;
    @SerializedName("WhpPath")            public String whpPath;
    @SerializedName("WhpTypeId")          public String whpTypeId;
    @SerializedName("WhpType")            public String whpType;
    @SerializedName("Attrs_Html")         public String attributeHtml;


    /**
     * Resolved by setWhpTT; while it is null, isHighShelf and isBlockedIncome both report false.
     */
    private WarehousePlaceTypeType whpTT;
    private Warehouse warehouse;
    /**
     * Warehouse stock, set by setWhsStock and carried across parcels.
     */
    private double whsStock;
    /**
     * The place's own stock for the stock view, summed through addStockQuantity; childAmount,
     * boxCount and palletCount collect child data through setCounts.
     */
    private double stockQuantity;
    private double childAmount;
    private int boxCount;
    private int palletCount;

    public static final Parcelable.Creator<WarehousePlace> CREATOR = new Parcelable.Creator<WarehousePlace>()
    {
        public WarehousePlace createFromParcel(Parcel in) {
            return new WarehousePlace(in);
        }
        public WarehousePlace[] newArray(int size) {
            return new WarehousePlace[size];
        }
    };

    /**
     * Must read the fields in exactly the order writeToParcel writes them; any mismatch shifts
     * every later value. Fields not read here, such as warehouse, whpTT, the weights and the stock
     * sums, come back at their defaults.
     */
    protected WarehousePlace(Parcel in)
    {
        this.code = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.barcode = in.readString();
        this.whpTypeString = in.readString();
        this.whsId = in.readString();
        this.isRestricted = in.readInt();
        this.whpTTId = in.readString();
        this.isPortable = in.readInt();
        // The parent is parcelled recursively, so the whole parent chain travels with the place.
        this.parentWhp = in.readParcelable(WarehousePlace.class.getClassLoader());
        this.whsStock = in.readDouble();
    }

    public WarehousePlace(String code, String id, String name) {
        super(code, id, name);
    }

    public void setWhpTT(List<WarehousePlaceTypeType> whpTTs) {
        this.whpTT = Utils.<WarehousePlaceTypeType>getGenericObjId(whpTTId, whpTTs);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The write order here defines the read order in the Parcel constructor, so a new field must
     * be added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.barcode);
        dest.writeString(this.whpTypeString);
        dest.writeString(this.whsId);
        dest.writeInt(this.isRestricted);
        dest.writeString(this.whpTTId);
        dest.writeInt(this.isPortable);
        dest.writeParcelable(this.parentWhp, flags);
        dest.writeDouble(this.whsStock);
    }

    public void setWarehouse(List<Warehouse> warehouses) {
        this.warehouse = Utils.getWarehouseById(whsId, warehouses);
    }

    public StorageCon getStorageCon()
    {
        return storageCon;
    }

    public Warehouse getWarehouse() {
        return warehouse;
    }

    /**
     * Returns an empty string instead of null so callers can compare or display it directly.
     */
    public String getBarcode() {
        return barcode == null ? "" : barcode;
    }

    public String getWhpTypeString() {
        return whpTypeString;
    }

    public double getWhsStock() {
        return whsStock;
    }

    public String getWhsStockDisplayString() {
        return Utils.roundDoubleToDisplayString(getWhsStock());
    }

    public boolean isHighShelf() {
        return this.whpTT != null && this.whpTT.getHighShelf() == 1;
    }

    public boolean isRestricted() {
        return isRestricted == 1;
    }

    public boolean getIsPortable() {
        return this.isPortable == 1;
    }

    public WarehousePlace getParentWhp() {
        return parentWhp;
    }

    /**
     * Reads the id from the parent object, not from the parentId field set by JSON, so it is null
     * until a parent object is present.
     */
    public String getParentWhpId() {
        return this.parentWhp != null ? this.parentWhp.getId() : null;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setWhsStock(double whsStock) {
        this.whsStock = whsStock;
    }

    public void setParentWhp(WarehousePlace parentWhp) {
        this.parentWhp = parentWhp;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = super.getViewData(context, type);
        viewData.setHighlightedInfo(new ViewData.TextObject(barcode));
        viewData.setAdditionalInfo(new ViewData.TextObject(code));

        // Only portable places with a known parent show the parent's code.
        if (parentWhp != null && getIsPortable()) {
            viewData.addInfoListItem(new ViewData.TextObject(parentWhp.getCode(), true, true));
        }

        // Stock details are shown only in the stock view
        if (type.equals(ViewDataType.ForStockActivity))
        {
            // Own stock is always listed in the stock view, even when it is zero.
            viewData.addInfoListItem(new ViewData.TextObject(R.string.label_quantity, Utils.roundDoubleToDisplayString(this.stockQuantity), false));

            if (palletCount > 0)
                viewData.addInfoListItem(new ViewData.TextObject(R.string.title_pal_count, String.valueOf(palletCount), false));

            if (boxCount > 0)
                viewData.addInfoListItem(new ViewData.TextObject(R.string.title_box_count, String.valueOf(boxCount), false));

            // The total is own stock plus all child stock: a place holding 2, with a box child of
            // 5 and a pallet child of 3, shows 10. The row is skipped only when both parts are
            // zero or below.
            if (this.stockQuantity > 0 || childAmount > 0)
                viewData.addInfoListItem(new ViewData.TextObject(R.string.title_total_count, Utils.roundDoubleToDisplayString(this.stockQuantity + childAmount), false));

            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_weigh_netto, Utils.roundDoubleToDisplayString(whpNettoWeight), true));
            viewData.addInfoListItem(new ViewData.TextObject(R.string.title_weigh_brutto, Utils.roundDoubleToDisplayString(whpBruttoWeight), true));

            if(Utils.isValidString(whpType))
            {
                viewData.addInfoListItem(new ViewData.TextObject(context.getString(R.string.title_whp_type), whpType, true));
            }

            if(Utils.isValidString(packageType))
            {
                viewData.addInfoListItem(new ViewData.TextObject(context.getString(R.string.title_package_type), packageType, true));
            }

            // Shows the linked product as code/name when either its name or its code passes the
            // Utils check.
            if(Utils.isValidStringField(product, obj -> product.getName()) || Utils.isValidStringField(product, obj -> product.getCode()))
            {
                viewData.addInfoListItem(new ViewData.TextObject(context.getString(R.string.title_product), product.getCode()+"/"+product.getName(), true));
            }
        }

        return viewData;
    }

    public boolean allowNegativeStock() {
        return this.allowNegativeStock == 1;
    }

    /**
     * Call this before re-summing with addStockQuantity; it does not clear the child counts or
     * childAmount, which only grow.
     */
    public void resetStockQuantity() {
        this.stockQuantity = 0;
    }

    public void addStockQuantity(double value) {
        this.stockQuantity += value;
    }

    public boolean isBlockedIncome()
    {
        return this.whpTT != null && this.whpTT.getBlockIncome() == 1;
    }

    /**
     * Called once per child place. The package type matches only the exact lowercase strings "box"
     * and "pal". The child's own stockQuantity is added, not its child total.
     */
    public void setCounts(WarehousePlace warehousePlace)
    {
        if ("box".equals(warehousePlace.packageType))
            boxCount++;

        if ("pal".equals(warehousePlace.packageType))
            palletCount++;

        childAmount += warehousePlace.stockQuantity;
    }
}
