/*
 * Each call returns a new, unconfigured builder, so settings that one caller makes never reach
 * another caller.
 */
package lt.evtaro.datalib.network.api

import okhttp3.OkHttpClient

/**
 * Source of the OkHttp client builder that DgsApi configures.
 */
object DgsHttpClient {

    fun getOkHttpClient(): OkHttpClient.Builder = OkHttpClient.Builder()

}
