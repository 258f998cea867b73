/*
 * Holds the string identifier for the inventory document module.
 */
package lt.evtaro.datalib.usecases.pks

object DocumentModule {
    const val INVENTORY = "INVENTORY"
}
