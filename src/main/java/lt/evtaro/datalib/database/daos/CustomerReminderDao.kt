/*
 * Reads reminders in a date window, each joined to its customer's name. Write operations for
 * CustomerReminder come from DaoBase. The selector takes the window bounds from a Bundle and
 * returns LiveData that Room refreshes when the queried tables change.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.dgs.customer.CustomerReminder
import lt.evtaro.datalib.models.dgs.customer.CustomerReminderForList

@Dao
abstract class CustomerReminderDao : DaoBase<CustomerReminder> {
    /**
     * Both bounds are inclusive and are compared as strings. The inner join drops any reminder
     * whose customerId matches no CustomerList row. Non-periodic reminders sort ahead of periodic
     * ones, and each group is in schedule order.
     */
    @Transaction
    @Query(
        "Select customerReminder.id, customerId, schedule, scheduleType, isPeriodic, remainderType, remainderText, customerReminder.outerId, " +
                "customer.name1 as customerName " +
                "From CustomerReminder customerReminder " +
                "Inner Join CustomerList customer On customerReminder.customerId = customer.id " +
                "Where schedule >= :dateFrom And schedule <= :dateTo Order By isPeriodic, schedule"
    )
    abstract fun getCustomerReminderForListLD(dateFrom: String, dateTo: String): LiveData<List<CustomerReminderForList>>

    /**
     * Both "args_date_from" and "args_date_to" must be present. A null Bundle or a missing key
     * throws before the query is built.
     */
    val customerReminderForListSelector = fun(bnd: Bundle?): LiveData<List<CustomerReminderForList>> {
        if (bnd == null)
            throw Exception("args_date_from == null")
        val dateFrom = bnd.getString("args_date_from") ?: throw Exception("args_date_from == null")
        val dateTo = bnd.getString("args_date_to") ?: throw Exception("args_date_to == null")
        return getCustomerReminderForListLD(dateFrom, dateTo)
    }
}
