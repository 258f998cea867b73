/*
 * Shows one background sync job's name, its last successful sync date and a colored status icon
 * that spins while the job runs. The job is picked by workTag, which bindSyncWorkStatus and
 * bindRunningWorkMap both match against, so the tag must be bound before either one can show this
 * job's state. Status lists and running maps arrive whole and are filtered here.
 */
package lt.evtaro.presentationlib.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import lt.evtaro.commons.utils.AnimationUtils
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.models.holders.WorkStatus
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.ViewSyncStatusBinding
import lt.evtaro.presentationlib.utils.setPickerImageColor

@BindingMethods(
    BindingMethod(
        type = SyncStatusView::class,
        attribute = "app:bindSyncWorkName",
        method = "bindSyncWorkName"
    ),
    BindingMethod(
        type = SyncStatusView::class,
        attribute = "app:bindSyncWorkTag",
        method = "bindSyncWorkTag"
    ),
    BindingMethod(
        type = SyncStatusView::class,
        attribute = "app:bindSyncWorkStatus",
        method = "bindSyncWorkStatus"
    ),
    BindingMethod(
        type = SyncStatusView::class,
        attribute = "app:bindRunningWorkMap",
        method = "bindRunningWorkMap"
    ),
)
class SyncStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewSyncStatusBinding

    private var workTag: String? = null
    /**
     * Null when no tag is set or the map has no entry for the tag.
     */
    private var isRunning: Boolean? = null

    init {
        binding = ViewSyncStatusBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    fun bindSyncWorkName(labelResId: Int) {
        binding.txtName.text = context.getString(labelResId)
    }

    fun bindSyncWorkTag(syncWorkTag: String) {
        this.workTag = syncWorkTag
    }

    fun bindSyncWorkStatus(workStatuses: List<WorkStatus>?) {
        // First status with a matching tag, or null when there is none.
        val workStatus = workStatuses?.filter { it.workTag == workTag }?.getOrNull(0)

        binding.txtLastSyncDate.text = DateUtils.getParsedDate(
            workStatus?.lastSuccessSyncDate,
            DateType.FULL
        )

        // Green when the matching status succeeded, red when it failed, light gray when no status
        // matches.
        val color = when {
            workStatus != null && workStatus.isSuccess -> R.color.color_pastel_green
            workStatus != null && !workStatus.isSuccess -> R.color.color_pastel_red
            else -> R.color.color_gray_light
        }
        binding.ivSyncStatus.setPickerImageColor(color)
    }

    fun bindRunningWorkMap(runningWorkMap: Map<String, Boolean>?) {
        isRunning = workTag?.let {
            runningWorkMap?.get(it)
        }

        // Only an explicit true entry starts the rotation, and each such call starts a new
        // animation; false, a missing entry or a null map clears it.
        if (isRunning == true) {
            binding.ivSyncStatus.startAnimation(AnimationUtils.getRotationAnimation())
        } else {
            binding.ivSyncStatus.clearAnimation()
        }
    }
}
