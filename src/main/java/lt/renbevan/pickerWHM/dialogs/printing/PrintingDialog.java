/*
 * Lets the user pick a printer, a form where the document type needs one, and a copy count, then
 * sends one print request for a task, item, product or file list. On creation it builds the
 * controls and asks the web service for printers and, for all but two document types, for forms;
 * the first entry flagged as default in each reply is preselected. Both selection lists bind their
 * rows back through bindAdapterData, which records the choice and re-evaluates the confirm button.
 * Confirm re-reads the typed count, validates the selections and sends one of five WSRequest print
 * calls chosen by document type.
 */
package lt.renbevan.pickerWHM.dialogs.printing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.RenbevanForm;
import lt.renbevan.pickerWHM.models.RenbevanPrinter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the DataBindListener for its own selection lists, so row clicks in the popup change this
 * dialog's selected printer or form.
 */
public class PrintingDialog extends BaseDialog implements DataBindListener {
    private SelectionDialog mSelectionDialog;
    /**
     * Starts at 1 and changes through setPackageCount, the +/- buttons and the parse on confirm;
     * the text field is only refreshed by onCopyCountChanged.
     */
    private int mCopyCount = 1;
    private EditText mEtCopyCount;
    private BasicViewHolder mFormPrinterHolder;
    private BasicViewHolder mPrinterInfoHolder;
    private String mTaskId;
    private String mItemId;
    private String mProductId;
    /**
     * Read only for the KurjerioLipdukai document type, where it must be non-empty to pass
     * validation.
     */
    private String mFiles;
    private String mDocumentType;
    /**
     * Optional; when non-null it is shown in the info card at the top of the controls.
     */
    private Object mInfoObject;
    private List<RenbevanPrinter> mPrinters;
    private List<RenbevanForm> mForms;
    /**
     * Only ever assigned a RenbevanForm, through updateFormData; its id is passed to the
     * form-based print calls.
     */
    private BaseRenbevanObject mSelectedForm;
    private RenbevanPrinter mSelectedPrinter;


    /**
     * documentType must be non-null: onCreate, validation and the print switch all dereference it.
     */
    public PrintingDialog(Context context, Object obj, String taskId, String itemId, String productId, String files, String documentType) {
        super(context);
        mInfoObject = obj;
        mTaskId = taskId;
        mItemId = itemId;
        mProductId = productId;
        mFiles = files;
        mDocumentType = documentType;
    }

