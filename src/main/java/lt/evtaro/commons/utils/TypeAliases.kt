/*
 * Callback types: one takes Any, the other nothing, and both return Unit.
 */
package lt.evtaro.commons.utils

typealias CallbackAnyParamNoReturn = (any: Any) -> Unit
typealias CallbackNoParamsNoReturn = () -> Unit
