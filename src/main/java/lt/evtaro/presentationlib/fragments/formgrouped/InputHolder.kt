/*
 * Wraps one field's value in an ObservableField seeded from the getter and forwards later non-null
 * changes to the setter; validate() stores the inverse of isValid() as the error flag.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField

abstract class InputHolder<T>(
    val hintResId: Int,
    val isRequired: Boolean = false,
    getter: () -> T?,
    setter: (T) -> Unit,
) : BaseObservable() {

    private val value: ObservableField<T?> = ObservableField()
    private val isError: ObservableField<Boolean> = ObservableField()

    /**
     * The getter's value is set before the callback exists, so it is not echoed to the setter;
     * nulls never reach it.
     */
    init {
        value.set(getter())
        value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val current = value.get()
                if (current != null) {
                    setter(current)
                }
            }
        })
    }

    fun getValue(): ObservableField<T?> {
        return value
    }

    fun isError(): ObservableField<Boolean> {
        return isError
    }

    protected abstract fun isValid(): Boolean

    fun validate(): Boolean {
        val valid = isValid()
        isError.set(!valid)
        return valid
    }

    fun clearValue() {
        value.set(null)
    }
}
