package lt.evtaro.datalib.network

import android.os.Bundle

class SetAssetNoteRemSrc : RemSrc<Unit>() {
    /**
     * Only "unit_id" is required; "note" may be absent, but a null Bundle or id throws.
     */
    override val requiredParams: Array<String>? = arrayOf("unit_id")

    // The arguments are only read; no request is sent.
    override val apiCaller: suspend (Bundle?) -> Unit = { args ->
        val assID = args!!.getString("unit_id")!!
        val assNote = args.getString("note")
    }
}
