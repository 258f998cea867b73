/*
 * Field whose value is picked from a list dialog built by dialogCreator. Each getSelectionDialog
 * call builds a fresh dialog, gives it the arguments from paramMapper, and keeps it so that
 * picking an item stores it, shows its name and dismisses that dialog. The form reads
 * requiredItemResId to gate opening and dependantItemResId to clear another field.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class InputListItemSelectionHolder <T: ModelBase> (
        override val hintResId: Int,
        defValue: T? = null,
        defDisplayValue: String? = null,
        private val dialogCreator: () -> ListFragmentBase<T>,
        private val paramMapper: (() -> Bundle?)? = null
): InputHolder<T>(defValue, defDisplayValue) {

    override val layoutResId = R.layout.item_input_list_selection

    @IdRes
    var requiredItemResId: Int? = null

    @IdRes
    var dependantItemResId: Int? = null

    override fun validate() = value != null

    private var dialog: DialogFragment? = null

    private fun onItemSelected(item: T) {
        value = item
        displayValue.value = item.name
        dialog?.dismiss()
    }

    fun getSelectionDialog(): DialogFragment? {
        val dialog = dialogCreator()
        // Replaces any arguments dialogCreator set; without a paramMapper the arguments become
        // null.
        dialog.arguments = paramMapper?.invoke()
        dialog.clickAction = {
            onItemSelected(it)
        }
        this.dialog = dialog
        return dialog
    }
}
