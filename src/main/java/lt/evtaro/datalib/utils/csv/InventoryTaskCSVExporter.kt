/*
 * Writes one CSV line per stock of an inventory task, made of the warehouse name, product name and
 * quantity. Each product is looked up in the database by its inner id.
 */
package lt.evtaro.datalib.utils.csv

import java.io.File
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.datalib.database.DgsDatabase

class InventoryTaskCSVExporter {

    suspend fun export(id: Long): File {
        return doWork(id)
    }

    private suspend fun doWork(id: Long): File {
        // This throws if no task exists for the given id.
        val inventoryTaskFull = (DgsDatabase.database.inventoryTaskDao.selectInventoryTaskFull(id))!!

        val file = FileUtils.getCsvFile()
        val inventoryProductDao = DgsDatabase.database.inventoryProductDao

        inventoryTaskFull.stocks?.forEach {
            try {
                val inventoryProduct = it.productInnerId?.let { it1 -> inventoryProductDao.selectInventoryProduct(it1) }
                // String concatenation writes "null" for a missing warehouse or product name.
                val line = inventoryTaskFull.warehouse?.name + ", " + inventoryProduct?.name + ", " + it.quantity + System.getProperty("line.separator")
                file.appendText(line)
            } catch (e: Exception) {
                // A stock that fails is skipped, and the remaining stocks are still written.
                e.printStackTrace()
            }
        }
        return file
    }
}
