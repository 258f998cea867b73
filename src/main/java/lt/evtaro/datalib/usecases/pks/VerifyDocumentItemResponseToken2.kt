/*
 * Subclassing TypeToken captures ResponseBase as a type Gson can read at runtime.
 */
package lt.evtaro.datalib.usecases.pks

import com.google.gson.reflect.TypeToken

import lt.evtaro.datalib.network.models.responses.ResponseBase

class VerifyDocumentItemResponseToken2 : TypeToken<ResponseBase>()
