/*
 * Holds a production task read from JSON through Gson: a main product plus material and product
 * item lists. Its view data shows the main product's name in place of the base name. Its
 * state-change info counts products whose output is still below the planned quantity and reads the
 * production-mode preference to decide whether FINISH may be offered. A static helper picks
 * materials by barcode and source warehouse place, and each nested item reports total, used or
 * produced, and remaining quantities.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class ProductionTask extends BaseTask implements TaskStatusChangeInfoGetter {
	@SerializedName("MainProduct") private BaseRenbevanObject mainItem;
	@SerializedName("ItemCountMat") private int materialCount;
	/**
	 * Either list stays null when the JSON lacks it, so callers should read them through
	 * getMaterials and getProducts.
	 */
	@SerializedName("ItemsMaterials") List<ProductionItem> materials;
	@SerializedName("ItemsProducts") List<ProductionItem> products;

	@Override
	public ViewData getViewData(final Context context, final ViewDataType viewDataType) {
		final ViewData viewData = getBaseViewData();
		// Drops the position-count row from the base view data. The name then becomes the main
		// product's name, which is null when no main product was deserialized.
		viewData.removeInfoListItem(R.string.title_position_count);
		viewData.setName(new ViewData.TextObject(getMainItemName()));
		return viewData;
	}

	private String getMainItemName() {
		return mainItem != null ? mainItem.getName() : null;
	}

	public List<ProductionItem> getMaterials() {
		// A missing list yields a fresh empty list on each call, so anything added to the returned
		// list is not stored in the task.
		return materials == null ? new ArrayList<ProductionItem>() : materials;
	}

	public List<ProductionItem> getProducts() {
		return products == null ? new ArrayList<ProductionItem>() : products;
	}

	/**
	 * Returns null for a null list and otherwise a list, possibly empty. Barcodes match
	 * case-insensitively, and a null barcode matches nothing. An item is added once for each of
	 * its stocks in the source place, so an item with two stocks in that place appears twice.
	 */
	public static List<ProductionItem> getAvailableMaterials(final String barcode, final String sourceWhpId,
	                                                         final List<ProductionItem> items) {
		if (items == null) {
			return null;
		}

		final List<ProductionItem> foundItems = new ArrayList<>();

		for (final ProductionItem item : items) {
			if ((item.getProduct() != null) && (item.getProduct().getBarcode() != null) &&
					(item.getProduct().getBarcode().equalsIgnoreCase(barcode))) {
				if (item.getStocks() != null) {
					for (final WhlProductLotStock stock : item.getStocks()) {
						if ((stock.getWarehousePlace() != null) && (stock.getWarehousePlace().getId().equals(sourceWhpId))) {
							foundItems.add(item);
						}
					}
				}
			}
		}

		return foundItems;
	}

	@Override
	public TaskStateChangeInfo getTaskStatusChangeInfo(final Context context) {
		int incomplete = 0;
		for (final ProductionItem product : getProducts()) {
			// An item is incomplete only while planned quantity exceeds output: 10 planned and 7
			// out counts, but 10 and 12 does not.
			if (product.getQuantity() > product.getQuantityOut()) {
				incomplete++;
			}
		}

		final TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

		final List<String> messages = new ArrayList<>();
		messages.add(context.getString(R.string.format_incomplete, incomplete));
		taskStateChangeInfo.setMessages(messages);

		final String mode =
				Utils.getStringPref(context, context.getString(R.string.pref_production_mode_key));
		// A missing preference compares as unequal, so insert mode is off unless the stored value
		// matches the resource exactly.
		final boolean isInsertMode = context.getString(R.string.value_mode_insert).equals(mode);

		final List<TaskStateTypes> allowedTypes = new ArrayList<>();
		// Outside insert mode, FINISH needs every product complete and exactly one user: two users
		// with nothing incomplete get only PAUSE. Insert mode offers FINISH whatever the counts.
		if ((incomplete == 0 && getUsers().size() == 1) || isInsertMode) {
			allowedTypes.add(TaskStateTypes.FINISH);
		}
		// PAUSE is always offered, after FINISH when both apply.
		allowedTypes.add(TaskStateTypes.PAUSE);

		taskStateChangeInfo.setAllowedTypes(allowedTypes);

		return taskStateChangeInfo;
	}

	/**
	 * Inner class, so each item is bound to an enclosing ProductionTask. isMaterial defaults to
	 * false, which labels the item as produced until setMaterial(true) is called.
	 */
	public class ProductionItem extends BaseItem implements ViewDataGetter, AvailableQuantityGetter {
		private boolean isMaterial;

		public void setMaterial(boolean material) {
			isMaterial = material;
		}

		public double getQuantityRemaining (){
			// Goes negative when output exceeds the plan: 5 planned and 7 out gives -2.
			return getQuantity() - getQuantityOut();
		}

		@Override
		public ViewData getViewData(Context context, ViewDataType viewDataType) {
			return getBaseViewData();
		}

		@Override
		public LinkedHashMap<String, Double> getQuantities(final Context context) {
			// LinkedHashMap keeps the rows in insertion order: total, used or produced, then
			// remaining.
			final LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();

			quantities.put(context.getString(R.string.title_tq_total), getQuantity());
			quantities.put(isMaterial ? context.getString(R.string.label_used) :
					context.getString(R.string.label_produced), getQuantityOut());
			quantities.put(context.getString(R.string.title_remaining), getQuantityRemaining());

			return quantities;
		}

		@Override
		public double getAvailableQuantity(QuantityType quantityType) {
			return 0;
		}
	}
}
