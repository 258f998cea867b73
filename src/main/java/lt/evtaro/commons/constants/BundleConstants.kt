package lt.evtaro.commons.constants

/**
 * Singleton object contains constants which are used as keys for
 * intent communication between activities
 * All strings by name has straight related functional item
 */
object BundleConstants {
    /**
     * Each value is a shared key for putting and reading extras; changing a string breaks any
     * sender and receiver still using the old text.
     */
    const val SETTINGS = "settings"
    const val MODULE = "module"
    const val BUNDLE = "bundle"
    const val DOCUMENT_ACTION = "document_action"
    const val NEW_DOCUMENT = "new_document"
    const val DOC_TYPE = "doc_type"
    const val DOC_ID = "doc_id"
    const val DAYS_BACK = "days_back"
    const val DAYS_FORWARD = "days_forward"
    const val DOC_TYPES = "doc_types"
    const val USER_WHS = "user_whs"
    const val STOCK_1_WHS = "stock_1_whs"
    const val STOCK_2_WHS = "stock_2_whs"
    const val STOCK_ALL_WHS = "stock_all_whs"
    const val SELECTED_WHS = "selected_whs"
    /**
     * Kept separate from SELECTED_WHS so one screen can pass the warehouse object while another
     * passes only its identifier.
     */
    const val SELECTED_WHS_ID = "selected_whs_id"
    const val INTER_RECEIVE_WHS = "inter_receive_whs"
    const val FILTER = "filter"
    const val FILTER_TYPE = "filter_type"
    const val BLOCK_ACTIONS = "block_actions"
}
