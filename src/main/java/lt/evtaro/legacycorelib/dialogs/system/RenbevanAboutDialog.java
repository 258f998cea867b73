/*
 * Shows license, version and contact details inside the full-screen base dialog and checks a web
 * service for a newer app version. onCreate adds the about layout, fills the label-value rows,
 * starts the version query and wires the buttons. The query keeps the dialog non-cancelable until
 * handleUpdate runs with a result or an error. When the server reports a different version code, a
 * download button appears; it fetches the package as Base64, writes it to the cache directory and
 * opens it through a FileProvider URI. mFoundVersionCode carries the server's version from the
 * first request to the second.
 */
package lt.evtaro.legacycorelib.dialogs.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.LicenseActivity;
import lt.evtaro.legacycorelib.activities.LoginActivity;
import lt.evtaro.legacycorelib.dialogs.base.RenbevanBaseDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanErrorListener;
import lt.evtaro.legacycorelib.utils.RenbevanDateUtils;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.views.RenbevanButton;
import lt.evtaro.legacycorelib.views.RenbevanLabelValueView;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestAppGet;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetAppInfo;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseAppGet;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseGetAppInfo;

/**
 * RenbevanAboutDialog modal dialog implementation to handle applications system data
 */
public class RenbevanAboutDialog extends RenbevanBaseDialog implements IRenbevanErrorListener {
    private ProgressBar mProgressBarUpdate;
    private TextView mTxtUpdateStatus;
    /**
     * Integer.MIN_VALUE means no server version has been received yet; getApp refuses to request a
     * download while the field holds that value.
     */
    private int mFoundVersionCode = Integer.MIN_VALUE;

