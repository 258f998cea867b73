package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.assets.Asset
import lt.evtaro.datalib.models.dgs.assets.DisposableItem
import lt.evtaro.datalib.models.dgs.assets.DisposableItemInfo
import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.models.dgs.assets.FixedAsset
import lt.evtaro.datalib.models.dgs.assets.InventoryDocumentForList
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.assets.Person
import lt.evtaro.datalib.utils.getItemById

object DgsApiDataMapper {

    /**
     * 1) Maps location data including sub locations
     * 2) Maps responsiblePerson to location data
     */
    fun mapLocationData(locations: List<Location>?, people: List<Person>?): MutableList<Location> {
        // A null locations list gives an empty mutable list, never null.
        val allLocs = mutableListOf<Location>()
        locations?.forEach { l ->
            allLocs += l
            // Only one level of sub locations is flattened, and a parent comes before its own
            // children in the result.
            allLocs += l.subLocations
        }
        // Map locations to responsible person
        allLocs.forEach {
            // Every location's responsible person is reassigned, so a null people list clears any
            // earlier value.
            it.responsiblePerson = if (people != null) getItemById(people, it.responsiblePersonId) else null
        }
        return allLocs
    }

    /**
     *  1) Maps and returns Fixed Assets and Disposable Items lists, together to assets list
     */
    fun mapAssetData(fixedAssets: List<FixedAsset>?, disposableItems: List<DisposableItem>?,
                     locations: List<Location>?, people: List<Person>?): List<Asset> {
        val assets = mutableListOf<Asset>()

        // Map and get locations
        val mappedLocations = mapLocationData(locations, people)

        // Assign locations to fixed asset's units
        fixedAssets?.let { fAssets ->
            fAssets.forEach {
                // todo target only  what is required, for example map locations only for ActiveAssets
                it.unit?.let { activeAsset ->
                    activeAsset.location = getItemById(mappedLocations, it.unit?.locationId)
                }
            }
            // Fixed assets come before disposable items in the returned list.
            assets.addAll(fAssets)
        }
        disposableItems?.let { disposables -> assets.addAll(disposables) }
        return assets
    }


    /**
     * Maps and returns Disposable Item that contains stocks and movements
     * 1) for each stock item adds Locations
     * 2) for each movement location item
     */
    fun mapDiUnitData(asset: DisposableItemInfo?, branches: List<ModelBase>?, locations: List<Location>?,
                      people: List<Person>?): DisposableItemInfo? {
        // Map and get locations
        val mappedLocations = mapLocationData(locations, people)

        // Branch, stock and movement links are set on the passed object itself, and the same
        // instance is returned; a null asset stays null.
        asset?.run {
            // map branch from branch Id
            branch = if (branches != null) getItemById(branches, branchId) else null

            // Map locations to stocks
            stocks?.forEach { stock -> stock.location = getItemById(mappedLocations, stock.locationId) }

            // Map locations to movements
            movements?.forEach { move -> move.location = getItemById(mappedLocations, move.locationId) }
        }
        return asset
    }

    /**
     * 1) Map Warehouses, statuses
     * Map to documents
     */
    fun mapInventoryDocumentData(documents: List<InventoryDocumentForList>?,
                                 warehouses: List<ModelBase>?, statuses: List<ModelBase>?): List<InventoryDocumentForList> {
        // Documents are updated in place; a null warehouses or statuses list clears that field
        // instead of leaving it.
        documents?.forEach {
            it.warehouse = if (warehouses != null) getItemById(warehouses, it.warehouseId) else null
            it.status = if (statuses != null) getItemById(statuses, it.statusId) else null
        }
        // A null documents list gives a new empty list, so callers never get null.
        return documents ?: arrayListOf()
    }

    /**
     * 1)  initially put locations from arguments
     * 2)  Map locationSrcDoc, locationDestDoc, and locations and fill items list
     * 3)  initialize items
     * 4)  Map products of items
     */
    fun mapDiTransferDocumentData(document: DisposableItemTransferDocument?, locations: List<Location>?,
                                  products: List<ModelBase>?, args: Bundle? = null): DisposableItemTransferDocument {

        // With no document, a new empty one is built whose locations come only from the bundle,
        // and the lists are not used.
        if (document == null) {
            return DisposableItemTransferDocument().apply {
                // put location from arguments
                this.locationSrcDoc = args?.getParcelable("location_src")
                this.locationDestDoc = args?.getParcelable("location_dest")
                // Starts with an empty items list so the new document can be filled in.
                this.items = mutableListOf()
            }
        }

        // map source and destination locations
        with(document) {
            // These lookups use the locations exactly as given, without flattening sub locations
            // or mapping people.
            this.locationSrcDoc = if (locations != null) getItemById(locations, this.locationIdSrcDoc) else null
            this.locationDestDoc = if (locations != null) getItemById(locations, this.locationIdDestDoc) else null
            this.items?.forEach {
                it.locationSrc = if (locations != null) getItemById(locations, it.locationIdSrc) else null
                it.locationDest = if (locations != null) getItemById(locations, it.locationIdDest) else null
                it.product = if (products != null) getItemById(products, it.productId) else null
            }
        }
        // The passed document is changed in place and returned.
        return document
    }

}
