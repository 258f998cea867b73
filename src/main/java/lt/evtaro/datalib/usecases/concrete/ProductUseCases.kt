/*
 * Provides the product use cases. Each one binds a DgsRepository either to a selector from
 * productForListDao or to a remote source's retultGetter.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.products.Product
import lt.evtaro.datalib.models.dgs.products.ProductForList
import lt.evtaro.datalib.network.ProductListFromApiRemSrc
import lt.evtaro.datalib.network.ProductRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase
import lt.evtaro.datalib.usecases.base.ProductListUseCaseBase

object ProductUseCases {

    /**
     * Reads one list row by its inner id straight from the database. The !! turns a missing row
     * into a NullPointerException for the caller.
     */
    suspend fun getProductForList(innerId:Long):ProductForList
            = DgsDatabase.database.productForListDao.selectProductForList(innerId)!!

    class ProductListUseCase:ProductListUseCaseBase<ProductForList>(){
        override val repository = DgsRepository(DgsDatabase.database.productForListDao.productsForListSelector)
    }

    class ProductForListSingleItemUseCase:ItemUseCase<ProductForList>(){
        override val repository = DgsRepository(DgsDatabase.database.productForListDao.productForListSingleItemSelector)
    }

    /**
     * Given only an API caller, unlike the two database-backed use cases above.
     */
    class ProductUseCase:ItemUseCase<Product>(){
        override val repository = DgsRepository(apiCaller = ProductRemSrc().retultGetter)
    }

    class ProductListFromApiUseCase:ModelBaseListUseCase<ModelBase>(){
        override val repository = DgsRepository(apiCaller = ProductListFromApiRemSrc().retultGetter)
    }
}
