/*
 * Lists customer reminders from the local database, filtered by date-range chips whose bounds
 * travel in a bundle. Static suspend helpers insert, update or delete a single reminder through
 * the same DAO.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.CustomerReminder
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ListUseCase

class CustomerReminderListUseCases: ListUseCase<CustomerReminderForList>() {

    /**
     * Both bounds are built when the use case is constructed, so today means the day of
     * construction: the start and end of that day under args_date_from and args_date_to.
     */
    override var defaultChipFilter: ChipFilter<CustomerReminderForList>? = ChipFilter.ParamFilter(
        R.string.title_today, bundleOf(
            "args_date_from" to DateUtils.DgsDate.Builder().setMinDayTime().build(),
            "args_date_to" to DateUtils.DgsDate.Builder().setMaxDayTime().build()
        ))

    /**
     * Every chip uses the same two bundle keys. The tomorrow chip shifts both bounds by one day,
     * and the all chip spans 10 * 365 = 3650 days either side of now.
     */
    override var availableChipFilters: MutableList<ChipFilter<CustomerReminderForList>>? = mutableListOf(
        defaultChipFilter!!,
        ChipFilter.ParamFilter(R.string.title_tomorrow, bundleOf(
            "args_date_from" to DateUtils.DgsDate.Builder().addDays(1).setMinDayTime().build(),
            "args_date_to" to DateUtils.DgsDate.Builder().addDays(1).setMaxDayTime().build()
        )),
        ChipFilter.ParamFilter(R.string.title_all, bundleOf(
            "args_date_from" to DateUtils.DgsDate.Builder().removeDays(10 * 365).setMinDayTime().build(),  // 10 year limit
            "args_date_to" to DateUtils.DgsDate.Builder().addDays(10 * 365).setMaxDayTime().build()        // 10 year limit
        )),
    )

    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<List<CustomerReminderForList>> = DgsRepository(
        dbSelector = DgsDatabase.database.customerReminderDao.customerReminderForListSelector
    )

    /**
     * These are called without an instance and write straight to the DAO, bypassing the
     * repository; since each is suspend, callers must run them in a coroutine.
     */
    companion object {
        suspend fun addCustomerReminder(rem: CustomerReminder){
            DgsDatabase.database.customerReminderDao.insert(rem)
        }
        suspend fun updateCustomerReminder(rem: CustomerReminder){
            DgsDatabase.database.customerReminderDao.update(rem)
        }
        suspend fun deleteCustomerReminder(rem: CustomerReminder){
            DgsDatabase.database.customerReminderDao.delete(rem)
        }
    }
}
