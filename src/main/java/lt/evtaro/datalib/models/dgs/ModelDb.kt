/*
 * Open base type that gives subclasses a mutable innerId starting at 0.
 */
package lt.evtaro.datalib.models.dgs

open class ModelDb {

    var innerId: Long = 0

}
