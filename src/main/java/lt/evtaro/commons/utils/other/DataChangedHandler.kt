package lt.evtaro.commons.utils.other

import android.os.Parcelable

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Carries data changes to the listeners of a screen; it travels in a dialog's arguments.
 */
@Parcelize
class DataChangedHandler<T> : Parcelable {
    @IgnoredOnParcel
    private val data = MutableLiveData<T>()

    fun listen(owner: LifecycleOwner, listener: DataChangedListener<T>) {
        data.observe(owner) { listener.onDataChanged(it) }
    }

    /**
     * Reports a change to the listeners; it may be called from any thread.
     */
    fun post(value: T) {
        data.postValue(value)
    }
}
