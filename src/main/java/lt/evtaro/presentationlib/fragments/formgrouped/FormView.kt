/*
 * Builds a grouped form: each group gets a header and its own container, and each input holder
 * gets a data-bound layout chosen by its subtype. List, GPS and date-time fields clear their error
 * and open selection dialogs on tap. The group map is kept so a list field can read another
 * holder's value for its list arguments and clear dependant holders, all matched by hintResId.
 * Nothing appears until setInputHolders is called.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import lt.evtaro.commons.utils.getActivity
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.presentationlib.BR
import lt.evtaro.presentationlib.activities.ActivityBase
import lt.evtaro.presentationlib.databinding.ItemFormInputCheckboxBinding
import lt.evtaro.presentationlib.databinding.ItemFormInputDateTimeBinding
import lt.evtaro.presentationlib.databinding.ItemFormInputGpsBinding
import lt.evtaro.presentationlib.databinding.ItemFormInputGroupBinding
import lt.evtaro.presentationlib.databinding.ItemFormInputListBinding
import lt.evtaro.presentationlib.databinding.ItemFormInputTextBinding
import lt.evtaro.presentationlib.databinding.ViewFormContainerBinding
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFormContainerBinding =
        ViewFormContainerBinding.inflate(LayoutInflater.from(context))

    /**
     * Kept after setInputHolders so showListSelection can search holders in every group; while
     * null, those searches do nothing.
     */
    private var inputs: LinkedHashMap<InputGroup, List<InputHolder<*>>>? = null

    init {
        addView(binding.root)
    }

    fun setInputHolders(inputs: LinkedHashMap<InputGroup, List<InputHolder<*>>>) {
        this.inputs = inputs
        inputs.forEach { createGroup(it) }
    }

    private fun createGroup(entry: Map.Entry<InputGroup, List<InputHolder<*>>>) {
        val itmBinding = ItemFormInputGroupBinding.inflate(LayoutInflater.from(context))
        itmBinding.txtGroupName.setText(entry.key.hintResId)
        binding.llInputGroups.addView(itmBinding.root)
        createInputs(itmBinding.llInputs, entry.value)
    }

    private fun createInputs(inputContainer: LinearLayout, value: List<InputHolder<*>>) {
        val layoutInflater = LayoutInflater.from(context)
        // The holder's subtype picks the layout; a subtype not listed here yields null and adds no
        // view.
        value.forEach { holder ->
            val itmLayoutBinding = when (holder) {
                is TextInputHolder -> ItemFormInputTextBinding.inflate(layoutInflater)
                is ListInputHolder<*> -> {
                    val listInputFieldBinding = ItemFormInputListBinding.inflate(layoutInflater)
                    // The error is cleared on every tap, even when showListSelection then refuses
                    // to open the list for lack of a valid required input.
                    listInputFieldBinding.fliContainer.setOnClickListener {
                        listInputFieldBinding.fliContainer.clearError()
                        showListSelection(
                            holder as ListInputHolder<ModelBase>,
                            listInputFieldBinding
                        )
                    }
                    listInputFieldBinding
                }
                is CheckBoxInputHolder -> ItemFormInputCheckboxBinding.inflate(layoutInflater)
                is GpsInputHolder -> {
                    val gpsInputBinding = ItemFormInputGpsBinding.inflate(layoutInflater)
                    gpsInputBinding.inputValue.setOnClickListener {
                        gpsInputBinding.inputValue.setError(null)
                        (holder as GpsInputHolder).showSelectionDialog(context) {
                            if (it) {
                                showGpsSelection(
                                    (holder as GpsInputHolder).mapDialogCreator?.invoke()
                                )
                            }
                        }
                    }
                    gpsInputBinding
                }
                is DateTimeInputHolder -> {
                    val dtBinding = ItemFormInputDateTimeBinding.inflate(layoutInflater)
                    // The picked value goes into the holder's observable, whose callback in
                    // InputHolder forwards it to the model setter.
                    dtBinding.inputValue.setOnClickListener {
                        dtBinding.inputValue.setError(null)
                        (holder as DateTimeInputHolder).showDateTimeSelectionDialog(context) {
                            (holder as DateTimeInputHolder).getValue().set(it)
                        }
                    }
                    dtBinding
                }
                else -> null
            }
            if (itmLayoutBinding != null) {
                // Each item layout binds the holder as its holder variable; text and checkbox
                // fields get no click handler here and rely on that binding alone.
                itmLayoutBinding.setVariable(BR.holder, holder)
                inputContainer.addView(itmLayoutBinding.root)
            }
        }
    }

    // The list arguments come from the required input's value; without a valid one the list is not shown.
    private fun showListSelection(
        input: ListInputHolder<out ModelBase>,
        listInputFieldBinding: ItemFormInputListBinding
    ) {

        // Every holder in every group is scanned; only a list holder whose hintResId equals the
        // required id and that passes validate() supplies the bundle, and if several match, the
        // last one wins. validate() also sets that holder's error flag.
        val bundle: Bundle? = if (input.requiredItemResId != null) {
            var b: Bundle? = null
            inputs?.forEach {
                it.value.forEach { itm ->
                    val hintResId = itm.hintResId
                    if (input.requiredItemResId != null && hintResId == input.requiredItemResId) {
                        if (itm.validate()) {
                            if (itm is ListInputHolder<*>) {
                                // validate() returned true, which for a list holder means its
                                // value is non-null.
                                b = input.pramMapper?.invoke(itm.getValue().get()!!)
                            }
                        }
                    }
                }
            }
            b ?: return
        } else {
            // Without a required id the mapper receives null; with no mapper the list gets a null
            // bundle.
            input.pramMapper?.invoke(null)
        }

        // Dependant holders are cleared only after the required check passed, so a refused list
        // leaves them untouched; clearValue sets null, which InputHolder does not forward to the
        // setter.
        if (input.dependantItemResId != null) {
            inputs?.forEach {
                it.value.forEach { itm ->
                    val hintResId = itm.hintResId
                    if (input.dependantItemResId != null && hintResId == input.dependantItemResId) {
                        itm.clearValue()
                    }
                }
            }
        }
        val activity = context.getActivity() as ActivityBase?
        if (activity != null) {
            val listFragment = input.listCreator.invoke() as ListFragmentBase<ModelBase>
            listFragment.arguments = bundle
            // A pick writes the model into the field view, triggers its change handling and closes
            // the list dialog.
            listFragment.clickAction = {
                listInputFieldBinding.fliContainer.modelBaseValue = it
                listInputFieldBinding.fliContainer.onModelBaseChange()
                listFragment.dismiss()
            }
            activity.showDialogFragment(listFragment)
        }
    }

    /**
     * A null fragment, or a context that yields no activity, shows nothing.
     */
    fun showGpsSelection(frag: DialogFragment?) {
        if (frag == null) {
            return
        }
        val activity = context.getActivity() as ActivityBase?
        if (activity != null) {
            activity.showDialogFragment(frag)
        }
    }

}
