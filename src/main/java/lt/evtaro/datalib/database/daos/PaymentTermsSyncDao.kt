/*
 * Room DAO for payment_terms_sync. Suspend queries back the list, delete and outer-id lookup
 * lambdas overridden from CustomerSyncDaoBase. A LiveData query, ordered by date_to, serves
 * observers.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync

@Dao
abstract class PaymentTermsSyncDao: CustomerSyncDaoBase<PaymentTermsSync>() {

//region Base override
    @Query("SELECT * FROM payment_terms_sync ORDER BY inner_id")
    abstract suspend fun getPaymentTerms(): List<PaymentTermsSync>
    /**
     * Ordering by inner_id gives a stable order from one read to the next.
     */
    override val listSelector: suspend () -> List<PaymentTermsSync> = {
        getPaymentTerms()
    }

    /**
     * The ids list is expanded into the IN clause, so rows whose inner_id is not listed stay
     * untouched.
     */
    @Query("DELETE FROM payment_terms_sync WHERE inner_id IN (:ids)")
    abstract suspend fun deletePaymentTerms(ids: List<Long>)
    override val deletor: suspend (ids: List<Long>) -> Unit = {
        deletePaymentTerms(it)
    }

    /**
     * Returns null when no row has this outer_id; if several rows share it, Room returns the first
     * one.
     */
    @Query("SELECT * FROM payment_terms_sync WHERE outer_id = :outerId")
    abstract suspend fun getPaymentTermsByOuterId(outerId: String): PaymentTermsSync?
    override val itemByOuterIdSelector: suspend (outerId: String) -> PaymentTermsSync? = {
        getPaymentTermsByOuterId(it)
    }
//endregion Base override

    @Query("SELECT * FROM payment_terms_sync ORDER BY date_to")
    protected abstract fun getPaymentTermsLD(): LiveData<List<PaymentTermsSync>>
    /**
     * Ignores args and emits again whenever payment_terms_sync changes.
     */
    val paymentTermsLDSelector: (args: Bundle?) -> LiveData<List<PaymentTermsSync>> = {
        getPaymentTermsLD()
    }
}
