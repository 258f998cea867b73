/*
 * A Room DAO for cities supplies CustomerSyncDaoBase with lambdas to list, find by outerId and
 * delete by innerId. It also offers a live city list filtered by country for Bundle-driven
 * screens.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import lt.evtaro.datalib.models.dgs.customer.sync.CitySync

@Dao
abstract class CitySyncDao : CustomerSyncDaoBase<CitySync>() {
    override val listSelector: suspend () -> List<CitySync> = { getCities() }

    override val itemByOuterIdSelector: suspend (outerId: String) -> CitySync? = { outerId -> getCityByOuterId(outerId) }

    override val deletor: suspend (ids: List<Long>) -> Unit = { ids -> deleteCities(ids) }

    /**
     * LIKE without wildcards acts as equality that ignores ASCII case in SQLite, but any % or _ in
     * outerId acts as a wildcard.
     */
    @Query("SELECT * FROM city WHERE outerId LIKE :outerId")
    abstract suspend fun getCityByOuterId(outerId: String): CitySync?

    @Query("SELECT * FROM city ORDER BY name")
    abstract suspend fun getCities(): List<CitySync>

    /**
     * Ids here are innerIds, not the outerIds used for lookup.
     */
    @Query("DELETE FROM city WHERE innerId IN (:ids)")
    abstract suspend fun deleteCities(ids: List<Long>)

    @Query("SELECT * FROM city WHERE countryOuterId LIKE :countryId ORDER BY name")
    protected abstract fun getCitiesByCountryIdLD(countryId: String): LiveData<List<CitySync>>

    /**
     * The Bundle must hold "arg_country_outer_id". A null Bundle or a missing key throws when the
     * selector runs, and the result is sorted by name.
     */
    val citiesByCountryIdLDSelector: (args: Bundle?) -> LiveData<List<CitySync>> = { args ->
        val id = args?.getString("arg_country_outer_id")
        id?.let { countryId -> getCitiesByCountryIdLD(countryId) } ?: run { throw Exception("arg_country_outer_id == null") }
    }
}
