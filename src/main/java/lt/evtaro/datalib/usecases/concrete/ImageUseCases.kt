/*
 * Fetches, caches, annotates and uploads images through DgsApi. getImageResult resolves an image
 * to a cache file name: it checks the cache first for the original and thumbnail sizes, and
 * otherwise downloads the image and writes the decoded bitmap. modifyNote sends a new note for a
 * file. The two saveImage overloads upload base64 JPEG content, either given directly or read from
 * a URI string, and return the server content id and version.
 */
package lt.evtaro.datalib.usecases.concrete

import java.io.File
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.constants.Constants.ImageSize
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestAddFileContent
import lt.evtaro.datalib.network.models.requests.RequestGetImageContent
import lt.evtaro.datalib.network.models.requests.RequestUpdateFileContent
import lt.evtaro.datalib.network.models.responses.ResponseAddFileContent
import lt.evtaro.datalib.network.models.responses.ResponseGetImageContent
import lt.evtaro.datalib.network.models.responses.ResponseUpdateFileContent

object ImageUseCases {

    suspend fun getImageResult(
        fileInfo: FileInfo,
        imageSize: Constants.ImageSize
    ): DgsResult<String> {
        // Names for the original and thumbnail sizes are built up front so both cached sizes can
        // be checked before any network call.
        var apiFileName: String = FileUtils.getImageFileName(
            fileInfo.id,
            fileInfo.version ?: "",
            fileInfo.extension ?: "",
            ImageSize.ORIGINAL.width,
            ImageSize.ORIGINAL.height,
        )

        val lowResImageFileName: String = FileUtils.getImageFileName(
            fileInfo.id,
            fileInfo.version ?: "",
            fileInfo.extension ?: "",
            ImageSize.THUMBNAIL.width,
            ImageSize.THUMBNAIL.height,
        )

        // Only ORIGINAL and THUMBNAIL are looked up in the cache; any other size always goes to
        // the API.
        if (imageSize == ImageSize.ORIGINAL) {
            if (FileUtils.isFileCached(apiFileName)) {
                // Return cached
                return DgsResult.Success(apiFileName)
            }
        } else if (imageSize == ImageSize.THUMBNAIL) {
            if (FileUtils.isFileCached(lowResImageFileName)) {
                apiFileName = lowResImageFileName

                // Return cached
                return DgsResult.Success(apiFileName)
            }
        }

        // The name is rebuilt from the requested size, so the file written below matches the size
        // asked for.
        apiFileName = FileUtils.getImageFileName(
            fileInfo.id,
            fileInfo.version ?: "",
            fileInfo.extension ?: "",
            imageSize.width,
            imageSize.height,
        )

        val apiRes = DgsApiUtils.getApiResult {
            DgsApi.callApi<ResponseGetImageContent>(
                RequestGetImageContent(
                    fileInfo.id,
                    imageSize.width,
                    imageSize.height,
                )
            )
        }

        if (apiRes is DgsResult.Success) {
            // Content is decoded and cached only when it is present and non-empty.
            if (apiRes.data.contentBase64 != null && apiRes.data.contentBase64!!.isNotEmpty()) {
                val imageBitmap =
                    FileUtils.getBitmapFromBase64String(apiRes.data.contentBase64!!)

                FileUtils.writeBitmapToCache(imageBitmap, apiFileName)
            }
        }

        // Any result that is not an Error returns the file name, whether or not content was
        // written to the cache.
        return if (apiRes is DgsResult.Error) {
            DgsResult.Error(apiRes.message)
        } else {
            DgsResult.Success(apiFileName)
        }
    }

    suspend fun modifyNote(fileInfo: FileInfo, note: String): DgsResult<String> {
        val result =
            DgsApiUtils.getApiResult {
                DgsApi.callApi<ResponseUpdateFileContent>(
                    RequestUpdateFileContent(fileInfo.id, note)
                )
            }
        // On success the caller's own note is returned, not data from the response.
        return if (result is DgsResult.Success) {
            DgsResult.Success(note)
        } else if (result is DgsResult.Error) {
            result
        } else {
            DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "UNKNOWN_NOTE_ERR"))
        }
    }

    suspend fun saveImage(
        file: File,
        imageBase64: String,
        defId: String,
        refId: String,
    ): DgsResult<Pair<String, String>> {
        return try {
            val request = RequestAddFileContent(
                imageBase64,
                defId,
                refId,
                file.name,
                "JPEG",
            )

            val parsedResponse = DgsApi.callApi<ResponseAddFileContent>(request)

            // A missing or empty contentId counts as failure; throwing sends the server's
            // errorMessage into the catch below.
            if (parsedResponse.contentId.isNullOrEmpty()) {
                throw Exception(parsedResponse.errorMessage)
            }

            // The pair is (contentId, version), and version falls back to the literal unknown.
            DgsResult.Success(Pair(parsedResponse.contentId!!, parsedResponse.version ?: "unknown"))
        } catch (e: Exception) {
            // Every exception in the block, including one from the API call, becomes an Error
            // carrying its message.
            DgsResult.Error(e.getErrorMessage())
        }
    }

    suspend fun saveImage(
        uriStr: String,
        defId: String,
        refId: String,
    ): DgsResult<Pair<String, String>> {
        return try {
            // Reading the base64 and the name from the URI happens inside the try, so read
            // failures also return an Error.
            val request = RequestAddFileContent(
                FileUtils.getBase64FromUriSrt(uriStr),
                defId,
                refId,
                FileUtils.getNameFromUriStr(uriStr),
                "JPEG",
            )

            val parsedResponse = DgsApi.callApi<ResponseAddFileContent>(request)

            if (parsedResponse.contentId.isNullOrEmpty()) {
                throw Exception(parsedResponse.errorMessage)
            }

            DgsResult.Success(Pair(parsedResponse.contentId!!, parsedResponse.version ?: "unknown"))
        } catch (e: Exception) {
            DgsResult.Error(e.getErrorMessage())
        }
    }
}