    /**
     * Unboxes the argument, so a null Integer throws. Call it before the dialog is created: the
     * field shows the count only when initControls or a +/- button runs, and confirm replaces
     * mCopyCount with the field's text.
     */
    public void setPackageCount(Integer packageCount) {
        mCopyCount = packageCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_printing));

        // Stays disabled until handleConfirmButton sees a printer and, where the type needs one, a
        // form.
        mBtnConfirm.setEnabled(false);

        // Must run before the fetches, because their success callbacks write into the view holders
        // created here.
        initControls();

        getDocumentPrinters();

        // These two types print without a form, so no form list is fetched; the form section is
        // also hidden and validation skips the form check.
        if (!mDocumentType.equals("PIRK_ETIKET") && !mDocumentType.equals("KurjerioLipdukai")) {
            getDocumentForms();
        }

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks up any value typed by hand, which the +/- buttons alone would not capture.
                readCopyCount();
                if (isPrintingDataValid()) {
                    printDocument();
                }
            }
        });
    }

    /**
     * Trims before parsing, so " 3 " gives 3; empty or non-numeric text such as "abc" gives 0,
     * which validation then rejects.
     */
    private void readCopyCount() {
        try {
            mCopyCount = Integer.parseInt(mEtCopyCount.getText().toString().trim());
        } catch (NumberFormatException e) {
            mCopyCount = 0;
        }
    }

    /**
     * Checks run in order (printer, form unless the type needs none, files for KurjerioLipdukai,
     * then count); the first failure shows a message or marks the field and returns false.
     */
    private boolean isPrintingDataValid() {
        if (mSelectedPrinter == null) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_printer_selected), null, null);
            return false;
        }
        if (mSelectedForm == null && !mDocumentType.equals("PIRK_ETIKET") && !mDocumentType.equals("KurjerioLipdukai")) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_form_selected), null, null);
            return false;
        } else {
            if (mDocumentType.equals("KurjerioLipdukai")) {
                if (mFiles == null || mFiles.isEmpty()) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_could_not_get_files), null, null);
                    return false;
                }
            }
        }
        if (mCopyCount <= 0) {
            // The message replaces the number in the field, so pressing confirm again parses it as
            // non-numeric and fails until a number is typed.
            mEtCopyCount.setText(getContext().getString(R.string.msg_required));
            return false;
        }

        return true;
    }

    private void initControls() {
        // With a parent given, inflate attaches the layout to mActionsContainer and returns that
        // parent, so the lookups below search the whole container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.controls_print_forms, mActionsContainer);
        if (mInfoObject != null) {
            View cvItemInfo = view.findViewById(R.id.cv_item);
            cvItemInfo.setVisibility(View.VISIBLE);
            BasicViewHolder basicViewHolder = new BasicViewHolder(cvItemInfo);
            basicViewHolder.setHideQuantities(true);
            basicViewHolder.setViewData(getContext(), mInfoObject, ViewDataType.ForInfo);
        }

        // Only for this document type is the count label changed to the package-count text.
        if ("OpPakuociuEtiketesNurodytamKiekiui".equals(mDocumentType)) {
            ((TextView) view.findViewById(R.id.txt_count_label)).setText(R.string.title_package_count);
        }

        // Shows the initial count, either 1 or a value given earlier through setPackageCount.
        mEtCopyCount = view.findViewById(R.id.et_copy_count);
        onCopyCountChanged();

        view.findViewById(R.id.btn_increase_copy_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No upper bound. It starts from mCopyCount, not the field, so with 5 typed and
                // mCopyCount still 1, pressing + shows 2.
                mCopyCount++;
                onCopyCountChanged();
            }
        });

        view.findViewById(R.id.btn_decrease_copy_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Never goes below 1: 3 becomes 2, and 1 stays 1. A 0 can still be typed by hand.
                mCopyCount = mCopyCount > 1 ? mCopyCount - 1 : 1;
                onCopyCountChanged();
            }
        });


        final String selectPrinterTitle = getContext().getString(R.string.title_select_printer);
        mPrinterInfoHolder = new BasicViewHolder(view.findViewById(R.id.ll_printer_info));
        mPrinterInfoHolder.setSimpleValue(selectPrinterTitle);
        // The printer title string doubles as the adapter tag that bindAdapterData matches on.
        findViewById(R.id.ll_printer_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPrinters is null until the fetch succeeds, in which case a no-selections
                // message appears instead.
                showSelectionDialog(selectPrinterTitle, mPrinters);
            }
        });

        // Hidden for the same two document types that skip the form fetch.
        findViewById(R.id.ll_form_selection_container).setVisibility(mDocumentType.equals("PIRK_ETIKET") || mDocumentType.equals("KurjerioLipdukai") ? View.GONE : View.VISIBLE);

        final String selectFormTitle = getContext().getString(R.string.title_select_form);
        mFormPrinterHolder = new BasicViewHolder(view.findViewById(R.id.ll_form_info));
        mFormPrinterHolder.setSimpleValue(selectFormTitle);
        findViewById(R.id.ll_form_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectionDialog(selectFormTitle, mForms);
            }
        });
    }

    private void onCopyCountChanged() {
        mEtCopyCount.setText(String.valueOf(mCopyCount));
    }

    /**
     * A null or empty list shows a message and opens nothing; the dialog is kept in a field so a
     * row click can dismiss it.
     */
    private void showSelectionDialog(String title, List<?> list) {
        if (list != null && list.size() > 0) {
            // The title is passed as the adapter tag; bindAdapterData compares it with the same
            // string resources to tell printer rows from form rows.
            mSelectionDialog = new SelectionDialog(getContext(), title, GenericListAdapter.getListAdapter(getContext(), list, title, R.layout.simple_header_item, this));
            mSelectionDialog.show();
        } else {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_selections), null, null);
        }

    }

    /**
     * Requests the printers for the task and document type. On success it parses the "Items" array
     * with Gson and selects the first default printer. The progress dialog is dismissed on every
     * outcome.
     */
    private void getDocumentPrinters() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {

                // Get items
                try {
                    // A missing or JSON-null "Items" leaves mPrinters unchanged, so nothing is
                    // preselected.
                    if (!response.isNull("Items")) {
                        Gson gson = new Gson();
                        mPrinters = gson.fromJson(response.getString("Items"), new TypeToken<List<RenbevanPrinter>>() {
                        }.getType());

                        if (mPrinters != null) {
                            for (RenbevanPrinter renbevanPrinterItem : mPrinters) {
                                // Only the first printer flagged as default is applied; break
                                // stops any later default from overriding it.
                                if (renbevanPrinterItem.isDefault()) {
                                    updatePrinterData(renbevanPrinterItem);
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    NotificationUtils.notificationException(getContext(), e.getMessage());
                } finally {
                    // Runs after a JSONException too, so the progress dialog never stays open.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMsg);
            }
        };

        WSRequest.getDocumentPrinters(getContext(), mTaskId, mDocumentType, requestListener);
    }

    /**
     * Mirrors getDocumentPrinters for forms; onCreate skips it for the two formless types.
     */
    private void getDocumentForms() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {

                // Get items
                try {
                    if (!response.isNull("Items")) {
                        if (!response.isNull("Items")) {
                            Gson gson = new Gson();
                            mForms = gson.fromJson(response.getString("Items"), new TypeToken<List<RenbevanForm>>() {
                            }.getType());

                            if (mForms != null) {
                                for (RenbevanForm renbevanFormItem : mForms) {
                                    if (renbevanFormItem.isDefault()) {
                                        // Preselects the first default form, which can enable
                                        // confirm once a printer is also chosen.
                                        updateFormData(renbevanFormItem);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    NotificationUtils.notificationException(getContext(), e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);
            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMsg);
            }
        };

        WSRequest.getDocumentForms(getContext(), mTaskId, mDocumentType, requestListener);
    }

    /**
     * Relies on isPrintingDataValid having confirmed a printer and, for form-based types, a form,
     * since both are dereferenced without checks.
     */
    private void printDocument() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog stays open after success, so the user can print again with the same
                // selections.
                Toast.makeText(getContext(), getContext().getString(R.string.msg_confirmed), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);

            }

            @Override
            public void onError(String errorMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMsg);
            }
        };


        // The formatted path goes only to the first three cases; the package-label and default
        // calls get the raw printer name.
        String pathStr = Utils.formatPathStringToJSON(mSelectedPrinter.getName());
        // Every type not listed falls to printDocuments, which needs a selected form; validation
        // ensures one for all types except PIRK_ETIKET and KurjerioLipdukai.
        switch (mDocumentType) {
            case "PIRK_ETIKET":
                WSRequest.printPurchaseDocumentItemLabels(getContext(), mItemId, mCopyCount, pathStr, requestListener);
                break;
            case "PrekesLipdukas":
                // The only call that uses the product id together with the form id.
                WSRequest.printProductStickers(getContext(), mProductId, mCopyCount, pathStr, mSelectedForm.getId(), requestListener);
                break;
            case "KurjerioLipdukai":
                // Sends the file list given to the constructor; validation has already rejected
                // null or empty.
                WSRequest.printFiles(getContext(), pathStr, mCopyCount, mFiles, requestListener);
                break;
            case "OpPakuociuEtiketesNurodytamKiekiui":
                WSRequest.printPackageLabels(getContext(), mTaskId, mSelectedForm.getId(), mSelectedPrinter.getName(), mCopyCount, requestListener);
                break;
            default:
                WSRequest.printDocuments(getContext(), mTaskId, mSelectedForm.getId(), mSelectedPrinter.getName(), mCopyCount, requestListener);
                break;
        }

    }


    /**
     * Enabled only when a printer is chosen and either a form is chosen or the type needs none.
     * With PIRK_ETIKET, a printer and no form, it is enabled.
     */
    private void handleConfirmButton() {
        mBtnConfirm.setEnabled((mSelectedForm != null || mDocumentType.equals("PIRK_ETIKET") || mDocumentType.equals("KurjerioLipdukai")) && mSelectedPrinter != null);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder viewHolder, final T t) {
        BasicViewHolder basicViewHolder = (BasicViewHolder) viewHolder;
        if (tag.equals(getContext().getString(R.string.title_select_printer))) {
            final RenbevanPrinter printer = (RenbevanPrinter) t;
            basicViewHolder.setSimpleValues(printer.getDescription(), printer.getName());
            basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updatePrinterData(printer);
                    // Closes the popup once a printer is chosen, so a single tap both selects and
                    // returns.
                    mSelectionDialog.dismiss();
                    handleConfirmButton();
                }
            });
        } else if (tag.equals(getContext().getString(R.string.title_select_form))) {
            final RenbevanForm form = (RenbevanForm) t;
            basicViewHolder.setSimpleValue(form.getName());
            basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateFormData(form);
                    mSelectionDialog.dismiss();
                    handleConfirmButton();
                }
            });
        }
    }

    /**
     * Shared by the default preselection and by user taps, so both refresh the summary row and the
     * confirm button the same way.
     */
    private void updatePrinterData(final RenbevanPrinter printer) {
        mPrinterInfoHolder.setSimpleValues(printer.getDescription(), printer.getName());
        mSelectedPrinter = printer;
        handleConfirmButton();
    }

    /**
     * The form counterpart of updatePrinterData, used by the default preselection and by user
     * taps.
     */
    private void updateFormData(RenbevanForm form) {
        mFormPrinterHolder.setSimpleValue(form.getName());
        mSelectedForm = form;
        handleConfirmButton();
    }

}
