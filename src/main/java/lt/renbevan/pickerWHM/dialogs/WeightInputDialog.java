/*
 * Lets the user correct a product's weight in kilograms and each of its tares' weights in grams.
 * onCreate builds one input for the product and one per tare, and it tags each tare input with the
 * tare's id. Confirm validates the product weight first and the tares second; a bad value marks
 * the field and throws to stop before any request. Valid input then chains two requests: the
 * product weight is saved first, and only on success are the tares saved, after which the owner is
 * notified and the dialog closes.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Tare;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightInputDialog extends BaseDialog {
    private Product mProduct;
    private EditText mEtProductWeight;
    /**
     * Tare inputs are kept in the product's tare order, and each tag holds the tare id that is
     * sent back to the server.
     */
    private List<EditText> mEtsTare = new ArrayList<>();

    public WeightInputDialog(Context context, Product product) {
        super(context);
        mProduct = product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_weight_input));

        // The layout is inflated without attaching so it can be filled first; it is added to
        // mActionsContainer at the end of onCreate.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.controls_weight_input, mActionsContainer, false);

        TextView prodLabel = v.findViewById(R.id.txt_label);
        prodLabel.setText(String.format("%s / KG", prodLabel.getText()));
        mEtProductWeight = v.findViewById(R.id.ll_product_weight).findViewById(R.id.et_value);
        mEtProductWeight.setText(Utils.roundDoubleToDisplayString(mProduct.getWeightKg()));

        // A product without tares gets no tare inputs, so the confirm step sends an empty tare
        // array.
        if (mProduct.getTares() != null) {
            LinearLayout llTareInputs = v.findViewById(R.id.ll_tare_inputs);

            for (Tare t: mProduct.getTares()) {
                View inputLayout = LayoutInflater.from(getContext()).inflate(R.layout.controls_input_weight, llTareInputs, false);

                TextView txtLabel = inputLayout.findViewById(R.id.txt_label);
                EditText etValue = inputLayout.findViewById(R.id.et_value);

                txtLabel.setText(String.format("%s / G", t.getName()));
                etValue.setHint(t.getName());
                // Stored kilograms are shown as grams; for example, 0.25 kg appears as 250, and a
                // tare with no weight leaves the field empty with its name as hint.
                if (t.getWeightKg() != null) {
                    etValue.setText(Utils.roundDoubleToDisplayString(t.getWeightKg() * 1000));
                }
                etValue.setTag(t.getId());

                mEtsTare.add(etValue);

                llTareInputs.addView(inputLayout);
            }
        }

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either getter throws on the first invalid field, and that skips
                // setProductWeight, so nothing is sent until every value passes.
                try {
                    double productWeight = getProductWeight();
                    final JSONArray tares = getTareJSONArray();
                    setProductWeight(productWeight, tares);
                } catch (Exception ex) {
                }
            }
        });

        mActionsContainer.addView(v);
    }

    /**
     * Rejects zero and negative product weights by setting an error on the field, focusing it and
     * throwing.
     */
    private double getProductWeight() throws Exception {
        double weight = Utils.parseDouble(mEtProductWeight.getText().toString());

        if (weight <= 0) {
            mEtProductWeight.setError(getContext().getString(R.string.msg_required));
            mEtProductWeight.requestFocus();
            throw new Exception();
        }

        return weight;
    }

    /**
     * Converts each tare input into an {Id, WeightKg} object, turning grams back into kilograms;
     * for example, 250 becomes 0.25.
     */
    private JSONArray getTareJSONArray() throws Exception {
        JSONArray tareArray = new JSONArray();

        for (EditText et: mEtsTare) {
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("Id", et.getTag());

            double weight = Utils.parseDouble(et.getText().toString());

            // Unlike the product weight, zero is accepted for a tare, while a negative value or
            // one equal to Double.MIN_VALUE marks that field and aborts.
            if (weight == Double.MIN_VALUE || weight < 0) {
                et.setError(getContext().getString(R.string.msg_required));
                et.requestFocus();
                throw new Exception();
            }

            jsonItem.put("WeightKg", weight / 1000);

            tareArray.put(jsonItem);
        }

        return tareArray;
    }

    /**
     * First step of the chain; the tares are handed through so they are saved only after the
     * weight request succeeds.
     */
    private void setProductWeight(double weight, final JSONArray tares) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // The tare request, with its own progress dialog, is started before this one is
                // dismissed.
                setProductTares(tares);

                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();

                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), error);
            }
        };

        WSRequest.setProductWeight(getContext(), mProduct.getId(), weight, wsRequestListener);
    }

    /**
     * Final step: on success the owner is told the data changed and the dialog closes, and on
     * failure the dialog stays open for another try.
     */
    private void setProductTares(JSONArray tares) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();

                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), error);
            }
        };

        WSRequest.setProductTares(getContext(), mProduct.getId(), tares, wsRequestListener);
    }
}
