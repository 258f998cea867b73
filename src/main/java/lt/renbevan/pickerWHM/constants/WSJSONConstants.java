/*
 * Defines one holder of public static final constants: several hundred CamelCase identifier
 * strings such as "Id", "Qty_Out" and "WhpId_Source", plus two int codes, so other code can name
 * each string once instead of retyping the literal. No state changes at run time, and no call
 * order matters, since nothing but these fixed values is declared. Many constants with different
 * prefixes hold exactly the same text, so a prefix only tells where a caller uses the string, not
 * that the value is distinct. Because every value is a literal, the compiler copies it into each
 * class that refers to it.
 */
package lt.renbevan.pickerWHM.constants;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance holds no
 * data, because every member is static. Each field is a constant variable (static, final, set from
 * a literal), so other classes compile the literal itself in place of the reference: after a value
 * here is edited, a class that uses it keeps the old text until it is recompiled too.
 */
public class WSJSONConstants {

    /**
     * The text "Date" is also held by REARRANGE_TASK_DATE, PRODUCTION_TASK_DATE,
     * PURCHASE_TASKS_DATE, SALE_PICK_DATE, SALE_COLLECT_DATE, SALE_COLLECT_TASK_INFO_DATE and
     * ADMISSION_TO_WAREHOUSE_INFO_DATE. Changing this one changes none of those, so a caller that
     * mixes two of them for one key would then see two different strings.
     */
    public static final String DATE = "Date";
    public static final String EXECUTOR_ID = "ExecutorId";
    public static final String EVENTS = "Events";
    /**
     * Like many other *_ID constants in this class, this one is just "Id". Identical string
     * literals are interned, so EVENTS_ID == ID is true, but a string built at run time with the
     * same text is generally a different object; equals compares content and is the comparison
     * that holds in both cases.
     */
    public static final String EVENTS_ID = "Id";
    public static final String EVENTS_NAME = "Name";
    public static final String EVENTS_NOTE = "Note";
    /**
     * "StatusId" is shared by nine constants: this one, STATUS_ID, REARRANGE_TASK_STATUS_ID,
     * PRODUCTION_TASK_STATUS_ID, TASK_INFO_STATUS_ID, TASKS_STATUS_ID, PURCHASE_TASKS_STATUS_ID,
     * SALE_PICK_STATUS_ID and SALE_COLLECT_STATUS_ID. STATUS_ID_M ("StatusId_M") and
     * STATUS_ID_ASSEMBLY ("StatusId_Assembly") are separate strings that only begin the same way.
     */
    public static final String EVENTS_STATUS_ID = "StatusId";
    public static final String EVENTS_STARTED_AT = "StartedAt";
    public static final String EVENTS_FINISHED_AT = "FinishedAt";
    public static final String SRC = "Src";
    public static final String DOCUMENT = "Document";
    public static final String CUSTOMER = "Customer";
    public static final String RESULT_ID = "ResultId";
    public static final String RESULT_STATUS = "ResultStatus";
    public static final String DEST = "Dest";
    public static final String WAREHOUSE = "Warehouse";
    public static final String WAREHOUSES = "Warehouses";
    public static final String WAREHOUSES_FROM = "Warehouses_From";
    public static final String WAREHOUSES_TO = "Warehouses_To";
    public static final String WAREHOUSE_ID = "WarehouseId";
    public static final String ADDRESS = "Address";
    public static final String ADDRESS_NAME = "AddressName";
    public static final String CREATED = "Created";
    public static final String FINISHED = "Finished";

    /**
     * The same "Usrs" text is held by REARRANGE_TASK_USRS, PRODUCTION_TASK_USRS, SALE_PICK_USRS
     * and SALE_COLLECT_USRS. USR is the singular "Usr" and differs from all five.
     */
    public static final String USRS = "Usrs";
    public static final String USR = "Usr";
    public static final String EXECUTOR_NOTE = "ExecutorNote";
    public static final String CFG = "Cfg";

    public static final String SINGLE_WHP_SRC = "SingleWhpSrc";
    public static final String SINGLE_WHP_DEST = "SingleWhpDest";
    public static final String SINGLE_WAREHOUSE_SRC = "SingleWarehouseSrc";
    public static final String SINGLE_WAREHOUSE_DEST = "SingleWarehouseDest";
    public static final String ALLOW_PARTIAL = "AllowPartial";
    public static final String BLOCK_INCOME = "BlockIncome";
    public static final String CAN_REPLENISH = "CanReplenish";
    public static final String CAN_PICK = "CanPick";

    public static final String WHP_STOCK = "WhpStock";
    public static final String WHP = "Whp";
    public static final String WHPS = "Whps";
    public static final String STATUS_ID_M = "StatusId_M";
    public static final String SCAN_WHP_SRC = "ScanWhpSrc";
    public static final String SCAN_WHP_DEST = "ScanWhpDest";
    public static final String CAN_PICK_LOTS = "CanPickLots";
    /**
     * This pair joins "New" straight onto the word ("NewPrcNet"), as NEW_TERM does with "NewTerm".
     * LANGUAGE_ID_NEW, LOT_NO_NEW and VALID_TILL_NEW instead put "New_" with an underscore in
     * front, so the two patterns cannot be swapped when building or matching a name.
     */
    public static final String PRC_NET = "PrcNet";
    public static final String NEW_PRC_NET = "NewPrcNet";
    public static final String EVENTS_CODE = "Code";
    public static final String NEW_TERM = "NewTerm";

    /**
     * "ItemCount" is the text of seven constants: this one, REARRANGE_TASK_ITEM_COUNT,
     * PRODUCTION_TASK_ITEM_COUNT, PURCHASE_TASKS_ITEM_COUNT, SALE_PICK_ITEM_COUNT,
     * SALE_COLLECT_ITEM_COUNT and SALE_COLLECT_TASK_INFO_ITEM_COUNT.
     */
    public static final String ITEM_COUNT = "ItemCount";
    public static final String WHP_TASKS = "WhpTasks";
    /**
     * The text is shorter than the constant name: "ItemCountIncmpl", and the filtered variant
     * below adds only "F" to give "ItemCountIncmplF". The string, not the Java name, is what any
     * comparison or lookup sees.
     */
    public static final String ITEM_COUNT_INCOMPLETE = "ItemCountIncmpl";
    public static final String ITEM_COUNT_INCOMPLETE_FILTERED = "ItemCountIncmplF";
    public static final String ITEM_COUNT_MAT = "ItemCountMat";

    public static final String HIGH_SHELF = "HighShelf";
    /**
     * Six constants hold exactly "Order": this one, PRODUCTION_TASK, ORDER, PURCHASE_TASK,
     * SALE_PICK_TASK and SALE_COLLECT_TASK_INFO. Whatever task name the constant carries, the
     * string is the same; ORDERS ("Orders") and ORDER_STATUSES ("OrdersStatuses") are different
     * strings.
     */
    public static final String REARRANGE_TASK = "Order";
    public static final String ID = "Id";
    public static final String STATUS_ID = "StatusId";
    public static final String STATE_ID = "StateId";
    public static final String COMPLETED = "Completed";

    public static final String ID_LAST = "Id_Last";

    public static final String ITEMS = "Items";
    public static final String ALLOW_NEGATIVE_STOCK = "AllowNegativeStock";
    /**
     * The text "Whps" is identical to WHPS above, so either constant yields the same string;
     * WHP_STOCK ("WhpStock") and WHP ("Whp") are different strings.
     */
    public static final String WAREHOUSE_PLACES = "Whps";
    public static final String QUANTITY = "Quantity";
    /**
     * Three near-identical spellings are kept apart: QUANTITY_OUT is "Quantity_Out", QTY_OUT is
     * "Qty_Out" and QTY_OUT_2 is "QtyOut". ITEMS_QUANTITY_OUT and
     * SALE_COLLECT_TASK_ITEM_QUANTITY_OUT share this first form.
     */
    public static final String QUANTITY_OUT = "Quantity_Out";
    public static final String QTY_CAN_TRANSFER = "Qty_CanTransfer";
    public static final String QTY_TRANSFERED = "Qty_Transfered";
    public static final String DESCRIPTION = "Description";
    public static final String QTY_INASSEMBLY = "Qty_InAssembly";
    public static final String PRODUCTION_TASK = "Order";

