package lt.evtaro.presentationlib.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * Standard PickerCore [MaterialButton].
 *
 * This view extends [MaterialButton] and is disabled for 500 ms after click action is taken. Time of
 * action blocking can be disabled by setting [isForceDisable] field to true.
 */
class PickerButton : MaterialButton, View.OnClickListener {
    var listener: View.OnClickListener? = null

    /**
     * Sets blocking time of this view off.
     *
     * When this is true, view is not disabled after a click.
     */
    var isForceDisable = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Every listener is routed through onClick so the click can be followed by the disable step;
     * passing this view itself keeps the stored listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (this != l) {
            listener = l
        }
        super.setOnClickListener(this)
    }

    /**
     * The stored listener runs first, then the button is disabled for 500 ms unless isForceDisable
     * is true.
     */
    override fun onClick(v: View?) {
        listener?.onClick(v)
        if (!isForceDisable) {
            isEnabled = false
            Handler().postDelayed({ isEnabled = true }, 500)
        }
    }

    init {
        // Registers this view as its own click handler, so the disable step also runs when no
        // listener was ever set.
        super.setOnClickListener(this)
    }
}
