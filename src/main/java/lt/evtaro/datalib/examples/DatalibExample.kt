/*
 * Drives the data library from one suspend call and prints each result as text. run goes through
 * login, locations, assets, disposable items, a transfer document, an inventory, events and the
 * update check in a fixed order, because later steps reuse values read earlier. The location list
 * feeds place(), the transfer document read back feeds its commit, and the synced customers and
 * event types feed the new event. Each LiveData answer is awaited through answer(), which observes
 * on the main thread, and sync() waits until the named background work has finished.
 */
package lt.evtaro.datalib.examples

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.concrete.AssetInfoUseCase
import lt.evtaro.datalib.usecases.concrete.AssetInventoryItemUseCase
import lt.evtaro.datalib.usecases.concrete.AssetInventoryListUseCase
import lt.evtaro.datalib.usecases.concrete.AssetInventoryUseCase
import lt.evtaro.datalib.usecases.concrete.AssetInventoryUtils
import lt.evtaro.datalib.usecases.concrete.AssetListUseCase
import lt.evtaro.datalib.usecases.concrete.AssetUtils
import lt.evtaro.datalib.usecases.concrete.DITransferUtils
import lt.evtaro.datalib.usecases.concrete.DiTransferDocumentInfoUseCase
import lt.evtaro.datalib.usecases.concrete.DiTransferItemListUseCase
import lt.evtaro.datalib.usecases.concrete.EventInfoUseCase
import lt.evtaro.datalib.usecases.concrete.EventListUseCase
import lt.evtaro.datalib.usecases.concrete.EventTypeListUseCase
import lt.evtaro.datalib.usecases.concrete.LocationListUseCase
import lt.evtaro.datalib.usecases.concrete.LoginLibUseCases
import lt.evtaro.datalib.usecases.concrete.StockSelectionUseCase
import lt.evtaro.datalib.usecases.concrete.SyncUseCaseUtils
import lt.evtaro.datalib.usecases.concrete.TagAssignmentMode
import lt.evtaro.datalib.usecases.concrete.UpdateUseCase
import lt.evtaro.datalib.utils.helpers.LicenseHelper
import kotlin.coroutines.resume

/**
 * Example of a caller of datalib's asset, asset inventory, disposable item transfer, location,
 * stock selection, event and update calls: each is called as an app would call it, against the
 * server in key_license_api_url, and what comes back is printed. The unit ids, tags and the
 * inventory are those of the stand-in's data file (stubs/data/warehouse.json); what is found on
 * the way (locations, documents, lines) is taken from the answers. Run it off the main thread while
 * the main looper runs (LiveData answers there).
 */
object DatalibExample {

