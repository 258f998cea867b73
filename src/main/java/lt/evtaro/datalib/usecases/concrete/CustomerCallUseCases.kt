/*
 * Records phone calls in a local call log and syncs them with the server API. The two nested list
 * use cases give the contact picker and the call-log list each a repository built on a DAO
 * selector. initCall first saves a new row, then asks the API for a call id. endCall stamps the
 * end time locally only. The two internal functions send the finished call to the API and then
 * mark it synced. All the functions mutate one CallLog object and persist it through
 * callLogDao.update, so the row id that initCall obtains from insert has to be on the object
 * before any update.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.utils.CallUtils
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog
import lt.evtaro.datalib.models.dgs.customer.call.CallLog
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.calls.RequestEndCall
import lt.evtaro.datalib.network.models.requests.calls.RequestInitCall
import lt.evtaro.datalib.network.models.requests.calls.RequestRegisterCall
import lt.evtaro.datalib.network.models.requests.calls.ResponseInitCall
import lt.evtaro.datalib.network.models.requests.calls.ResponseRegisterCall
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class CustomerCallUseCases {

    /**
     * Repository of contacts read through the contact-by-phone-number selector, used for picking a
     * contact for a call log.
     */
    class ContactSelectionListUseCase : ListUseCase<CallContactForLog>() {
        override val repository: DgsRepository<List<CallContactForLog>> =
            DgsRepository(DgsDatabase.database.contactSyncDao.contactByPhoneNoSelector)

    }

    /**
     * Repository of call-log rows for display, read through the call-log selector.
     */
    class CallLogListUseCase : ListUseCase<CallLogForList>() {
        override val repository: DgsRepository<List<CallLogForList>> =
            DgsRepository(DgsDatabase.database.callLogDao.callLogsSelector)

    }

    companion object {
        /**
         * The row is saved before any network call, so the call is recorded even when the API
         * fails; the returned log may then lack an outer id.
         */
        suspend fun initCall(callerNo: String, direction: Int) : CallLog {
            val callLog = CallLog().apply {
                this.callerPhoneNo = callerNo
                this.operatorPhoneNo = CallUtils.getCurrentPhoneNo()
                this.startDate = DateUtils.getCurrentDateAPIString()
                this.direction = direction
            }

            //Link the call to a contact only when exactly one contact matches the number
            val contacts = DgsDatabase.database.contactSyncDao.getContactByPhoneNo(callerNo)
            if (contacts.size == 1) {
                callLog.customerInnerId = contacts[0].customerInnerId
                callLog.contactInnerId = contacts[0].innerId
            }

            //Insert initial call log
            callLog.innerId = DgsDatabase.database.callLogDao.insert(callLog)

            val apiResult = DgsApiUtils.getApiResult {
                val request = RequestInitCall().apply {
                    this.callerNo = callLog.callerPhoneNo
                    this.callStart = callLog.startDate
                    this.direction = callLog.direction
                }
                DgsApi.callApi<ResponseInitCall>(request)
            }

            // On failure the error result is dropped; the row keeps its start data and gets no
            // outer id.
            if (apiResult is DgsResult.Success) {
                callLog.outerId = apiResult.data.getCallId()

                DgsDatabase.database.callLogDao.update(callLog)
            }

            return callLog
        }

        /**
         * Only the end time is stored here; it reaches the server only through the end or register
         * request below.
         */
        suspend fun endCall(callLog: CallLog) {
            callLog.endDate = DateUtils.getCurrentDateAPIString()
            DgsDatabase.database.callLogDao.update(callLog)
        }

        /**
         * The non-null assertion throws a NullPointerException when no row has this inner id.
         */
        suspend fun getCallLogByInnerId(innerId: Long) : CallLogForList = DgsDatabase.database.callLogDao.selectCallLogByInnerId(innerId)!!

        suspend fun updateCallLog(callLog: CallLog) {
            DgsDatabase.database.callLogDao.update(callLog)
        }

        /**
         * Sends the end request keyed by the outer id from initCall, so it is only meaningful
         * after initCall got a call id.
         */
        internal suspend fun updateCallLogInApi(callLog: CallLog, contactOuterId: String, customerOuterId: String): DgsResult<ResponseBase> {

            val apiResult = DgsApiUtils.getApiResult {
                val request = RequestEndCall().apply {
                    this.callId = callLog.outerId
                    this.result = callLog.result.result
                    this.callEnd = callLog.endDate
                    this.contactId = contactOuterId
                    this.customerId = customerOuterId
                }
                DgsApi.callApi<ResponseBase>(request)
            }

            // The synced flag is set and saved only on success; the result is returned either way,
            // so the caller sees API errors.
            if (apiResult is DgsResult.Success) {
                callLog.synced = true
                DgsDatabase.database.callLogDao.update(callLog)
            }

            return apiResult
        }

        /**
         * Sends the whole call, start, end and result, in one request, then stores the returned id
         * as outer id and marks the row synced.
         */
        internal suspend fun registerCallLogInApi(callLog: CallLog, contactOuterId: String, customerOuterId: String): DgsResult<ResponseRegisterCall> {

            val apiResult = DgsApiUtils.getApiResult {
                val request = RequestRegisterCall().apply {
                    this.callerNo = callLog.callerPhoneNo
                    this.direction = callLog.direction
                    this.result = callLog.result.result
                    this.callStart = callLog.startDate
                    this.callEnd = callLog.endDate
                    this.contactId = contactOuterId
                    this.customerId = customerOuterId
                }
                DgsApi.callApi<ResponseRegisterCall>(request)
            }

            if (apiResult is DgsResult.Success) {
                callLog.outerId = apiResult.data.getCallId()
                callLog.synced = true
                DgsDatabase.database.callLogDao.update(callLog)
            }

            return apiResult
        }
    }
}
