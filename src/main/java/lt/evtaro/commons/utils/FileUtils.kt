/*
 * Reads, writes and converts files in the app's cache directory, which it gets from the shared
 * application context. Images move between Base64 text, Bitmaps and JPEG files at quality 50.
 * Crash logs and CSVs go into their own subfolders, and most other outputs get timestamped names
 * from DateUtils. Two helpers hand a file to another app, using a FileProvider content URI on
 * Android 7 and later. Some writers catch and print exceptions and still return the target file,
 * while others let exceptions reach the caller.
 */
package lt.evtaro.commons.utils

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import lt.evtaro.commons.ApplicationBase.Companion.appContext

object FileUtils {
    /**
     * Base name of the single network log in the cache root; both the writer and the viewer append
     * .txt to it.
     */
    private const val NETWORK_LOG = "network_log"

    private fun getFileBytesFromBase64(base64String: String): ByteArray {
        return Base64.decode(base64String, Base64.DEFAULT)
    }

    fun getBitmapFromFile(file: File): Bitmap {
        return BitmapFactory.decodeFile(file.path)
    }

    /**
     * Reads the whole file into memory before encoding, and Base64.DEFAULT wraps the output into
     * lines of 76 characters.
     */
    fun getBase64FromFile(file: File): String {
        val byteArray = file.readBytes()

        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    private fun getCacheDir(): File {
        return appContext.cacheDir
    }

    private fun getCrashLogDir(): File {
        return File(getCacheDir(), "dgcrs")
    }

    private fun getCSVDir(): File {
        return File(getCacheDir(), "csvs")
    }

    private fun getFilePath(fileName: String): String {
        val cacheDir = getCacheDir()
        // This is a plain string join, so a fileName with slashes points into a subfolder:
        // images/a.png gives cacheDir/images/a.png.
        return  "${cacheDir.path}/${fileName}"
    }

    fun getTempFile(): File {
        // The name is fixed, so every caller shares and overwrites the same file.
        val fileName = "_temp_file.JPEG"
        return File(getFilePath(fileName))
    }

    private fun getCrashLogFile(tag: String): File {
        val crashDir = getCrashLogDir()
        // mkdir is enough here because the parent cache directory already exists.
        if (!crashDir.exists())
            crashDir.mkdir()

        // The timestamp has second resolution, so two crash logs with the same tag in one second
        // map to one file, and the later writeText replaces the earlier text.
        val date = DateUtils.getDateString("yyyy_MM_dd_HH-mm-ss")
        // For tag main the name is the date, then &&main&&, then .dgcr.
        return File(crashDir, "${date}&&${tag}&&.dgcr")
    }

    fun getCsvFile(): File {
        val csvDir = getCSVDir()
        if (!csvDir.exists())
            csvDir.mkdir()

        // The millisecond timestamp keeps successive CSV names distinct and makes them sort by
        // time when sorted by name.
        val date = DateUtils.getDateString("yyyyMMddHHmmssSSS")
        return File(csvDir, "${date}.csv")
    }

    private fun getBase64FromBitmap(bitmap: Bitmap): String {
        val bytesStream = ByteArrayOutputStream()
        // Output is lossy JPEG at quality 50, which drops any alpha channel whatever the source
        // format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytesStream)
        val byteArray = bytesStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun getImageFileName(id: String, version: String, extension: String, width: Int, height: Int): String {
        // With id a1, version 3, extension .jpg, width 200 and height 100 this gives
        // a1_200x100_3.jpg, so the extension must carry its own dot.
        return "${id}_${width}x${height}_${version}${extension}"
    }

    fun getBitmapFromBase64String(encodedImage: String): Bitmap {
        val decodedString = Base64.decode(encodedImage, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }

    /**
     * Returns null when the cached file is absent or cannot be decoded, so there is no need to
     * call isFileCached first.
     */
    fun getBitmapFromCache(fileName: String): Bitmap? {
        return BitmapFactory.decodeFile(getFilePath(fileName))
    }

    fun isFileCached(fileName: String): Boolean {
        val cacheDir = getCacheDir()
        // Builds the same path as getFilePath, so it matches names written by writeBitmapToCache
        // and writeFileToCache.
        val imagePath = "${cacheDir.path}/${fileName}"
        val imageFile = File(imagePath)

        return imageFile.exists()
    }

    /**
     * Always writes JPEG data, whatever extension fileName has. A failure is only printed and the
     * File is still returned, so it may be missing or partial.
     */
    fun writeBitmapToCache(imageBitmap: Bitmap, fileName: String): File {
        var fos: FileOutputStream? = null

        val cacheDir = getCacheDir()
        val outputFile = File(cacheDir, fileName)

        try {
            fos = FileOutputStream(outputFile)
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.close()
        }
        return outputFile
    }

    fun clearCache() {
        val cacheDir = getCacheDir()
        // Deletes only direct children, and File.delete does nothing to a non-empty folder, so
        // dgcrs and csvs stay unless they are already empty.
        cacheDir.listFiles()?.forEach {
            it.delete()
        }

        // Also deletes every database the context lists, which removes stored data beyond the
        // cache.
        val databases = appContext.databaseList()
        for (dbName in databases) {
            appContext.deleteDatabase(dbName)
        }
    }

    fun writeFileToCache(encodedFile: String, fileName: String): File {
        var fos: FileOutputStream? = null
        var bos: BufferedOutputStream? = null

        // Decoding happens outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller instead of being printed.
        val dataBytes = Base64.decode(encodedFile, Base64.DEFAULT)

        val cacheDir = getCacheDir()
        val outputFile = File(cacheDir, fileName)

        try {
            fos = FileOutputStream(outputFile)
            bos = BufferedOutputStream(fos)
            bos.write(dataBytes)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The buffered stream must be flushed before the underlying stream is closed
            bos?.close()
            fos?.close()
        }
        return outputFile
    }

    fun openApkFile(apkFile: File) {
        try {
            // The second argument false grants read access to all users, not only the owner.
            apkFile.setReadable(true, false)
            var intent: Intent
            var apkUri: Uri = Uri.fromFile(apkFile)

            // From Android 7 on, passing a file URI in an intent throws FileUriExposedException,
            // so the URI comes from the FileProvider registered under the package name plus
            // .fileprovider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val auth = "${appContext.applicationContext.packageName}.fileprovider"

                apkUri = FileProvider.getUriForFile(
                    appContext, auth, apkFile
                )
            }

            intent = Intent(Intent.ACTION_VIEW, apkUri)
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            // This replaces the data set by the constructor and adds the APK MIME type, so that a
            // package installer resolves the intent.
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            // NEW_TASK is needed because the activity is started from the application context
            // rather than from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Without this grant the receiving app cannot open the FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            appContext.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun convertImageFileToBase64(file: File): String {
        // Orientation is read first because decodeFile ignores EXIF and returns the pixels as
        // stored.
        val exif = ExifInterface(file.absolutePath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )

        var bitmap = BitmapFactory.decodeFile(file.absolutePath)

        var rotationAngle = 0

        // Mirrored and transposed orientations keep angle 0 and pass through unrotated.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotationAngle = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationAngle = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotationAngle = 270
        }

        if (rotationAngle > 0) {
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())

            // A rotation of 90 or 270 swaps the dimensions, so a stored 4000x3000 image comes out
            // 3000x4000; filter true smooths the resampling.
            bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        return getBase64FromBitmap(bitmap)
    }

    fun saveAvatarBitmap(avatarBase64: String?): String? {
        // Null or empty input returns null without touching the cache.
        if (avatarBase64.isNullOrEmpty()) return null

        val imageBitmap = getBitmapFromBase64String(avatarBase64)
        // The name is fixed, so each call overwrites the previous avatar.
        val imagePath = writeBitmapToCache(imageBitmap, "avatar.png")

        return imagePath.path
    }

    fun saveCrashLog(report: String, tag: String) {
        // Unlike the cache writers, this lets write exceptions reach the caller.
        getCrashLogFile(tag).writeText(report)
    }

    fun getCrashLogFiles(): Array<File>? {
        val crashDir = getCrashLogDir()

        // Returns null while the dgcrs folder does not exist, that is, before the first
        // saveCrashLog.
        return crashDir.listFiles()
    }

    fun getImageFile(): File {
        val cacheDir = getCacheDir()
        // The name has second resolution, so two calls within one second return the same File.
        val date = DateUtils.getDateString("yyyy_MM_dd_HH-mm-ss")

        return File(cacheDir, "${date}.JPEG")
    }

    fun writeTextFile(text: String?): File {
        val cacheDir = getCacheDir()
        val date = DateUtils.getDateString("yyyyMMddHHmmssSSS")

        val outputFile = File(cacheDir, "${date}.txt")
        // Null text gives an empty file rather than an error.
        outputFile.writeText(text ?: "")
        return outputFile
    }

    fun readTextFile(uri: Uri?): String? {
        var inputStream: InputStream? = null

        try {
            // A null uri goes to the catch, so it returns null like any other read failure.
            if (uri == null) throw Exception("File not found.")

            inputStream = appContext.contentResolver.openInputStream(uri)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))

            val stringBuilder = StringBuilder()
            var line: String? = bufferedReader.readLine()

            while (line != null) {
                // readLine strips line terminators and nothing adds them back, so the lines a and
                // b come back as ab.
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }

            return stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getNameFromUriStr(uriStr: String): String {
        val uri = uriStr.toUri()
        // Throws NullPointerException when the URI string has no path segments.
        return uri.lastPathSegment!!
    }

    fun getBase64FromUriSrt(uriStr: String): String {
        val uri = uriStr.toUri()
        // Only the URI path is used as a file path, so the string must name a local file.
        val path = uri.path!!
        val file = File(path)

        return getBase64FromFile(file)
    }

    /**
     * Each call writes the text plus a newline; isAppend false truncates the log first, and any
     * error is swallowed.
     */
    fun writeNetworkLogFile(text: String, isAppend: Boolean = true) {
        try {
            val cacheDir = getCacheDir()
            val file = File(cacheDir, "${NETWORK_LOG}.txt")

            FileOutputStream(file, isAppend).use { fos ->
                fos.write(text.toByteArray())
                fos.write("\n".toByteArray())
            }
        } catch (e: Exception) {

        }
    }

    fun viewNetworkLogFile() {
        try {
            val cacheDir = getCacheDir()
            val file = File(cacheDir, "${NETWORK_LOG}.txt")

            var intent: Intent
            var fileUri: Uri = Uri.fromFile(file)

            // This is the same FileProvider switch as in openApkFile, here opening the log as
            // text/plain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val auth = "${appContext.applicationContext.packageName}.fileprovider"

                fileUri = FileProvider.getUriForFile(
                    appContext, auth, file
                )
            }

            intent = Intent(Intent.ACTION_VIEW, fileUri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(fileUri, "text/plain")

            appContext.startActivity(intent)

        } catch (e: Exception) {

        }
    }

    /**
     * Sorts by name in descending order, so timestamped names such as the crash logs come newest
     * first.
     */
    fun sortAndReverse(list: List<File>): List<File> =
        list.sortedBy { it.name }.reversed()
}
