/*
 * Fetches the version code the server offers as LiveData, and for a given code downloads an APK,
 * writes it to cache and opens it, both on the IO dispatcher.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetApp
import lt.evtaro.datalib.network.models.requests.RequestGetAppInfo
import lt.evtaro.datalib.network.models.responses.ResponseGetApp
import lt.evtaro.datalib.network.models.responses.ResponseGetAppInfo

object UpdateUseCase{
    val context: CoroutineDispatcher = Dispatchers.IO

    fun getUpdateInfo(): LiveData<DgsResult<Int>> =
        liveData(context) {
            emit(DgsResult.Loading)

            try {
                val response = DgsApi.callApi<ResponseGetAppInfo>(
                    RequestGetAppInfo()
                )

                // A missing versionCode becomes 0.
                emit(DgsResult.Success(response.versionCode ?: 0))
            }
            catch (e: Exception){
                // A failure is emitted as Success(0), the same value as a missing versionCode,
                // never as an error.
                emit(DgsResult.Success(0))
            }
        }

    fun getApp(updateVersionCode: Int){
        // A new scope is made on each call and not kept, so callers cannot cancel the download;
        // any exception ends it silently.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                val response = DgsApi.callApi<ResponseGetApp>(
                    RequestGetApp(updateVersionCode)
                )

                // With no content nothing is written or opened; the cache name carries the version
                // code, e.g. 42 gives apk_42.apk.
                response.contentBase64?.let {
                    val apkFile = FileUtils.writeFileToCache(it,"apk_${updateVersionCode}.apk")
                    FileUtils.openApkFile(apkFile)
                }
            }
            catch (e: Exception){}
        }
    }
}
