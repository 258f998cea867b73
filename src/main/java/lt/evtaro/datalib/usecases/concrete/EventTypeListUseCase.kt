/*
 * Lists event types by handing the event type DAO's list selector to the generic list use case
 * through a repository.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.event.EventType
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase

class EventTypeListUseCase : ModelBaseListUseCase<EventType>() {
    override val repository: DgsRepository<List<EventType>> = DgsRepository(DgsDatabase.database.eventTypeDao.eventTypeListSelector)

}
