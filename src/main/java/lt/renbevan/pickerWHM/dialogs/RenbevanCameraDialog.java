/*
 * Full-screen camera dialog that takes one photo, lets the user keep or retake it, and uploads the
 * kept JPEG as base64 through the file service, using the record supplied by the given object.
 * onCreate opens the default camera and places its preview in the layout. The three buttons then
 * drive a cycle through onClick and onPictureTaken: take, then confirm or cancel. The camera stays
 * open for the dialog's whole life and is released in onDismiss, which the dialog registers on
 * itself.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.LoggerActivity;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.IRenbevanFileDataGetter;
import lt.renbevan.pickerWHM.models.system.RenbevanFileData;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.views.RenbevanCameraView;

import org.json.JSONObject;

/**
 * T only has to supply the RenbevanFileData record that the photo is written into before upload.
 */
public class RenbevanCameraDialog<T extends IRenbevanFileDataGetter> extends Dialog implements DialogInterface.OnDismissListener, Camera.PictureCallback, View.OnClickListener
{
    public static final String TAG = RenbevanCameraDialog.class.getSimpleName();
    /**
     * Set as the extension on every upload, matching the JPEG bytes that the third takePicture
     * callback receives.
     */
    private static final String FILE_EXTENSION = ".jpeg";

    private Camera mCamera;
    private RenbevanCameraView mCameraView;
    private ImageButton mBtnTakePicture, mBtnConfirm, mBtnCancel;
    private T mPictureObject;
    /**
     * Holds the last captured JPEG from onPictureTaken until confirm; cancel clears it.
     */
    private byte[] mPictureBytes;

    public RenbevanCameraDialog(Context context, T pictureObject)
    {
        super(context, R.style.full_screen_dialog);
        mPictureObject = pictureObject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The window is stretched to full screen before the content view is set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_camera);
        setOnDismissListener(this);

        FrameLayout flCameraPreview = findViewById(R.id.fl_camera_preview);

        // setCameraParameters needs the opened camera, and the preview view is built only after
        // the camera has been configured.
        mCamera = getCameraInstance();
        setCameraParameters();
        mCameraView = new RenbevanCameraView(getContext(), mCamera);
        flCameraPreview.addView(mCameraView);

        mBtnTakePicture = findViewById(R.id.btn_take_picture);
        mBtnTakePicture.setOnClickListener(this);

        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
    }

    /**
     * Opens the default camera.
     *
     * @return Camera instance.
     */
    private static Camera getCameraInstance()
    {
        return Camera.open();
    }

    private void saveImage()
    {
        // The record is filled in place with the base64 content and the fixed extension, then
        // sent.
        RenbevanFileData fileData = mPictureObject.getFileData();

        // Base64.DEFAULT inserts line breaks into long encoded output.
        String encodedImage = Base64.encodeToString(mPictureBytes, Base64.DEFAULT);
        fileData.setFileBase64(encodedImage);
        fileData.setExt(FILE_EXTENSION);
        addFile(fileData);
    }

    /**
     * On either failure callback, Confirm and Cancel (hidden when Confirm was pressed) are shown
     * again so the user can retry the upload or retake.
     */
    private void addFile(RenbevanFileData fileData)
    {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener()
        {
            @Override
            public void onSuccess(JSONObject jsonResponse)
            {
                progressDialog.dismiss();
                //notify owner activity about changed data
                if (getOwnerActivity() instanceof DataChangedListener)
                {
                    DataChangedListener dataChangedListener = (DataChangedListener) getOwnerActivity();
                    dataChangedListener.onDataChanged();
                }
                dismiss();
                Toast.makeText(getContext(), getContext().getString(R.string.msg_file_save_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String errDescription)
            {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errDescription);
                mBtnConfirm.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonResponse)
            {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonResponse);
                mBtnConfirm.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
            }
        };

        WSRequest.addFile(getContext(), fileData, wsRequestListener);
    }

    private void setCameraParameters()
    {
        Camera.Parameters params = mCamera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        // 100 is the top of the JPEG thumbnail quality range.
        params.setJpegThumbnailQuality(100);

        //use the widest supported picture size
        List<Camera.Size> sizeList = params.getSupportedPictureSizes();
        // Starts from the first entry and replaces it only with a strictly wider size, ignoring
        // height; for example, 4000x3000 followed by 4000x2250 keeps 4000x3000.
        Camera.Size maxSize = sizeList.get(0);

        for (int i = 0; i < sizeList.size(); i++)
            if (sizeList.get(i).width > maxSize.width)
                maxSize = sizeList.get(i);

        params.setPictureSize(maxSize.width, maxSize.height);
        mCamera.setParameters(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Runs on every dismissal, whether after a successful upload or when the user backs out,
        // so the camera is always released.
        mCamera.release();
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
        // The preview stays stopped, showing the captured frame, until Cancel restarts it.
        mCamera.stopPreview();
        mPictureBytes = data;

        mBtnConfirm.setVisibility(View.VISIBLE);
        mBtnCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_take_picture:
                try
                {
                    // The take button is hidden before capture so it cannot be pressed again while
                    // the picture is being taken.
                    mBtnTakePicture.setVisibility(View.GONE);
                    mCamera.takePicture(null, null, this);
                }
                catch (Exception e)
                {
                    LoggerActivity.RenbevanLogger.logToConsole(TAG, e.getMessage());
                    // A failed capture reuses the Cancel path to restart the preview and bring
                    // back the take button.
                    mBtnCancel.callOnClick();
                }
                break;
            case R.id.btn_confirm:
                mBtnCancel.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.GONE);
                saveImage();
                break;
            case R.id.btn_cancel:
                // Retake: restarts the preview, drops the held bytes and returns the buttons to
                // their start state.
                mCamera.startPreview();
                mPictureBytes = null;

                mBtnTakePicture.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.GONE);
                mBtnConfirm.setVisibility(View.GONE);
                break;
        }
    }
}
