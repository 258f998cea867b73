package lt.evtaro.commons.utils.other

fun interface DataChangedListener<T> {
    fun onDataChanged(data: T)
}
