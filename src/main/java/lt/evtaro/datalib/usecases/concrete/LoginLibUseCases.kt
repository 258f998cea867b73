/*
 * Provides the login and license use cases. Each returns a LiveData that runs on the IO
 * dispatcher, emits Loading first, and then emits a Success or an Error. Network results come from
 * each remote source's retultGetter. Login also writes the session token and the profile fields
 * into shared preferences.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.models.results.LicenseResult
import lt.evtaro.datalib.network.LicenseRemSrc
import lt.evtaro.datalib.network.LoginRemSrc
import lt.evtaro.datalib.network.UserProfileRemSrc
import lt.evtaro.datalib.network.models.responses.ResponseAuth
import lt.evtaro.datalib.network.models.responses.ResponseGetLicense
import lt.evtaro.datalib.network.models.responses.ResponseGetUserProfile
import lt.evtaro.datalib.utils.helpers.LicenseHelper

object LoginLibUseCases {
    /**
     * Both builders share this dispatcher, so network and file work stay off the main thread.
     */
    val context: CoroutineDispatcher = Dispatchers.IO

    /**
     * The block runs once the LiveData gets an active observer, and the profile is fetched only
     * after the login call. Any thrown exception, including a failed cast of the response data,
     * ends in one Error emission.
     */
    fun getLoginResult(username:String, password:String): LiveData<DgsResult<Any>> = liveData<DgsResult<Any>>(context) {
        emit(DgsResult.Loading)
        try {
            val result = LoginRemSrc().retultGetter(bundleOf("args_user_name" to username, "args_password" to password))
            when(result){
                is DgsResult.Success -> {
                    val token = (result.data as ResponseAuth).sessionToken
                    // A null or empty token counts as a failure even when the request succeeded,
                    // so nothing is stored and the catch below emits Error.
                    if(token.isNullOrEmpty()) throw Exception(ApplicationBase.appContext.getString(R.string.msg_could_not_process_session))
                    // The token is saved before the profile request is made.
                    Utils.setSharedPref("key_auth_session_token", token)
                }
                is DgsResult.Error -> throw Exception(result.message)
                else -> {}
            }
            // A failed profile request does not fail the login
            val userProfileResult = UserProfileRemSrc().retultGetter(null)
            when(userProfileResult){
                is DgsResult.Success -> {
                    val userProfile = userProfileResult.data as ResponseGetUserProfile
                    // FileUtils writes the avatar to a file, and only the returned path is kept in
                    // preferences.
                    Utils.setSharedPref("key_user_avatar_path", FileUtils.saveAvatarBitmap(userProfile.avatarBase64))
                    Utils.setSharedPref("key_user_name", userProfile.name)
                    Utils.setSharedPref("key_user_surname", userProfile.surname)
                }
                else -> {}
            }
            // Login success carries no data, so callers read the stored preferences instead.
            emit(DgsResult.Success(Any()))
        }catch (ex:Exception){
            emit(DgsResult.Error(ex.getErrorMessage()))
        }
    }


    /**
     * Nothing is stored here. LicenseHelper turns a successful response into a LicenseResult using
     * the username and the demo flag, and an Error result is passed on with its message.
     */
    fun getLicenseResult(username:String, password: String, isDemo: Boolean): LiveData<DgsResult<LicenseResult>> = liveData<DgsResult<LicenseResult>>(context) {
        emit(DgsResult.Loading)
        try {
            val result = LicenseRemSrc().retultGetter(bundleOf("args_user_name" to username, "args_password" to password))
            when(result){
                is DgsResult.Success -> {
                   val license = (result.data as ResponseGetLicense.License)
                    val licenseResult = LicenseHelper.processLicense(username, isDemo, license)
                    emit(DgsResult.Success(licenseResult))
                }
                is DgsResult.Error -> emit(DgsResult.Error(result.message))
                else -> {}
            }
        }catch (ex:Exception){
            emit(DgsResult.Error(ex.getErrorMessage()))
        }
    }
}
