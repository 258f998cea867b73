/*
 * Runs a quality check for a product against a specification. The dialog shows the specification
 * code and the product code, then checks each scanned barcode against the product's main barcode
 * and its alternative unit barcodes. A match gives a success sound and a green background on the
 * scanned code, and anything else gives an error sound and red. Barcodes arrive through
 * onReceiveBarcode, which needs onCreate to have run first so that mTxtBarcode exists. The confirm
 * button is hidden, and the dialog sends nothing anywhere, so the check is shown only.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.SoundPlayer;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

public class PositionQCDialog extends BaseDialog implements BarcodeListener {

    private SoundPlayer mSoundPlayer;
    private TextView mTxtBarcode;

    private BaseRenbevanObject mSpecification;
    private Product mProduct;

    public PositionQCDialog(Context context, BaseRenbevanObject specification, Product product) {
        super(context);

        mSpecification = specification;
        mProduct = product;
        mSoundPlayer = new SoundPlayer(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_position_qc));

        // INVISIBLE hides the button but keeps its space in the layout.
        mBtnConfirm.setVisibility(View.INVISIBLE);

        // Builds display data inline rather than from a model object. The highlighted slot is
        // empty, the product code goes into additional info and the specification code into the
        // name, so both objects must be non-null here.
        ViewDataGetter vd = new ViewDataGetter() {
            @Override
            public ViewData getViewData(Context context, ViewDataType viewDataType) {
                ViewData viewData = new ViewData();

                viewData.setHighlightedInfo(new ViewData.TextObject(""));
                viewData.setAdditionalInfo(new ViewData.TextObject(mProduct.getCode()));
                viewData.setName(new ViewData.TextObject(mSpecification.getCode()));

                return  viewData;
            }
        };

        BasicViewHolder basicViewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        basicViewHolder.setViewData(getContext(), vd, ViewDataType.ForInfo);

        View controlView = LayoutInflater.from(getContext()).inflate(R.layout.controls_quality, mActionsContainer, false);
        mTxtBarcode = controlView.findViewById(R.id.txt_barcode);

        mActionsContainer.addView(controlView);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // The GS1 details are ignored, and only the raw barcode string is compared.
        handleReceivedBarcode(barcode);
    }

    private void handleReceivedBarcode(String barcode) {
        // The scan starts out as an error, and only a match clears it. With a null product, every
        // scan is an error.
        boolean isError = true;
        int soundType;
        int backColor;

        if (mProduct != null) {
            if (mProduct.getAltUoms() != null) {
                // The comparison ignores case, so a scan of "abc123" matches a stored "ABC123".
                // The loop stops at the first match.
                for (Uom altUom : mProduct.getAltUoms()) {
                    // An alternative unit with a null barcode is skipped.
                    if (altUom.getBarcode() != null && altUom.getBarcode().equalsIgnoreCase(barcode)) {
                        isError = false;
                        break;
                    }
                }
            }

            // The main barcode is tested even after an alternative match, which cannot undo it. A
            // null or empty main barcode never matches.
            if (mProduct.getBarcode() != null && !mProduct.getBarcode().isEmpty() && mProduct.getBarcode().equalsIgnoreCase(barcode)) {
                isError = false;
            }
        }

        // The scanned code is shown whatever the result, and only its colour tells match from
        // mismatch.
        mTxtBarcode.setText(barcode);

        // 2 - error sound, 1 - success sound
        soundType = isError ? 2 : 1;
        backColor = isError ? R.color.color_pastel_red : R.color.color_pastel_green;
        mSoundPlayer.playSound(soundType);
        mTxtBarcode.setBackgroundColor(ContextCompat.getColor(getContext(), backColor));
    }
}
