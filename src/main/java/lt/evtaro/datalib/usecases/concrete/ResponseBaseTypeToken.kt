/*
 * Gives Gson the ResponseBase type so that response bodies can be deserialized into it.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseBaseTypeToken : TypeToken<ResponseBase>()
