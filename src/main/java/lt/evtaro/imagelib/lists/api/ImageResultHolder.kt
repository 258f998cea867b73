/*
 * Wraps a FileInfo for data binding, holding its image load result and a note that starts as a
 * copy of the file info's note. Setting result also updates loading, and both bound properties are
 * notified.
 */
package lt.evtaro.imagelib.lists.api

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import lt.evtaro.datalib.models.dgs.products.FileInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.imagelib.BR

class ImageResultHolder(
    val fileInfo: FileInfo
) : BaseObservable() {

    private var _result: DgsResult<String> = DgsResult.Loading
    private var _note = fileInfo.note
    private var _isLoading: Boolean = true

    @get:Bindable
    var result: DgsResult<String>
        get() = _result
        set(value) {
            _result = value
            loading = value is DgsResult.Loading
            notifyPropertyChanged(BR.result)
        }

    /**
     * Reads come from the current result, not from the stored flag, so the setter's only visible
     * effect is the change notice.
     */
    @get:Bindable
    var loading: Boolean
        get() = _result is DgsResult.Loading
        set(value) {
            _isLoading = value
            notifyPropertyChanged(BR.loading)
        }

    @get:Bindable
    var note: String?
        get() = _note
        set(value) {
            _note = value
            notifyPropertyChanged(BR.note)
        }
}
