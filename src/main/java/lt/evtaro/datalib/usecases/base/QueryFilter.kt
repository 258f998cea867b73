/*
 * Decides whether one list item matches a text query, with each filter tagged by a short letter
 * code and a string resource for its label. Most filters pass a single field (name, code, group
 * name, or product code or name) to Utils.filter. NameAddressFilter instead does its own
 * word-by-word matching over the name and address together.
 */
package lt.evtaro.datalib.usecases.base

import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.models.dgs.customer.CustomerForList
import lt.evtaro.datalib.models.dgs.products.ProductForList

/**
 * Filters out elements contained in one <List<T>>
 * based on query criteria.
 */
sealed class QueryFilter<T>(
	val filterLetter: String,
	val descResId: Int
) {
	abstract fun contains(query: String, item: T): Boolean

	class Name<T : ModelBase> : QueryFilter<T>("N", R.string.title_filter_name) {
		override fun contains(query: String, item: T): Boolean = Utils.filter(query, item.name)
	}

	class Group<T : ProductForList> : QueryFilter<T>("G", R.string.title_filter_group) {
		/**
		 * An item whose group is null never matches.
		 */
		override fun contains(query: String, item: T) = item?.group?.let { Utils.filter(query, it.name) } ?: false
	}

	class Code<T : ModelBase> : QueryFilter<T>("C", R.string.title_filter_code) {
		override fun contains(query: String, item: T): Boolean = Utils.filter(query, item.code)
	}

	class NameAddressFilter<T : CustomerForList> : QueryFilter<T>("NA", R.string.title_filter_name_address) {
		override fun contains(query: String, item: T): Boolean {
			val filterText = "${item.name} ${item.fullAddress}"
			// Splitting on single spaces and dropping empty pieces turns a query like "  main  st"
			// into ["main", "st"].
			val q = query
				.split(" ")
				.filter { it.isNotEmpty() }
			// Every word must appear, in any order and ignoring case, in "name address", so "st
			// main" also matches. A blank query leaves no words, and all() then returns true, so
			// every item matches.
			return q.all { filterText.contains(it, ignoreCase = true) }
		}
	}

	class CodeName<T : ModelBase> : QueryFilter<T>("CN", R.string.title_filter_code_and_name) {
		override fun contains(query: String, item: T): Boolean {
			// The item matches when either its code or its name matches the query.
			return Utils.filter(query, item.code) || Utils.filter(query, item.name)
		}
	}

	/**
	 * Uses the same letter "C" as Code, but reads the code from the item's product.
	 */
	class AssetInventoryPositionCode : QueryFilter<InventoryDocument.InventoryItem>("C", R.string.title_code) {
		override fun contains(query: String, item: InventoryDocument.InventoryItem): Boolean = Utils.filter(query, item.product?.code)
	}

	class AssetInventoryPositionName : QueryFilter<InventoryDocument.InventoryItem>("N", R.string.title_name) {
		override fun contains(query: String, item: InventoryDocument.InventoryItem): Boolean = Utils.filter(query, item.product?.name)
	}
}
