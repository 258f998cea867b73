/*
 * Shows an order form with document number, date, branch and note inputs plus a confirm button,
 * and on a valid submit launches RenbevanMVSActionActivity for ORDER with the entered values.
 * onCreate builds the views, registers each input in mInputFields through addInputField, and
 * starts the branch request that fills the selector asynchronously. The confirm listener runs
 * validateFields over that list and only then reads each field's value. It packs the values into
 * RenbevanMVSAdditionalUrlParams, starts the activity and dismisses the dialog.
 */
package lt.evtaro.mvslib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.dialogs.base.RenbevanBaseDialog;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;
import lt.evtaro.legacycorelib.views.RenbevanBaseInputField;
import lt.evtaro.legacycorelib.views.RenbevanButton;
import lt.evtaro.legacycorelib.views.RenbevanNoteInput;
import lt.evtaro.legacycorelib.views.RenbevanSimpleInput;
import lt.evtaro.legacycorelib.views.selectors.RenbevanDateSelector;
import lt.evtaro.legacycorelib.views.selectors.RenbevanListItemSelector;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetCompanyBranches;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseGetCompanyBranches;
import lt.evtaro.mvslib.RenbevanMVSConstants.RenbevanMVSMenuItems;

/**
 * Collects document number, date, branch and note for an order, then opens RenbevanMVSActionActivity
 * with ORDER and these values as extra URL parameters.
 */
public class RenbevanMVSOrderDialog extends RenbevanBaseDialog {
    /**
     * Every field added through addInputField, in on-screen order; validateFields checks exactly
     * these.
     */
    private List<RenbevanBaseInputField> mInputFields = new ArrayList<>();
    private RenbevanSimpleInput mDocNoInput;
    private RenbevanDateSelector mDateSelector;
    private RenbevanListItemSelector<RenbevanBaseObject> mBranches;
    private RenbevanNoteInput mNoteInput;
    private RenbevanButton mBtnConfirm;

    public RenbevanMVSOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected Object getTitle() {
        // The title is returned as a string resource id boxed in an Object.
        return R.string.order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds only the confirm button pinned to the bottom; it is added to mDialogViewContainer
        // after the field column.
        RelativeLayout dialogView = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        dialogView.setLayoutParams(rl);

        LinearLayout fieldContainer = new LinearLayout(getContext());
        fieldContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        fieldContainer.setOrientation(LinearLayout.VERTICAL);

        mDocNoInput = new RenbevanSimpleInput(getContext(), R.string.title_doc_no);
        addInputField(fieldContainer, mDocNoInput);
        mDateSelector = new RenbevanDateSelector(getContext(), R.string.title_date);
        addInputField(fieldContainer, mDateSelector);
        // Starts with no items; getBranches fills it when the web service responds.
        mBranches = new RenbevanListItemSelector<>(getContext(), R.string.title_brach);
        addInputField(fieldContainer, mBranches);
        mNoteInput = new RenbevanNoteInput(getContext());
        addInputField(fieldContainer, mNoteInput);

        // The field column goes straight into the base dialog's container, not into dialogView.
        mDialogViewContainer.addView(fieldContainer);

        mBtnConfirm = new RenbevanButton(getContext());
        mBtnConfirm.setText(R.string.btn_confirm);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mBtnConfirm.setLayoutParams(btnParams);
        mBtnConfirm.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                if (validateFields()) {
                    // The casts assume the date and branch selectors return String values; the
                    // params are then turned into query arguments by RenbevanMVSUrlBuilder.
                    RenbevanMVSUrlBuilder.RenbevanMVSAdditionalUrlParams params =
                            new RenbevanMVSUrlBuilder.RenbevanMVSAdditionalUrlParams(mDocNoInput.getReturnValue(),
                                    (String) mDateSelector.getReturnValue(),
                                    (String) mBranches.getReturnValue(),
                                    mNoteInput.getReturnValue());
                    Intent intent = new Intent();
                    intent.setClass(getContext(), RenbevanMVSActionActivity.class);
                    // getContext() need not be an Activity, and starting an activity from a
                    // non-Activity context requires this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Same key that the main menu fragment uses, so the action activity reads the
                    // item the same way on both paths.
                    intent.putExtra("bundle_key_mvs_menu_item",
                            RenbevanMVSMenuItems.ORDER);
                    intent.putExtra("bundle_key_mvs_additional_params",
                            params);
                    getContext().startActivity(intent);
                    // Dismissed only after a valid submit; an invalid one leaves the dialog open
                    // with the entered values.
                    dismiss();
                }
            }
        });

        dialogView.addView(mBtnConfirm);
        // Runs after mBranches exists, because the response callback writes into it.
        initFieldValues();
        mDialogViewContainer.addView(dialogView);
    }

    private void addInputField(LinearLayout container, RenbevanBaseInputField inputField) {
        // Registering here is what puts a field under validation; a view added to the container
        // directly would be skipped.
        mInputFields.add(inputField);
        container.addView(inputField);
    }

    private boolean validateFields() {
        boolean areFieldsValid = true;
        for (RenbevanBaseInputField field : mInputFields) {
            // validateField is called before the &&, so every field is checked even after one
            // fails. For example, with fields invalid, valid, invalid, valid, all four run and the
            // result is false.
            boolean isFieldValid = field.validateField();
            areFieldsValid = areFieldsValid && isFieldValid;
        }
        return areFieldsValid;
    }

    private void initFieldValues() {
        getBranches();
    }

    /**
     * Sends a company branches request and puts the returned branches into mBranches. Until the
     * response arrives, the branch selector has nothing to choose from.
     */
    private void getBranches() {
        RenbevanWSRequest<RenbevanRequestGetCompanyBranches, RenbevanResponseGetCompanyBranches> req =
                new RenbevanWSRequest<>(getContext(), RenbevanResponseGetCompanyBranches.class,
                        new RenbevanRequestGetCompanyBranches(),
                        new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseGetCompanyBranches>() {
                            @Override
                            public void onResponse(RenbevanResponseGetCompanyBranches resp) {
                                mBranches.setItems(resp.getBranches());
                            }
                        });
        req.sendWSRequest();
    }
}