    public static final String REARRANGE_TASKS = "RearrangeTasks";
    public static final String SORT_NO = "SortNo";
    public static final String DOC_ID = "DocId";
    public static final String REF_ID = "RefId";
    public static final String DOC_DATE = "DocDate";
    public static final String DOC_NO = "DocNo";
    public static final String DOC_TYPE = "DocType";
    public static final String NO = "No";
    public static final String NOTE = "Note";
    public static final String BARCODE = "Barcode";
    public static final String CODE = "Code";
    /**
     * "UoM" is also the text of STOCK_UOM, PRODUCT_UOM, ITEMS_UOM, MAIN_PRODUCT_UOM and
     * SALE_COLLECT_TASK_ITEM_UOM. UOMS ("UoMs"), UOM_ID ("UoMId"), ALT_UOM ("AltUoM"), ALT_UOMS
     * ("AltUoMs") and DEFAULT_ALT_UOM ("DefaultAltUoM") are all separate strings.
     */
    public static final String UOM = "UoM";
    public static final String ALT_UOM = "AltUoM";
    public static final String WEIGHTED = "Weighted";
    public static final String BRANCH = "Branch";
    public static final String IDXO = "IdxO";
    public static final String QTY = "Qty";
    /**
     * The text ends in a lower-case "done", while QUANTITY_DONE is "QuantityDone"; String.equals
     * is case-sensitive, so "Qty_Done" would not match this constant.
     */
    public static final String QTY_DONE = "Qty_done";
    public static final String QTY_ON = "Qty_On";
    public static final String QTY_ON_URS = "Qty_On_Urs";
    public static final String INSERTED = "Inserted";
    public static final String DEF_ID = "DefId";
    public static final String BRANCH_ID = "BranchId";

    public static final String PRINTERS = "Printers";
    public static final String ITEM_CHECK_TYPES = "ItemCheckTypes";

    /**
     * These three use the "Whp_" form with an underscore. WHP_DEST ("Whp_Dest") also equals
     * SALE_COLLECT_TASK_INFO_WHP_DEST, but differs from WHP_ID_DEST ("WhpId_Dest"), DEST_WHP_ID
     * ("DestWhpId") and WHP_DEST_ERR ("Whp_Dest_Err").
     */
    public static final String WHP_SOURCE= "Whp_Source";
    public static final String WHP_DEST = "Whp_Dest";
    public static final String WHP_ROUTE= "Whp_Route";
    public static final String NAME= "Name";
    public static final String PRODUCT= "Product";
    public static final String P_ID = "PId";
    /**
     * The STOCK_ group holds the same text as the plain constants: STOCK_ID, STOCK_CODE,
     * STOCK_BARCODE and STOCK_NAME equal ID, CODE, BARCODE and NAME, and STOCK_QUANTITY and
     * STOCK_UOM further down equal QUANTITY and UOM.
     */
    public static final String STOCK_ID = "Id";
    public static final String STOCK_CODE = "Code";
    public static final String STOCK_BARCODE = "Barcode";
    public static final String STOCK_NAME = "Name";
    public static final String WHP_ID = "WhpId";
    public static final String WHS_ID = "WhsId";
    public static final String QUANTITY_ACC = "QuantityAcc";
    public static final String INFO = "Info";

    public static final String QTY_MIN = "QtyMin";
    public static final String QTY_MAX = "QtyMax";
    public static final String QTY_ORDERED = "QtyOrdered";
    public static final String ORIGIN_ID = "OriginId";

    public static final String REARRANGE_TASK_USRS = "Usrs";
    /**
     * "ActiveUsers" is also the text of PRODUCTION_TASK_ACTIVE_USERS, ACTIVE_USERS and
     * SALE_COLLECT_TASK_INFO_ACTIVE_USERS; the ARRAY suffix appears only in the Java name.
     */
    public static final String REARRANGE_TASK_ACTIVE_USERS_ARRAY = "ActiveUsers";

    public static final String REARRANGE_TASK_ID = "Id";
    public static final String REARRANGE_TASK_NO = "No";
    public static final String REARRANGE_TASK_NOTE= "Note";
    public static final String REARRANGE_TASK_DATE = "Date";
    public static final String REARRANGE_TASK_STATUS_ID = "StatusId";
    /**
     * The source and destination strings here are shared: "WhpId_Source" with WHP_ID_SOURCE,
     * PURCHASE_TASKS_WHPID_SOURCE and SALE_PICK_WHP_SOURCE_ID, and "WhpId_Dest" with WHP_ID_DEST,
     * SALE_PICK_WHP_DEST_ID and SALE_COLLECT_WHP_DEST_ID.
     */
    public static final String REARRANGE_TASK_WHP_ID_SOURCE = "WhpId_Source";
    public static final String REARRANGE_TASK_WHP_ID_DEST = "WhpId_Dest";
    public static final String REARRANGE_TASK_ITEM_COUNT = "ItemCount";

    /**
     * Each of these three strings appears three times: "ExecutionTerm", "CollectionTerm" and
     * "CollectionNote" are repeated by the matching SALE_COLLECT_TASK_INFO_* and SALE_COLLECT_*
     * constants.
     */
    public static final String EXECUTION_TERM = "ExecutionTerm";
    public static final String COLLECTION_TERM = "CollectionTerm";

    public static final String COLLECTION_NOTE = "CollectionNote";
    /**
     * "CustomerId" is the text of six constants: this one, TASK_INFO_CUSTOMER_ID,
     * TASKS_CUSTOMER_ID, PURCHASE_TASKS_CUSTOMER_ID, SALE_PICK_CUSTOMER_ID and
     * SALE_COLLECT_CUSTOMER_ID.
     */
    public static final String CUSTOMER_ID = "CustomerId";
    public static final String CUSTOMERS = "Customers";
    public static final String CUSTOMERS_ID = "Id";
    public static final String CUSTOMERS_NAME = "Name";

    public static final String IS_DONE = "IsDone";
    public static final String A_PERS = "APers";
    public static final String WHOLE_PALLETS_ONLY = "WholePalletsOnly";

    public static final String TASK_NOTE = "Note";
    public static final String TRANS_DOC_TYPES = "TransDocTypes";
    public static final String DOC_ACTION = "DocAction";

    public static final String PRODUCT_NAME = "ProductName";
    public static final String CATALOG_CODE = "CatalogCode";
    public static final String BARCODE_START = "Barcode_Start";
    public static final String BARCODE_FINISH = "Barcode_Finish";
    public static final String FILES = "Files";
    public static final String COURIER_PCKG_FILES = "CourierPckgFiles";
    public static final String RETURN_TYPE = "ReturnType";
    public static final String FILENAME = "FileName";
    public static final String CONTENT_BASE64 = "ContentBase64";
    public static final String VERSION = "Version";
    public static final String ITEM_ID = "ItemId";
    public static final String PRODUCT_ID = "ProductId";
    public static final String CUSTOMER_NAME = "CustomerName";
    public static final String QUANTITY_LEFT = "QuantityLeft";
    public static final String QUANTITY_DONE = "QuantityDone";
    public static final String CURRENT = "Current";
    /**
     * The words are reversed between name and text: STOCK_LOT holds "LotStock", the same text as
     * LOT_STOCK. STOCK_PRODUCT_LOT holds "ProductWhlLot" and PRODUCT_LOTS holds "WhlLotStock", so
     * the Java name is no guide to the string.
     */
    public static final String STOCK_LOT = "LotStock";

    public static final String CAN_EXCEED = "CanExceed";
    public static final String WHS_STOCK = "WhsStock";
    /**
     * Two distinct strings with the words in opposite order, "ProductStock" and "StockProduct";
     * the trailing digit in each constant name is the only thing that tells them apart in calling
     * code.
     */
    public static final String PRODUCT_STOCK1 = "ProductStock";
    public static final String PRODUCT_STOCK2 = "StockProduct";

