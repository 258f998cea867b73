/*
 * Builds a full-screen form dialog from input holders that a subclass supplies. On view creation
 * it calls initInputHolders, inflates each holder's own layout into a vertical container, and
 * binds the holder. List-selection and GPS holders also get a click listener. The confirm button
 * validates every required holder and calls register only when all of them pass. Holders are
 * looked up by their hint string resource, which is how list-selection holders reach the holders
 * they require or depend on, and on dismiss GPS holders stop their location updates.
 */
package lt.evtaro.presentationlib.fragments.form

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import lt.evtaro.presentationlib.BR
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentFormBinding
import lt.evtaro.presentationlib.dialogs.LocationInfoDialog
import lt.evtaro.presentationlib.fragments.form.inputs.InputGPSHolder
import lt.evtaro.presentationlib.fragments.form.inputs.InputHolder
import lt.evtaro.presentationlib.fragments.form.inputs.InputListItemSelectionHolder

@SuppressLint("MissingPermission")
abstract class FormFragment: FullScreenDialogFragmentBase() {

    enum class FormType {
        NEW, CONTINUE, MODIFY, UNKNOWN
    }

    override var showEdges: Boolean = true
    val inputHolders = LinkedList<InputHolder<*>>()

    protected var formType = FormType.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to UNKNOWN when the arguments bundle or the key is missing; a stored value of
        // another type makes the cast throw.
        formType = (arguments?.getSerializable("args_form_type") ?: FormType.UNKNOWN) as FormType
    }

    // Subclasses fill inputHolders here before the form views are built
    abstract fun initInputHolders()
    abstract fun register()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initInputHolders()

        val binding = FragmentFormBinding.inflate(inflater)

        inputHolders.forEach {
            addForms(binding.llForms, it)
        }

        binding.btnConfirm.setOnClickListener {
            var isValid = true
            inputHolders.forEach {
                if (it.required)
                    // isValid is called before the && so every required holder runs validation and
                    // shows its own error even after an earlier one failed; optional holders are
                    // never checked.
                    isValid = it.isValid() && isValid
            }
            if (isValid)
                register()
        }

        return binding.root
    }

    private fun addForms(container: LinearLayout, holder: InputHolder<*>) {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            holder.layoutResId,
            container,
            false
        )

        binding.setVariable(BR.holder, holder)
        val listener = when (holder) {
            is InputListItemSelectionHolder<*> -> {
                getListItemSelectionClickListener(holder)
            }
            is InputGPSHolder -> {
                getGpsInputClickListener(holder)
            }
            else -> null
        }

        binding.setVariable(BR.clickListener, listener)
        binding.lifecycleOwner = this

        container.addView(binding.root)
    }

    /**
     * Returns the first holder with this hint; the !! throws if none matches, so any hint used for
     * lookup must belong to a holder in inputHolders.
     */
    protected fun getInputHolderByHintResId(@StringRes hintResId: Int) = inputHolders.firstOrNull { it.hintResId == hintResId }!!
    @Suppress("UNCHECKED_CAST")
    protected fun <T> getInputHolderValueByHintResId(@StringRes hintResId: Int): T? {
        // The cast is unchecked because of erasure; a wrong T fails with ClassCastException where
        // the caller uses the result.
        return getInputHolderByHintResId(hintResId).value as T
    }

    override fun onDismiss(dialog: DialogInterface) {

        inputHolders.forEach {
            if (it is InputGPSHolder)
                it.removeCallback()
        }

        super.onDismiss(dialog)
    }

    private fun getListItemSelectionClickListener (holder: InputListItemSelectionHolder<*>) = View.OnClickListener {

        val reqItemResId = holder.requiredItemResId
        val depItemResId = holder.dependantItemResId

        // With a required holder set, the dialog opens only once that holder validates, and a
        // failed check shows that holder's error instead; the dependant clearing and error reset
        // below run only when no required holder is set.
        if (reqItemResId != null) {
            val reqHolder = getInputHolderByHintResId(reqItemResId)
            if (reqHolder.isValid())
                holder.getSelectionDialog()?.also { activityBase.showDialogFragment(it) }
        } else {
            holder.getSelectionDialog()?.also { activityBase.showDialogFragment(it) }

            if (depItemResId != null) {
                val depHolder = getInputHolderByHintResId(depItemResId)
                // A new pick here makes the dependant holder's value stale, so its value and
                // display text are blanked.
                depHolder.clearValues()
            }

            holder.clearError()
        }
    }

    private fun getGpsInputClickListener (holder: InputGPSHolder) = View.OnClickListener {

        if (holder.isValid()) {
            val location = holder.value!!

            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()

            LocationInfoDialog(
                activityBase,
                latitude,
                longitude,
                positiveButtonListener = object: LocationInfoDialog.PositiveButtonListener {
                    override fun onConfirm() {
                        holder.getLocationUpdates()
                    }
                }
            )


        }

    }

}
