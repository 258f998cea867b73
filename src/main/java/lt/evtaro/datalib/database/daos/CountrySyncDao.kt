/*
 * Room access to the Country table, fitted into a shared sync base by assigning its queries to the
 * base's function-typed properties. The sync side reads rows and deletes them by id through these
 * properties. Screens instead observe every row, unfiltered, through countryLDSelector.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync

@Dao
abstract class CountrySyncDao : CustomerSyncDaoBase<CountrySync>() {
    override val listSelector: suspend () -> List<CountrySync> = {
        getCountries()
    }

    override val deletor: suspend (List<Long>) -> Unit = {
        deleteCountries(it)
    }

    override val itemByOuterIdSelector: suspend (String) -> CountrySync? = {
        getCountryByOuterId(it)
    }

    @Query("Delete From Country Where id In (:ids)")
    abstract suspend fun deleteCountries(ids: List<Long>)

    /**
     * Returns only rows with needSync null, a non-null outerId and no parentOuterId.
     */
    @Query("Select * FROM Country where needSync Is Null And outerId Is Not Null And parentOuterId Is Null Order By parentOuterId, id")
    abstract suspend fun getCountries(): List<CountrySync>

    @Query("Select * FROM Country Order By parentOuterId, id")
    protected abstract fun getCountriesLD(): LiveData<List<CountrySync>>

    @Query("Select * FROM Country where outerId = :outerId")
    abstract suspend fun getCountryByOuterId(outerId: String): CountrySync?

    val countryLDSelector =
        fun(_: Bundle?): LiveData<List<CountrySync>> {
            return getCountriesLD()
        }
}
