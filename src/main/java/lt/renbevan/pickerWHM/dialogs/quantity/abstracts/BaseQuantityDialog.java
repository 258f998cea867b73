/*
 * A template for quantity-entry dialogs. Subclasses supply the title, the available-quantity
 * label, a validation set and the request to send. The base builds an item header, a quantity
 * field with unit-of-measure switching and an optional fill button. It checks and converts the
 * entered amount to the original unit before calling sendWSRequest. The dialog is also the request
 * listener, so subclasses normally pass it to their request. Results close the progress spinner
 * and, on success, refresh the owning activity. Fields such as mSuggestedUomType, mControlsResId,
 * mQuantityType and mShowUomRatio are read in onCreate, so subclasses must set them before it
 * runs.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.abstracts;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.LoggerActivity;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.StatusChangeDialog;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.UomDataHelper;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public abstract class BaseQuantityDialog extends BaseDialog implements WSRequest.WSRequestListener, DataChangedListener, UomDataHelper.IRenbevanUomChangeListener {
	protected EditText mEtQuantity;
	protected BasicViewHolder mInfoHolder;
	private Button mBtnChangeUom;
	private TextView mTxtQuantityAvailableValue;
	/**
	 * When null is passed to setSelectedUom in onCreate, the helper chooses the unit.
	 */
	protected String mSuggestedUomType = null;
	protected boolean mIsReturnStock = false;
	/**
	 * Integer.MIN_VALUE means no extra controls layout is added.
	 */
	protected int mControlsResId = Integer.MIN_VALUE;
	protected QuantityType mQuantityType = QuantityType.None;
	protected boolean mShowUomRatio = false;
	/**
	 * When true, a quantity the item rejects can still be sent after the user confirms.
	 */
	protected boolean mOverrideQuantityValidator = false;
	/**
	 * When false, zero counts as invalid input.
	 */
	protected boolean mAllowZeroQty = false;
	protected Object mItem;
	protected String mBarcode;

	protected UomDataHelper mUomDataHelper;

	private TextView mTxtUomRatio;
	/**
	 * Kept as a field so a second confirm tap is ignored while a request is running, and so result
	 * callbacks can close it.
	 */
	private ProgressDialog mProgressDialog;

	protected BaseQuantityDialog(Context context, Object RENBEVAN_OBJECT, String barcode) {
		super(context);
		this.mItem = RENBEVAN_OBJECT;
		this.mBarcode = barcode;
		// The rounding preference is read once here, so changing it affects only dialogs opened
		// afterwards.
		this.mUomDataHelper = new UomDataHelper(mItem, barcode, this, Utils.getBooleanPref(context, R.string.pref_use_rounding_logic));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The unit must be chosen before initQuantityControlsView and setInfoData, which read the
		// helper's current unit.
		this.mUomDataHelper.setSelectedUom(mSuggestedUomType);

		// Set title
		try {
			// A title failure is only logged, so the dialog still opens.
			this.setTitle(getContext().getString(getDialogTitleResId()));
		} catch (Exception e) {
			LoggerActivity.RenbevanLogger.logToConsole("DIALOG_TITLE", e.getMessage());
		}

		// Initialize header info
		mInfoHolder = new BasicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, mInfoContainer));

		// Extra controls are added before the quantity input, so they come first in
		// mActionsContainer.
		if (mControlsResId != Integer.MIN_VALUE) {
			mActionsContainer.addView(LayoutInflater.from(getContext()).inflate(mControlsResId, mActionsContainer, false));
		}

		mBtnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Blocks duplicate submissions while a request's spinner is showing; the
					// spinner is created before validation, so error paths below must dismiss it.
					if (mProgressDialog != null && mProgressDialog.isShowing()) { return; }
					mProgressDialog = ProgressUtils.getProgressDialog(BaseQuantityDialog.this.getContext());
					mProgressDialog.show();

					// Runs the subclass's validation set; any exception from here down lands in
					// the catch block, which closes the spinner and shows the exception message.
					RenbevanRequestDataValidator.validateFields(getContext(), getValidationSet());

					double quantity = Utils.parseDouble(mEtQuantity.getText().toString());
					// The typed amount is in the currently shown unit and is converted back to the
					// original unit before it is checked or sent; the parse marker
					// Double.MIN_VALUE is left as it is.
					if (mUomDataHelper != null && quantity != Double.MIN_VALUE) {
						quantity = mUomDataHelper.calculateOriginalQuantity(quantity);
					}

                    // Proceed if quantity is set and non-zero, unless zero is allowed
					if (quantity != Double.MIN_VALUE && (quantity != 0 || mAllowZeroQty)) {
						// Only items that implement QuantityValidator are checked; others go
						// straight to sendWSRequest.
						if (mItem instanceof QuantityValidator && !((QuantityValidator) mItem).isValidQuantity(quantity, mQuantityType)) {
                            // If quantity validation is set to be overridable, ask for confirmation
							if (mOverrideQuantityValidator) {
								final double finalQuantity = quantity;
								// The dialog cannot be cancelled: the positive button sends the
								// already converted quantity, and the negative button shows the
								// quantity error, which also closes the spinner.
								NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_exceed_quantity),
										(dialog, which) -> {
											sendWSRequest(finalQuantity);
											dialog.dismiss();
										}, (dialog, which) ->
										showQuantityError()
								).setCancelable(false);
							} else { // Else simply show error message
								showQuantityError();
							}
						} else {
							sendWSRequest(quantity);
							// The field is cleared right after the request is started, but only on
							// this direct path, not on the confirmed-override path.
							mEtQuantity.getText().clear();
						}
					} else {
						showQuantityError();
					}
				} catch (Exception e) {
					dismissProgressDialog();
					NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
				}
			}
		});

		// Controls must exist before setInfoData, because setAvailableQuantity writes into the
		// available-quantity text view found here.
		initQuantityControlsView();
		setInfoData();
		addUomRatioInfo();
	}

	/**
	 * Runs again from onUomChanged and onDataChanged, so the header and available amount follow
	 * the current unit.
	 */
	protected void setInfoData() {
		// Set info data
		mInfoHolder.setUomType(mUomDataHelper.getCurrentUom().getName());
		mInfoHolder.setReturnStock(mIsReturnStock);
		mInfoHolder.setViewData(getContext(), mItem, ViewDataType.ForList);
		setAvailableQuantity();
	}

	private void addUomRatioInfo() {
		// When the ratio row is off, mTxtUomRatio stays null, and updateUomRatioInfo then does
		// nothing.
		if (!mShowUomRatio) { return; }

		// Initiate controls
		mInfoContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.controls_uom_ratio, mInfoContainer, false));
		// Find views
		mTxtUomRatio = (TextView) mInfoContainer.findViewById(R.id.txt_ratio);
		// Show UOM ratio info
		updateUomRatioInfo();
	}

	private void initQuantityControlsView() {
		// Initiate controls
		mActionsContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.controls_quantity_input, mActionsContainer, false));

		// Show fill quantity button only if available quantity is set
		if (mItem instanceof AvailableQuantityGetter && ((AvailableQuantityGetter) mItem).getAvailableQuantity(mQuantityType) != Integer.MIN_VALUE) {
			// Init fill quantity view
			Button btnFillQuantity = ((Button) findViewById(R.id.btn_fill_quantity));
			// Show and assign listener
			btnFillQuantity.setVisibility(View.VISIBLE);
			btnFillQuantity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setAutoQuantity();
				}
			});
		}

		// Init change UOM button and assign listener
		mBtnChangeUom = (Button) findViewById(R.id.btn_change_uom);
		// The unit button is always shown; its click lets the helper pick a new unit, which comes
		// back through onUomChanged.
		mBtnChangeUom.setVisibility(View.VISIBLE);
		mBtnChangeUom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUomDataHelper.changeUom();
			}
		});

		// Init quantity field
		mEtQuantity = (EditText) findViewById(R.id.et_quantity);
		mEtQuantity.requestFocus();

		// Assign default listener
		mEtQuantity.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					// Reacting only to ACTION_UP gives one confirm per Enter press; returning
					// false still lets the field handle the key itself.
					mBtnConfirm.performClick();
				}
				return false;
			}
		});

		// Init quantity available field
		mTxtQuantityAvailableValue = (TextView) findViewById(R.id.txt_quantity_available);
		// Check if quantity is even set... if not - don't' show it
		boolean isQtyAvailableVisible = (mItem instanceof AvailableQuantityGetter
							&& ((AvailableQuantityGetter)mItem).getAvailableQuantity(mQuantityType) != Integer.MIN_VALUE);
		// INVISIBLE keeps the row's space, so the layout does not shift between items with and
		// without an available amount.
		findViewById(R.id.ll_qty_available_container).setVisibility(isQtyAvailableVisible ? View.VISIBLE : View.INVISIBLE);
		// Set available quantity field lable
		try {
			((TextView)findViewById(R.id.txt_quantity_available_label)).setText(Utils.getLabel(getContext(), getAvailableQuantityTitleResId()));
		} catch (Exception e) {}

		// Called after the unit button and text fields exist, presumably so the helper can report
		// the starting unit into them.
		this.mUomDataHelper.initCurrentValues();

		// If fill quantity - set it
		if (this instanceof FillQuantityGetter && ((FillQuantityGetter)this).getFillQuantity() != null) {
			String qty = ((FillQuantityGetter)this).getFillQuantity();
			mEtQuantity.setText(qty);
			mEtQuantity.setSelection(0, qty.length());
		}
	}

	protected void setAutoQuantity() {
		// Copies the displayed available amount, which is already in the current unit, so the
		// confirm handler's conversion turns it back into the original unit.
		mEtQuantity.setText(mTxtQuantityAvailableValue.getText().toString());
		mEtQuantity.setSelection(mEtQuantity.getText().length());
	}

	// INTERFACE IMPLEMENTATIONS
	@Override
	public void onUomChanged(Uom uom, UomTypeConstants.UomMapValue mappedValue) {
		mBtnChangeUom.setText(uom.getName());
		mBtnChangeUom.setBackgroundColor(ContextCompat.getColor(getContext(), mappedValue.color));

		// Update info if enabled
		updateUomRatioInfo();
		setInfoData();

		// Clear quantity
		mEtQuantity.getText().clear();
	}

	// PRIMITIVE METHODS
	private void updateUomRatioInfo() {
		// Null when mShowUomRatio was false, since addUomRatioInfo never found the view.
		if (mTxtUomRatio == null) { return; }

		Uom defaultUom = mUomDataHelper.getDefaultUom();
		Uom currentUom = mUomDataHelper.getCurrentUom();
		double ratio = currentUom.calculateRatio();

		mTxtUomRatio.setText(getContext().getString(R.string.format_ratio, currentUom.getName(), Utils.roundDoubleToDisplayString(ratio), defaultUom.getName()));
	}

	protected void setAvailableQuantity() {
		if (mItem instanceof AvailableQuantityGetter) {
			double tmpQuantity = ((AvailableQuantityGetter) mItem).getAvailableQuantity(mQuantityType);
			// The raw available amount is shown in the current unit, so it matches what the user
			// types.
			double quantity = mUomDataHelper != null ? mUomDataHelper.calculateQuantity(tmpQuantity) : tmpQuantity;
			mTxtQuantityAvailableValue.setText(Utils.roundDoubleToDisplayString(quantity));
		}
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	protected void setEditTextTextColor(int color) {
		mEtQuantity.setTextColor(ContextCompat.getColor(getContext(), color));
	}

	private void showQuantityError() {
		mEtQuantity.setError(getContext().getString(R.string.msg_quantity_validation));
		mEtQuantity.requestFocus();
		dismissProgressDialog();
	}

	protected void showError(String errorMessage) {
		NotificationUtils.showMessage(getContext(), errorMessage, null, null);
		dismissProgressDialog();
	}

	// INTERFACE IMPLEMENTATIONS
	@Override
	public void onSuccess(JSONObject jsonObject) {
		// The dialog closes before the owner is notified; getOwnerActivity still returns the owner
		// after dismissal.
		dismiss();
		dismissProgressDialog();
		notifyOwnerActivity();
	}

	@Override
	public void onWrongResultStatus(JSONObject jsonObject) {
		dismissProgressDialog();
		NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
	}

	@Override
	public void onError(String message) {
		dismissProgressDialog();
		NotificationUtils.notificationError(getContext(), message);
	}

	@Override
	public void onDataChanged() {
		setInfoData();
		notifyOwnerActivity();
	}

	protected void notifyOwnerActivity() {
		if (getOwnerActivity() != null && getOwnerActivity() instanceof DataChangedListener) {
			((DataChangedListener) getOwnerActivity()).onDataChanged();
		}
	}

	// Change item status menu addition
	@Deprecated
	protected void addItemStatusChangeMenu(final String taskId, final String itemId) {
		mToolbar.inflateMenu(R.menu.task_items_status_change_menu);
		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.action_set_complete:
						StatusChangeDialog iscDialog = new StatusChangeDialog(getContext(), taskId, itemId, BaseQuantityDialog.this);
						iscDialog.setOwnerActivity(getOwnerActivity());
						// For sale collect items keep a reference to this dialog
						if (mItem instanceof SaleCollectTask.SaleCollectItem) { iscDialog.setPrevDialog(BaseQuantityDialog.this); }
						iscDialog.show();
						return true;
				}
				return BaseQuantityDialog.super.onMenuItemClick(item);
			}
		});
	}

	protected abstract EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet();
	protected abstract int getDialogTitleResId();
	protected abstract int getAvailableQuantityTitleResId();
	protected abstract void sendWSRequest(double quantity);
}
