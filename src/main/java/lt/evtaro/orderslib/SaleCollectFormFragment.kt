/*
 * Form dialog with a single note input; registering sends the note through the order use cases in
 * the fragment's lifecycle scope.
 */
package lt.evtaro.orderslib

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.form.FormFragment
import lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder

class SaleCollectFormFragment: FormFragment() {
    /**
     * Registers a sale collect document with the form's one input, its note; closes on success.
     */
    override fun register() {
        // Looked up by the note title hint, matching the one holder added in initInputHolders.
        val note = getInputHolderValueByHintResId<String>(R.string.title_note)
        lifecycleScope.launch {
            val result = OrdersUseCases.addSaleCollectDocumentToApi(note)
            // On failure the dialog stays open and shows the error, so the user can submit again.
            if (result is DgsResult.Success) dismiss() else showErrorSnackBar(result)
        }
    }

    override fun initInputHolders(){
        inputHolders.add(
            InputNoteHolder()
        )
    }

}
