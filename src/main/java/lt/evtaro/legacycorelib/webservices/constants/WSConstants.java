/*
 * Holds the JSON member names used by the web service request classes; each constant is handed to
 * Gson's @SerializedName so a Java field is written under that exact key. The values are case- and
 * spelling-sensitive, and a change here changes the JSON of every field annotated with that
 * constant. Several constants share a theme but carry different wire names, for example the
 * warehouse keys, so they cannot stand in for one another.
 */
package lt.evtaro.legacycorelib.webservices.constants;

/**
 * Only static final String constants, so their values are inlined into the annotations that use
 * them at compile time; code compiled against an older value keeps that value until it is rebuilt.
 */
public class WSConstants {
    /**
     * Used for the boolean filter flag of the transfer order list request.
     */
    public static final String ACTIVE = "Active";
    public static final String ALT_UOM = "AltUoM";
    public static final String ALT_UOMS = "AltUoMs";
    public static final String ALT_UOM_QUANTITY_ALT = "QuantityAlt";
    public static final String ALT_UOM_QUANTITY_PR = "QuantityPr";
    public static final String APP = "App";
    public static final String APP_NAME = "AppName";

    public static final String AVATAR_BASE_64 = "AvatarBase64";


    public static final String BACK_COLOR = "BackColor";
    public static final String BARCODE = "Barcode";
    public static final String BLOCKING = "Blocking";
    public static final String BRANCHES = "Branches";
    public static final String CODE = "Code";
    public static final String COMPLETED = "Completed";
    public static final String CONSUMER = "Consumer";
    public static final String CONTENT_BASE64 = "ContentBase64";
    public static final String CR = "CR";
    public static final String CURRENT = "Current";
    public static final String DATE = "Date";
    public static final String DATE_FROM = "DateFrom";
    public static final String DATE_TILL = "DateTill";
    public static final String DEST_WHS = "DestWhs";
    public static final String DEVICE_ID = "DeviceId";
    public static final String DOCUMENT = "Document";
    public static final String DOCUMENTS = "Documents";
    public static final String DOCUMENT_ID = "DocumentId";

    public static final String DOC_NO = "DocNo";

    public static final String DOC_TYPE = "DocType";

    public static final String FILTER = "Filter";
    public static final String FORE_COLOR = "ForeColor";
    public static final String HIERARCHY = "Hierarchy";
    public static final String HIERARCHY_NODES = "HierarchyNodes";
    /**
     * Nested key for the session token inside the Session object of the consumer block.
     */
    public static final String ID = "Id";
    public static final String IMAGE_ID = "ImageId";
    public static final String INFOS = "Infos";
    public static final String IN_STOCK_ONLY = "InStockOnly";
    public static final String ISSUED = "Issued";
    public static final String ISSUED_TO = "IssuedTo";
    public static final String IS_OK = "IsOk";
    public static final String ITEMS = "Items";
    public static final String ITEM_COUNT = "ItemCount";
    public static final String ITEM_COUNT_CANCELED = "ItemCountCanceled";
    public static final String ITEM_ID = "ItemId";

    public static final String LANGUAGE_CODE = "LanguageCode";
    public static final String LICENSE = "License";
    public static final String LICENSE_KEY = "LicenseKey";
    public static final String MODULE = "Module";

    public static final String MODULES = "Modules";

    /**
     * Several constants differ only in casing or suffix from others (Status, Statuses, StatusId),
     * so match the exact one the body needs.
     */
    public static final String MSG = "Msg";
    public static final String NAME = "Name";
    public static final String NEXT_WORKDAY = "NextWorkday";
    public static final String NODES = "Nodes";
    public static final String NOTE = "Note";
    /**
     * The only value written in lowercase; it must be kept exactly as written because JSON keys
     * and values are compared case by case.
     */
    public static final String OK = "ok";
    public static final String ORIGIN_ID = "OriginId";

    /**
     * The Java name says password but the wire key is Pass; both the auth and license requests
     * send the password under this key.
     */
    public static final String PASSWORD = "Pass";

    public static final String PERSON_ID = "PersonId";
    public static final String PRODUCT = "Product";

    public static final String PRODUCTS = "Products";

    public static final String PRODUCT_ID = "ProductId";
    /**
     * Key for the quantity written by RenbevanRequestQuantityBase, which every item register or
     * modify request inherits.
     */
    public static final String QTY = "Qty";
    public static final String QTYO = "QtyO";
    public static final String QTYOINDST = "QtyOInDst";
    public static final String QTYOINSRC = "QtyOInSrc";
    public static final String QTYOOUTDST = "QtyOOutDst";
    public static final String QTYOOUTSRC = "QtyOOutSrc";
    public static final String QTYTRORD = "QtyTrOrd";
    public static final String QTY_C = "QtyC";
    public static final String QUANTITY = "Quantity";
    public static final String REMOVE_ITEMS = "RemoveItems";
    public static final String RESULT_STATUS = "ResultStatus";
    public static final String SESSION = "Session";
    public static final String SETTINGS = "Settings";
    public static final String SOURCE_WHS = "SourceWhs";
    public static final String STATUS = "Status";


    public static final String STATUSES = "Statuses";
    public static final String STATUS_DESCRIPTION = "StatusDescription";
    public static final String STATUS_ID = "StatusId";
    public static final String STOCK = "Stock";
    public static final String STOCKDST = "StockDst";
    public static final String STOCKSRC = "StockSrc";
    public static final String SURNAME = "Surname";
    public static final String TYPE = "Type";
    public static final String UID_EDT = "UId_Edt";
    public static final String UOM = "UoM";

    public static final String USERNAME = "UserName";
    public static final String USRS = "Usrs";
    public static final String USR_EDT = "UsrEdt";
    public static final String VALIDITY = "Validity";
    public static final String VALUE = "Value";

    public static final String VERSION_CODE = "VersionCode";

    /**
     * These two WarehouseId_ keys are the ones the transfer order register and modify requests
     * write for source and destination; the WhsId_ and Whs_ keys below are separate names.
     */
    public static final String WAREHOUSE_ID_DEST = "WarehouseId_Dest";
    public static final String WAREHOUSE_ID_SOURCE = "WarehouseId_Scource";

    public static final String WHS = "Whs";

    /**
     * A different key family from WarehouseId_Dest and WarehouseId_Scource; swapping one for
     * another changes the JSON member name that is written.
     */
    public static final String WHSID_DEST = "WhsId_Dest";
    public static final String WHSID_SRC = "WhsId_Src";
    public static final String WHS_DEST = "Whs_Dest";
    public static final String WHS_SRC = "Whs_Src";

}
