/*
 * Reads a comma-separated file, opened through the app's content resolver, into InventoryProduct
 * objects, one per line. The first three fields become inner id, name and code. The object holds
 * no state, so the method can be called at any time once ApplicationBase.appContext is set.
 */
package lt.evtaro.datalib.utils.csv

import android.net.Uri
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.models.inventory.InventoryProduct

object CSV {

    fun readInventoryProducts(uri: Uri?): MutableList<InventoryProduct> {
        var inputStream: InputStream? = null
        val entryList = mutableListOf<InventoryProduct>()

        try {
            if (uri == null) {
                // A null uri throws here and is caught below, so the caller gets an empty list
                // instead of an exception.
                throw Exception("Import failed: file not found")
            }
            val contentResolver = ApplicationBase.appContext.contentResolver
            inputStream = contentResolver.openInputStream(uri)
            val br = BufferedReader(InputStreamReader(inputStream))
            var line: String? = br.readLine()
            var row: Array<String?>
            while (line != null) {
                // This is a plain comma split with no quote handling; for example "12,Milk,A1"
                // gives innerId 12, name "Milk" and code "A1".
                row = line.split(",".toRegex()).toTypedArray()
                val inventoryProduct = InventoryProduct()
                if (row.isNotEmpty()) {
                    // A first field that is not a number throws, which ends the loop through the
                    // catch below.
                    inventoryProduct.innerId = row [0]!!.toLong()
                }
                if (row.size > 1) {
                    inventoryProduct.name = row[1]
                }
                if (row.size > 2) {
                    inventoryProduct.code = row [2]
                }
                entryList.add(inventoryProduct)
                line = br.readLine()
            }
        } catch (e: Exception) {
            // Any failure stops reading, and the products added before it are still returned.
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return entryList
    }
}
