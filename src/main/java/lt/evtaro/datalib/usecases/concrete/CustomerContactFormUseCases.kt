/*
 * Saves customer contacts to the local database and sends them to the remote API, then writes the
 * server's results back into the local rows. Adding a contact is two steps: addContactToDb stores
 * the row, and addContactToApi registers it and saves the contact id the server returns. Modifying
 * a contact is also two steps: modifyContactInDb first copies the stored row into the originals
 * table, and modifyContactInApi deletes that copy once the server accepts the change. Both
 * database writes clear the customer's main flag before saving a contact marked as main.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSyncOriginal
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestModifyCustomerContact
import lt.evtaro.datalib.network.models.requests.RequestRegisterCustomerContact
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.models.responses.ResponseRegisterCustomerContact

internal class CustomerContactFormUseCases {
    companion object {
        suspend fun addContactToDb(contact: ContactSync) : Long {
            val dbCont = DgsDatabase.database.contactSyncDao
            if (contact.isMain())
                // This clear runs before the insert, so the contact being saved keeps its own main
                // flag.
                dbCont.removeMainContactFlag(contact.customerInnerId!!)
            return dbCont.insert(contact)
        }

        internal suspend fun addContactToApi(contact: ContactSync) : DgsResult<ResponseRegisterCustomerContact> {
            // If the contact has no valid outer customer id, it takes the id from the customer
            // row. If that row has none either, it returns an error naming the contact and makes
            // no API call.
            if (!contact.customerOuterId.isValidId()) {
                val contHead = DgsDatabase.database.customerSyncDao.getCustomerByInnerId(contact.customerInnerId!!)!!
                if (!contHead.outerId.isValidId())
                    return DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_contact_customer_id_unspecified, contact.name))
                contact.customerOuterId = contHead.outerId
            }
            val resp = DgsApiUtils.getApiResult {
                val req = RequestRegisterCustomerContact(contact.customerOuterId,
                                                       contact.position,
                                                       contact.name,
                                                       contact.surname,
                                                       contact.telMob,
                                                       contact.email,
                                                       contact.isMain())
                DgsApi.callApi<ResponseRegisterCustomerContact>(req)
            }
            // The server-assigned contactId is stored as outerId so that modifyContactInApi can
            // address this contact. The customerOuterId filled in above is saved to the database
            // only on this success path.
            if (resp is DgsResult.Success) {
                contact.outerId = resp.data.contactId
                DgsDatabase.database.contactSyncDao.update(contact)
            }
            return resp
        }

        suspend fun modifyContactInDb(contact: ContactSync) {
            // A copy is kept only for contacts the server already knows. It is taken before the
            // update below, so it holds the old values.
            if (contact.outerId.isValidId()) {
                // keep a copy of the stored contact before it is overwritten
                val originalCont = DgsDatabase.database.contactSyncDao.getContactByInnerId(contact.innerId)!!
                DgsDatabase.database.contactSyncOriginalDao.insert(ContactSyncOriginal().formContact(originalCont))
            }
            val dbCont = DgsDatabase.database.contactSyncDao
            if (contact.isMain())
                dbCont.removeMainContactFlag(contact.customerInnerId!!)
            dbCont.update(contact)
        }

        suspend fun modifyContactInApi(contact: ContactSync) : DgsResult<out Any> {
            val resp = DgsApiUtils.getApiResult {
                val req = RequestModifyCustomerContact(contact.outerId,
                                                       contact.position,
                                                       contact.name,
                                                       contact.surname,
                                                       contact.telMob,
                                                       contact.email,
                                                       contact.isMain())
                DgsApi.callApi<ResponseBase>(req)
            }
            // The copy is deleted by innerId only on success. After a failed call it stays in the
            // originals table.
            if (resp is DgsResult.Success) {
                DgsDatabase.database.contactSyncOriginalDao.deleteById(contact.innerId)
            }
            return resp
        }

    }
}
