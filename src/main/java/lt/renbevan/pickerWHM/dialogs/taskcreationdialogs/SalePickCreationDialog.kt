/*
 * A dialog that creates a sale pick document. getControls declares a single note field, and
 * onClick reads that field back by the same key when the confirm button is pressed. It then sends
 * the note and the current date to the web service through WSHelper.makeCall. If the response
 * carries a CreatedDocId, it opens SalePickTaskActivity for that document, marked as already
 * started, and closes the dialog.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.activities.task.SalePickTaskActivity
import lt.renbevan.pickerWHM.utils.WSRequest
import lt.renbevan.pickerWHM.utils.helpers.WSHelper
import lt.evtaro.commons.utils.DateUtils

class SalePickCreationDialog(context: Context) : BaseTaskCreationDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(context.getString(R.string.title_new_operation))
    }

    /**
     * The map key R.string.title_note is the same id that onClick passes to getControlsValue, so
     * the two must stay in step. A LinkedHashMap keeps the controls in insertion order.
     */
    override fun getControls(): LinkedHashMap<Int, RenbevanControl> {
        val controlsMap = LinkedHashMap<Int, RenbevanControl>()

        controlsMap[R.string.title_note] = RenbevanControl(
            R.layout.controls_note,
            R.string.title_note,
            R.string.title_note,
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)

        return controlsMap
    }

    override fun onClick(v: View?) {
        // Only the view tagged with R.string.btn_confirm starts the request. Other clicks do
        // nothing here.
        if (v?.tag == R.string.btn_confirm) {
            // The date is read once, so both date arguments of the request hold the same value.
            val currentDate = DateUtils.getCurrentDateAPIString()
            val note = getControlsValue(R.string.title_note)

            WSHelper.makeCall(
                context,
                { context, listener ->
                    WSRequest.registerSalesPickDocument(
                        context,
                        currentDate,
                        note,
                        currentDate,
                        listener
                    )
                },
                { jsonData ->
                    if (!jsonData.isNull("CreatedDocId") && ownerActivity != null) {
                        // If CreatedDocId is null or the dialog has no owner activity, nothing
                        // happens and the dialog stays open.
                        val createdDocId = jsonData.getString("CreatedDocId")

                        val intent = Intent(ownerActivity, SalePickTaskActivity::class.java)
                        intent.putExtra("task_id", createdDocId)
                        intent.putExtra("task_is_started", true)

                        // The !! rests on the ownerActivity null check made in the same callback
                        // just above.
                        ownerActivity!!.startActivity(intent)
                        dismiss()
                    }
                }
            )
        }
    }

    override fun <T : Any?> bindAdapterData(
        adapterTag: String?,
        viewHolder: RecyclerView.ViewHolder?,
        data: T
    ) {

    }
}
