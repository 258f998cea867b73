/*
 * Room DAO that builds ProductForList rows by joining products_sync with product_prices. LiveData
 * queries for the full list and for a single item are reached through Bundle-taking lambdas. A
 * suspend query gives one-shot reads during synchronization.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.products.ProductForList

@Dao
abstract class ProductForListDao {

//region UI Access
    @Query("SELECT p.*, pp.price_cash, pp.price_card FROM products_sync p LEFT JOIN product_prices pp ON p.inner_id = pp.product_inner_id ORDER BY p.title")
    abstract fun getProductsForListLD(): LiveData<List<ProductForList>>
    val productsForListSelector = {args: Bundle? ->
        getProductsForListLD()
    }

    /**
     * The LiveData emits null while no product has this inner_id.
     */
    @Query("SELECT p.*, pp.price_cash, pp.price_card FROM products_sync p LEFT JOIN product_prices pp ON p.inner_id = pp.product_inner_id WHERE p.inner_id=:innerId")
    abstract fun getProductsForListSingleItemLD(innerId: Long): LiveData<ProductForList>
    /**
     * A null Bundle throws. Bundle.getLong returns 0 for a missing "args_product_inner_id" key, so
     * the query then looks up inner_id 0.
     */
    val productForListSingleItemSelector = { args: Bundle? ->
        if (args == null) {
            throw Exception("args_product_inner_id == null")
        }
        val productInnerId = args.getLong("args_product_inner_id")
        getProductsForListSingleItemLD(productInnerId)
    }
//endregion UI Access

//region Synchronization
    @Query("SELECT p.*, pp.price_cash, pp.price_card FROM products_sync p LEFT JOIN product_prices pp ON p.inner_id = pp.product_inner_id WHERE p.inner_id=:innerId")
    abstract suspend fun selectProductForList(innerId: Long): ProductForList?
//endregion Synchronization
}
