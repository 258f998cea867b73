/*
 * Generic RecyclerView holder that puts one item into the layout's item variable and, when a
 * listener is supplied, makes the whole row clickable.
 */
package lt.evtaro.presentationlib.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import lt.evtaro.presentationlib.BR
import lt.evtaro.presentationlib.databinding.ItemListGroupBinding
import lt.evtaro.presentationlib.utils.setPickerSelectorBackground

class DataBindingViewHolder<T>(
    private val binding: ViewDataBinding, val listener: OnClickListener<T>?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: T) {
        binding.setVariable(BR.item, item)
        // Group header rows never get a click handler. Card roots keep their own background, while
        // other roots get the picker selector.
        if (listener != null && binding !is ItemListGroupBinding) {
            if (binding.root !is MaterialCardView) {
                binding.root.setPickerSelectorBackground(0)
            }
            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
        binding.executePendingBindings()
    }

}
