/*
 * Pairs each action constant with its lowercase string value.
 */
package lt.evtaro.datalib.usecases.pks

enum class ProductWhpsAction(val action: String) {

    SET( "set" ),
    ADD( "add" ),
    REMOVE( "remove" ),
    CLEAR( "clear" ),
}
