/*
 * Checks that an image saved for a parent object appears in the offline image list for that
 * object. It writes a small PNG into the cache, stores its file URI under parent id 7, and opens
 * the list fragment with that same id. It then lays the RecyclerView out so its first row exists,
 * waits until the row's image is loaded, and compares the listed item's URI with the saved one.
 */
package lt.evtaro.imagelib.lists.offline

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.runBlocking
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.usecases.concrete.ImageListOfflineUseCase
import lt.evtaro.imagelib.R
import lt.evtaro.presentationlib.hostActivity
import lt.evtaro.presentationlib.open
import lt.evtaro.presentationlib.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ImageListOfflineFragmentTest {

    @Test
    fun offlineListShowsTheSavedImage() {
        val activity = hostActivity()
        val image = File(activity.cacheDir, "shelf.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val uri = Uri.fromFile(image).toString()
        // Uses the same id, 7, that the fragment gets as its argument below, so the list shows
        // this image.
        runBlocking { ImageListOfflineUseCase.addImage(7L, uri) }

        val list = activity.open(ImageListOfflineFragment().apply {
            arguments = bundleOf("parent_object_inner_id" to 7L)
        })
        val items = list.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Waits for the adapter to hold exactly the one saved image.
        waitUntil { items.adapter?.itemCount == 1 }
        items.measure(0, 0)
        // Measuring and laying out at 480 by 800 creates the row views; without a layout,
        // findViewHolderForAdapterPosition has no holder to return.
        items.layout(0, 0, 480, 800)

        val row = items.findViewHolderForAdapterPosition(0)!!.itemView
        // Glide loads once the row has its size, on the next pre-draw pass.
        items.viewTreeObserver.dispatchOnPreDraw()
        waitUntil { row.findViewById<ImageView>(R.id.iv_image).drawable != null }
        @Suppress("UNCHECKED_CAST")
        val shown = (items.adapter as androidx.recyclerview.widget.ListAdapter<FileInfo, *>).currentList[0]
        assertEquals(uri, shown.uriString)
    }
}
