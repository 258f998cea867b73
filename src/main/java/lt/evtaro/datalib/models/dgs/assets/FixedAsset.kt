/*
 * Fixed-asset subtype of Asset that declares nothing and inherits every member.
 */
package lt.evtaro.datalib.models.dgs.assets

class FixedAsset : Asset()
