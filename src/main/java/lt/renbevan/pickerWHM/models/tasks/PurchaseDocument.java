/*
 * Holds a purchase document read from JSON through Gson. The customer and warehouse arrive as ids
 * and are resolved against lookup lists by setCustomer and setWhs, which must run before
 * getViewData can show them. The view data adds the editing user, warehouse code, driver with
 * vehicle, and delivery note. The document is highlighted while the editing user is the current
 * one. Its state-change info always offers FINISH and PAUSE. Nested items add price, lot, expiry
 * and note rows, and the insert variant also tracks a quantity left.
 */
package lt.renbevan.pickerWHM.models.tasks;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.TaskStatusChangeInfoGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.TaskStateChangeInfo;
import lt.renbevan.pickerWHM.models.User;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.TaskStateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.evtaro.commons.utils.DateType;
import lt.evtaro.commons.utils.DateUtils;

public class PurchaseDocument extends BaseTask implements TaskStatusChangeInfoGetter {
	@SerializedName("DeliveryNote") private String deliveryNote;
	@SerializedName("Driver") private String driver;
	@SerializedName("Vehicle") private String vehicle;
	@SerializedName("Usr") private User usr;
	@SerializedName("CustomerId") private String customerId;
	@SerializedName("Customer") private BaseRenbevanObject customer;
	@SerializedName("Items") private List<PurchaseDocumentItem> items;
	@SerializedName("WhsId") private String whsId;
	/**
	 * Not mapped to a JSON name; set by setWhs from whsId against the given list.
	 */
	private Warehouse whs;

	public void setCustomer(final List<BaseRenbevanObject> customers) {
		// Replaces any deserialized Customer object with the result of looking up customerId in
		// the given list.
		customer = Utils.getCustomerById(customerId, customers);
	}

	public void setWhs(final List<Warehouse> placeList){
		whs = Utils.getGenericObjId(whsId, placeList);
	}

    public String getDeliveryNote() {
        return deliveryNote;
    }

	public String getDriver() {
		return driver;
	}

	public String getVehicle() {
		return vehicle;
	}

    @Override
    public ViewData getViewData(final Context context, final ViewDataType viewDataType) {
        final ViewData viewData = getBaseViewData();

		// Shows an empty name rather than null when the customer is unresolved.
		viewData.setName(new ViewData.TextObject(customer != null ? customer.getName() : ""));
	    if (usr != null) {
		    viewData.addInfoListItem(R.string.title_editing, usr.getName());
	    }
	    if (whs != null) {
		    viewData.addInfoListItem(R.string.title_whs, whs.getCode());
	    }
		// Null driver or vehicle become empty strings: driver null with vehicle "ABC" shows "
		// ABC".
		viewData.addInfoListItem(R.string.title_driver, getDriverInfo() + " " + getVehicleInfo());
	    // Added even when deliveryNote is null.
	    viewData.addInfoListItem(R.string.title_delivery_note, deliveryNote);

        return viewData;
    }

	@Override
	public Pair<Boolean, Integer> getHighlight() {

		// Highlighted only with an editing user whose isCurrent is true; the colour resource is
		// returned either way.
		final boolean isHighlighted = usr != null && usr.isCurrent();

		return new Pair<>(isHighlighted, R.color.color_pastel_yellow_dvigb);
	}

	@Override
	public TaskStateChangeInfo getTaskStatusChangeInfo(Context context) {
		final TaskStateChangeInfo taskStateChangeInfo = new TaskStateChangeInfo();

		final List<String> messages = new ArrayList<>();
		taskStateChangeInfo.setMessages(messages);

		final List<TaskStateTypes> allowedTypes = new ArrayList<>();
		allowedTypes.add(TaskStateTypes.FINISH);
		allowedTypes.add(TaskStateTypes.PAUSE);

		taskStateChangeInfo.setAllowedTypes(allowedTypes);

		return taskStateChangeInfo;
	}

	private String getDriverInfo() {
		return (driver == null) ? "" : driver;
	}

	private String getVehicleInfo() {
		return (vehicle == null) ? "" : vehicle;
	}

	public List<PurchaseDocumentItem> getItems() {
		return items;
	}

	public Warehouse getWhs() {
		return whs;
	}

	/**
	 * Static nested class, so items need no enclosing document instance.
	 */
	public static class PurchaseDocumentItem extends BaseItem {
		@SerializedName("Note") private String note;
		@SerializedName("LotNo") private String lotNo;
		@SerializedName("ValiditTill") private String validTill;
		@SerializedName("WhsId") private String whsId;
		private Warehouse whs;
		@SerializedName("PrcNet") Double priceNet;
		@SerializedName("NewPrcNet") Double newPriceNet;
		@SerializedName("CuCo") String currencyCode;

