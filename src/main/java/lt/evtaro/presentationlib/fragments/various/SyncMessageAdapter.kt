/*
 * Lists work log messages with the generic list adapter, using one row layout for every item and
 * no click handling.
 */
package lt.evtaro.presentationlib.fragments.various

import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.adapters.GenericListAdapter
import lt.evtaro.presentationlib.adapters.OnClickListener

class SyncMessageAdapter(clazz: Class<WorkLogMessage>, callback: SyncFragment.DiffCallback): GenericListAdapter<WorkLogMessage>(clazz, callback) {
    override fun getClickListener(): OnClickListener<WorkLogMessage>? = null
    /**
     * The layout id doubles as the view type, so all rows share a single type.
     */
    override fun getItemViewType(position: Int) = R.layout.item_sync_message
}
