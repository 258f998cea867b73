/*
 * Runs one sync pass between the local database and the remote API. It first refreshes event types
 * into the database, then exports every unsynced event, sending the event's customer and any
 * assigned contact before the event itself. After that it uploads unsynced files for events that
 * already have a remote outer id. Failures are recorded with addErrorMessage and do not stop the
 * pass.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetEventTypes
import lt.evtaro.datalib.network.models.responses.ResponseGetEventTypes
import lt.evtaro.datalib.sync.SyncUtils
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases
import lt.evtaro.datalib.usecases.concrete.EventApi

class EventSyncWorker(context: Context, params: WorkerParameters) :
    SyncWorkerBase(context, params) {
    
    override var workTag : String = "sync_worker_tag_events"

    
    override suspend fun startSyncWork(): Result {
    
        val database = DgsDatabase.database
        
        var errorMessage = ""
        
        try {
            // A failure in the API call or the local update is caught and reported with a generic
            // message, so the event export below still runs.
            val resultEventTypes = DgsApi.callApi<ResponseGetEventTypes>(RequestGetEventTypes())
            val eventTypes = resultEventTypes.eventTypes
            updateItems(eventTypes, database.eventTypeDao)

        } catch (ex: Exception) {
            addErrorMessage(R.string.msg_could_not_fetch_data)
        }
        
        // The event currently being edited is skipped during export
        val activeTask = database.activeTaskDao.select(Constants.TaskType.EVENT)

        // The warning is added only when an EVENT task exists and has an inner id; the loop skips
        // the event with that same inner id.
        if(activeTask != null && activeTask.taskInnerId != null){
            addErrorMessage(R.string.msg_sync_active_event)
        }

        // Find events, which should be exported to API
        val eventsDb = database.eventDao.getUnsyncedEvents()
        
        for (event in eventsDb) {
            
            if(activeTask != null && event.innerId == activeTask.taskInnerId){
                continue
            }

            // first, send Customer data
            val customerWasValidated = (event.customer?.outerId).isValidId()
            // The customer is sent only when its outer id is not valid yet. If sending fails, the
            // event is skipped so it is never exported without a remote customer.
            if (!customerWasValidated) {
                val resultOfCustomerAdd = SyncUtils.addCustomerToApi(event.customer)
                if(resultOfCustomerAdd is DgsResult.Error) {
                    errorMessage = resultOfCustomerAdd.message
                    addErrorMessage(errorMessage)
                    continue
                }
            }
            
            // second, send Customer Contact data, when the event has a contact assigned
            if(event.customerContactInnerId != null && event.customerContactInnerId!! > 0){
                val contactWasValidated = (event.contact?.outerId).isValidId()
                if(!contactWasValidated) {
                    // An event can point to a contact id while the contact object is null; such an
                    // event is skipped with an export error.
                    if(event.contact != null){
                        val resultOfContactAdd = CustomerContactFormUseCases.addContactToApi(event.contact!!)
                        if (resultOfContactAdd is DgsResult.Error) {
                            errorMessage = resultOfContactAdd.message
                            addErrorMessage(errorMessage)
                            continue
                        }
                    }
                    else{
                        addErrorMessage(R.string.msg_sync_customer_contact_export_error)
                        continue
                    }
                    
                }
            }
            
            // Now propagate event data itself, when customer and contact data was synced
            val resultOfEventAdd = EventApi.addEventToApi(event)
            // A failed event export is reported with the customer's name, or an empty string when
            // there is no customer, and the loop moves on to the next event.
            if (resultOfEventAdd is DgsResult.Error) {
                errorMessage = resultOfEventAdd.message
                addErrorMessage(errorMessage, event.customer?.name ?: "")
            }
        }

        val eventList = database.eventDao.getEvents()
        for(event in eventList){
            // Files are uploaded against the event's outer id, so events without a valid outer id
            // are skipped here.
            if (!Utils.isValidId(event.outerId)) {
                continue
            }
            // A null file list skips the event.
            val files = database.fileInfoDao.getUnsyncedFilesForObject(event.innerId) ?: continue
            for(file in files){
                val fileResult =  EventApi.addEventImageToApi(event.outerId!!, file)
                if (fileResult is DgsResult.Error) {
                    errorMessage = fileResult.message
                    addErrorMessage(errorMessage, event.customer?.name ?: "")
                }
            }
        }
        
        // Returns success even when errors were recorded, so WorkManager does not retry the work
        // for these failures.
        return Result.success()
    }
}
