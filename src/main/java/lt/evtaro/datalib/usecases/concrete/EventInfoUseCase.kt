/*
 * Provides a single event row for display and tracks the current event through an ActiveTaskInfo
 * record keyed by the EVENT task type. addActiveEventInfo records an event's inner id. commitEvent
 * saves the finished event and then records the EVENT entry with a null id.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.lifecycle.LiveData
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.dgs.event.EventForList
import lt.evtaro.datalib.models.other.ActiveTaskInfo
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

class EventInfoUseCase : ItemUseCase<EventForList>() {
    override val repository: DgsRepository<EventForList> = DgsRepository(DgsDatabase.database.eventDao.eventInfoSelector)

    companion object {
        suspend fun commitEvent(event: Event) {
            // A null or empty end date is filled with the current API-formatted date before
            // saving; an existing end date is kept.
            if(event.endDate.isNullOrEmpty())
                event.endDate = DateUtils.getCurrentDateAPIString()

            // The event is saved before the active entry is reset, so the stored end date is in
            // place first.
            DgsDatabase.database.eventDao.update(event)
            removeActiveEventInfo()
        }

        fun getActiveEventInfo(): LiveData<ActiveTaskInfo?> {
            return DgsDatabase.database.activeTaskDao.getActiveTaskLD(Constants.TaskType.EVENT)
        }

        suspend fun addActiveEventInfo(eventInnerId: Long?) {
            val activeTask = ActiveTaskInfo(Constants.TaskType.EVENT, eventInnerId)
            DgsDatabase.database.activeTaskDao.insert(activeTask)
        }

        private suspend fun removeActiveEventInfo() {
            val activeTask = ActiveTaskInfo(Constants.TaskType.EVENT, null)
            DgsDatabase.database.activeTaskDao.insert(activeTask)
        }

        suspend fun getEventInfo(innerId: Long?): EventForList {
            // The !! throws if the DAO finds no row for innerId.
            return DgsDatabase.database.eventDao.getEventInfo(innerId)!!
        }
    }
}