    public RenbevanAboutDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be added first, because setInfoData, initUpdate and setClickListeners
        // all look up views inside it.
        addInfoView(R.layout.dialog_about);
        addNavigationButton();
        setInfoData();
        initUpdate();
        setClickListeners();
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.title_about);
    }

    private void setInfoData() {
        // Set license name
        setViewValue(R.id.lvv_license_name, RenbevanUtils.getLicenseName(getContext()));
        // Set license info
        setViewValue(R.id.lvv_license_info, RenbevanUtils.getLicenseInfo(getContext()));
        // Set version
        setViewValue(R.id.lvv_version, RenbevanUtils.getVersion(getContext()));
    }

    /**
     * Looks the row up in the dialog's current content on every call.
     */
    private void setViewValue(int viewId, String value) {
        RenbevanLabelValueView lvView = (RenbevanLabelValueView) findViewById(viewId);
        lvView.setTextValue(value);
    }

    private void setClickListeners() {
        RenbevanButton btnLicenseChange = (RenbevanButton) findViewById(R.id.btn_license_change);
        btnLicenseChange.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                // Without an owner activity there is nothing to finish, so the click does nothing
                // at all.
                if (getOwnerActivity() == null) return;

                // Stored login and license data are cleared before LicenseActivity starts; then
                // the dialog closes and the owner activity finishes, leaving the user on the
                // license screen.
                LoginActivity.removeLoginInfo(getContext());
                LicenseActivity.removeLicenseInfo(getContext());
                Intent intent = new Intent(getContext(), LicenseActivity.class);
                getContext().startActivity(intent);
                dismiss();
                getOwnerActivity().finish();
            }
        });

        findViewById(R.id.lvv_web_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page address comes from a string resource, with a scheme prefixed here.
                String webAddress = "http://" + getContext().getString(R.string.help_web_page);
                Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
                webPageIntent.setData(Uri.parse(webAddress));
                checkIntentHandlers(webPageIntent, getContext().getString(R.string.hint_view_page));
            }
        });

        findViewById(R.id.lvv_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("plain/text");
                // Only the recipient from resources is filled in; there is no subject or body.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getContext().getString(R.string.help_email)});
                checkIntentHandlers(emailIntent, getContext().getString(R.string.hint_send_email));
            }
        });

        findViewById(R.id.lvv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                callIntent.setData(Uri.parse("tel:" + getContext().getString(R.string.help_phone)));
                checkIntentHandlers(callIntent, getContext().getString(R.string.hint_dial));
            }
        });
    }

    /**
     * Starts the intent through a chooser only when at least one activity resolves it; otherwise
     * it shows a long toast and starts nothing.
     */
    private void checkIntentHandlers(Intent intent, String chooserTitle) {
        List<ResolveInfo> activities = getContext().getPackageManager().queryIntentActivities(intent, 0);
        if (activities.size() > 0) {
            getContext().startActivity(Intent.createChooser(intent, chooserTitle));
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_no_app_to_handle_action), Toast.LENGTH_LONG).show();
        }
    }

    private void initUpdate() {
        mProgressBarUpdate = (ProgressBar) findViewById(R.id.pb_update);
        mTxtUpdateStatus = (TextView) findViewById(R.id.txt_update_status);

        // Disable cancel query while dialog is working
        setCancelable(false);

        // The dialog becomes cancelable again only in handleUpdate, which the response and onError
        // paths below reach.
        getAppInfo();
    }

    private void getAppInfo() {
        // Integer.MIN_VALUE from getVersionCode or a null package postfix counts as missing local
        // info; then no request is sent and the failure status shows at once.
        final int versionCode = RenbevanUtils.getVersionCode(getContext());
        final String appName = RenbevanUtils.getPackagePostFix(getContext());

        if (versionCode != Integer.MIN_VALUE && appName != null) {
            RenbevanWSRequest<RenbevanRequestGetAppInfo, RenbevanResponseGetAppInfo> reqAppInfo = new RenbevanWSRequest<>(getContext(),
                    RenbevanResponseGetAppInfo.class,
                    new RenbevanRequestGetAppInfo(appName, versionCode),
                    new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseGetAppInfo>() {
                        @Override
                        public void onResponse(RenbevanResponseGetAppInfo response) {
                            // A response with an invalid status takes the same path as a request
                            // error.
                            if (!response.isValidResultStatus()) {
                                onError(null);
                            } else {
                                // Stored before handleUpdate, so the download button requests
                                // exactly this version. Any mismatch counts as new: local 12 with
                                // server 13, or even server 11, shows the new-version message and
                                // button, while server 12 shows the no-version message.
                                mFoundVersionCode = response.getVersionCode();
                                handleUpdate(versionCode == response.getVersionCode() ?
                                        R.string.msg_update_no_version : R.string.msg_update_new_version);
                            }
                        }
                    });
            // Progress is shown by the dialog's own pb_update bar instead.
            reqAppInfo.setShowProgress(false);
            reqAppInfo.setErrorListener(this);
            reqAppInfo.sendWSRequest();
        } else {
            onError(null);
        }
    }

    /**
     * Called for every outcome: it hides the progress bar, shows the status text and lets the
     * dialog be canceled again. Only the new-version status reveals the download button.
     */
    private void handleUpdate(int updateStatusResId) {
        mProgressBarUpdate.setVisibility(View.GONE);
        mTxtUpdateStatus.setText(updateStatusResId);
        mTxtUpdateStatus.setVisibility(View.VISIBLE);
        setCancelable(true);

        if (updateStatusResId == R.string.msg_update_new_version) {
            Button btnDownload = (Button) findViewById(R.id.btn_download);
            btnDownload.setVisibility(View.VISIBLE);
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getApp();
                }
            });
        }
    }

    private void getApp() {
        final String appName = RenbevanUtils.getPackagePostFix(getContext());

        // Guards against a click before a version was found; missing info falls back to onError,
        // which runs handleUpdate again with the failure message.
        if (mFoundVersionCode != Integer.MIN_VALUE && appName != null) {
            RenbevanWSRequest<RenbevanRequestAppGet, RenbevanResponseAppGet> reqGetApp = new RenbevanWSRequest<>(getContext(),
                    RenbevanResponseAppGet.class,
                    new RenbevanRequestAppGet(appName, mFoundVersionCode),
                    new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseAppGet>() {
                        @Override
                        public void onResponse(RenbevanResponseAppGet resp) {
                            // A null payload ends the flow without any message.
                            if (resp.getContentBase64() != null) {
                                // The current date string makes names differ between downloads; a
                                // repeat download that yields the same date string overwrites the
                                // earlier file.
                                final String fileName = "apk_" + RenbevanDateUtils.getCurrentDateString() + ".apk";
                                File outputFile = null;
                                try {
                                    outputFile = saveFile(getContext(), resp.getContentBase64(), fileName);
                                } catch (Exception ignored) {}

                                // Any failure while decoding or writing is swallowed above and
                                // leaves outputFile null, so the installer is not launched and
                                // nothing is reported.
                                if (outputFile != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // The authority is the package name plus ".fileprovider", and
                                    // it must match a FileProvider declared in the manifest whose
                                    // paths cover the cache directory.
                                    Uri contentUri = FileProvider.getUriForFile(
                                            getContext(),
                                            getContext().getApplicationContext().getPackageName() + ".fileprovider",
                                            outputFile);
                                    intent.setDataAndType(contentUri,
                                            "application/vnd.android.package-archive");
                                    // NEW_TASK lets the activity start from this dialog's context,
                                    // and the read grant lets the installer open the content URI.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    getContext().startActivity(intent);
                                }
                            }
                        }
                    });
            reqGetApp.sendWSRequest();
        } else {
            onError(null);
        }
    }

    /**
     * Decodes the whole Base64 string into memory and writes it to the app cache directory under
     * fileName, replacing any file with that name. Base64.DEFAULT tolerates line breaks. Malformed
     * input makes decode throw IllegalArgumentException, which the caller ignores.
     */
    private static File saveFile(Context context, String fileBase64String, String fileName) throws Exception {
        byte[] imgBytesData = Base64.decode(fileBase64String, Base64.DEFAULT);
        File outputFile = new File(context.getCacheDir(), fileName);
        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
        bufferedOutputStream.write(imgBytesData);
        bufferedOutputStream.close();

        return outputFile;
    }

    @Override
    public void onBackPressed() {
        // Dismisses directly, so back closes the dialog even while setCancelable(false) is in
        // effect during the version query.
        dismiss();
        super.onBackPressed();
    }

    @Override
    public void onError(Object errorData) {
        handleUpdate(R.string.msg_update_failed);
    }
}
