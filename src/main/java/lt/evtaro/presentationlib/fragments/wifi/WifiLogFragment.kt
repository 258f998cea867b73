/*
 * Shows stored wifi log entries with a Clear menu action. On Lollipop and newer it creates a
 * WifiHelper.WifiLogger; on older versions it shows a snackbar instead.
 */
package lt.evtaro.presentationlib.fragments.wifi

import android.os.Build
import android.os.Bundle
import android.view.View

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import lt.evtaro.datalib.models.other.WifiLog
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.WifiLogListUseCase
import lt.evtaro.datalib.utils.helpers.WifiHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class WifiLogFragment : ListFragmentBase<WifiLog>() {

    override val useCase: ListUseCase<WifiLog> = WifiLogListUseCase()

    override val toolbarTitle = R.string.title_wifis_log
    override val listItemResId = R.layout.item_wifi_log
    override val listItemClass = WifiLog::class.java
    override var menuItems: HashMap<Int, Pair<Int, () -> Unit>>? = hashMapOf(
        R.string.title_clear to (R.string.title_clear to { GlobalScope.launch { WifiLogListUseCase.clearLogs() }; Unit })
    )

    /**
     * Public so PingFragment can clear it. It stays null before onViewCreated and below Lollipop.
     */
    var logger: WifiHelper.WifiLogger? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logger = WifiHelper.WifiLogger()
        } else {
            showSnackBar(R.string.msg_function_unavailable_pre_lollipop)
        }
    }
}