    public static final String LANGUAGE_CODE = "Code";
    public static final String LANGUAGES = "Languages";
    public static final String LANGUAGE_ID_NEW = "New_LanguageId";
    public static final String LANGUAGE_ID = "LanguageId";
    public static final String LANGUAGE_NAME = "Name";
    public static final String DOC_TYPE_ID = "DocTypeId";
    /**
     * The colour strings repeat: "BackColor" is also TASK_STATUSES_BACKCOLOR and
     * WHPTTS_BACK_COLOR, and "ForeColor" is also TASK_STATUSES_FORECOLOR and WHPTTS_FORE_COLOR.
     */
    public static final String BACK_COLOR = "BackColor";
    public static final String FORE_COLOR = "ForeColor";
    public static final String USERS = "Users";
    public static final String USER_ID = "UserId";
    public static final String VALUE = "Value";

    public static final String INFO_STATUSES = "InfoStatuses";
    public static final String INFO_STATUS_ID = "InfoStatusId";

    public static final String MOVEMENT = "Movement";
    public static final String DOCUMENT_ID_ORIGIN = "DocumentId_Origin";
    public static final String IS_MAIN = "IsMain";

    public static final String QTY_OUT_2 = "QtyOut";
    public static final String STOCK_UOM = "UoM";
    public static final String PRODUCT_UOM = "UoM";
    public static final String UOMS = "UoMs";
    public static final String ALT_UOM_ID = "Id";
    public static final String ALT_UOM_TYPE = "Type";
    public static final String ALT_UOM_QUANTITY_PR = "QuantityPr";
    public static final String ALT_UOM_QUANTITY_ALT = "QuantityAlt";
    public static final String ALT_UOMS = "AltUoMs";

    public static final String PT_CODE = "PtCode";
    public static final String PRODUCTION_TASKS = "ProductionTasks";
    public static final String PRODUCTION_TASK_ID = "Id";
    public static final String PRODUCTION_TASK_NO = "No";
    public static final String PRODUCTION_TASK_NOTE = "Note";
    public static final String PRODUCTION_TASK_DATE = "Date";
    public static final String PRODUCTION_TASK_STATUS_ID = "StatusId";
    public static final String PRODUCTION_TASK_ITEM_COUNT = "ItemCount";
    public static final String PRODUCTION_TASK_ACTIVE_USERS = "ActiveUsers";
    public static final String PRODUCTION_TASK_USRS = "Usrs";
    /**
     * The triple underscore in the Java name does not reach the text, which is "Qty_Left".
     * QTY_LEFT is "QtyLeft" and QUANTITY_LEFT is "QuantityLeft": three different strings that must
     * not be interchanged.
     */
    public static final String QTY___LEFT = "Qty_Left";
    public static final String SPC_PR_CODE = "Spc_Pr_Code";
    public static final String SPC_PR_NAME = "Spc_Pr_Name";
    public static final String TYPE = "Type";
    public static final String DT_STARTED = "Dt_Started";
    public static final String DT_CREATED = "Dt_Created";
    public static final String DT_FINISHED = "Dt_Finished";

    public static final String PARENT_ID = "ParentId";

    /**
     * The text "URstr" keeps this exact mix of cases and is shared with WAREHOUSE_PLACES_U_RSTR.
     */
    public static final String UR_STR = "URstr";
    public static final String VALID_IN_WHP_D = "ValidInWhpD";
    public static final String WHP_TYPE = "WhpType";
    /**
     * The text starts with an upper-case "WHP" ("WHPTypes"), while WHP_TYPE ("WhpType"),
     * WHP_TYPE_ID ("WhpTypeId") and the WHP_TYPES_SRC/DEST pair ("WhpTypesSrc", "WhpTypesDest")
     * use "Whp"; a case-sensitive comparison tells them apart.
     */
    public static final String WHP_TYPES = "WHPTypes";
    public static final String WHP_TYPE_ID = "WhpTypeId";
    public static final String VLD_D = "Vld_D";
    public static final String MIN_VLD_D = "MinVld_D";
    public static final String IS_REQUIRED = "IsRequired";
    public static final String WHP_PARENT = "WhpParent";
    public static final String DEF_WHP = "DefWhp";
    public static final String DEFAULT_WHP = "DefaultWhp";
    public static final String MANDATORY_WHP = "MandatoryWhp";
    public static final String ORDER = "Order";
    public static final String CUSTOMER_CODE = "CustomerCode";
    /**
     * SALE_COLLECT_TASK_ITEM_DEF_WHP holds this same "DefaultWhpId", not DEF_WHP ("DefWhp") or
     * DEFAULT_WHP ("DefaultWhp").
     */
    public static final String DEFAULT_WHP_ID = "DefaultWhpId";
    public static final String WHP_PATH = "WhpPath";
    public static final String WHP_NAME = "WhpName";
    /**
     * "WhpId_Src" and "WhpId_Source" on the next line are two separate strings. WHS_ID_SRC
     * ("WhsId_Src") and WAREHOUSE_ID_SOURCE ("WarehouseId_Source") follow the same split between
     * "Src" and "Source".
     */
    public static final String WHP_ID_SRC = "WhpId_Src";
    public static final String WHP_ID_SOURCE = "WhpId_Source";
    public static final String WHP_ID_DEST = "WhpId_Dest";
    public static final String WHP_ID_DEF = "WhpId_Def";
    public static final String WHP_ID_2 = "WhpId2";
    public static final String WHP_ID_DEST_PARENT = "WhpId_Dest_Parent";
    public static final String WHP_BARCODE = "WhpBarcode";
    public static final String SAME_WHL_LOTS = "SameWhlLots";
    /**
     * The exact text "ValiditTill" is shared with PRODUCT_LOT_VALID_TILL, and VALID_TILL_NEW holds
     * "New_ValiditTill"; a caller spelling the word out by hand must reproduce these letters
     * exactly.
     */
    public static final String VALID_TILL = "ValiditTill";
    public static final String LOT_NO = "LotNo";
    /**
     * The Java name says lots but the text is "WhlLotStock", identical to WHL_LOT_STOCK.
     */
    public static final String PRODUCT_LOTS = "WhlLotStock";
    public static final String WHL_PROCESS_ID = "WhlProcessId";
    public static final String DELIVERY_INFO = "DeliveryInfo";
    public static final String WHP_INVENTORY_TASKS = "WhpInventoryTasks";
    public static final String QTY_ON_USR = "QtyOnUsr";
    public static final String SCAN_ONLY = "ScanOnly";
    public static final String PR_ID = "PrId";
    public static final String PR_BARCODE = "PrBarcode";
    public static final String PR_NAME = "PrName";
    public static final String IMAGE_ID = "ImageId";
    public static final String WHP_TTS_ID = "WhpTTId";
    public static final String PRODUCT_CODE = "ProductCode";
    public static final String IMG = "Img";
    public static final String WHPTTS_IDS = "WhpTTsIds";
    public static final String MVMNT = "Mvmnt";
    public static final String LOT_NO_NEW = "New_LotNo";

    public static final String WHP_STOCK_SETTINGS = "WhpStockSettings";


    public static final String CARRIER = "Carrier";

    public static final String FILTERS = "Filters";

    public static final String STRG_CON = "StrgCon";



    public static final String STRG_CON_ID = "StrgConId";
    /**
     * Both values begin with the text of ACTIVE_DOC_ID; for example ACTIVE_DOC_ID +
     * "_SalePickDeliveryTask" is equal to this constant's text.
     */
    public static final String ACTIVE_DOC_ID_SALE_PICK_DELIVERY_TASK = "ActiveDocId_SalePickDeliveryTask";
    public static final String ACTIVE_DOC_ID_SALE_PICK_DELIVERY_TASK_ADDRESS = "ActiveDocId_SalePickDeliveryTaskAddress";

    public static final String WHP_DEST_ERR = "Whp_Dest_Err";
    public static final String INVENTORY_TASKS = "InventoryTasks";

