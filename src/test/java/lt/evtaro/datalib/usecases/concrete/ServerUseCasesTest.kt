/*
 * Runs the use cases that ask the server against WarehouseServer. Before each test the server is
 * started and a login is done, and after each test the server is stopped. The tests cover the
 * login state kept in the default shared preferences, a product card with its photos, adding a
 * photo with a note, the server's product list, customer debts, and the sales of a period with
 * their lines. Results are read through await or awaitData, and server calls return DgsResult
 * values.
 */
package lt.evtaro.datalib.usecases.concrete

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.preference.PreferenceManager
import java.io.File
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.datalib.await
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.dataProductCodes
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.startServerAndLogIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.warehouse.WarehouseServer

/** The use cases that ask the server, against the stand-in warehouse server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ServerUseCasesTest {
    /**
     * This is a getter, so each read looks up the default preferences of the application context
     * afresh.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)

    @Before
    fun setUp() = startServerAndLogIn()

    @After
    fun tearDown() = WarehouseServer.stop()

    @Test
    fun loginKeepsTheSessionAndTheUsersNameAndAWrongPasswordIsRefused() {
        // The login done in setUp must already have stored a session token and the user's name and
        // surname under these keys.
        val session = prefs.getString("key_auth_session_token", null)
        assertTrue(!session.isNullOrEmpty())
        assertEquals("Jonas", prefs.getString("key_user_name", null))
        assertEquals("Petraitis", prefs.getString("key_user_surname", null))

        // await waits until the result is no longer Loading. A wrong password must end in an Error
        // that carries the refusal message, and the stored session token must stay the same.
        val refused = LoginLibUseCases.getLoginResult("jonas", "wrong").await { it !is DgsResult.Loading }
        assertTrue((refused as DgsResult.Error).message.contains("Wrong user name or password"))
        assertEquals(session, prefs.getString("key_auth_session_token", null))
    }

    @Test
    fun productCardShowsItsPhotosAndAPhotoTakenIsAddedWithItsNote() {
        val args = bundleOf("args_product_outer_id" to "100")
        val milk = ProductUseCases.ProductUseCase().awaitData(args)
        assertEquals("Milk 1 l", milk.name)
        assertEquals("4770000000011", milk.barcode)
        val front = milk.fileInfosList!!.single()
        // The product's only file is fetched at thumbnail size, and the Success data must point at
        // a file that is now cached.
        val thumbnail = io { ImageUseCases.getImageResult(front, Constants.ImageSize.THUMBNAIL) } as DgsResult.Success
        assertTrue(FileUtils.isFileCached(thumbnail.data))

        val photo = File(ApplicationBase.appContext.cacheDir, "side.jpg")
        // Writes a real 64 by 48 JPEG into the cache so that saveImage has an image file to read.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The photo is tied to the product by its type name and its outer id "100". The first
        // value of the Success data is the new file's id, which is used below to find the file.
        val saved = io { ImageUseCases.saveImage(Uri.fromFile(photo).toString(), Constants.DefIdType.PRODUCT.typeName, "100") }
        val added = ProductUseCases.ProductUseCase().awaitData(args).fileInfosList!!.single { it.id == (saved as DgsResult.Success).data.first }
        assertTrue(io { ImageUseCases.modifyNote(added, "Side") } is DgsResult.Success)

        // The notes are expected in their stored order, so the existing Front comes before the new
        // Side.
        assertEquals(listOf("Front", "Side"), ProductUseCases.ProductUseCase().awaitData(args).fileInfosList!!.map { it.note })
    }

    @Test
    fun productListFromTheServerHoldsTheProductsInStock() {
        val products = ProductUseCases.ProductListFromApiUseCase().awaitData()
        // Only the products in stock are listed, in the order that dataProductCodes(inStock =
        // true) gives.
        assertEquals(dataProductCodes(inStock = true), products.map { it.code })
    }

    @Test
    fun customerDebtsAreItsDocumentsNotPaidInFull() {
        // Customer "200" has a single document that is not paid in full, with 80.5 still owed and
        // a positive number of delay days.
        val debt = CustomerDebtUseCase().awaitData(bundleOf("args_customer_outer_id" to "200")).single()
        assertEquals("INV-700", debt.document?.docNo)
        assertEquals(80.5, debt.payment?.debt!!, 0.0)
        assertTrue(debt.payment!!.debtDelayDays!! > 0)
    }

    @Test
    fun salesOfAPeriodAreListedWithTheirLines() {
        val may = bundleOf("args_date_from" to "20240501000000000", "args_date_to" to "20240531235959999")
        val sale = OrdersUseCases.SaleListUseCase().awaitData(may).single()
        assertEquals("S-800", sale.code)
        assertEquals("Dairy Shop", sale.customer?.name)
        // The lines are looked up by the sale's outer id. The first line's price is a computed
        // double, so it is compared with a tolerance of 1e-9.
        val lines = OrdersUseCases.SaleItemList().awaitData(bundleOf("args_order_outer_id" to sale.outerId))
        assertEquals(listOf("MLK1", "BTR200"), lines.map { it.code })
        assertEquals(14.28, lines[0].getOrderedPrice(), 1e-9)
    }
}
