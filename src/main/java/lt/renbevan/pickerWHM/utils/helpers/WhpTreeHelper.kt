/*
 * Builds a map from each warehouse place id to every place nested beneath it, found by following
 * parentId links down the flat list.
 */
package lt.renbevan.pickerWHM.utils.helpers

import lt.renbevan.pickerWHM.models.WarehousePlace

object WhpTreeHelper {
    fun getMap(mainWhp: WarehousePlace, whps: List<WarehousePlace>?): Map<String, List<WarehousePlace>> {
        // LinkedHashMap keeps the main place first. If its id also appears in whps, put replaces
        // the value but keeps the first position.
        val result: MutableMap<String, List<WarehousePlace>> = LinkedHashMap()
        result.put(mainWhp.getId(), getAllAncestors(whps, mainWhp.getId()))
        if (whps != null) {
            for (whp in whps) {
                result.put(whp.getId(), getAllAncestors(whps, whp.getId()))
            }
        }
        return result
    }

    // Collects all places below itemId, recursively
    private fun getAllAncestors(
        whps: List<WarehousePlace>?,
        itemId: String
    ): List<WarehousePlace> {
        val ancestors: MutableList<WarehousePlace> = ArrayList<WarehousePlace>()
        if (whps != null) {
            for (i in whps) {
                // Depth-first: with A parent of B and B parent of C, the result for A is [B, C]. A
                // null list gives an empty result.
                if (itemId == i.parentId) {
                    ancestors.add(i)
                    ancestors.addAll(getAllAncestors(whps, i.getId()))
                }
            }
        }
        return ancestors
    }
}