    /**
     * "Tasks" is also the text of TASKS, and TASK_INFO below equals TASK ("Task"); the TASK_INFO_*
     * constants that follow likewise resolve to plain strings such as "Code", "Id", "Name" and
     * "Term".
     */
    public static final String TASKS_INFO = "Tasks";
    public static final String AVAILABLE_RESULTS = "AvailableResults";

    public static final String TASK_INFO = "Task";
    public static final String TASK_INFO_CODE = "Code";
    public static final String TASK_INFO_ID = "Id";
    public static final String TASK_INFO_STATUS_ID = "StatusId";
    public static final String TASK_INFO_NAME = "Name";
    public static final String TASK_INFO_CUSTOMER_ID = "CustomerId";
    public static final String TASK_INFO_START_AT = "StartAt";
    public static final String TASK_INFO_TERM = "Term";
    public static final String TERM_COMPLETE = "Term_Complete";

    /**
     * The flags follow one shape, "<Action>_Enabled" with a partner "<Action>_UnabledReason", in
     * four pairs: Commit here, and Init, Pause and CommitErr further down. COMMIT_NEEDBARCODE and
     * COMMIT_MSG share only the "Commit_" beginning.
     */
    public static final String COMMIT_NEEDBARCODE = "Commit_NeedBarcode";
    public static final String COMMIT_UNABLED_REASON = "Commit_UnabledReason";
    public static final String COMMIT_ENABLED = "Commit_Enabled";

    public static final String ENABLED_PRODUCTION_DEPS = "EnabledProductionDeps";
    public static final String DISABLED_PRODUCTION_DEPS = "DisabledProductionDeps";
    public static final String DISABLED_PRODUCT_GROUP_TYPES = "DisabledProductGroupTypes";
    public static final String ENABLED_PRODUCT_GROUP_TYPES = "EnabledProductGroupTypes";
    public static final String ASSEMBLY_PLAN_NOTE = "AssemblyPlanNote";

    public static final String PRINTER_ITEMS = "Items";
    public static final String PRINTER_ITEMS_NAME = "Name";
    public static final String IS_RETURNING = "Returning";
    public static final String ATTRS_HTML = "Attrs_Html";

    public static final String ITEM_NOTE = "ItemNote";
    public static final String ADR_ID_DELIVERY = "AdrId_Delivery";
    public static final String PROD_DEP_ID = "ProdDepId";

    public static final String FORM_ITEMS = "Items";
    public static final String FORM_ITEMS_ID = "Id";
    public static final String FORM_ITEMS_NAME = "Name";
    public static final String NT = "Nt";

    public static final String ITEMS_ID = "Id";
    public static final String ITEMS_NAME = "Name";
    public static final String ITEMS_UOM = "UoM";
    public static final String ITEMS_CODE = "Code";
    public static final String ITEMS_QUANTITY = "Quantity";
    public static final String ITEMS_QUANTITY_ON = "Quantity_On";
    public static final String ITEMS_QUANTITY_ON_USER = "Quantity_On_User";
    /**
     * Good and bad quantities reuse other constants' text: ITEMS_QUANTITY_GOOD equals QUANTITY_OK
     * ("Quantity_Ok"), and ITEMS_QUANTITY_BAD equals QUANTITY_ERR ("Quantity_Err").
     */
    public static final String ITEMS_QUANTITY_GOOD = "Quantity_Ok";
    public static final String ITEMS_BARCODE = "Barcode";
    public static final String ITEMS_QUANTITY_OUT = "Quantity_Out";
    public static final String ITEMS_SORT_NO = "SortNo";
    public static final String DEFAULT_ALT_UOM = "DefaultAltUoM";

    public static final String EVENT_FILES = "EventFiles";
    public static final String TASKS = "Tasks";
    public static final String TASK_STATUSES = "TasksStatuses";
    public static final String TASKS_TYPES = "TasksTypes";
    public static final String TASK_STATUSES_ID = "Id";
    public static final String TASKS_ID = "Id";
    public static final String TASK_STATUSES_NAME = "Name";
    public static final String TASK_STATUSES_BACKCOLOR = "BackColor";
    public static final String TASK_STATUSES_FORECOLOR = "ForeColor";
    public static final String TASKS_NAME = "Name";
    public static final String TASKS_CODE = "Code";
    public static final String TASKS_NOTE = "Note";
    public static final String TASKS_STATUS_ID = "StatusId";
    public static final String TASKS_CUSTOMER_ID = "CustomerId";

