/*
 * Pushes locally stored events and their images to the server through remote-source getters that
 * take a Bundle of named arguments, then writes the outcome back to the local database. Callers
 * get the raw result back, so a failure leaves the local rows unchanged.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.other.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.AddFileContentRemSrc
import lt.evtaro.datalib.network.RegisterEventRemSrc

object EventApi {

    suspend fun addEventToApi(event: Event): DgsResult<String> {
        val setEventParameters = bundleOf(
            "arg_event" to event,
        )

        val resultGetter = RegisterEventRemSrc().retultGetter

        val addEventResult = resultGetter(setEventParameters) as DgsResult<String>
        if(addEventResult is DgsResult.Success) {
            // The Success payload is stored as the event's outerId and saved, so later reads of
            // the local row carry the server-side id.
            event.outerId = addEventResult.data
            DgsDatabase.database.eventDao.update(event)
        }

        return addEventResult
    }


    suspend fun addEventImageToApi(eventId: String, fileInfo: FileInfo): DgsResult<out Any> {
        val setImageParameters = bundleOf(
            "image_uri" to fileInfo.uriString,
            "args_def_id" to Constants.DefIdType.CRM_EVENT.typeName,
            "args_ref_id" to eventId
        )

        val resultGetter = AddFileContentRemSrc().retultGetter
        val addImageResult = resultGetter(setImageParameters)

        // Only a Success marks the file synced and saves it; any other result is returned without
        // touching the row.
        if(addImageResult is DgsResult.Success) {
            fileInfo.synced = true
            DgsDatabase.database.fileInfoDao.update(fileInfo)
        }

        return addImageResult
    }

}
