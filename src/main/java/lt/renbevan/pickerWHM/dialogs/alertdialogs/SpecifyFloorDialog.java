/*
 * Asks for a floor number and returns the given barcode with its last character replaced by that
 * number.
 */
package lt.renbevan.pickerWHM.dialogs.alertdialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lt.renbevan.pickerWHM.R;

public class SpecifyFloorDialog extends AlertDialog {
    FloorSpecificationListener mFloorSpecificationListener;
    String mBarcode;

    public SpecifyFloorDialog(Context context, String barcode, FloorSpecificationListener listener) {
        super(context);
        mBarcode = barcode;
        mFloorSpecificationListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_specify_floor, null);
        setView(view);
        final EditText etFloor = (EditText) view.findViewById(R.id.et_floor);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String barcode;
                String floorNo = etFloor.getText().toString();
                // Empty input is ignored and the dialog stays open.
                if (!floorNo.isEmpty()) {
                    // Exactly one trailing character is dropped whatever the input length: "ABC1"
                    // with "3" gives "ABC3", while "ABC1" with "12" gives "ABC12".
                    barcode = mBarcode.substring(0, mBarcode.length() - 1) + floorNo;
                    mFloorSpecificationListener.onFloorSpecified(barcode);
                    dismiss();
                }
            }
        });

        // Called after setView because AlertDialog builds its content in super.onCreate.
        super.onCreate(savedInstanceState);
    }

    public interface FloorSpecificationListener {
        void onFloorSpecified(final String barcode);
    }
}
