/*
 * Gson TypeToken capturing ResponseGetUnitDi, for parsing disposable-item lookup responses.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.reflect.TypeToken

import lt.evtaro.datalib.network.models.responses.ResponseGetUnitDi

class FindDiResultTypeToken() : TypeToken<ResponseGetUnitDi>() {
}
