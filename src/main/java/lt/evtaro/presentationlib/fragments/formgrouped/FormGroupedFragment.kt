/*
 * Builds a full-screen form whose grouped inputs come from the subclass's inputMap and whose item
 * is restored from arguments or created fresh. The confirm button first checks the required
 * inputs, then runs saveAction in a coroutine while a loading flag drives the layout. The result
 * goes to endAction, or the dialog closes. On dismiss, GPS holders drop their callbacks.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.databinding.FragmentFormGroupedBaseBinding

abstract class FormGroupedFragment<T : Parcelable> : FullScreenDialogFragmentBase() {

    /**
     * Without a saveAction, the confirm button does nothing even when every required input is
     * valid.
     */
    open val saveAction: (suspend () -> DgsResult<*>)? = null
    /**
     * When set, it receives the save result and closing the dialog is left to it.
     */
    open val endAction: ((result: Any?) -> Unit?)? = null

    override var showEdges: Boolean = true

    lateinit var formType: FormGroupedType
    lateinit var formItem: T
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Assigned in onCreateView, so anything that reads it, onDismiss included, needs the view to
     * have been created first.
     */
    lateinit var formInputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFormGroupedBaseBinding.inflate(inflater)

        // The abstract getter is read once here and the same map is kept, so the view and the
        // validation see one set of holders.
        formInputMap = inputMap
        binding.fvForms.setInputHolders(formInputMap)

        isLoading.observe(viewLifecycleOwner) {
            binding.isLoading = it
        }

        binding.btnConfirm.setOnClickListener {
            if (validateRequired() && saveAction != null) {
                lifecycleScope.launch {
                    // The flag is set on the main thread around the suspend call, and the observer
                    // above mirrors it into the binding.
                    isLoading.value = true
                    val result = saveAction?.invoke()
                    isLoading.value = false
                    endActionOrDissmiss(result)
                }
            }
        }
        return binding.root
    }

    /**
     * Passes the possibly null save result to endAction; dismissing is the fallback only when no
     * endAction exists.
     */
    private fun endActionOrDissmiss(result: DgsResult<*>?) {
        if (endAction != null) {
            endAction?.invoke(result)
        } else {
            dismiss()
        }
    }

    private fun validateRequired(): Boolean {
        var isValid = true
        formInputMap.forEach { entry ->
            entry.value.forEach {
                if (it.isRequired) {
                    // Because && short-circuits, required holders after the first failing one are
                    // not validated.
                    isValid = isValid && it.validate()
                }
            }
        }
        return isValid
    }

    abstract val inputMap: LinkedHashMap<InputGroup, List<InputHolder<*>>>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the parcelable under "form_grouped_item" if present, otherwise a new instance from
        // the no-argument constructor of formItemClass.
        formItem = arguments?.getParcelable("form_grouped_item")
            ?: formItemClass.newInstance()
    }

    override fun onDismiss(dialog: DialogInterface) {
        formInputMap.forEach { entry ->
            entry.value.forEach {
                if (it is GpsInputHolder) {
                    it.removeCallback()
                }
            }
        }
        super.onDismiss(dialog)
    }

    abstract val formItemClass: Class<T>
}
