/*
 * Draws a copy of the header that belongs to the first visible item over the list; that header is
 * the nearest position at or above the item for which isHeader is true. The copy is a view holder
 * created and bound by the list's adapter, measured to the list's width and cached with its
 * position until the adapter reports any change. When the child at the copy's bottom edge is
 * itself a header, the copy is shifted up so that its bottom meets that child's top.
 */
package lt.evtaro.presentationlib.utils

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header row of the first visible item drawn at the top of the list; the next header
 * pushes it up as it arrives. The header view is bound through the list's own adapter.
 */
class HeaderItemDecoration(
    parent: RecyclerView,
    private val stickHeader: Boolean,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Adapter position and holder of the cached header copy; null means it must be built again.
     */
    private var header: Pair<Int, RecyclerView.ViewHolder>? = null

    init {
        // A changed list may move the headers, so the cached one is bound again.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { header = null }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { header = null }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { header = null }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { header = null }
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { header = null }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!stickHeader) return
        // The first laid-out child is taken as the topmost row; an empty list draws nothing.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        // NO_POSITION can occur for a child that is being removed, and nothing is drawn in that
        // frame.
        if (topPosition == RecyclerView.NO_POSITION) return

        val headerView = getHeaderView(topPosition, parent) ?: return
        // The copy is laid out from y 0, so its bottom equals its height.
        val contactPoint = headerView.bottom
        // Finds the child whose span crosses that y, which is the row meeting the copy's lower
        // edge.
        val nextChild = parent.children().firstOrNull { it.bottom > contactPoint && it.top <= contactPoint }
        val pushed = nextChild != null && isHeader(parent.getChildAdapterPosition(nextChild))

        c.save()
        // Example: a 60 px copy and a next header whose top is at 40 give a shift of -20, so the
        // copy's bottom meets that header.
        if (pushed) c.translate(0f, (nextChild!!.top - headerView.height).toFloat())
        headerView.draw(c)
        c.restore()
    }

    private fun getHeaderView(itemPosition: Int, parent: RecyclerView): View? {
        // Walks back from itemPosition to 0; when no position there is a header, nothing is drawn.
        val headerPosition = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        header?.let { if (it.first == headerPosition) return it.second.itemView }

        val adapter = parent.adapter ?: return null
        // The holder comes from the adapter's own create and bind calls, so it looks like that
        // row, but it is never attached to the list.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(headerPosition))
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, headerPosition)
        layoutHeader(parent, holder.itemView)
        header = headerPosition to holder
        return holder.itemView
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        // Width is exactly the list's width and height is unspecified, so the header takes
        // whatever height its own layout params ask for.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)
        )
        // Placed at the list's left padding and y 0; the top padding is not applied.
        view.layout(parent.paddingLeft, 0, parent.paddingLeft + view.measuredWidth, view.measuredHeight)
    }

    /**
     * A snapshot list of the current children, used only for searching them.
     */
    private fun RecyclerView.children() = (0 until childCount).map { getChildAt(it) }
}