    public static final String PURCHASE_TASKS = "PurchaseTasks";
    public static final String PURCHASE_TASKS_ID = "Id";
    public static final String PURCHASE_TASKS_NO = "No";
    public static final String PURCHASE_TASKS_NOTE = "Note";
    public static final String PURCHASE_TASKS_DATE = "Date";
    public static final String PURCHASE_TASKS_STATUS_ID = "StatusId";
    public static final String PURCHASE_TASKS_ITEM_COUNT = "ItemCount";
    public static final String PURCHASE_TASKS_WHPID_SOURCE = "WhpId_Source";
    public static final String PURCHASE_TASKS_CUSTOMER_ID = "CustomerId";
    public static final String PURCHASE_TASK = "Order";
    public static final String QUANTITY_ON = "Quantity_On";
    public static final String QUANTITY_ERR = "Quantity_Err";
    public static final String ITEMS_QUANTITY_BAD = "Quantity_Err";
    public static final String MANDATORY = "Mandatory";
    public static final String DELIVERY_TASKS = "DeliveryTasks";
    public static final String ACTIVE = "Active";
    public static final String CREATED_DOC_ID = "CreatedDocId";
    public static final String DELIVERY_NOTE = "DeliveryNote";
    public static final String DELIVERY_ROUTE_INFO = "DeliveryRouteInfo";
    /**
     * Kept as a string, so the leading zero is part of the value; Integer.parseInt on it returns
     * 11, and a comparison against the number 11 as text ("11") would not match.
     */
    public static final String LINK_TYPE_CODE = "011";
    public static final String KNKS = "KNKs";
    /**
     * KNK and KNK_KNK hold the same "KNK", and KNK_KNK_INFO equals KNK_INFO ("KNKInfo"). KNKS is
     * the distinct "KNKs".
     */
    public static final String KNK = "KNK";
    public static final String KNK_CODE = "Code";
    public static final String KNK_ELEMENT = "Element";
    public static final String KNK_NAME = "Name";
    public static final String ELEMENT = "Element";
    public static final String PROTOTYPE = "Prototype";
    public static final String UID_CR = "UId_Cr";
    public static final String PARENT_HID = "Parent_HId";
    public static final String PCKGS = "Pckgs";
    public static final String CAN_MANAGE = "CanManage";
    public static final String WHP_CODE = "WhpCode";
    public static final String MSG = "Msg";
    public static final String PCKG_LIST_STATUS = "PckgListStatus";
    public static final String KNK_KNK = "KNK";
    public static final String KNK_KNK_INFO = "KNKInfo";
    public static final String MAIN_PRODUCT = "MainProduct";
    public static final String MAIN_PRODUCT_UOM = "UoM";
    public static final String MAIN_PRODUCT_QUANTITY = "Qty";
    public static final String MAIN_PRODUCT_ID = "Id";
    public static final String MAIN_PRODUCT_CODE = "Code";
    public static final String MAIN_PRODUCT_NAME = "Name";
    public static final String MAIN_PRODUCT_BARCODE = "Barcode";
    public static final String RESTOCK_SOURCE = "RestockSource";
    public static final String RESTOCK_DEST = "RestockDest";
    public static final String QUANTITY_ON_USERS = "Quantity_On_User";
    /**
     * The constant named OPERATIONS holds "Documents", the same text as DOCUMENTS;
     * OPERATION_ADRESS holds "Address", the same as ADDRESS.
     */
    public static final String OPERATIONS = "Documents";
    public static final String OPERATION_ID = "Id";
    public static final String OPERATION_NO = "No";
    public static final String OPERATION_NAME = "Name";
    public static final String OPERATION_ADRESS = "Address";
    public static final String KNK_QTY_INFO = "KNKQtyInfo";
    public static final String WEIGHT_KG = "WeightKg";
    public static final String TARE = "Tare";
    /**
     * The constant name and its text are spelled differently; the text is "WeightNettoKg", and
     * that text, not the Java name, is what any comparison sees.
     */
    public static final String WEIGHT_NETO_KG = "WeightNettoKg";
    public static final String MIN_VALIDITY_D = "MinValidityD";
    public static final String CHECK_INFO = "CheckInfo";
    public static final String DELIVERY = "Delivery";
    public static final String PCKG_LABEL_COUNT = "PckgLabelCount";
    public static final String WHP_NETTO_WT = "WhpNettoWt";
    public static final String WHP_BRUTTO_WT = "WhpBruttoWt";
    public static final String PROCESS_MODE = "ProcessMode";
    public static final String QTY_LEFT = "QtyLeft";
    public static final String WHPTTS = "WhpTTs";
    public static final String PROD_DEPS = "ProdDeps";
    public static final String PROD_DEP = "ProdPed";
    public static final String CAN_SEND_TO_COURRIER = "CanSendToCourrier";
    public static final String NEED_QTY = "NeedQty";
    public static final String QTY_OK_MIN = "Qty_Ok_Min";
    public static final String QTY_OK_MAX = "Qty_Ok_Max";
    public static final String SUCCESS_LEVEL = "SuccessLevel";
    public static final String DELIVERY_TERMS_NAME = "DeliveryTermsName";
    public static final String DELIVERY_TERMS_CODE = "DeliveryTermsCode";
    public static final String DELIVERY_TERMS_DATE = "DeliveryTermsDate";
    public static final String DELIVERY_TERMS_EXW = "DeliveryTermsEXW";
    public static final String DELIVERY_ADDRESS = "DeliveryAddress";
    public static final String CITY_NAME = "CityName";
    public static final String CITY_CODE = "CityCode";
    public static final String ADDITIONAL_ITEMS = "AdditionalItems";
    public static final String PRODUCT_QUANTITY = "Quantity";
    public static final String PRODUCT_DOC_ID = "DocumentId";
    public static final String PRODUCTS = "Products";
    public static final String PACKAGES = "Packages";
    public static final String PORTABLE = "Portable";
    public static final String LICENSE = "License";
    /**
     * Nested names under the licence group reuse generic text: LICENSE_MODULE_ID and
     * LICENSE_APP_SETTINGS_ID are "Id", LICENSE_APP_NAME is "Name" and LICENSE_APP_SETTINGS_VALUE
     * is "Value", equal to VALUE.
     */
    public static final String LICENSE_MODULES = "Modules";
    public static final String LICENSE_MODULE = "Module";
    public static final String LICENSE_MODULE_ID = "Id";
    public static final String LICENSE_MODULE_ID_CORE = "PickerLDr-Core";
    public static final String LICENSE_MODULES_VALIDITY = "Validity";
    public static final String LICENSE_APP = "App";
    public static final String LICENSE_APP_NAME = "Name";
    public static final String LICENSE_APP_SETTINGS = "Settings";
    public static final String LICENSE_APP_SETTINGS_ID = "Id";
    public static final String LICENSE_APP_SETTINGS_VALUE = "Value";
    public static final String LICENSE_APP_SETTINGS_WS_URL_ID = "PickerLight-api_url";
    public static final String LICENSE_APP_SETTINGS_WS_URL_ID_DEMO = "PickerLight-api_url_demo";
    public static final String LICENSE_ISSUED = "Issued";
    public static final String LICENSE_ISSUED_STATUS = "Status";
    /**
     * Lower case, unlike the CamelCase strings around it; String.equals treats "OK" or "Ok" as
     * different from this value.
     */
    public static final String LICENSE_ISSUED_STATUS_POSITIVE = "ok";
    public static final String LICENSE_ISSUED_TO = "IssuedTo";

    public static final String VEHICLE = "Vehicle";
    public static final String PLACE = "Place";
    public static final String DEPARTURE_TIME = "DepartureTime";
    public static final String LOADING_TIME = "LoadingTime";
    public static final String DRIVER = "Driver";
    public static final String ROUTE_NAME = "RouteName";
    public static final String DELIVERIES = "Deliveries";
    public static final String PARTS = "Parts";
    public static final String PARTS_NODES = "PartsNodes";
    public static final String PERSON_ID_DRIVER = "PersonId_Driver";
    public static final String PERSON_ID_COMPLETER = "PersonId_Completer";
    public static final String PERSON_ID_ASSEMBLER = "PersonId_Assembler";
    public static final String CU_CO = "CuCo";

    /**
     * All ten ACTIVE_TASK_* and ACTIVE_WHP_* constants here start with "ActiveDocId_". For example
     * ACTIVE_DOC_ID + "_InventoryTask" gives the text of ACTIVE_TASK_INVENTORY_TASK; the suffix
     * after the underscore does not always match the words in the Java name.
     */
    public static final String ACTIVE_TASK_PURCHASE_TASK = "ActiveDocId_PurchaseTask";
    public static final String ACTIVE_TASK_SALE_PICK_TASK = "ActiveDocId_SalePickTask";
    public static final String ACTIVE_TASK_SALE_COLLECT_TASK = "ActiveDocId_SaleCollectTask";
    public static final String ACTIVE_TASK_ASSEMBLY_COLLECT_TASK = "ActiveDocId_AssemblyTask";
    public static final String ACTIVE_TASK_PRODUCTION_TASK = "ActiveDocId_ProductionTask";
    public static final String ACTIVE_TASK_REARRANGE_TASK = "ActiveDocId_RearangeOrder";
    public static final String ACTIVE_TASK_DELIVERY_TASK = "ActiveDocId_DeliveryTask";
    public static final String ACTIVE_TASK_INVENTORY_TASK = "ActiveDocId_InventoryTask";
    public static final String ACTIVE_TASK_PRODUCT_TRANSFER = "ActiveDocId_ProductTransfer";
    public static final String ACTIVE_WHP_INVENTORY_TASK = "ActiveDocId_WhpInventoryTask";

    public static final String PICKUP_SIGNATURE_REF = "PickupSignatureRef";
    public static final String PICKUP_SIGNATURE_DATE = "PickupSignatureDate";
    public static final String PICKUP_SIGNATURE_ID = "PickupSignatureId";
    public static final String GS1INFO = "GS1Info";
    /**
     * GS_PRODUCT_CODE holds "ProductCode", the same text as PRODUCT_CODE and
     * ADMISSION_TO_WAREHOUSE_INFO_PRODUCT_CODE.
     */
    public static final String GS_PRODUCT_CODE = "ProductCode";
    public static final String GS_PRODUCT_CODE_SCHEME = "ProductCodeScheme";
    public static final String GS_BATCH_ID = "BatchId";
    public static final String GS_EXPIRY_DATE = "ExpiryDate";
    public static final String GS_SERIAL_NUMBER = "SerialNumber";
    public static final String RECEIVER = "Receiver";
    public static final String RESPONSIBLE = "Responsible";
    public static final String IS_FILTERS_ON = "IsFilterOn";
    public static final String IS_OK = "IsOK";
    public static final String BRANCHES = "Branches";
    public static final String CONTROL = "Control";
    public static final String SOURCE_WHP_ID = "SourceWhpId";
    public static final String QUANTITY_RETURNED_PREPARATIONS = "QuantityReturnedPreparations";
    public static final String RTN_FROM_COLLECT = "Rtn_FromCollect";
    public static final String TASK = "Task";
    public static final String POSITION = "Position";


