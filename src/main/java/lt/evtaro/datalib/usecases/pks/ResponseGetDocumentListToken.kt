/*
 * Subclassing TypeToken captures ResponseGetDocumentList as a type Gson can read at runtime.
 */
package lt.evtaro.datalib.usecases.pks

import com.google.gson.reflect.TypeToken

import lt.evtaro.datalib.network.pks.responses.ResponseGetDocumentList

class ResponseGetDocumentListToken : TypeToken<ResponseGetDocumentList>()