    /**
     * Each step prints its result and moves on, and a failed step shows its result's toString
     * through show(). Only the casts, single(), first() and !! below can stop the run with an
     * exception.
     */
    suspend fun run(user: String, password: String, print: (String) -> Unit) {
        print("login of $user: " + LoginLibUseCases.getLoginResult(user, password).answer().show { "ok" })
        print("licence modules FixedAssetsDr-FA ${LicenseHelper.hasModule("FixedAssetsDr-FA")}, " +
                "FixedAssetsDr-DA ${LicenseHelper.hasModule("FixedAssetsDr-DA")}")

        // locations
        val locations = (LocationListUseCase().getData().answer() as? DgsResult.Success)?.data.orEmpty()
        // A failed or non-Success answer leaves the list empty, so nothing prints here and every
        // later place() call throws.
        locations.forEach { print("location ${it.code} ${it.name}, responsible ${it.responsiblePersonName}, mine ${it.isMy}") }
        // single() throws when the code is absent or appears more than once, so each code used
        // below must be unique in the answer.
        fun place(code: String): Location = locations.single { it.code == code }

        // assets: list, find by tag, card, transfer, note, tags
        val assets = AssetListUseCase()
        // The full list is kept so that each chip filter below can be applied to it locally.
        val all = assets.getData().answer()
        print("asset list: " + all.show { list -> list.joinToString { "${it.code} ${it.unit?.code}" } })
        // chip.name is cast to Int and used as a string resource id. Each chip then prints how
        // many entries of the list it keeps, with no search text and no second filter.
        assets.availableChipFilters?.forEach { chip ->
            print("chip ${ApplicationBase.appContext.getString(chip.name as Int)}: " +
                    all.show { list -> assets.getFilteredList(list, null, null, chip)?.size })
        }
        print("find unit by tag E2000001: " + AssetUtils.findUnitByRfidTag(null, listOf("E2000001")).show { it.unit?.code })
        // Setting is_fixed_asset to true asks for the fixed asset card, and the disposable item
        // bundles below leave that key out.
        val laptop = bundleOf("is_fixed_asset" to true, "asset_id" to "1121")
        print("fixed asset 1121: " + AssetInfoUseCase().getData(laptop).answer().show { "${it.name} at ${it.unit?.location?.name}, note ${it.note}, tags ${it.unit?.rfidCount}" })
        print("transfer 1121 to Room 102: " + AssetUtils.transferFixedAssetUnit("1121", place("HQ-102").outerId!!, "For the meeting"))
        // The card is read again after the transfer, so the printed location and movement count
        // show what the transfer changed.
        val laptopInfo = AssetInfoUseCase().getData(laptop).answer()
        print("fixed asset 1121: " + laptopInfo.show { "at ${it.unit?.location?.name}, moves ${it.movements?.size}" })
        print("note on 1121: " + AssetUtils.setNote(laptopInfo.nullableData, "Meeting room laptop"))
        // The same tag is asked for first on 1126 and then on 1121, and both answers are printed
        // as they come back.
        print("tag E2000009 on 1126: " + AssetUtils.setFAUnitTag("1126", "E2000009", TagAssignmentMode.ADD))
        print("tag E2000009 on 1121: " + AssetUtils.setFAUnitTag("1121", "E2000009", TagAssignmentMode.ADD))
        // This result is printed whole, without show(), so whatever kind of result comes back for
        // 9999 is seen in full.
        print("fixed asset 9999: " + AssetInfoUseCase().getData(bundleOf("is_fixed_asset" to true, "asset_id" to "9999")).answer())

        // disposable items: card, tags, quick transfer, name, stock selection
        val paper = bundleOf("asset_id" to "1131")
        print("disposable item 1131: " + AssetInfoUseCase().getData(paper).answer().show { "${it.note}, stock ${it.sumStockQuantity}" })
        // The status of a tag for 1131 is checked before and after E3000009 is put on 1136. The
        // item is then looked up by that tag and by a code through the same filter call.
        print("tag E3000001 for 1131: " + AssetUtils.checkDIUnitNfcTagStatus("E3000001", "1131"))
        print("tag E3000009 on 1136: " + AssetUtils.setDIUnitTag("1136", "E3000009", TagAssignmentMode.ADD))
        print("tag E3000009 for 1131: " + AssetUtils.checkDIUnitNfcTagStatus("E3000009", "1131"))
        print("find disposable item E3000009: " + AssetUtils.findDIUnitByFilter("E3000009").show { it.note })
        print("find disposable item PAPA4-L01: " + AssetUtils.findDIUnitByFilter("PAPA4-L01").show { it.note })
        // The quantity is a Double, and both locations must have a non-null outerId or !! throws.
        print("move 3 of 1131 from Storeroom to Room 101: " +
                AssetUtils.transferFixedAssetUnitDi("1131", place("STO").outerId!!, place("HQ-101").outerId!!, 3.0, "Refill"))
        // The card is read again after the move, and the note is set on that fresh copy.
        val paperInfo = AssetInfoUseCase().getData(paper).answer()
        print("name of 1131: " + AssetUtils.setNote(paperInfo.nullableData, "Paper A4, lot 1 (opened)"))
        // Stock selection runs only when the card came back with a stock list, and the use case is
        // given the stocks before getData is called.
        paperInfo.nullableData?.stocks?.let { stocks ->
            val selection = StockSelectionUseCase().apply { items = stocks }
            print("stock selection: " + selection.getData().answer().show { list -> list.joinToString { "${it.location?.name} ${it.quantity}" } })
        }

        // disposable item transfer document
        val doc = DITransferUtils.getActiveDoc()
        print("transfer document: " + doc.show { "${it.code}, ${it.items?.size} lines" })
        // The first line names the active document's outerId and the second passes null for it,
        // and both lines go from the Storeroom to Room 102.
        print("put 5 of 1131 on it, Storeroom to Room 102: " + DITransferUtils.transferDiUnit(
            "1131", place("STO"), doc.nullableData?.outerId, null, place("HQ-102"), 5.0))
        print("put 2 of 1136 on it, Storeroom to Room 102: " + DITransferUtils.transferDiUnit(
            "1136", place("STO"), null, null, place("HQ-102"), 2.0))
        val active = DiTransferDocumentInfoUseCase().getData().answer()
        print("transfer document: " + active.show { "${it.code}, to ${it.locationDestDoc?.name}" })
        print("its lines: " + DiTransferItemListUseCase().getData().answer().show { list ->
            list.joinToString { "${it.outerId} ${it.product?.name} ${it.locationSrc?.name} to ${it.locationDest?.name}" } })
        // 1136 is taken off before the commit, and the commit is given the document id read back
        // after both lines were added.
        print("line 1136 taken off: " + DITransferUtils.removeTransferDiUnit("1136"))
        print("commit: " + DITransferUtils.commitActiveDoc(active.nullableData?.outerId))
        // The card is read again to print 1131's stock per location after the commit.
        print("disposable item 1131: " + AssetInfoUseCase().getData(paper).answer().show { info ->
            info.stocks.orEmpty().joinToString { "${it.location?.name} ${it.quantity}" } })

        // asset inventory
        print("inventories: " + AssetInventoryListUseCase().getData().answer().show { list ->
            list.joinToString { "${it.docNo} ${it.name} ${it.status?.name} (${it.itemCount} lines)" } })
        // The inventory is started before Room 101's inventory and lines are read, and the same id
        // 1140 is passed to every later count and commit call.
        print("start INV-1140: " + AssetInventoryUtils.initInventory("1140"))
        val room101 = bundleOf("location_id" to place("HQ-101").outerId)
        print("Room 101 inventory: " + AssetInventoryUseCase().getData(room101).answer().show { "${it.docNo} ${it.status?.name} by ${it.responsiblePerson?.name}" })
        val lines = (AssetInventoryItemUseCase().getData(room101).answer() as? DgsResult.Success)?.data.orEmpty()
        lines.forEach { print("line ${it.code} ${it.product?.name}: ${it.quantity} on the books, ${it.quantityInv} counted") }
        // Only the first line that has a disposable item unit is counted by hand, as 4. If no line
        // has one, this step is skipped.
        lines.firstOrNull { it.disposableItemUnitId != null }?.let {
            print("count 4 of ${it.code}: " + AssetInventoryUtils.registerInventoryItemQuantity("1140", it, 4.0))
        }
        // Counting by tag read sends one tag list and then a second one, each printed as it comes
        // back.
        print("tags read E2000002: " + AssetInventoryUtils.registerInventoryItemQuantityByRfid("1140", listOf("E2000002")))
        print("tags read E9999999: " + AssetInventoryUtils.registerInventoryItemQuantityByRfid("1140", listOf("E9999999")))
        // The lines are read again so the counted quantities after both kinds of count are
        // printed.
        AssetInventoryItemUseCase().getData(room101).answer().nullableData?.forEach {
            print("line ${it.code}: ${it.quantity} on the books, ${it.quantityInv} counted")
        }
        print("commit INV-1140: " + AssetInventoryUtils.commitInventory("1140"))
        // This result is printed whole, without show(), after the commit.
        print("Room 101 inventory: " + AssetInventoryUseCase().getData(room101).answer())
        print("inventories: " + AssetInventoryListUseCase().getData().answer().show { list -> list.joinToString { "${it.docNo}" } })

        // events: types from the server, an event kept here, sent by the event sync
        sync("sync_worker_tag_customers")
        // Customers are synced before event types because the new event needs a stored customer.
        sync("sync_worker_tag_events")
        val types = EventTypeListUseCase().getData().answer().nullableData.orEmpty()
        print("event types: " + types.joinToString { it.name.toString() })
        // first() throws if the customer sync stored no rows.
        val customer = DgsDatabase.database.customerSyncDao.listSelector().first()
        val event = Event().apply {
            startDate = DateUtils.getCurrentDateAPIString(); customerInnerId = customer.innerId
            eventTypeInnerId = types.firstOrNull()?.innerId; note = "Stock check"
        }
        // The inner id from addNewEvent is kept on the event before commitEvent, and it is the key
        // that the last read uses.
        event.innerId = EventListUseCase.addNewEvent(event)
        EventInfoUseCase.commitEvent(event)
        // The cast assumes the default chip is a ParamFilter, and its params are reused as the
        // getData argument for the event list.
        val today = (EventListUseCase().defaultChipFilter as ChipFilter.ParamFilter).params
        print("today's events: " + EventListUseCase().getData(today).answer().show { list -> list.joinToString { "${it.eventType?.name} at ${it.name}" } })
        // After this second events sync, the event is read again by its inner id to print its
        // outerId.
        sync("sync_worker_tag_events")
        print("event sent, its server id: " + EventInfoUseCase().getData(bundleOf("arg_event_inner_id" to event.innerId)).answer().show { it.outerId })

        // update check, at the maker's address
        print("update check, newest version code: " + UpdateUseCase.getUpdateInfo().answer())
    }

