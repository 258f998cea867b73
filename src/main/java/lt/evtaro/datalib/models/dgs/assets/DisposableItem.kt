/*
 * Subtype of Asset with no members of its own; it inherits all behaviour.
 */
package lt.evtaro.datalib.models.dgs.assets

class DisposableItem : Asset()
