/*
 * Publishes the whole customer list as LiveData through a selector that ignores its Bundle.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.dgs.customer.CustomerForList

@Dao
abstract class CustomerForListDao {
    /**
     * Sorts by highest priority first, then by orderNr ascending, then by newest dateIn.
     */
    @Transaction
    @Query("Select * From CustomerForList Order By priority Desc, orderNr, dateIn Desc")
    abstract fun getCustomersForListLD(): LiveData<List<CustomerForList>>

    val customersForListSelector = fun(_: Bundle?): LiveData<List<CustomerForList>> {
        return getCustomersForListLD()
    }
}
