/*
 * Groups product infos under their info groups, putting a basic group first for infos without a
 * group id. The map keeps insertion order, so the other groups follow infoGroups order, and a
 * repeated id replaces the earlier pair but keeps its position.
 */
package lt.evtaro.productlib.utils

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.models.dgs.products.Info
import lt.evtaro.datalib.models.dgs.products.InfoGroup
import lt.evtaro.productlib.R

object InfosItemHelper {
    fun getInfoPairs(infos: ArrayList<Info>?, infoGroups: ArrayList<InfoGroup>?): Collection<Pair<InfoGroup, List<Info>>> {
        val infoMap = LinkedHashMap<String, Pair<InfoGroup, MutableList<Info>>>()
        val basicGroupId = "basic_group_id"
        val basicInfoGroup = InfoGroup()
        basicInfoGroup.name = ApplicationBase.appContext.getString(R.string.title_basic)
        basicInfoGroup.id = basicGroupId
        // The id was set just above, so the non-null assertion cannot fail.
        infoMap[basicInfoGroup.id!!] = Pair(basicInfoGroup, mutableListOf())
        infoGroups?.forEach {
            it.id?.let { id ->
                infoMap[id] = Pair(it, mutableListOf())
            }
        }
        infos?.forEach {
            val id = if (it.groupId.isNullOrEmpty()) basicGroupId
            else it.groupId!!
            // Infos whose group id matches no group are dropped because the lookup returns null.
            infoMap[id]?.second?.add(it)
        }
        // Groups with no infos are still returned, each with an empty list.
        return infoMap.values
    }
}
