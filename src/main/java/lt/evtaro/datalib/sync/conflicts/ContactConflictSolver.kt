/*
 * Plugs contact records into the base conflict flow: compares contact fields of the server copy
 * against the stored original, and on any difference writes the server copy to the local contact
 * table and deletes the original by inner ID; otherwise it pushes the local contact to the API.
 */
package lt.evtaro.datalib.sync.conflicts

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.holders.DiffHolder
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases

class ContactConflictSolver(originalItems: List<ContactSync>) : ConflictSolverBase<ContactSync>(originalItems) {

    /**
     * A field adds a DiffHolder only when its values differ; null and blank on both sides count as
     * equal.
     */
    override suspend fun compareItems(i1: ContactSync, i2: ContactSync): List<DiffHolder> = mutableListOf<DiffHolder>().apply {
        addStringField(i1.position, i2.position, R.string.title_position, this)
        addStringField(i1.name, i2.name, R.string.title_name, this)
        addStringField(i1.surname, i2.surname, R.string.title_surname, this)
        addStringField(i1.telMob, i2.telMob, R.string.title_telephone_mobile, this)
        addStringField(i1.email, i2.email, R.string.title_email, this)
        // Any main value other than 1, null included, maps to "no", so null versus 0 is no
        // difference.
        addStringField(isMainToText(i1.main), isMainToText(i2.main), R.string.title_main_contact, this)
    }

    override val apiModifier: suspend (ContactSync) -> DgsResult<*> = { item -> CustomerContactFormUseCases.modifyContactInApi(item) }

    override val localModifier: suspend (ContactSync) -> Unit = { item -> DgsDatabase.database.contactSyncDao.update(item) }

    override val orginalItemDeleter: suspend (Long) -> Unit = { DgsDatabase.database.contactSyncOriginalDao.deleteById(it) }

    private fun isMainToText(isMain: Int?): String = if (isMain == 1) ApplicationBase.appContext.getString(R.string.title_yes) else ApplicationBase.appContext.getString(R.string.title_no)
}
