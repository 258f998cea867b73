/*
 * Gson TypeToken capturing ResponseBase, for parsing disposable-item name-change responses.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.reflect.TypeToken

import lt.evtaro.datalib.network.models.responses.ResponseBase

class ModifyDiUnitNameTypeToken() : TypeToken<ResponseBase>() {
}