    public static final String SALE_PICK_TASK = "Order";
    public static final String SALE_PICK_TASKS = "SalePickTasks";
    public static final String SALE_PICK_TASKS_FOR_ADMINISTRATION = "SalePickTasksForAdministration";
    public static final String SALE_PICK_ID = "Id";
    public static final String SALE_PICK_NO = "No";
    public static final String SALE_PICK_NOTE = "Note";
    public static final String SALE_PICK_DATE = "Date";
    public static final String SALE_PICK_STATUS_ID = "StatusId";
    public static final String SALE_PICK_ITEM_COUNT = "ItemCount";
    public static final String SALE_PICK_CUSTOMER_ID = "CustomerId";
    public static final String SALE_PICK_WHP_SOURCE_ID = "WhpId_Source";
    public static final String SALE_PICK_WHP_DEST_ID = "WhpId_Dest";
    /**
     * SALE_PICK_TASKS_WITH_EXW further down is the separate string "SalePickTasksWithEXW", with an
     * all-capital ending.
     */
    public static final String SALE_PICK_TASKS_WITH_DELIVERY_DOC_SEPARATE = "SalePickTasksWithDeliveryDocSeparate";
    public static final String SALE_PICK_USRS = "Usrs";
    public static final String SALE_PICK_SORT_NO = "SortNo";


    public static final String FINISHED_AT = "FinishedAt";
    public static final String STARTED_AT = "StartedAt";


    public static final String ACTIVE_USERS = "ActiveUsers";
    public static final String ACTIVE_USERS_NAME = "Name";
    public static final String ACTIVE_USERS_START_TIME = "StartTime";
    /**
     * AVATAR_BASE64 and PROFILE_AVATAR hold the same "AvatarBase64".
     */
    public static final String AVATAR_BASE64 = "AvatarBase64";
    public static final String PROFILE_AVATAR = "AvatarBase64";
    public static final String PROFILE_NAME= "Name";
    public static final String PROFILE_SURNAME = "Surname";

    public static final String COMMIT_MSG = "Commit_Msg";
    public static final String INIT_UNABLED_REASON = "Init_UnabledReason";
    public static final String INIT_ENABLED = "Init_Enabled";
    public static final String PAUSE_ENABLED = "Pause_Enabled";
    public static final String PAUSE_UNABLED_REASON = "Pause_UnabledReason";
    /**
     * "Status" is also the text of SALE_COLLECT_TASK_INFO_STATUS and STATUS; STATUSES is
     * "Statuses" and TASK_STATUSES is "TasksStatuses".
     */
    public static final String TASK_STATUS = "Status";
    public static final String WHPTTS_ID = "Id";
    public static final String WHPTTS_NAME = "Name";
    public static final String WHPTTS_CODE = "Code";
    public static final String WHPTTS_FORE_COLOR = "ForeColor";
    public static final String WHPTTS_BACK_COLOR = "BackColor";

    public static final String PRODUCT_GROUP_TYPES = "ProductGroupTypes";
    public static final String SUBITEMS = "SubItems";
    public static final String PRODUCT_GROUP_ID = "PGrId";
    public static final String QUANTITY_TO_TRANSFER = "QuantityToTransfer";
    public static final String QUANTITY_INV = "QtyInv";
    public static final String QTY_CHECKED = "Qty_Checked";
    public static final String QTY_TO_CHECK = "Qty_ToCheck";
    public static final String AVAILABLE_STATUSES = "AvailableStatuses";
    public static final String WHP_TYPES_SRC = "WhpTypesSrc";
    public static final String WHP_TYPES_DEST = "WhpTypesDest";

    public static final String KNK_INFO = "KNKInfo";
    public static final String KNK_ID = "Id";
    public static final String SPECIFICATION = "Specification";
    public static final String PERSONS = "Persons";
    public static final String PERSONS_ID = "Id";
    public static final String PERSONS_NAME = "Name";


    public static final String BATCH_ITEMS = "BatchItems";
    public static final String GROUP = "Group";
    public static final String GROUP_ID = "Id";
    public static final String GROUP_NAME = "Name";
    public static final String GROUP_CODE = "Code";
    public static final String LABEL_NAME = "LabelName";
    public static final String RTN_FROM_ASSEMBLY = "Rtn_FromAssembly";
    public static final String CHECK_PAL_RATIO = "CheckPalRatio";
    public static final String CHECK_PR_TARE_AND_WEIGHT = "CheckPrTareAndWeight";
    public static final String WHS = "Whs";
    /**
     * These equal SALE_COLLECT_TASK_ITEM_QUANTITY_OUT_SUB_ITEMS_FULL and
     * SALE_COLLECT_TASK_ITEM_QUANTITY_OUT_SUB_ITEMS. The two buffer strings below are
     * "Quantity_Buff_Ok" and "Quantity_Buff_Err", both distinct from QUANTITY_BUFF
     * ("Quantity_Buff").
     */
    public static final String QUANTITY_OUT_SUBITEMS_FULL = "Quantity_Out_SubItems_Full";
    public static final String QUANTITY_OUT_SUBITEMS = "Quantity_Out_SubItems";
    public static final String QUANTITY_BUFF_OK = "Quantity_Buff_Ok";
    public static final String QUANTITY_BUFF_ERR = "Quantity_Buff_Err";
    public static final String PRODUCT_VALIDITY_IN_DAYS = "ProductValidityInDays";
    public static final String PRODUCT_VALIDITY_IN_DAYS_MIN = "ProductValidityInDays_Min";
    public static final String WHL_LOT_ID = "WhlLotId";
    public static final String STOCK_QUANTITY = "Quantity";
    public static final String QUANTITY_TO_COLLECT = "Quantity_ToCollect";
    public static final String ASSEMBLY_COLLECT_TASKS = "AssemblyCollectTasks";
    /**
     * The only int constants in the class, 0 and 1, and they are distinct. Being compile-time
     * constants, they can serve as case labels in a switch over an int.
     */
    public static final int REGISTER_TYPE_INSERT = 0;
    public static final int REGISTER_TYPE_DELETE= 1;
    /**
     * Every ADMISSION_TO_WAREHOUSE_* constant holds generic text already used elsewhere, such as
     * "Date", "Barcode", "LotNo", "Quantity", "ItemId" and "Active"; only the prefix marks the
     * context.
     */
    public static final String ADMISSION_TO_WAREHOUSE_INFO_DATE = "Date";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_PRODUCT_NAME = "ProductName";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_BARCODE = "Barcode";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_PRODUCT_CODE = "ProductCode";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_LOT_NO = "LotNo";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_NOTE = "Note";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_QUANTITY = "Quantity";
    public static final String ADMISSION_TO_WAREHOUSE_INFO_ITEM_ID = "ItemId";
    public static final String ADMISSION_TO_WAREHOUSE_WAREHOUSE_ID = "Id";
    public static final String ADMISSION_TO_WAREHOUSE_WAREHOUSE_NAME = "Name";
    public static final String ADMISSION_TO_WAREHOUSE_WAREHOUSE_QUANTITY = "Quantity";
    public static final String ADMISSION_TO_WAREHOUSE_WAREHOUSE_ACTIVE = "Active";
    public static final String CHECK_TYPE_ID = "CheckTypeId";
    public static final String OUTER_ID = "OuterId";
    public static final String LOT_STOCK = "LotStock";
    public static final String STOCK_IN_WHPS = "StockInWhps";
    public static final String LOT_MOVEMENTS = "LotMovement";
    /**
     * Each of the three lists has the same two child strings, "Id" and "Name", so code reading one
     * entry can use one pair of strings for all three.
     */
    public static final String EVENTS_TYPES = "EventsTypes";
    public static final String EVENTS_TYPES_ID = "Id";
    public static final String EVENTS_TYPES_NAME = "Name";
    public static final String EVENTS_STATUSES = "EventsStatuses";
    public static final String EVENTS_STATUSES_ID = "Id";
    public static final String EVENTS_STATUSES_NAME = "Name";
    public static final String EVENTS_RESULTS = "EventsResults";
    public static final String EVENTS_RESULTS_ID = "Id";
    public static final String EVENTS_RESULTS_NAME = "Name";
    public static final String PLANNED_EVENTS = "PlannedEvents";
    public static final String PCKGS_MANAGMENT = "PckgsManagment";
    public static final String SALE_PICK_TASKS_GROUPS = "SalePickTasksGroups";
    /**
     * "GroupId" differs from GROUP_ID, which is plain "Id".
     */
    public static final String SALE_PICK_TASK_GROUP_ID = "GroupId";
    public static final String SALE_PICK_WHPTTS = "WhpTTs";
    public static final String TYPE_ID = "TypeId";
    public static final String COLLECTOR_ID = "CollectorId";
    public static final String PACKAGE_TYPES = "PackageTypes";
    /**
     * PACKAGE_TYPES_ID and PACKAGE_ID are both "Id", while PACKAGE_TYPE_ID is the separate string
     * "PackageTypeId".
     */
    public static final String PACKAGE_TYPES_ID = "Id";
    public static final String PACKAGE_TYPES_NAME = "Name";
    public static final String PACKAGE_BARCODE = "Barcode";
    public static final String PACKAGE_ID = "Id";
    public static final String PACKAGE_NAME = "Name";

