/*
 * Edits a text note in an AlertDialog that has its own confirm button. An empty note is refused
 * with a field error. With no item id, the note is only handed back to the NoteChangedListener.
 * With an item id, modifyNote first saves it through WSRequest.modifySaleCollectTaskItemInfo and
 * reports it to the listener only on success, then refreshes a DataChangedListener owner.
 */
package lt.renbevan.pickerWHM.dialogs.alertdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

public class NoteEditDialog extends androidx.appcompat.app.AlertDialog {
    private String mItemId;
    private String mCurrentNote;
    private NoteChangedListener mListener;

    public NoteEditDialog(Context context, String itemId, String note, NoteChangedListener listener) {
        super(context);
        mItemId = itemId;
        mCurrentNote = note;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated without a parent because AlertDialog places the view itself once setView has
        // been called.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_note_edit, null);
        setView(view);
        final EditText etNote = (EditText) view.findViewById(R.id.et_note);
        // A null note shows as an empty field.
        etNote.setText(mCurrentNote == null ? "" : mCurrentNote);
        etNote.requestFocus();
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String note = etNote.getText().toString();
                // The text is not trimmed, so a note of only spaces passes this check.
                if (note.isEmpty()) {
                    etNote.setError(getContext().getString(R.string.msg_required));
                } else {
                    // A null item id means local-only editing: nothing is sent to the server.
                    if (mItemId == null) {
                        mListener.onNoteChanged(note);
                        dismiss();
                    } else {
                        modifyNote(note);
                    }
                }
            }
        });

        // AlertDialog builds its layout during super.onCreate, so the custom view has to be set
        // before this call.
        super.onCreate(savedInstanceState);
    }

    private void modifyNote(final String note) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonResults) {
                progressDialog.dismiss();
                // The listener hears the new note before the owner activity refreshes.
                mListener.onNoteChanged(note);
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener)getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonResults) {
                progressDialog.dismiss();
                // On a rejected result or an error the dialog stays open with the typed note.
                NotificationUtils.showWrongResultsMessage(getContext(), jsonResults);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };
        WSRequest.modifySaleCollectTaskItemInfo(getContext(), mItemId, note, listener);
    }

    /**
     * Receives the confirmed note in both local and server-backed modes.
     */
    public interface NoteChangedListener {
        void onNoteChanged(String newNote);
    }
}
