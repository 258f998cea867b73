/*
 * Helpers around the local warehouse test server. They start it from its JSON data file and log
 * in, and read expected products and stock from that same file. They also run one sync work by tag
 * to its end and check the result.
 */
package lt.evtaro.datalib

import androidx.work.WorkInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import androidx.work.WorkManager
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.LoginLibUseCases
import lt.evtaro.datalib.usecases.concrete.SyncUseCaseUtils
import org.junit.Assert.assertEquals
import stubs.warehouse.WarehouseServer

/** Test helpers: the stand-in warehouse server as the licensed API address, a session from a real login there, sync runs. */
fun startServerAndLogIn() {
    // start returns the server's base address, which is stored as the licensed API URL that
    // requests are built on.
    Utils.setSharedPref("key_license_api_url", WarehouseServer.start("stubs/data/warehouse.json"))
    // Waits past Loading for the login's first final result; check then throws with that result if
    // it is not a success.
    val login = LoginLibUseCases.getLoginResult("jonas", "pick123").await { it !is DgsResult.Loading }
    check(login is DgsResult.Success) { "no login: $login" }
}

/** The stand-in's data file as it holds products: their codes in its order (only those with stock when inStock), their names, a product's stock (the sum of its Stock rows). */
private val standInData by lazy { JsonParser.parseString(File("stubs/data/warehouse.json").readText()).asJsonObject }
private fun rows(list: String) = standInData[list].asJsonArray.map { it as JsonObject }
/**
 * Sums Quantity over the Stock rows with this ProductId. For example, rows of 3 and 2 give 5.0,
 * and no rows give 0.0.
 */
fun dataStock(productId: String) = rows("Stock").filter { it["ProductId"].asString == productId }.sumOf { it["Quantity"].asDouble }
fun dataProductCodes(inStock: Boolean = false) = rows("Products").filter { !inStock || dataStock(it["Id"].asString) > 0 }.map { it["Code"].asString }
fun dataProductNames() = rows("Products").map { it["Name"].asString }

/** Starts a sync work by its tag as the sync screen does, waits for its end, and checks it succeeded and logged no error. */
fun sync(tag: String) {
    SyncUseCaseUtils.startWorkByTag(tag)
    val workManager = WorkManager.getInstance(ApplicationBase.appContext)
    // last() takes the newest entry under the unique name, which is the run just started.
    val id = workManager.getWorkInfosForUniqueWork(tag).get().last().id
    // Waits until the work is finished: succeeded, failed or cancelled.
    val state = workManager.getWorkInfoByIdLiveData(id).await { it?.state?.isFinished == true }.state
    val errors = SyncUseCaseUtils.getWorkLogsLiveData().await().filter { it.isError }.map { it.message }
    // Errors are checked before the state, so a failed sync reports its logged messages.
    assertEquals("$tag errors", emptyList<String>(), errors)
    assertEquals(WorkInfo.State.SUCCEEDED, state)
}
