/*
 * Lists filter kinds, each carrying the string value that stands for it.
 */
package lt.evtaro.datalib.usecases.pks

enum class FilterType(val type: String) {
    CODE("Code"),
    ID("Id"),
    NAME("Name"),
    BARCODE("Barcode"),
    DOC_NO("DocNo"),
    ACTIVE_DOC("ACTIVE_PKS_DOCUMENT"),
    WHP("whp"),
    NO_WHP("no_whp"),
    INVENTORY_ID("INV_ID");
}