		/**
		 * These setters write the id and product fields inherited from BaseItem.
		 */
		public void setId(String id){
			this.id = id;
		}

		public void setProduct(Product product){
			this.product = product;
		}

		/**
		 * Resolves the item's own whsId, separately from the document-level warehouse.
		 */
		public void setWhs(final List<Warehouse> placeList){
			whs = Utils.getGenericObjId(whsId, placeList);
		}

		@Override
		public ViewData getViewData(Context context, ViewDataType viewDataType) {
			final ViewData viewData = getBaseViewData();

			// The price row appears only when the show-prices preference is on and a net price
			// exists.
			if (Utils.getBooleanPref(context, R.string.dpref_purchase_document_order_items_show_prices) && (priceNet != null)){

				final SpannableStringBuilder priceSpannable = new SpannableStringBuilder();

				// Text is built as price, new price in brackets, then currency: 12.5, 13.0 and
				// "EUR" give "12.5 ( 13.0)  EUR".
				priceSpannable.append(priceNet.toString());

				if (newPriceNet != null) {
					priceSpannable.append(" ( ");
					priceSpannable.append(newPriceNet.toString());
					priceSpannable.append(") ");
				}

				if (currencyCode != null) {
					priceSpannable.append(" ");
					priceSpannable.append(currencyCode);
				}

				// Colour is green when both prices are numerically equal and red otherwise, so
				// 12.5 against 13.0 is red. Without a new price, no colour is applied.
				if(newPriceNet != null) {
					priceSpannable.setSpan(new ForegroundColorSpan(context.getResources()
									.getColor(priceNet.doubleValue() == newPriceNet.doubleValue() ?
											R.color.color_pastel_green :  R.color.color_pastel_red))
							, 0, newPriceNet.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				viewData.addInfoListItem(new ViewData.TextObject(
						R.string.title_price, priceSpannable, false));
			}


				if(lotNo != null){
					viewData.addInfoListItem(new ViewData.TextObject(R.string.title_lot, lotNo, false));
				}

				if(validTill != null){
					// The raw validTill string is parsed by DateUtils as a date before display.
					final String parsedDate = DateUtils.INSTANCE.getParsedDate(validTill,
							DateType.DATE);
					viewData.addInfoListItem(new ViewData.TextObject(R.string.title_exp_date, parsedDate, false));
				}

				// A note that is null or empty adds no row; otherwise the whole note is shown in
				// red.
				if((note != null) && (!note.isEmpty())){
					final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(note);
					spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources()
									.getColor(R.color.color_pastel_red)), 0, spannableStringBuilder.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewData.addInfoListItem(new ViewData.TextObject(spannableStringBuilder));
				}


			return viewData;
		}

		@Override
		public WhlProductLot getLotData() {
			return null;
		}

		public String getNote() {
			return note;
		}

		public String getLotNo() {
			return lotNo;
		}

		public String getValidTill() {
			return validTill;
		}

		public Integer getMinValidityDays() {
			// Boxes the product's minimum validity days, or gives null when there is no product.
			return product != null ? Integer.valueOf(product.getMinValidityDays()) : null;
		}

		public boolean hasMinValidity(){
			// True only with a product whose minimum validity is above zero.
			return product != null && (getMinValidityDays() != null) && getMinValidityDays() > 0;
		}

		public boolean hasBaseValidity(){
			// Reads baseValidityDays straight from the product; zero or less counts as none.
			return product != null && product.baseValidityDays > 0;
		}

		public double getQtyOrdered(){
			// The ordered quantity is the inherited quantity field.
			return quantity;
		}

		@Override
		public double getAvailableQuantity(QuantityType quantityType) {
            return Integer.MIN_VALUE;
		}

		@Override
		public LinkedHashMap<String, Double> getQuantities(Context context) {
			final LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();

			// Only a single ordered-quantity row is shown.
			quantities.put(context.getString(R.string.title_tq_quantity), quantity);

			return quantities;
		}

	}

	/**
	 * Insert variant: the deserialized QtyLeft is reported as available for every quantity type
	 * and shown beside the total.
	 */
	public static class PurchaseDocumentItemInsert extends PurchaseDocumentItem{
		@SerializedName("QtyLeft") private double qtyLeft;

		@Override
		public double getAvailableQuantity(QuantityType quantityType) {
			return qtyLeft;
		}

		@Override
		public LinkedHashMap<String, Double> getQuantities(Context context) {
			final LinkedHashMap<String, Double> quantities = new LinkedHashMap<>();

			quantities.put(context.getString(R.string.title_tq_total), quantity);
			quantities.put(context.getString(R.string.title_tq_left), qtyLeft);

			return quantities;
		}
	}
}
