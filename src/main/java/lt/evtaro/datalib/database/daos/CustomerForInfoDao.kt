/*
 * Reads CustomerForInfo rows, either all at once in a suspend call or as one observed row picked
 * by an id passed in a Bundle.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo

@Dao
abstract class CustomerForInfoDao {
    @Query("Select * From CustomerForInfo")
    abstract suspend fun getCustomerForInfoAll(): List<CustomerForInfo>

    @Transaction
    @Query("Select * From CustomerForInfo Where id = :customerId")
    abstract fun getCustomerForInfoBydIdLD(customerId: Long): LiveData<CustomerForInfo>

    /**
     * A null Bundle throws. If the "args_customer_inner_id" key is missing, getLong returns 0, so
     * the query looks up id 0.
     */
    val customerForInfoSelector = fun(bnd: Bundle?): LiveData<CustomerForInfo> {
        if (bnd == null)
            throw Exception("args_customer_inner_id == null")
        val custInnerId = bnd.getLong("args_customer_inner_id")
        return getCustomerForInfoBydIdLD(custInnerId)
    }
}
