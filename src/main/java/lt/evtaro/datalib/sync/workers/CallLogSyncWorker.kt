/*
 * Pushes every unsynced call log to the remote API, making sure its customer and contact exist
 * there first. Each log goes through a fixed order: check the local customer and contact links,
 * register the customer if it has no valid outer id, then the contact, then register or update the
 * call log with both outer ids. A failed step records a message through addErrorMessage and moves
 * on to the next log, so one bad log does not stop the others.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import java.util.Locale
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.models.responses.ResponseRegisterCustomer
import lt.evtaro.datalib.network.models.responses.ResponseRegisterCustomerContact
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases

internal class CallLogSyncWorker(context: Context, params: WorkerParameters) : SyncWorkerBase(context, params) {
    override var workTag = "sync_worker_tag_call_log"

    /**
     * Returns Result.success() even when some logs failed, so failures show up only as collected
     * error messages and not as a failed or retried work result.
     */
    override suspend fun startSyncWork(): Result {
        val database = DgsDatabase.database
        // The lowercased call log title fills the placeholder of each "not set" message, and a
        // missing caller number falls back to an empty string.
        val logType =
            ApplicationBase.appContext.getString(R.string.title_call_log).lowercase(Locale.getDefault())

        database.callLogDao.selectUnsyncedCallLogs().forEach {
            // Kadangi čia yra kontaktų sukurtų iš telefonų pokalbių įrašų, dar gali būti kontakto nesukūrimas
            if (it.contactInnerId == null) {
                addErrorMessage(
                    R.string.title_contact,
                    R.string.msg_sync_is_not_set_for,
                    it.callerPhoneNo ?: "",
                    logType
                )
                return@forEach
            }

            val phoneCall = it
            // The contact row must exist for a linked inner id; if it does not, the non-null
            // assertion throws and ends the whole run, not just this log.
            val contactData = database.contactSyncDao.getContactByInnerId(it.contactInnerId!!)!!
            val customerData = if (phoneCall.customerInnerId == null) {
                addErrorMessage(
                    R.string.title_customer,
                    R.string.msg_sync_is_not_set_for,
                    it.callerPhoneNo ?: "",
                    logType
                )
                return@forEach
            } else database.customerSyncDao.getCustomerByInnerId(phoneCall.customerInnerId!!)!!

            // CUSTOMER PART
            // Jei reikia įrašyti į API
            val customerId: String? = if (!customerData.outerId.isValidId())
                // The customer is sent to the API only when its stored outer id is not valid. Any
                // result that is neither Error nor Success gives a null id, which the check below
                // turns into an export error.
                when (val customerResult = CustomerFormUseCases.addCustomerInApi(customerData)) {
                    is DgsResult.Error -> {
                        addErrorMessage(customerResult.message)
                        return@forEach
                    } is DgsResult.Success -> (customerResult.data as ResponseRegisterCustomer).customerId
                    else -> null
                } else customerData.outerId
            // Jei neturim outer kliento ID, t.y. neįvyko kliento įkėlimas į API, o prieš tai buvo klaida
            if (!customerId.isValidId()) {
                addErrorMessage(R.string.msg_sync_customer_export_error)
                return@forEach
            }

            // CONTACT PART
            val contactId: String? = if (!contactData.outerId.isValidId())
                when (val contactResult = CustomerContactFormUseCases.addContactToApi(contactData)) {
                    is DgsResult.Error -> {
                        addErrorMessage(contactResult.message)
                        return@forEach
                    } is DgsResult.Success -> (contactResult.data as ResponseRegisterCustomerContact).contactId
                    else -> null
                } else contactData.outerId
            // Jei neturim outer kliento ID, t.y. neįvyko kliento kontakto įkėlimas į API, o prieš tai buvo klaida
            if (!contactId.isValidId()) {
                addErrorMessage(R.string.msg_sync_customer_contact_export_error)
                return@forEach
            }

            // CALL LOG PART
            if (!phoneCall.outerId.isValidId()) {
                val result = CustomerCallUseCases.registerCallLogInApi(phoneCall, contactId!!, customerId!!)

                if (result is DgsResult.Error)
                    addErrorMessage(result.message)
            } else if (phoneCall.outerId.isValidId()) {
                val result = CustomerCallUseCases.updateCallLogInApi(phoneCall, contactId!!, customerId!!)

                if (result is DgsResult.Error)
                    addErrorMessage(result.message)
            } else addErrorMessage(R.string.format_msg_system_error, "INVALID_ID")
        }

        return Result.success()
    }
}
