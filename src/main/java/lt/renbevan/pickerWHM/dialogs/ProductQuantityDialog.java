/*
 * Shows a full-screen dialog for adjusting an inventory item's counted quantity. It shows the
 * item's inventory and calculated quantities, previews the new total as the user types, and sends
 * the entered quantity with an optional note to the web service. Each text change in the quantity
 * field calls setNewQuantity. The confirm button, which the Enter key also triggers, parses the
 * field and calls registerQuantity. On success the item is updated and passed to the owning
 * InventoryTaskActivity before the dialog closes; a wrong result or error keeps the dialog open
 * and shows a message.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.InventoryTaskActivity;
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog;
import lt.renbevan.pickerWHM.models.tasks.InventoryTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class ProductQuantityDialog extends Dialog {

    /**
     * One menu id is used both when adding the toolbar entry and when matching clicks in the
     * toolbar listener.
     */
    private static final int ACTION_SHOW_PRODUCT_INFO = 66;

    private InventoryTask.InventoryItem mItem;
    private EditText mEtQuantity;
    private Toolbar mToolbar;
    /**
     * Starts as an empty string, so confirming without ever editing the note still sends a
     * non-null note.
     */
    private String mNote = "";
    /**
     * Task document id, sent unchanged with every quantity registration.
     */
    private String mTaskId;

    public ProductQuantityDialog(Context context, InventoryTask.InventoryItem item, String documentId) {
        super(context, R.style.full_screen_dialog);
        mItem = item;
        mTaskId = documentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Android only accepts a window feature request before setContentView, so this call has to
        // stay ahead of the content setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_quantity);
        mToolbar = findViewById(R.id.toolbar);
        // The item card is filled through the shared view holder in its info mode and labelled
        // with the quantity title.
        BasicViewHolder viewHolder = new BasicViewHolder(this.findViewById(R.id.cv_item));
        viewHolder.setQuantityType(getContext().getString(R.string.title_tq_quantity));
        viewHolder.setViewData(getContext(), mItem, ViewDataType.ForInfo);
        // The inventory and calculated figures are drawn once here. Only the new-quantity row is
        // redrawn later, by the text watcher.
        setProductQuantities();

        EditText etNote = findViewById(R.id.et_note);
        etNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note editor always opens with an empty starting text, so a note entered
                // earlier is not preloaded. A returned note replaces both mNote and the text in
                // the note field.
                NoteEditDialog dialog = new NoteEditDialog(getContext(), null, "", new NoteEditDialog.NoteChangedListener() {
                    @Override
                    public void onNoteChanged(String newNote) {
                        mNote = newNote;
                        etNote.setText(mNote);
                    }
                });
                dialog.show();
            }
        });

        mEtQuantity = findViewById(R.id.et_quantity);
        mEtQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The preview re-reads the whole field on every edit rather than using the
                // callback's sequence argument.
                setNewQuantity(Utils.parseDouble(mEtQuantity.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field does nothing, and neither does text that Double.parseDouble
                // cannot read.
                if (!mEtQuantity.getText().toString().isEmpty()) {
                    double enteredQuantity;
                    try {
                        enteredQuantity = Double.parseDouble(mEtQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // An item without an id is registered by its product id, with "0" in the item
                    // id slot. An item that has an id sends "0" as the product id instead.
                    if (mItem.getId() == null) {
                        registerQuantity("0", mItem.getProduct().getId(), mTaskId,enteredQuantity, mNote);
                    } else {
                        registerQuantity(mItem.getId(), "0", mTaskId,enteredQuantity, mNote);
                    }
                }
            }
        });

        mEtQuantity.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key release and routed through the confirm button, so both
                // paths share the same empty and parse checks. Returning false leaves the key to
                // the field's normal handling as well.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    btnConfirm.performClick();
                }
                return false;
            }
        });

        // The hint row is filled only when hints are switched on in the app settings.
        if (Utils.isHintsOn(getContext())) {
            addHint();
        }

        addMenuItems();
    }

    private void setProductQuantities() {
        TextView txtQuantityInventory = findViewById(R.id.txt_inventory_quantity);
        LinearLayout llCalculatedQuantity = findViewById(R.id.ll_calculated_quantity);
        TextView txtCalculatedQuantityLabel = findViewById(R.id.txt_calculated_quantity_label);
        TextView txtCalculatedQuantity = findViewById(R.id.txt_calculated_quantity);

        txtQuantityInventory.setText(Utils.roundDoubleToDisplayString(mItem.getQuantityInv()));
        double quantityNeeded = mItem.getQuantityNeeded();
        // A negative needed quantity is labelled as surplus. Zero or a positive value is labelled
        // as missing.
        if (quantityNeeded < 0) {
            txtCalculatedQuantityLabel.setText(getContext().getString(R.string.label_quantity_surplus));
        } else {
            txtCalculatedQuantityLabel.setText(getContext().getString(R.string.label_quantity_missing));
        }

        int colorId;
        // A negative value gets the primary text colour, exactly zero gets green, and a positive
        // value gets red. For example, -2 shows as surplus on the primary colour, while 3 shows as
        // missing on red.
        if (quantityNeeded < 0) {
            colorId = R.color.text_color_primary;
        } else if (quantityNeeded == 0) {
            colorId = R.color.color_pastel_green;
        } else {
            colorId = R.color.color_pastel_red;
        }
        llCalculatedQuantity.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));

        // The signed value is shown as it is, so a surplus of 2 appears as -2 under the surplus
        // label.
        txtCalculatedQuantity.setText(Utils.roundDoubleToDisplayString(quantityNeeded));
    }

    /**
     * Previews the result as the current inventory quantity plus the entered value, which may be
     * negative. The row turns red when the sum is below zero, green when the sum equals the item's
     * quantity, and otherwise uses the primary colour. For example, with inventory 5 and quantity
     * 3: entering -2 shows 3 on green, -7 shows -2 on red, and 1 shows 6 on the primary colour.
     */
    private void setNewQuantity(double enteredQuantity) {
        int colorId;
        if (mItem.getQuantityInv() + enteredQuantity < 0) {
            colorId = R.color.color_pastel_red;
        } else if (mItem.getQuantity() == mItem.getQuantityInv() + enteredQuantity) {
            colorId = R.color.color_pastel_green;
        } else {
            colorId = R.color.text_color_primary;
        }
        findViewById(R.id.ll_new_quantity).setBackgroundColor(ContextCompat.getColor(getContext(), colorId));

        TextView txtNewQuantity = findViewById(R.id.txt_new_quantity);
        txtNewQuantity.setText(Utils.roundDoubleToDisplayString(mItem.getQuantityInv() + enteredQuantity));
    }

    private void registerQuantity(String itemId, String productId, String documentId, double quantity, String note) {
        // The progress dialog stays up while the request runs; every listener callback dismisses
        // it.
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getOwnerActivity());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                // Adds the request's quantity to the inventory quantity before notifying the
                // activity, so the activity receives the updated item.
                mItem.setQuantityInv(quantity);
                ((InventoryTaskActivity) getOwnerActivity()).onItemChanged(mItem);
                // Closing here means a successful registration ends the dialog, while the failure
                // callbacks leave it open so the user can correct the value and retry.
                dismiss();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject data) {
                progressDialog.dismiss();
                // The server's result data is passed to the shared notification helper, which
                // reports it against the owning activity.
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), data);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), errorMessage);
            }
        };

        // The request is sent with the listener built above, which receives the server's response
        // through one of its three callbacks.
        WSRequest.registerInventoryItemQuantity(getContext(), itemId, productId, documentId, quantity, note, listener);
    }

    private void addHint() {
        LinearLayout llHintContainer = findViewById(R.id.ll_hint_container);
        // Clearing first keeps only one hint view in the container.
        llHintContainer.removeAllViews();
        View hintLayout = getLayoutInflater().inflate(R.layout.hint_item, llHintContainer, false);
        TextView txtHint = hintLayout.findViewById(R.id.txt_hint);
        txtHint.setText(getContext().getString(R.string.hint_register_quantity));
        llHintContainer.addView(hintLayout);
    }

    private void addMenuItems() {
        // The product info entry is added in code, so its id must match the check in the click
        // listener.
        mToolbar.getMenu().add(0, ACTION_SHOW_PRODUCT_INFO, 0, R.string.title_product_info);
        mToolbar.setOnMenuItemClickListener((menuItem) -> {
            if (menuItem.getItemId() == ACTION_SHOW_PRODUCT_INFO) {
                Intent intent = new Intent(getOwnerActivity(), ProductInfoActivity.class);
                // The product id is passed under the "product_id" extra for the info screen to
                // read.
                intent.putExtra("product_id", mItem.getProductId());
                getOwnerActivity().startActivity(intent);
            }
            // Every menu click is reported as handled, including ids other than product info.
            return true;
        });
    }
}
