/*
 * Supplies CustomerSyncDaoBase with the table-specific operations for DiscountAgreementCatalogSync
 * rows as lambdas that wrap Room queries: listing every row, deleting rows by inner_id and finding
 * one row by outer_id. It also exposes a Bundle-driven selector that observes the whole table as
 * LiveData.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync

@Dao
abstract class DiscountAgreementCatalogSyncDao
    : CustomerSyncDaoBase<DiscountAgreementCatalogSync>() {

    override val listSelector:
            suspend () -> List<DiscountAgreementCatalogSync> = {
        getDiscountAgreementCatalogs()
    }

    @Query("SELECT * FROM DiscountAgreementCatalogSync")
    abstract suspend fun getDiscountAgreementCatalogs(): List<DiscountAgreementCatalogSync>

    @Query("""
        DELETE FROM DiscountAgreementCatalogSync
        WHERE inner_id in (:ids)
    """)
    abstract suspend fun deleteDiscountAgreementCatalogs(ids: List<Long>)

    override val deletor: suspend (List<Long>) -> Unit = {
        deleteDiscountAgreementCatalogs(it)
    }

    override val itemByOuterIdSelector:
            suspend (String) -> DiscountAgreementCatalogSync? = {
        getDiscountAgreementCatalogsByOuterId(it)
    }

    @Query("""
        SELECT * FROM DiscountAgreementCatalogSync
        WHERE outer_id = :outerId
    """)
    // Returns null when no row has this outer_id.
    abstract suspend fun getDiscountAgreementCatalogsByOuterId(outerId: String): DiscountAgreementCatalogSync?

    @Query("SELECT * FROM DiscountAgreementCatalogSync")
    protected abstract fun getDiscountAgreementCatalogsLD(): LiveData<List<DiscountAgreementCatalogSync>>

    // The Bundle argument is ignored, so every caller observes all rows of the table.
    val discountAgreementCatalogLDSelector: (Bundle?) -> LiveData<List<DiscountAgreementCatalogSync>> = {
        getDiscountAgreementCatalogsLD()
    }
}