    public static final String TERM = "Term";
    public static final String WHL_PROCESS_PROGRESS_SUM = "WhlProcessProgressSum";
    public static final String WHL_PROCESSES = "WhlProcesses";
    public static final String WHL_LOT_STOCK = "WhlLotStock";
    public static final String WHL_LOT_LOCATIONS = "WhlLotLocations";
    public static final String QUANTITY_BUFF = "Quantity_Buff";
    public static final String QUANTITY_OK = "Quantity_Ok";
    public static final String START_AT = "StartAt";
    public static final String TYPES = "Types";
    public static final String WHL_PRODUCT_LOT = "WhlProductLot";
    public static final String WHL_PRODUCT_LOT_STOCK = "WhlProductLotStock";
    public static final String PRIORITY_WHL_LOT_ID = "PriorityWhlLotId";

    public static final String OPERATING_SUPPLIES_WHS = "OperatingSuppliesWhs";
    public static final String STOCK_PRODUCT_LOT = "ProductWhlLot";

    public static final String ENBL_RECEIPT_FROM_PRODUCTION = "EnblReceiptFromProduction";
    public static final String LOTS = "Lots";
    /**
     * These type codes do not follow the CamelCase pattern of the key strings, and some are upper
     * case with underscores, so they must be compared exactly as written.
     */
    public static final String DOCUMENT_TYPE_PIRK_ETIKET = "PIRK_ETIKET";
    public static final String DOCUMENT_TYPE_INVOICE = "PVMSF_APSK";
    public static final String DOCUMENT_TYPE_DOCUMENT = "PVMSF";
    public static final String DOCUMENT_TYPE_KURJERIO_LIPDUKAS = "KurjerioLipdukai";
    public static final String DOCUMENT_TYPE_PREKES_LIPDUKAS = "PrekesLipdukas";
    public static final String DOCUMENT_TYPE_OP_PAKUOCIU_ETIKETES_NURODYTAM_KIEKIUI = "OpPakuociuEtiketesNurodytamKiekiui";

    public static final String DO_VERIFY = "DoVerify";

    /**
     * Twelve constants here use the "Enbl" prefix; ENBL_RECEIPT_FROM_PRODUCTION, ENBL_EMVS,
     * ENBL_DELIVERY_SALEPICK, ENBL_PURCHASEDOCUMENTS and ENBL_TASKS follow the same pattern
     * elsewhere in the class.
     */
    public static final String ENBL_PRODUCTTRANSFERS = "EnblProductTransfers";
    public static final String ENBL_INVENTORYTASKS = "EnblInventoryTasks";
    public static final String ENBL_REARRANGETASKS = "EnblRearrangeTasks";
    public static final String ENBL_PURCHASETASKS = "EnblPurchaseTasks";
    public static final String ENBL_SALEPICKTASKS = "EnblSalePickTasks";
    public static final String ENBL_SALEPICKTASKSFORADMINISTRATION = "EnblSalePickTasksForAdministration";
    public static final String ENBL_SALECOLLECTTASKS = "EnblSaleCollectTasks";
    public static final String ENBL_ASSEMBLYCOLLECTTASKS = "EnblAssemblyCollectTasks";
    public static final String ENBL_PRODUCTIONTASKS = "EnblProductionTasks";
    public static final String ENBL_DELIVERYTASKS = "EnblDeliveryTasks";
    public static final String ENBL_ADMISSIONTOWAREHOUSE = "EnblAdmissionToWarehouse";
    public static final String ENBL_WHP_INVENTORY = "EnblWhpInventory";

    public static final String STOCK_INFO = "StockInfo";
    public static final String EXT = "Ext";

    public static final String ENBL_EMVS = "EnblEMVS";

    /**
     * Most SALE_COLLECT_* constants below repeat text held elsewhere, such as "Order", "Id",
     * "Quantity_On", "WhlLotLocations" and "DefaultWhpId"; SALE_COLLECT_TASKS ("SaleCollectTasks")
     * and SALE_COLLECT_TASK_FILTER ("SaleCollectTasksFilter") are among the few strings unique to
     * the group.
     */
    public static final String SALE_COLLECT_TASK_INFO = "Order";
    public static final String SALE_COLLECT_ID = "Id";
    public static final String SALE_COLLECT_NO = "No";
    public static final String SALE_COLLECT_NOTE = "Note";
    public static final String SALE_COLLECT_DATE = "Date";
    public static final String SALE_COLLECT_STATUS_ID = "StatusId";
    public static final String SALE_COLLECT_ITEM_COUNT = "ItemCount";
    public static final String SALE_COLLECT_TASK_INFO_NO = "No";
    public static final String SALE_COLLECT_TASK_INFO_NOTE = "Note";
    public static final String SALE_COLLECT_TASK_INFO_DATE = "Date";
    public static final String SALE_COLLECT_TASK_INFO_STATUS = "Status";
    public static final String SALE_COLLECT_TASK_INFO_ID = "Id";
    public static final String SALE_COLLECT_TASK_INFO_EXECUTION_TERM = "ExecutionTerm";
    public static final String SALE_COLLECT_TASK_INFO_COLLECTION_TERM = "CollectionTerm";
    public static final String SALE_COLLECT_TASK_INFO_COLLECTION_NOTE = "CollectionNote";
    public static final String SALE_COLLECT_TASK_INFO_ACTIVE_USERS = "ActiveUsers";
    public static final String SALE_COLLECT_TASK_INFO_ITEM_COUNT = "ItemCount";
    public static final String SALE_COLLECT_TASK_INFO_CUSTOMER = "Customer";
    public static final String SALE_COLLECT_TASK_ITEMS = "Items";
    public static final String SALE_COLLECT_TASK_ITEM_ID = "Id";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_ON = "Quantity_On";
    public static final String SALE_COLLECT_TASK_ITEM_WHL_LOT_LOCATIONS = "WhlLotLocations";
    public static final String SALE_COLLECT_TASK_ITEM_WHS_STOCK = "WhsStock";
    public static final String SALE_COLLECT_TASK_ITEM_SUB_ITEMS = "SubItems";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_TO_COLLECT = "Quantity_ToCollect";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_ON_USER = "Quantity_On_User";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_OUT = "Quantity_Out";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_OUT_SUB_ITEMS = "Quantity_Out_SubItems";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY_OUT_SUB_ITEMS_FULL = "Quantity_Out_SubItems_Full";
    public static final String SALE_COLLECT_TASK_ITEM_SORT_NO = "SortNo";
    public static final String SALE_COLLECT_TASK_ITEM_UOM = "UoM";
    public static final String SALE_COLLECT_TASK_ITEM_QUANTITY = "Quantity";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT = "Product";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT_ID = "Id";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT_NAME = "Name";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT_CODE = "Code";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT_BARCODE = "Barcode";
    public static final String SALE_COLLECT_TASK_ITEM_PRODUCT_ALT_UOM = "AltUoM";
    public static final String SALE_COLLECT_TASK_ITEM_DEF_WHP = "DefaultWhpId";
    public static final String SALE_COLLECT_WHP_DEST_ID = "WhpId_Dest";
    public static final String SALE_COLLECT_CUSTOMER_ID = "CustomerId";
    public static final String SALE_COLLECT_TASKS = "SaleCollectTasks";
    public static final String SALE_COLLECT_USRS = "Usrs";
    public static final String SALE_COLLECT_EXECUTION_TERM= "ExecutionTerm";
    public static final String SALE_COLLECT_COLLECTION_TERM = "CollectionTerm";
    public static final String SALE_COLLECT_COLLECTION_NOTE = "CollectionNote";
    public static final String SALE_COLLECT_TASK_FILTER = "SaleCollectTasksFilter";

