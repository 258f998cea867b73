package lt.evtaro.orderslib

import lt.evtaro.presentationlib.fragments.form.FormFragment
import lt.evtaro.presentationlib.fragments.form.inputs.InputNoteHolder

class SaleCollectFormFragment: FormFragment() {
    /**
     * Registers nothing; the form holds just one note input.
     */
    override fun register() {
    }

    override fun initInputHolders(){
        inputHolders.add(
            InputNoteHolder()
        )
    }

}
