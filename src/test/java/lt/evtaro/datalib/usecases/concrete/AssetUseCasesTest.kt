/*
 * Exercises the asset use cases and the AssetUtils, DITransferUtils and AssetInventoryUtils
 * helpers against the local WarehouseServer. Before each test the server is started and logged
 * into, the licence modules are set, and the location list is read once so tests can name places
 * by code. Calls return DgsResult, and the private helpers cast straight to Success or Error, so
 * an unexpected variant fails the test with a ClassCastException. Several tests change server
 * state and then read it back in order, so they rely on setUp starting and tearDown stopping the
 * server for each test.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.await
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.assets.Asset
import lt.evtaro.datalib.models.dgs.assets.AssetInfo
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.startServerAndLogIn
import lt.evtaro.datalib.sync
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.renbevan.pickerWHM.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.warehouse.WarehouseServer

/**
 * Assets, disposable items, their transfers, locations and asset inventories, against the stand-in server,
 * behind a licence granting the fixed asset and disposable item modules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AssetUseCasesTest {

    /**
     * Locations keyed by code and filled in setUp; place() throws NoSuchElementException for a
     * code the server did not list.
     */
    private lateinit var places: Map<String?, Location>
    private val context get() = ApplicationBase.appContext

    @Before
    fun setUp() {
        startServerAndLogIn()
        // Written after startServerAndLogIn, so this is the value in place when the use cases
        // below read the licence modules.
        Utils.setSharedPref("key_license_modules", AppTestSupport.ASSET_LICENCE_MODULES)
        places = LocationListUseCase().awaitData().associateBy { it.code }
    }

    @After
    fun tearDown() = WarehouseServer.stop()

    private fun place(code: String): Location = places.getValue(code)
    /**
     * Loads one asset card. is_fixed_asset chooses between a fixed asset unit and a disposable
     * item, and asset_id is the server id, such as 1121 or 1131 below.
     */
    private fun card(unitId: String, fixed: Boolean = false): AssetInfo =
        AssetInfoUseCase().awaitData(bundleOf("is_fixed_asset" to fixed, "asset_id" to unitId))
    /**
     * Maps location code to quantity for each stock line. A line without a location lands under
     * the null key, and of two lines with the same code only the last is kept.
     */
    private fun stockOf(info: AssetInfo) = info.stocks.orEmpty().associate { it.location?.code to it.quantity }
    /**
     * Casts to Error, so calling it on a Success throws instead of returning null.
     */
    private fun <T> DgsResult<T>.refusal() = (this as DgsResult.Error).message
    /**
     * locationId defaults to null, as in the first lookup below, made before the unit's place is
     * known.
     */
    private fun byTag(tag: String, locationId: String? = null): Asset =
        (io { AssetUtils.findUnitByRfidTag(locationId, listOf(tag)) } as DgsResult.Success).data
    /**
     * The !! and the cast make a null list or a non-Asset element fail the test at once.
     */
    private fun units(assets: List<*>?) = assets!!.map { (it as Asset).unit?.code }

    @Test
    fun locationsAreListedWithTheirResponsibleAndMineFirst() {
        val useCase = LocationListUseCase()
        val all = useCase.awaitData()
        assertEquals(listOf("HQ", "HQ-101", "HQ-102", "STO"), all.map { it.code })
        assertEquals("Ona Kazlauskienė", all[0].responsiblePersonName)
        // The default chip filter keeps HQ-101 and STO out of the four locations, in the same
        // order as the full list.
        val mine = useCase.getFilteredList(all, null, null, useCase.defaultChipFilter)!!.map { (it as Location).code }
        assertEquals(listOf("HQ-101", "STO"), mine)
    }

    @Test
    fun assetListOffersTheTypeChipsAndFiltersByLocation() {
        val useCase = AssetListUseCase()
        val all = useCase.awaitData()
        assertEquals(listOf("LAP-0001", "DSK-0001", "DSK-0002", "PAPA4-L01", "TON05-L01"), units(all))
        // Disposable items have no single unit location, hence the two nulls.
        assertEquals(listOf("Room 101", "Room 102", "Room 101", null, null), all.map { it.unitLocation?.name })
        val chips = useCase.availableChipFilters!!
        assertEquals(listOf(R.string.title_all, R.string.title_fixed_asset, R.string.title_disposable_item), chips.map { it.name })
        assertEquals(listOf("LAP-0001", "DSK-0001", "DSK-0002"), units(useCase.getFilteredList(all, null, null, chips[1])))
        assertEquals(listOf("PAPA4-L01", "TON05-L01"), units(useCase.getFilteredList(all, null, null, chips[2])))
        // a disposable item is at the locations where it has stock
        assertEquals(listOf("LAP-0001", "DSK-0002", "PAPA4-L01"), units(useCase.awaitData(bundleOf("location_id" to place("HQ-101").outerId))))
    }

    @Test
    fun fixedAssetUnitFoundByItsTagIsTransferredNotedAndTagged() {
        val found = byTag("E2000001")
        assertEquals(listOf("1121", "Room 101"), listOf(found.outerId, found.unitLocation?.name))
        // Transfers by the unit's outer id; the card read next must show the new location and a
        // last movement pointing to HQ-102.
        assertTrue(io { AssetUtils.transferFixedAssetUnit(found.outerId!!, place("HQ-102").outerId!!, "For the meeting") } is DgsResult.Success)
        val moved = card("1121", fixed = true)
        assertEquals("Room 102", moved.unit?.location?.name)
        assertEquals(place("HQ-102").outerId, moved.movements!!.last().locationId)

        assertTrue(io { AssetUtils.setNote(moved, "Meeting room laptop") } is DgsResult.Success)
        // ADD keeps the existing tag E2000001, so the unit ends with two tags.
        assertTrue(io { AssetUtils.setFAUnitTag("1121", "E2000009", TagAssignmentMode.ADD) } is DgsResult.Success)
        val noted = card("1121", fixed = true)
        assertEquals("Meeting room laptop", noted.note)
        assertEquals(2, noted.unit?.rfidCount)
        assertEquals("1121", byTag("E2000009", place("HQ-102").outerId).outerId)
        // The same tag searched at HQ-101 is refused because the unit is now at HQ-102, which
        // shows the lookup is limited to the given location.
        assertEquals(context.getString(R.string.msg_rfid_could_not_find_asset),
            io { AssetUtils.findUnitByRfidTag(place("HQ-101").outerId, listOf("E2000009")) }.refusal())
    }

    @Test
    fun tagSetOnADisposableItemFindsItAndAQuickTransferMovesItsStock() {
        assertTrue(io { AssetUtils.setDIUnitTag("1136", "E3000009", TagAssignmentMode.ADD) } is DgsResult.Success)
        // The same tag gives three answers: CURRENT for the unit that holds it, ASIGNED when
        // another unit asks about it, and AVAILABLE for a tag no unit holds.
        assertEquals(NfcTagStatus.CURRENT, (io { AssetUtils.checkDIUnitNfcTagStatus("E3000009", "1136") } as DgsResult.Success).data)
        assertEquals(NfcTagStatus.ASIGNED, (io { AssetUtils.checkDIUnitNfcTagStatus("E3000009", "1131") } as DgsResult.Success).data)
        assertEquals(NfcTagStatus.AVAILABLE, (io { AssetUtils.checkDIUnitNfcTagStatus("E3000077", "1131") } as DgsResult.Success).data)
        assertEquals("Toner 05, lot 1", (io { AssetUtils.findDIUnitByFilter("E3000009") } as DgsResult.Success).data.note)
        // not a tag: found by its lot code
        assertEquals(mapOf("STO" to 40.0, "HQ-101" to 5.0), stockOf((io { AssetUtils.findDIUnitByFilter("PAPA4-L01") } as DgsResult.Success).data))
        // A string that no unit carries as a tag and no lot has as its code gives
        // msg_could_not_find_asset, a different message from the RFID lookup's.
        assertEquals(context.getString(R.string.msg_could_not_find_asset), io { AssetUtils.findDIUnitByFilter("E3000077") }.refusal())

        // Moves 3 from STO to HQ-101, so the card below shows 40 - 3 = 37 at STO and 5 + 3 = 8 at
        // HQ-101.
        val moved = io { AssetUtils.transferFixedAssetUnitDi("1131", place("STO").outerId!!, place("HQ-101").outerId!!, 3.0, "Refill") }
        assertTrue(moved is DgsResult.Success)
        val paper = card("1131")
        assertEquals(mapOf("STO" to 37.0, "HQ-101" to 8.0), stockOf(paper))
        assertTrue(io { AssetUtils.setNote(paper, "Paper A4, opened") } is DgsResult.Success)
        assertEquals("Paper A4, opened", card("1131").note)

        // items must be assigned before awaitData; the loaded list follows the card's stock order,
        // Storeroom then Room 101.
        val selection = StockSelectionUseCase().apply { items = paper.stocks }
        assertEquals(listOf("Storeroom", "Room 101"), selection.awaitData().map { it.location?.name })
        // one without its stock list answers too, with an error, instead of staying silent
        assertTrue(StockSelectionUseCase().getData().await { it is DgsResult.Error } is DgsResult.Error)
    }

    @Test
    fun transferDocumentCollectsLinesAndMovesThemAtCommit() {
        // A null outerId means no transfer document is active before the first line is added.
        assertNull((io { DITransferUtils.getActiveDoc() } as DgsResult.Success).data.outerId)
        assertTrue(io { DITransferUtils.transferDiUnit("1131", place("STO"), null, null, place("HQ-102"), 5.0) } is DgsResult.Success)
        assertTrue(io { DITransferUtils.transferDiUnit("1136", place("STO"), null, null, place("HQ-102"), 2.0) } is DgsResult.Success)
        // Removing 1136 leaves only the paper line, which single() below relies on.
        assertTrue(io { DITransferUtils.removeTransferDiUnit("1136") } is DgsResult.Success)

        val doc = DiTransferDocumentInfoUseCase().awaitData()
        assertEquals("Room 102", doc.locationDestDoc?.name)
        val line = DiTransferItemListUseCase().awaitData().single()
        assertEquals(listOf("Printer paper A4", "Storeroom", "Room 102"), listOf(line.product?.name, line.locationSrc?.name, line.locationDest?.name))
        // Stock is unchanged while the lines sit in the uncommitted document.
        assertEquals(mapOf("STO" to 40.0, "HQ-101" to 5.0), stockOf(card("1131")))

        // The commit moves the 5 from STO, so 40 - 5 = 35 there and HQ-102 gains 5; afterwards no
        // document is active.
        assertTrue(io { DITransferUtils.commitActiveDoc(doc.outerId) } is DgsResult.Success)
        assertEquals(mapOf("STO" to 35.0, "HQ-101" to 5.0, "HQ-102" to 5.0), stockOf(card("1131")))
        assertNull((io { DITransferUtils.getActiveDoc() } as DgsResult.Success).data.outerId)
    }

    @Test
    fun assetInventoryIsStartedCountedAndCommitted() {
        val room101 = bundleOf("location_id" to place("HQ-101").outerId)
        // Both inventories are open at the start; 1140 is started and committed below, and 1141 is
        // left open.
        assertEquals(listOf("INV-1140", "INV-1141"), AssetInventoryListUseCase().awaitData().map { it.docNo })
        assertTrue(io { AssetInventoryUtils.initInventory("1140") } is DgsResult.Success)
        assertEquals("In progress", AssetInventoryUseCase().awaitData(room101).status?.name)
        val lines = AssetInventoryItemUseCase().awaitData(room101)
        assertEquals(listOf("LAP-0001" to 1.0, "DSK-0002" to 1.0, "PAPA4-L01" to 5.0), lines.map { it.code to it.quantity })

        // lines[2] is the PAPA4-L01 line, counted at 4 by hand. The tag E2000002 counts DSK-0002,
        // so the counted list becomes 0, 1 and 4.
        assertTrue(io { AssetInventoryUtils.registerInventoryItemQuantity("1140", lines[2], 4.0) } is DgsResult.Success)
        assertTrue(io { AssetInventoryUtils.registerInventoryItemQuantityByRfid("1140", listOf("E2000002")) } is DgsResult.Success)
        assertEquals(listOf(0.0, 1.0, 4.0), AssetInventoryItemUseCase().awaitData(room101).map { it.quantityInv })

        assertTrue(io { AssetInventoryUtils.commitInventory("1140") } is DgsResult.Success)
        assertEquals(listOf("INV-1141"), AssetInventoryListUseCase().awaitData().map { it.docNo })
        assertTrue(AssetInventoryItemUseCase().awaitData(room101).isEmpty())
        // After the commit the counted 4 replaces the 5 that HQ-101 held.
        assertEquals(4.0, stockOf(card("1131"))["HQ-101"])
    }

    @Test
    fun eventListedAndItsInfoShowsTheServersIdOnceSent() {
        // Local data is cleared, and customers are synced before events, so the event types and
        // the customer with outer id 200 are in the database when the event is built.
        clearDatabases()
        sync("sync_worker_tag_customers")
        sync("sync_worker_tag_events")
        val visit = EventTypeListUseCase().awaitData { it.size == 2 }.single { it.name == "Visit" }
        val shop = io { DgsDatabase.database.customerSyncDao.listSelector() }.single { it.outerId == "200" }
        val event = Event().apply {
            startDate = DateUtils.getCurrentDateAPIString(); customerInnerId = shop.innerId; eventTypeInnerId = visit.innerId
        }
        // addNewEvent returns the inner id, which is stored back before commitEvent and is later
        // used to open the event's info.
        event.innerId = io { EventListUseCase.addNewEvent(event) }
        io { EventInfoUseCase.commitEvent(event) }
        // Reuses the default chip's parameters as arguments, so the list below is queried the way
        // the default filter queries it.
        val today = (EventListUseCase().defaultChipFilter as ChipFilter.ParamFilter).params
        assertEquals("Dairy Shop", EventListUseCase().awaitData(today) { it.isNotEmpty() }.single().name)

        // A second events sync is what gives the event its server id; the info load waits until
        // outerId is non-empty.
        sync("sync_worker_tag_events")
        val info = EventInfoUseCase().awaitData(bundleOf("arg_event_inner_id" to event.innerId)) { !it.outerId.isNullOrEmpty() }
        assertEquals("Visit", info.eventType?.name)
    }

    @Test
    fun refusalsOfTheServerReachTheCaller() {
        // Each call below breaks a server rule, and each check is that the server's own message
        // text reaches the caller inside the Error.
        val unknown = AssetInfoUseCase().getData(bundleOf("is_fixed_asset" to true, "asset_id" to "9999")).await { it is DgsResult.Error }
        assertTrue(unknown.refusal().contains("Fixed asset unit not found: 9999"))
        assertTrue(io { AssetUtils.setFAUnitTag("1126", "E2000001", TagAssignmentMode.ADD) }.refusal()
            .contains("Tag E2000001 is assigned to unit LAP-0001"))
        // 7 exceeds the 6 of TON05-L01 at Storeroom, so the transfer is refused.
        assertTrue(io { AssetUtils.transferFixedAssetUnitDi("1136", place("STO").outerId!!, place("HQ-101").outerId!!, 7.0, "") }.refusal()
            .contains("Only 6.0 of TON05-L01 at Storeroom"))
        io { AssetInventoryUtils.initInventory("1141") }
        assertTrue(io { AssetInventoryUtils.registerInventoryItemQuantityByRfid("1141", listOf("E9999999")) }.refusal()
            .contains("Unknown RFID tags: E9999999"))
        // Only 1141 was started in this test, so committing 1140 is refused.
        assertTrue(io { AssetInventoryUtils.commitInventory("1140") }.refusal().contains("Inventory INV-1140 is not started"))
    }

    @Test
    fun withoutTheLicencesAssetModulesNoUnitKindIsAskedForAndTheDisposableItemSearchIsRefused() {
        // Set after setUp, so it replaces the asset modules for this test only.
        Utils.setSharedPref("key_license_modules", "[]") // a licence granting no modules
        val useCase = AssetListUseCase()
        assertTrue(useCase.awaitData().isEmpty())
        // With no module granted there are no chips at all, not an empty chip list.
        assertNull(useCase.availableChipFilters)
        assertEquals(context.getString(R.string.msg_rfid_could_not_find_asset),
            io { AssetUtils.findUnitByRfidTag(null, listOf("E2000001")) }.refusal())
        assertEquals(context.getString(R.string.msg_module_is_not_available), io { AssetUtils.findDIUnitByFilter("PAPA4-L01") }.refusal())
    }
}