    public static final String SALE_PICK_TASK_FILTER = "SalePickTasksFilter";

    /**
     * The shared beginning of every "ActiveDocId_" constant in this class, but on its own it is a
     * separate, shorter string that equals none of them.
     */
    public static final String ACTIVE_DOC_ID = "ActiveDocId";
    public static final String AUTO_QTY = "AutoQty";
    public static final String CARRIER_NAME = "CarrierName";
    public static final String CITY = "City";
    public static final String COLLECTOR = "Collector";
    public static final String COMMIT_ERR_ENABLED = "CommitErr_Enabled";
    public static final String COMMIT_ERR_UNABLED_REASON = "CommitErr_UnabledReason";
    public static final String DEFAULT = "Default";
    public static final String DELIVERY_ADDRESSES = "DeliveryAddresses";
    public static final String DEST_WHP_ID = "DestWhpId";
    public static final String DEST_WHP_ID_PARENT = "DestWhpId_Parent";
    public static final String DOCUMENTS = "Documents";
    public static final String DOCUMENTS_IDS = "DocumentsIds";
    public static final String DOCUMENT_ID = "DocumentId";
    public static final String DOC_ID_DELIVERY = "DocId_Delivery";
    public static final String DOC_TYPES = "DocTypes";
    public static final String DRIVER_NAME = "DriverName";
    public static final String EMAIL = "EMail";
    public static final String ENBL_DELIVERY_SALEPICK = "EnblDeliverySalePick";
    public static final String ENBL_PURCHASEDOCUMENTS = "EnblPurchaseDocuments";
    public static final String ENBL_TASKS = "EnblTasks";
    public static final String INFOS = "Infos";
    public static final String INFO_NAME = "Name";
    /**
     * These two equal QUANTITY_LABELS_LABELED and QUANTITY_LABELS_TODO further down.
     */
    public static final String ITEMS_LABELS_LABELED = "Quantity_Labels_Labeled";
    public static final String ITEMS_LABELS_TODO = "Quantity_Labels_ToDo";
    public static final String ITEMS_LABEL_NAME = "LabelName";
    public static final String ITEMS_MATERIALS = "ItemsMaterials";
    public static final String ITEMS_PRODUCT = "Product";
    public static final String ITEMS_PRODUCTS = "ItemsProducts";
    /**
     * LOGIN_SESSION_ID is the generic "Id", so the pairing with "Session" exists only in the Java
     * names.
     */
    public static final String LOGIN_SESSION = "Session";
    public static final String LOGIN_SESSION_ID = "Id";
    public static final String LOT_STOCK_IN_WHPS = "LotStockInWhps";
    public static final String LOT_VALIDITY = "LotValidity";
    public static final String ORDERS = "Orders";
    public static final String ORDER_STATUSES = "OrdersStatuses";
    public static final String PACKAGE_TYPE_ID = "PackageTypeId";
    public static final String PCK_TYPE = "PckType";
    public static final String PERSON = "Person";
    public static final String PRINTERS_NAME = "Name";
    public static final String PRODUCTION_DEPS = "ProductionDeps";
    public static final String PRODUCTION_SPECIFICATIONS = "ProductionSpecifications";
    public static final String PRODUCTION_SPECIFICATION_ID = "ProductionSpecificationId";
    public static final String PRODUCT_BARCODE = "ProductBarcode";
    public static final String PRODUCT_GROUPS = "PGroups";
    /**
     * STOCK_PRODUCT_LOT, PRODUCT_LOT and PRODUCT_WHL_LOT all hold "ProductWhlLot"; the
     * PRODUCT_LOT_* constants below resolve to plain "Id", "LabelName", "WhlLotLocations",
     * "LotNo", "Quantity", "SortNo" and "ValiditTill".
     */
    public static final String PRODUCT_LOT = "ProductWhlLot";
    public static final String PRODUCT_LOT_ID = "Id";
    public static final String PRODUCT_LOT_LABEL_NAME = "LabelName";
    public static final String PRODUCT_LOT_LOCATIONS = "WhlLotLocations";
    public static final String PRODUCT_LOT_LOT_NO = "LotNo";
    public static final String PRODUCT_LOT_QUANTITY = "Quantity";
    public static final String PRODUCT_LOT_SORT_NO = "SortNo";
    public static final String PRODUCT_LOT_VALID_TILL = "ValiditTill";
    public static final String PRODUCT_TRANSFERS = "ProductTransfers";
    public static final String PRODUCT_WHL_LOT = "ProductWhlLot";
    public static final String PURCHASE_DOCUMENTS = "PurchaseDocuments";
    public static final String QTY_OUT = "Qty_Out";
    public static final String QUANTITY_LABELS_LABELED = "Quantity_Labels_Labeled";
    public static final String QUANTITY_LABELS_TODO = "Quantity_Labels_ToDo";
    public static final String QUANTITY_TO_FULL_MAIN_COLLECT = "Quantity_ToFullMainCollect";
    public static final String SALE_COLLECT_SORT_NO = "SortNo";
    public static final String SALE_COLLECT_TASK_INFO_WHP_DEST = "Whp_Dest";
    public static final String SALE_PICK_TASKS_WITH_EXW = "SalePickTasksWithEXW";
    public static final String STATUS = "Status";
    public static final String STATUSES = "Statuses";
    public static final String STATUS_ID_ASSEMBLY = "StatusId_Assembly";
    public static final String STOCK = "Stock";
    public static final String STOCK_TAKING_NEED = "NeedStocktaking";
    public static final String STOCK_TAKING_TASKS = "StocktakingTasksWhp";
    public static final String STOCK_TYPE = "StockType";
    public static final String STRG_CONS = "StrgCons";
    public static final String SURNAME = "Surname";
    public static final String TEL1 = "Tel1";
    public static final String UID_FN = "UId_Fn";
    public static final String UID_STRT = "UId_Strt";
    public static final String UOM_ID = "UoMId";
    public static final String VALID_TILL_NEW = "New_ValiditTill";
    public static final String WAREHOUSE_DEST = "Warehouse_Dest";
    public static final String WAREHOUSE_ID_DEST = "WarehouseId_Dest";
    public static final String WAREHOUSE_ID_SOURCE = "WarehouseId_Source";
    /**
     * "Whp" here equals WHP, while WAREHOUSE_PLACE_IN_CAPS is "WHP"; equals tells the two apart,
     * equalsIgnoreCase does not.
     */
    public static final String WAREHOUSE_PLACE = "Whp";
    public static final String WAREHOUSE_PLACES_U_RSTR = "URstr";
    public static final String WAREHOUSE_PLACES_WHS_STOCK = "WhsStock";
    public static final String WAREHOUSE_PLACE_BARCODE = "Barcode";
    public static final String WAREHOUSE_PLACE_CODE = "Code";
    public static final String WAREHOUSE_PLACE_ID = "Id";
    public static final String WAREHOUSE_PLACE_IN_CAPS = "WHP";
    public static final String WAREHOUSE_PLACE_NAME = "Name";
    public static final String WAREHOUSE_SOURCE = "Warehouse_Source";
    public static final String WHP2_PURPOSE = "Whp2_Purpose";
    public static final String WHP2_PURPOSE_DESCR = "Whp2_Purpose_Descr";
    /**
     * Holds "WhpId", the same text as WHP_ID.
     */
    public static final String WHP_ID_STOCK = "WhpId";
    /**
     * "WhsId_Dest" and "WhsId_Src" are separate from WAREHOUSE_ID_DEST ("WarehouseId_Dest") and
     * WAREHOUSE_ID_SOURCE ("WarehouseId_Source"), and the source form here uses "Src".
     */
    public static final String WHS_ID_DEST = "WhsId_Dest";
    public static final String WHS_ID_SRC = "WhsId_Src";
}
