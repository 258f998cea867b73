/*
 * Declares a Gson type token that captures ResponseBase for reflective deserialization.
 */
package lt.evtaro.datalib.usecases.pks

import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.network.models.responses.ResponseBase

class CommitDocumentResponseToken1: TypeToken<ResponseBase>()
