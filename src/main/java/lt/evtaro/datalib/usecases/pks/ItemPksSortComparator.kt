/*
 * Orders ItemPks items in ascending order by the sortNo of their sortType.
 */
package lt.evtaro.datalib.usecases.pks

import lt.evtaro.datalib.models.pks.documents.ItemPks

class ItemPksSortComparator : Comparator<ItemPks> {
    override fun compare(a: ItemPks, b: ItemPks):Int = compareValues(a.sortType.sortNo, b.sortType.sortNo)
}
