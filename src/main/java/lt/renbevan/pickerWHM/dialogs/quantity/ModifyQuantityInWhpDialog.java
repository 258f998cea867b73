/*
 * A dialog for setting the stock quantity of one product in one warehouse place. The product and
 * the place can be passed in, or found by scanning barcodes: the first scan looks up the product,
 * and later scans look up the place. Each pick updates its info card and then updateViews, so the
 * quantity field and the confirm button appear only once both are known. Confirming sends a quick
 * stock-taking request with both ids and the typed quantity. On success the owning activity is
 * told the data changed and the dialog closes.
 */
package lt.renbevan.pickerWHM.dialogs.quantity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class ModifyQuantityInWhpDialog extends BaseDialog implements BarcodeListener, ProductSelectionListener, WhpSelectionListener {

	LinearLayout mWhpInfoContainer;
	BasicViewHolder mWhpInfoHolder, mProductInfoHolder;
	EditText mEtQuantity;

	Product mProduct;
	WarehousePlace mWarehousePlace;
	ProductBarcodeHelper mProductBarcodeHelper;
	WhpBarcodeHelper mWhpBarcodeHelper;

	View mQuantityInputView;

	/**
	 * Either argument may be null; a null one shows a yellow hint card asking for a scan instead
	 * of item data.
	 */
	public ModifyQuantityInWhpDialog(Context context, Product product, WarehousePlace whp) {
		super(context);

		this.mProduct = product;
		this.mWarehousePlace = whp;

		// Both helpers get this dialog as their listener, so their lookups come back through
		// onProductSelected and onWhpSelected.
		this.mProductBarcodeHelper = new ProductBarcodeHelper(context, this);
		this.mWhpBarcodeHelper = new WhpBarcodeHelper(context, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getContext().getString(R.string.title_modify_quantity_in_whp));
		addBarcodeInputMenu();

		// The button starts disabled; updateViews, called from each setInfoHolderData, enables it
		// only when both product and place are set.
		mBtnConfirm.setEnabled(false);
		// The layout is inflated with attachToRoot false and added explicitly, so the findViewById
		// calls below can find its views.
		mInfoContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_quantity_in_whp, mInfoContainer, false));

		mQuantityInputView = findViewById(R.id.ll_qty_input_container);
		// This must run before the setInfoHolderData calls, because they call updateViews, which
		// reads mQuantityInputView.
		setUpQuantityInputView();

		LinearLayout productInfoContainer = (LinearLayout) findViewById(R.id.ll_product_info_container);
		mWhpInfoContainer = (LinearLayout) findViewById(R.id.ll_whp_info_container);

		mProductInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), productInfoContainer);
		// mWhpInfoContainer must be assigned before the first setInfoHolderData call, which may
		// change its visibility.
		mWhpInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mWhpInfoContainer);

		setInfoHolderData(mProduct, mProductInfoHolder, R.string.hint_scan_item);
		setInfoHolderData(mWarehousePlace, mWhpInfoHolder, R.string.hint_scan_whp_barcode);

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mProduct != null && mWarehousePlace != null) {
					// A parse result of Double.MIN_VALUE counts as no usable number and puts a
					// required-field error on the input; zero and negative values are sent as
					// typed.
					double quantity = Utils.parseDouble(mEtQuantity.getText().toString());
					if (quantity != Double.MIN_VALUE) {
						modifyQuantityInWhp(mProduct.getId(), mWarehousePlace.getId(), quantity);
					} else {
						mEtQuantity.setError(getContext().getString(R.string.msg_required));
					}
				}
			}
		});
	}

	/**
	 * Fills a card from the object, or with the hint text when it is null. The hint resource id
	 * tells the product card (hint_scan_item) apart from the place card.
	 */
	private <T extends ViewDataGetter> void setInfoHolderData(T object, BasicViewHolder holder, int hintResId) {
		if (object != null) {
			holder.setViewData(getContext(), object, ViewDataType.ForWhpQuantityModify);
			holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
			holder.showHeader(true);
		} else {
			holder.setSimpleValue(getContext().getString(hintResId));
			holder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_yellow));
		}

		// The place card is only ever made visible here, once a product exists. Nothing shown
		// hides it again.
		if (hintResId == R.string.hint_scan_item && object != null) {
			mWhpInfoContainer.setVisibility(View.VISIBLE);
		}

		updateViews();
	}

	private void updateViews() {
		mBtnConfirm.setEnabled(mProduct != null && mWarehousePlace != null);
		// GONE rather than INVISIBLE, so the input takes no space until both selections exist.
		mQuantityInputView.setVisibility(mProduct == null || mWarehousePlace == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * The shared quantity-input layout is reused with its fill, unit-change and available-quantity
	 * parts hidden, leaving only the text field.
	 */
	private void setUpQuantityInputView() {
		mQuantityInputView.findViewById(R.id.btn_fill_quantity).setVisibility(View.GONE);
		mQuantityInputView.findViewById(R.id.btn_change_uom).setVisibility(View.GONE);
		mQuantityInputView.findViewById(R.id.ll_qty_available_container).setVisibility(View.GONE);
		mEtQuantity = (EditText) mQuantityInputView.findViewById(R.id.et_quantity);
	}

	private void modifyQuantityInWhp(String productId, String whpId, double quantity) {
		// Each of the three callbacks dismisses this progress dialog, so it closes whether the
		// request succeeds, returns a bad status or fails.
		final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
		progressDialog.show();

		WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
			@Override
			public void onSuccess(JSONObject jsonObject) {
				progressDialog.dismiss();

				if (getOwnerActivity() instanceof DataChangedListener) {
					((DataChangedListener) getOwnerActivity()).onDataChanged();
				}

				// Closes the dialog after the owner has been told to refresh.
				onBackPressed();
			}

			@Override
			public void onWrongResultStatus(JSONObject jsonObject) {
				progressDialog.dismiss();
				NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
			}

			@Override
			public void onError(String message) {
				progressDialog.dismiss();
				NotificationUtils.notificationError(getContext(), message);
			}
		};

		WSRequest.stockTakingRegisterQuick(getContext(), productId, whpId, quantity, wsRequestListener);
	}

	// INTERFACE IMPLEMENTATIONS
	@Override
	public void onReceiveBarcode(String scannedBarcode, Gs1BarcodeInfo gs1BarcodeInfo) {
		// Routing depends only on whether a product is set. After that, every scan goes to the
		// place lookup, and a new place replaces the current one.
		if (mProduct == null) {
			mProductBarcodeHelper.getProductByBarcode(scannedBarcode);
		} else {
			mWhpBarcodeHelper.getWhpByBarcode(scannedBarcode);
		}
	}

	@Override
	public void onProductSelected(Product product) {
		mProduct = product;
		setInfoHolderData(mProduct, mProductInfoHolder, R.string.hint_scan_item);
	}

	@Override
	public void onWhpSelected(WarehousePlace warehousePlace) {
		mWarehousePlace = warehousePlace;
		setInfoHolderData(mWarehousePlace, mWhpInfoHolder, R.string.hint_scan_whp_barcode);
	}
}
