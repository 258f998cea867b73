/*
 * A vertical LinearLayout that renders a product's info groups once. bindItem, exposed to data
 * binding as app:bindItem, gets group/info pairs from InfosItemHelper and adds one inflated group
 * view per pair, then fills each group's container with one row per info. Infos of type txt-top
 * use the vertical item binding and all others the horizontal one. Because of isAdded, only the
 * first non-null product is rendered, and later calls add nothing even for a different product.
 */
package lt.evtaro.productlib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods

import lt.evtaro.datalib.models.dgs.products.Info
import lt.evtaro.datalib.models.dgs.products.InfoGroup
import lt.evtaro.datalib.models.dgs.products.Product
import lt.evtaro.productlib.databinding.ItemPlGroupBinding
import lt.evtaro.productlib.databinding.ItemPlInfoHorizontalBinding
import lt.evtaro.productlib.databinding.ItemPlInfoVerticalBinding

@BindingMethods(value = [
    BindingMethod(
        attribute = "app:bindItem",
        method = "bindItem",
        type = ProductInfosView::class
    )
])
class ProductInfosView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set on the first non-null bind and not reset in this class, so rebinding does not add the
     * groups a second time.
     */
    var isAdded = false

    init {
        orientation = VERTICAL
    }

    fun bindItem(product: Product?) {
        if(product != null && !isAdded) {
            isAdded = true
            val infosPairs = InfosItemHelper.getInfoPairs(product.infos, product.infoGroups)
            infosPairs.forEach {
                addView(createGroup(it))
            }
        }
    }

    private fun createGroup(infoPair: Pair<InfoGroup, List<Info>>): View {
        val groupBinding = ItemPlGroupBinding.inflate(LayoutInflater.from(context))
        groupBinding.group = infoPair.first
        val llInfosContainer = groupBinding.llInfosContainer
        addInfos(llInfosContainer, infoPair.second)
        return groupBinding.root
    }

    private fun addInfos(container: LinearLayout, infoList: List<Info>?) {
        infoList?.forEach {
            container.addView(createInfo(it))
        }
    }

    private fun createInfo(infoItem: Info): View {
        // equals on a null type is false, so infos without a type get the horizontal layout.
        return if (infoItem.type.equals(TYPE_TEXT_TOP)) {
            val binding = ItemPlInfoVerticalBinding.inflate(LayoutInflater.from(context))
            binding.info = infoItem
            binding.root
        } else {
            val binding = ItemPlInfoHorizontalBinding.inflate(LayoutInflater.from(context))
            binding.info = infoItem
            binding.root
        }
    }
}
