/*
 * A call log that also holds its contact, and copies itself by round-tripping through Gson JSON.
 */
package lt.evtaro.datalib.models.dgs.customer.call

import com.google.gson.Gson

class CallLogForList : CallLog() {
    var contact: CallContactForLog? = null

    fun deepCopy(): CallLogForList {
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json, CallLogForList::class.java)
    }
}
