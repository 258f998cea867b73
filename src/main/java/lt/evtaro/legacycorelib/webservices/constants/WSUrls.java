/*
 * Collects the endpoint addresses that request classes return from getWSUrl. Most entries are
 * relative paths starting with "/", built by joining a service prefix that ends in "/" with a
 * method name; the apps API entries are full absolute URLs on a separate host. Relative paths
 * carry no host, so whatever sends them has to supply a base address.
 */
package lt.evtaro.legacycorelib.webservices.constants;

/**
 * Each request subclass returns exactly one of these constants, so an endpoint rename only needs a
 * change here.
 */
public class WSUrls {

    /**
     * Auth url
     */
    public static final String AUTH = "/Core/dgsAuth.svc/auth";
    /**
     * Operations methods
     */
    private static final String OPERATIONS = "/Modules/dgsOperations.svc/";
    /**
     * The prefix already ends in "/", so "/Modules/dgsOperations.svc/" +
     * "commit_products_transfer_order" gives
     * "/Modules/dgsOperations.svc/commit_products_transfer_order" with no extra separator.
     */
    public static final String COMMIT_PRODUCTS_TRANSFER_ORDER = OPERATIONS + "commit_products_transfer_order";
    public static final String GET_ACTIVE_PRODUCTS_TRANSFER_ORDER = OPERATIONS + "get_active_products_transfer_order";
    public static final String GET_PRODUCTS_TRANSFER_ORDER = OPERATIONS + "get_products_transfer_order";
    public static final String GET_PRODUCTS_TRANSFER_ORDERS = OPERATIONS + "get_products_transfer_orders";
    public static final String GET_PRODUCTS_TRANSFER_ORDER_PRODUCTS_LIST = OPERATIONS + "get_products_transfer_order_products_list";
    public static final String GET_PRODUCTS_TRANSFER_ORDER_WHS = OPERATIONS + "get_products_transfer_order_whs";
    public static final String MODIFY_PRODUCTS_TRANSFER_ORDER = OPERATIONS + "modify_products_transfer_order";
    public static final String MODIFY_PRODUCTS_TRANSFER_ORDER_ITEM = OPERATIONS + "modify_products_transfer_order_item";
    public static final String REGISTER_PRODUCTS_TRANSFER_ORDER_ITEM = OPERATIONS + "register_products_transfer_order_item";
    public static final String REGISTER_PRODUCT_TRANSFER_ORDER = OPERATIONS + "register_products_transfer_order";
    public static final String REMOVE_PRODUCTS_TRANSFER_ORDER = OPERATIONS + "remove_products_transfer_order";
    public static final String REMOVE_PRODUCTS_TRANSFER_ORDER_ITEM = OPERATIONS + "remove_products_transfer_order_item";

    /**
     * Commons methods
     */
    private static final String COMMONS = "/Modules/dgsCommon.svc/";
    /**
     * Common service endpoints use the same prefix-plus-method scheme as the operations group.
     */
    public static final String GET_COMPANY_BRANCHES = COMMONS + "get_company_branches";
    public static final String GET_HIERARCHY = COMMONS + "get_hierarchy";
    public static final String GET_NEXT_WORK_DAY = COMMONS + "get_next_workday";

    /**
     * Warehouse logistics
     */
    private static final String WAREHOUSE_LOGISTICS = "/Modules/dgsWarehouseLogistics.svc/";

    /**
     * Products
     */
    private static final String PRODUCTS = "/Modules/dgsProducts.svc/";
    /**
     * Product endpoints join the products prefix in the same way.
     */
    public static final String FIND_PRODUCT = PRODUCTS+"find_product";
    public static final String GET_PERSON_PERSONAL_STOCK = PRODUCTS+"get_person_personal_stock";
    public static final String GET_PERSON_STOCK = PRODUCTS+"get_person_stock";


    /**
     * Apps API url
     */
    public static final String GET_APP_INFO = "https://apps.vendor.example/WS/AppsApiService/appsApiService.svc/get_app_info";
    /**
     * Absolute URL, unlike the relative paths above, so it is not combined with any base address.
     */
    public static final String GET_APP= "https://apps.vendor.example/WS/AppsApiService/appsApiService.svc/get_app";
    public static final String GET_LICENSE = "https://apps.vendor.example/WS/AppsApiService/appsApiService.svc/get_license";

    /**
     * User profile
     */
    public static final String GET_USER_PROFILE = "/Core/dgsAuth.svc/get_user_profile";


}
