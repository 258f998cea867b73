/*
 * Lists the item actions SET and ADD, each with its string code.
 */
package lt.evtaro.datalib.usecases.pks

enum class DocumentItemAction(val action: String) {
    SET("SET"),
    ADD("ADD"),
}