    /** Runs a sync work by its tag, as the sync screen starts it, and waits for its end. */
    private suspend fun sync(tag: String) {
        // The work is looked up as unique work named by the tag. If nothing exists under that
        // name, any() is false and the wait ends at once.
        SyncUseCaseUtils.startWorkByTag(tag)
        val works = WorkManager.getInstance(ApplicationBase.appContext)
        // get() blocks the current thread on WorkManager's future. The loop polls every 50 ms
        // until every work has finished, whether it succeeded, failed or was cancelled.
        while (works.getWorkInfosForUniqueWork(tag).get().any { !it.state.isFinished }) delay(50)
    }

    /**
     * A Success prints what the lambda picks from its data, for example a list mapped to codes,
     * and any other result prints its own toString.
     */
    private fun <T> DgsResult<T>.show(what: (T) -> Any?): String =
        if (this is DgsResult.Success) "${what(data)}" else toString()

    /** The first answer that is not Loading, observed on the main thread as a screen observes it. */
    private suspend fun <T> LiveData<DgsResult<T>>.answer(): DgsResult<T> = withContext(Dispatchers.Main) {
        // This runs on the Main dispatcher because observeForever and removeObserver must be
        // called on the main thread. If the main looper is not running, this never resumes.
        suspendCancellableCoroutine { done ->
            val live = this@answer
            val observer = object : Observer<DgsResult<T>> {
                override fun onChanged(value: DgsResult<T>) {
                    // Loading values are skipped, so the coroutine resumes with the first Success
                    // or other final result.
                    if (value is DgsResult.Loading) return
                    // The observer is removed before resuming so later values do not reach a
                    // finished continuation. isActive keeps an already cancelled continuation from
                    // being resumed.
                    live.removeObserver(this)
                    if (done.isActive) done.resume(value)
                }
            }
            // observeForever needs no lifecycle owner, and if the LiveData already holds a value,
            // that value is delivered at once.
            live.observeForever(observer)
        }
    }
}
