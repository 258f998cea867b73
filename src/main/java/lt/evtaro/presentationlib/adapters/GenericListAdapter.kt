/*
 * Feeds a RecyclerView from a DiffUtil-managed list: the subclass's view type is used directly as
 * the layout to inflate into a binding, and each bind hands the item at that position to its
 * holder.
 */
package lt.evtaro.presentationlib.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter over data-binding rows: the view type a subclass returns is the row's layout id,
 * and each row gets its item through the layout's "item" variable.
 */
abstract class GenericListAdapter<T>(
    clazz: Class<T>,
    diffCallback: DiffUtil.ItemCallback<T> = EqualsDiffCallback()
) : ListAdapter<T, DataBindingViewHolder<T>>(diffCallback) {

    /**
     * Must return a layout resource id, because onCreateViewHolder passes it unchanged to
     * DataBindingUtil.inflate as the layout to inflate.
     */
    abstract override fun getItemViewType(position: Int): Int

    /**
     * Read once per created holder, so a listener returned later never reaches holders that
     * already exist.
     */
    open fun getClickListener(): OnClickListener<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<T> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return DataBindingViewHolder(binding, getClickListener())
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Two items count as one row only when equal, so an item whose equality changes is dispatched
     * as a removal plus an insertion rather than an in-place update.
     */
    class EqualsDiffCallback<T> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = oldItem == newItem
    }
}
