/*
 * Shows one item of type T inside the full-screen base dialog, with a quantity input pinned to the
 * bottom, and sends a web-service request when the user confirms a quantity. onCreate builds a
 * RelativeLayout that holds a view holder chosen by getLayoutType and a RenbevanQuantityInputView.
 * The input calls back onQuantityConfirmed, which validates through getWSRequestValidationSet and
 * sends the request built by getWSRequest. On a response it notifies the optional data-changed
 * listener and dismisses. The with* setters only store values, so they belong before show.
 */
package lt.evtaro.legacycorelib.dialogs.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.EnumSet;

import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanQuantityConfirmationListener;
import lt.evtaro.legacycorelib.models.system.RenbevanException;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanNotificationDialog;
import lt.evtaro.legacycorelib.viewholders.RenbevanBaseViewHolder;
import lt.evtaro.legacycorelib.viewholders.RenbevanViewHolderGetter;
import lt.evtaro.legacycorelib.views.RenbevanQuantityInputView;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequestDataValidator;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestBase;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanBaseResponse;

/**
 * RenbevanBaseQuantityDialog is base class for any dialog which will contain information of
 * specific object (dialog will be created within generic dialog as child views) and its
 * quantity changer views
 * @param <T> object for dialog which quantity should be changed
 */
public abstract class RenbevanBaseQuantityDialog<T> extends RenbevanBaseDialog
        implements IRenbevanQuantityConfirmationListener {
    /**
     * The item passed to the constructor; it feeds both the view holder and the quantity input.
     */
    private T mItem;
    private String mBarcode;
    /**
     * Optional; when null, a successful response just dismisses without notifying anyone.
     */
    private IRenbevanDataChangedListener mDataChangedListener;
    private RelativeLayout mDialogView;

    /**
     * Stores the barcode and returns this so calls can be chained.
     */
    public RenbevanBaseQuantityDialog withBarcode(String barcode) {
        mBarcode = barcode;
        return this;
    }

    public RenbevanBaseQuantityDialog withDataChangedListener(IRenbevanDataChangedListener dataChangedListener) {
        mDataChangedListener = dataChangedListener;
        return this;
    }

    protected RenbevanBaseQuantityDialog(Context context, T item) {
        super(context);
        mItem = item;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The RelativeLayout fills the container, so the quantity input can align to its bottom
        // edge.
        mDialogView = new RelativeLayout(getContext());
        mDialogView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Object info is added before the quantity view, so the input draws on top wherever the
        // two overlap.
        initObjectInfo();
        initQuantityView();

        // Attached only after both children are in place; mDialogViewContainer exists because
        // super.onCreate ran first.
        mDialogViewContainer.addView(mDialogView);
    }


    private void initObjectInfo() {
        // getLayoutType is called here, during onCreate, so subclasses must be able to answer it
        // by then; the holder's root view is added as the first child.
        RenbevanBaseViewHolder<T> viewHolder = RenbevanViewHolderGetter.getViewHolder(getContext(), getLayoutType(), mDialogView);
        viewHolder.setViewData(mItem);
        mDialogView.addView(viewHolder.getRootView());
    }

    private void initQuantityView() {
        // The input gets the same item and reports confirmation back to this dialog through
        // onQuantityConfirmed.
        RenbevanQuantityInputView quantityInputView = new RenbevanQuantityInputView(getContext())
                .withDataObject(mItem)
                .withConfirmationListener(this)
                .init();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
                );

        // Full width, own height, pinned to the bottom of mDialogView.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        quantityInputView.setLayoutParams(layoutParams);

        mDialogView.addView(quantityInputView);
    }

    @Override
    public void onQuantityConfirmed(double quantity) {
        // Validation runs first. Any RenbevanException thrown while validating, building or
        // sending skips the request and shows the error in a notification dialog, leaving this
        // dialog open. getWSRequest(quantity) is therefore reached only after validation passes.
        try {
            RenbevanWSRequestDataValidator.validateFields(getWSRequestValidationSet());
            RenbevanWSRequest<RenbevanRequestBase, RenbevanBaseResponse> reqSetQuantity = new RenbevanWSRequest<>(
                    getContext(),
                    RenbevanBaseResponse.class,
                    getWSRequest(quantity),
                    new RenbevanWSRequest.RenbevanResponseListener<RenbevanBaseResponse>() {
                        @Override
                        public void onResponse(RenbevanBaseResponse response) {
                            if (mDataChangedListener != null) {
                                // The listener is notified before dismiss, so it runs while this
                                // dialog is still showing.
                                mDataChangedListener.onDataChanged();
                            }
                            dismiss();
                        }
                    });
            // The dialog stays open while waiting; it closes only inside onResponse.
            reqSetQuantity.sendWSRequest();
        } catch (RenbevanException de) {
            RenbevanNotificationDialog.showErrMessage(getContext(), de);
        }
    }

    /**
     * Builds the request body for the confirmed quantity; it is called once per confirmation.
     */
    public abstract RenbevanRequestBase getWSRequest(double quantity);

    public abstract RenbevanLayoutType getLayoutType();

    /**
     * The set of checks that validateFields runs before every request.
     */
    public abstract EnumSet<RenbevanWSRequestDataValidator.ValidationType> getWSRequestValidationSet();
}
