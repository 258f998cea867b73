/*
 * A full-screen dialog for one delivery package. It shows the package's barcode and type and lists
 * the task documents linked to it. The user can change the package type, link documents by
 * long-pressing them in a selection list, or unlink them by tapping and confirming. Each change is
 * sent to the server through WSRequest, and the local lists and views change only when the server
 * reports success. The two shared lists, mAssignedDocuments and mUnassignedOperations, back both
 * adapters, so moving a document between them followed by notifyLists keeps both views in step.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.PackageTypeColors;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class PackageAssignDialog extends Dialog {
    // register types sent to WSRequest.assignOperation
    private static final int REGISTER_TYPE_ADD_DOCUMENT = 0;
    private static final int REGISTER_TYPE_REMOVE_DOCUMENT = 1;

    /**
     * If not null and not already linked to the package, this document is linked automatically
     * when the dialog is created.
     */
    private DeliveryTask.Document mSelectedDocument;
    private List<DeliveryTask.Document> mDocuments;
    private DeliveryTask.Package mDeliveryPackage;
    private TextView mTxtPackageType;
    private DataChangedListener mDataChangedListener;
    private List<DeliveryTask.PackageType> mDeliveryPackageTypes;

    private SelectionDialog mTypeSelectionDialog;
    private SelectionDialog mDocumentSelectionDialog;
    /**
     * Built once in createAssignedOperationList and used by notifyLists afterwards, so it must
     * exist before any assignDocument result arrives.
     */
    private GenericListAdapter<DeliveryTask.Document> mAssignedOperationsAdapter;
    /**
     * Stays null, and mDocumentSelectionDialog with it, until the user first opens the
     * add-document list. Each opening builds a new adapter over the same mUnassignedOperations
     * list.
     */
    private GenericListAdapter<DeliveryTask.Document> mUnassignedDocumentsAdapter;

    /**
     * Both lists are filled from mDocuments in onCreate. After that they change only in
     * assignDocument's success handler, which moves one document from one list to the other.
     */
    private List<DeliveryTask.Document> mAssignedDocuments = new ArrayList<>();
    private List<DeliveryTask.Document> mUnassignedOperations = new ArrayList<>();

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public PackageAssignDialog(Context context, DeliveryTask.Document selectedDocument, List<DeliveryTask.Document> documents, DeliveryTask.Package deliveryPackage,
                               List<DeliveryTask.PackageType> packageTypes, DataChangedListener listener) {
        super(context, R.style.full_screen_dialog);
        mSelectedDocument = selectedDocument;
        mDocuments = documents;
        mDeliveryPackage = deliveryPackage;
        mDeliveryPackageTypes = packageTypes;
        mDataChangedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_package_asign);
        mTxtPackageType = (TextView) findViewById(R.id.txt_package_type);
        mTxtPackageType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssignTypeDialog();
            }
        });
        TextView txtPackageBarcode = (TextView) findViewById(R.id.txt_package_barcode);
        txtPackageBarcode.setText(mDeliveryPackage.getBarcode());
        Button mBtnAddOperation = (Button) findViewById(R.id.btn_add_document);
        mBtnAddOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssignOperationDialog();
            }
        });
        // The order matters. The assigned list must be filled before its adapter and empty message
        // are built from it. The adapter must exist before the automatic assignment, because that
        // request's success handler calls notifyLists.
        showPackageType();
        getAssignedOperations();
        createAssignedOperationList();
        getUnassignedOperations();
        // For an automatic assignment isInitialAssign is true, so on success the dialog also shows
        // a message with the document's customer info.
        if (mSelectedDocument != null && !isAssigned(mSelectedDocument.getId())) assignDocument(mSelectedDocument, REGISTER_TYPE_ADD_DOCUMENT, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back press the listener is told that data changed before the dialog closes, so the
        // caller can reload whatever was linked or re-typed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mDataChangedListener.onDataChanged();
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void createAssignedOperationList() {

        RecyclerView rvAssignedDocuments = (RecyclerView) findViewById(R.id.rv_assigned_documents);
        mAssignedOperationsAdapter = new GenericListAdapter<DeliveryTask.Document>(getContext(), mAssignedDocuments) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(mView);
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final DeliveryTask.Document item) {
                BasicViewHolder mHolder = (BasicViewHolder) holder;
                mHolder.setDocumentData(getContext(), item, null);
                mHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a linked document first asks for confirmation. Only the positive
                        // button sends the remove request. The last argument is null, so the other
                        // choice does nothing.
                        NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_remove_operation, item.getName()), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                assignDocument(item, REGISTER_TYPE_REMOVE_DOCUMENT, false);
                            }
                        }, null);
                    }
                });
            }
        };

        rvAssignedDocuments.setAdapter(mAssignedOperationsAdapter);
        rvAssignedDocuments.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sets the empty message from the initial list. Later changes are reflected by
        // notifyLists.
        showEmptyMessage(mAssignedDocuments.size() == 0);
    }

    private void showEmptyMessage(boolean show) {
        findViewById(R.id.msg_no_items).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showPackageType() {
        // Shows the name and colors of the first type whose id equals the package's type id. The
        // colors come from the type's return type. If no type matches, the label keeps its
        // previous text and colors.
        for (DeliveryTask.PackageType packageType : mDeliveryPackageTypes) {
            if (packageType.getId().equals(mDeliveryPackage.getTypeId())) {
                mTxtPackageType.setText(packageType.getName());
                PackageTypeColors packageType_colors = Utils.getPackageTypeColor(getContext(), packageType.getReturnType());
                mTxtPackageType.setBackgroundColor(packageType_colors.getBackgroundColor());
                mTxtPackageType.setTextColor(packageType_colors.getForegroundColor());
                break;
            }
        }
    }

    private void getAssignedOperations() {
        // Returns early with the list left empty when there are no documents or the package has no
        // document ids. A document is added once for every entry in the package's id list that
        // equals its id.
        if (mDocuments == null || mDocuments.size() == 0 || mDeliveryPackage.getDocumentIds() == null || mDeliveryPackage.getDocumentIds().size() == 0) return;
        for (DeliveryTask.Document document : mDocuments) {
            for (String documentId : mDeliveryPackage.getDocumentIds()) {
                if (document.getId().equals(documentId)) {
                    mAssignedDocuments.add(document);
                }
            }
        }
    }

    private void getUnassignedOperations() {
        // Every document the package does not contain goes here, including all documents when the
        // package has no ids.
        if (mDocuments == null || mDocuments.size() == 0) return;
        for (DeliveryTask.Document document : mDocuments) {
            if (!mDeliveryPackage.containsDocumentId(document.getId())) {
                mUnassignedOperations.add(document);
            }
        }
    }

    /**
     * Checks the local assigned list, not the package's id list, so it reflects assignments made
     * earlier in this dialog.
     */
    private boolean isAssigned(String operationId) {
        for (DeliveryTask.Document document : mAssignedDocuments) {
            if (document.getId().equals(operationId)) return true;
        }
        return false;
    }

    private void showAssignOperationDialog() {
        // A long press is the only gesture that links a document. Returning false leaves the
        // long-click event unconsumed.
        mUnassignedDocumentsAdapter = new GenericListAdapter<DeliveryTask.Document>(getContext(), mUnassignedOperations) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View mView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(mView);
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final DeliveryTask.Document item) {
                BasicViewHolder mHolder = (BasicViewHolder) holder;

                mHolder.setDocumentData(getContext(), item, null);
                mHolder.cvItem.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.list_selector_card_view));
                mHolder.cvItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        assignDocument(item, REGISTER_TYPE_ADD_DOCUMENT, false);
                        return false;
                    }
                });
            }
        };

        mDocumentSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.btn_add_operations), mUnassignedDocumentsAdapter);
        mDocumentSelectionDialog.show();
    }

    private void showAssignTypeDialog() {
        GenericListAdapter<DeliveryTask.PackageType> packageTypeListAdapter = null;
        // When there are no package types, the adapter stays null and the selection dialog is
        // still opened with it.
        if (mDeliveryPackageTypes != null && mDeliveryPackageTypes.size() > 0) {
            // Sorts the shared types list in place by the types' natural order. The same list is
            // searched by showPackageType.
            Collections.sort(mDeliveryPackageTypes);
            packageTypeListAdapter = new GenericListAdapter<DeliveryTask.PackageType>(getContext(), mDeliveryPackageTypes) {
                @Override
                public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                    View mView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, parent, false);
                    return new BasicViewHolder(mView);
                }

                @Override
                public void onBindData(RecyclerView.ViewHolder holder, final DeliveryTask.PackageType item) {
                    BasicViewHolder mHolder = (BasicViewHolder) holder;
                    mHolder.setSimpleValue(item.getName());
                    PackageTypeColors packageType_colors = Utils.getPackageTypeColor(getContext(), item.getReturnType());
                    mHolder.cvItem.setCardBackgroundColor(packageType_colors.getBackgroundColor());
                    mHolder.txtName.setTextColor(packageType_colors.getForegroundColor());
                    mHolder.cvItem.setForeground(packageType_colors.getSelector());
                    mHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the type list before the request starts. The label changes
                            // only after the server accepts the new type.
                            if (mTypeSelectionDialog != null) mTypeSelectionDialog.dismiss();
                            assignPackageType(item);
                        }
                    });
                }
            };
        }
        mTypeSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.msg_select_type),
                packageTypeListAdapter);
        mTypeSelectionDialog.show();
    }


    private void notifyLists() {
        // After any add or remove, the empty message and the assigned list are refreshed. The
        // unassigned list is refreshed only if the selection dialog was ever created, since its
        // adapter is null before that.
        showEmptyMessage(mAssignedDocuments.isEmpty());
        mAssignedOperationsAdapter.notifyDataSetChanged();
        if (mDocumentSelectionDialog != null) {
            mDocumentSelectionDialog.showEmptyMessage(mUnassignedOperations.isEmpty());
            mUnassignedDocumentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Links or unlinks one document depending on registerType, with a progress dialog shown while
     * the request runs. On a wrong result status or an error, the progress is dismissed, a message
     * is shown, and both lists stay as they were.
     */
    private void assignDocument(final DeliveryTask.Document document, final int registerType, final boolean isInitialAssign) {
        final ProgressDialog mProgress = ProgressUtils.getProgressDialog(getOwnerActivity());
        mProgress.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                mProgress.dismiss();
                if(isInitialAssign){
                    TextView messageTextView = (TextView) findViewById(R.id.msg_package_assigned);
                    messageTextView.setText(getContext().getString(R.string.msg_package_assigned, document.getFullCustomerInfo()));
                    messageTextView.setVisibility(View.VISIBLE);
                }

                // For example, adding document D appends it to the assigned list and removes it
                // from the unassigned list, and removing does the reverse. Any other registerType
                // leaves the lists untouched.
                switch (registerType) {
                    case REGISTER_TYPE_ADD_DOCUMENT:
                        mAssignedDocuments.add(document);
                        mUnassignedOperations.remove(document);
                        notifyLists();
                        break;
                    case REGISTER_TYPE_REMOVE_DOCUMENT:
                        mUnassignedOperations.add(document);
                        mAssignedDocuments.remove(document);
                        notifyLists();
                        break;
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject resultObject) {
                mProgress.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), resultObject);
            }

            @Override
            public void onError(String error) {
                mProgress.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), error);
            }
        };

        WSRequest.assignOperation(getContext(), document.getId(), mDeliveryPackage.getId(), registerType, listener);
    }

    private void assignPackageType(final DeliveryTask.PackageType type) {
        final ProgressDialog mProgress = ProgressUtils.getProgressDialog(getOwnerActivity());
        mProgress.show();

        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                // The new type id is stored on the shared package object before redrawing, so
                // showPackageType finds and shows the new type.
                mDeliveryPackage.setTypeId(type.getId());
                showPackageType();
                mProgress.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject resultObject) {
                mProgress.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), resultObject);
            }

            @Override
            public void onError(String error) {
                mProgress.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), error);
            }
        };

        WSRequest.assignPackageType(getContext(), mDeliveryPackage.getId(), type.getId(), listener);
    }

}
