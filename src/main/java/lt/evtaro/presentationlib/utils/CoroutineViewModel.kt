/*
 * Gives view models an IO-dispatched scope in which one failing coroutine leaves its siblings
 * running, plus the lifecycle-bound viewModelScope.
 */
package lt.evtaro.presentationlib.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class CoroutineViewModel : ViewModel() {

    protected val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    protected val scope = viewModelScope
}
