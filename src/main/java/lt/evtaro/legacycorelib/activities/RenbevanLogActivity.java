/*
 * Shows web service logs saved as text files in the cache directory, and holds the code that
 * writes them. For each call, WSLog collects the URL, request and response and hands them once,
 * through makeLog, to RenbevanLogger. RenbevanLogger always prints them to the console and, when
 * the logging preference is on, writes a file with a header block between start and end markers.
 * On every resume the activity lists the matching files, reading only each header into a LogMap
 * with its labels styled. Tapping an entry opens a dialog that views or emails the file, and the
 * clear button deletes all files and reloads the list.
 */
package lt.evtaro.legacycorelib.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericListAdapter;
import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.dialogs.base.RenbevanBaseDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.utils.RenbevanDateUtils;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.utils.security.RenbevanSecurePreferences;
import lt.evtaro.legacycorelib.views.RenbevanButton;
import lt.evtaro.legacycorelib.views.RenbevanRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

public class RenbevanLogActivity extends RenbevanBaseActivity implements IRenbevanDataChangedListener {

    /**
     * Created empty in the constructor so it already exists when onCreate hands it to the adapter;
     * later loads go through mAdapter.replaceItems.
     */
    List<LogMap> mData;
    RenbevanGenericListAdapter<LogMap> mAdapter;
    /**
     * View id for the clear button; the list uses it with RelativeLayout.ABOVE to sit over the
     * button.
     */
    public static final int BTN_CLEAR_LOGS = 7;

    public RenbevanLogActivity() {
        super();
        mData = new ArrayList<>();
    }

    @Override
    protected Object getToolbarName() {
        return "Logs";
    }

    @Override
    protected Object getToolbarIcon() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole layout is built in code and added to mActivityViewContainer, which comes from
        // RenbevanBaseActivity.
        super.onCreate(savedInstanceState);
        //Activity
        RelativeLayout activityView = new RelativeLayout(this);
        activityView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        //Clear logs button
        final RenbevanButton btnClearLogs = new RenbevanButton(this);
        btnClearLogs.setId(BTN_CLEAR_LOGS);
        btnClearLogs.setText("CLEAR LOGS");
        btnClearLogs.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                clearLogFiles();
            }
        });
        btnClearLogs.removeDelay();
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnClearLogs.setLayoutParams(buttonParams);
        activityView.addView(btnClearLogs);
        //Recycler view
        RenbevanRecyclerView logItems = new RenbevanRecyclerView(this);
        // The adapter is assigned to mAdapter inside the call; tapping a row opens
        // LogDetailsDialog for that row's LogMap.
        logItems.setAdapter(mAdapter = new RenbevanGenericListAdapter<LogMap>(this, mData, RenbevanLayoutType.LOG_ITEM, new IRenbevanSelectionListener<LogMap>() {
            @Override
            public void onItemSelected(LogMap item) {
                RenbevanBaseDialog renbevanBaseDialog = new LogDetailsDialog(RenbevanLogActivity.this, item);
                showDialog(renbevanBaseDialog);
            }
        }));
        // Lets onDataChanged show the empty-list message whenever the adapter's items change.
        mAdapter.setDataChangedListener(this);
        RelativeLayout.LayoutParams itemsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Depends on the button's id being set beforehand; the rule keeps the list from stretching
        // underneath the bottom-aligned button.
        itemsParams.addRule(RelativeLayout.ABOVE, btnClearLogs.getId());
        logItems.setLayoutParams(itemsParams);
        activityView.addView(logItems);
        //Set view
        mActivityViewContainer.addView(activityView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //Create list
        initLogs();
    }

    /**
     * Called from onResume, so files written while another screen was in front appear on return.
     */
    private void initLogs() {
        mAdapter.replaceItems(getListData());
    }

    /**
     * Keeps only names that start with LOG_IDENTIFIER and end with .txt, the pattern
     * createWSLogFile writes, so other cache files stay out of the list. The order is whatever
     * listFiles returns.
     */
    private List<File> getLogFiles() {
        List<File> logs = new ArrayList<>();
        for (File file : getCacheDir().listFiles()) {
            if (file.getName().startsWith(RenbevanLogger.LOG_IDENTIFIER) && file.getName().endsWith(".txt")) {
                logs.add(file);
            }
        }
        return logs;
    }

    /**
     * Results of delete are not checked; the list is rebuilt afterwards from what actually remains
     * on disk.
     */
    private void clearLogFiles() {
        for (File file : getLogFiles()) {
            file.delete();
        }
        initLogs();
    }

    /**
     * Only each file's header is read: lines after HEADER_START are collected until HEADER_END,
     * and the rest of the file is skipped. For example, the lines "", "&hs", "time: x", "&he" give
     * "time: x\n". A file without the markers still gets an entry, with empty text, and after a
     * read error the lines gathered so far are kept.
     */
    private List<LogMap> getListData() {
        List<File> logs = getLogFiles();
        List<LogMap> logMap = new ArrayList<>();
        for (File file : logs) {
            StringBuilder headerData = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                // Becomes true only after the start marker line has been checked, so the marker
                // itself is never appended.
                boolean isHeader = false;
                while ((line = br.readLine()) != null) {
                    // The end check comes before the append, so the end marker is never included.
                    if (line.equals(RenbevanLogger.HEADER_END)) {
                        break;
                    }
                    if (isHeader) {
                        headerData.append(line).append("\n");
                    }
                    if (line.equals(RenbevanLogger.HEADER_START)) {
                        isHeader = true;
                    }
                }
                br.close();
            } catch (IOException e) {
                RenbevanLogger.logToConsole(RenbevanLogger.LOGGER_PREFIX, "File read failed: " + e.toString());
            }
            logMap.add(new LogMap(file.getAbsolutePath(), toSpannableString(headerData.toString())));
        }
        return logMap;
    }

    /**
     * Each label is bolded and enlarged by 1.2 only at its first occurrence, found with indexOf;
     * values stay plain. For "time: 10:00\nclass: X", "time: " covers 0 to 6 and "class: " covers
     * 12 to 19.
     */
    public SpannableString toSpannableString(String data) {
        String[] boldFields = new String[]{
                RenbevanLogger.HEADER_TIME,
                RenbevanLogger.HEADER_CLASS,
                RenbevanLogger.HEADER_VERSION,
                RenbevanLogger.HEADER_LICENSE,
                RenbevanLogger.HEADER_WS_URL,
                RenbevanLogger.HEADER_DURATION
        };

        SpannableString span = new SpannableString(data);
        for (String field : boldFields) {
            if (data.contains(field)) {
                span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                        data.indexOf(field),
                        data.indexOf(field) + field.length(), 0);
                span.setSpan(new RelativeSizeSpan(1.2f),
                        data.indexOf(field),
                        data.indexOf(field) + field.length(), 0);
            }
        }
        return span;
    }

    /**
     * Called by the adapter after its items change; passes true to handleError with msg_no_items
     * when no rows remain.
     */
    @Override
    public void onDataChanged() {
        handleError(mAdapter.getItemCount() == 0, R.string.msg_no_items);
    }

    //Classes
    private class LogDetailsDialog extends RenbevanBaseDialog {
        /**
         * Row the dialog was opened for; gives the shown header text and the file path used by
         * both buttons.
         */
        private LogMap mLogData;

        @Override
        protected Object getTitle() {
            return "LOG Details";
        }

        private LogDetailsDialog(Context context, LogMap logData) {
            super(context);
            this.mLogData = logData;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // The container is given only for layout parameters; with attachToRoot false the view
            // is added to mDialogViewContainer at the end of onCreate instead.
            View dialogView = inflater.inflate(R.layout.dialog_cl_log_details, RenbevanLogActivity.this.mActivityViewContainer, false);
            //Set text
            TextView txtDetails = (TextView) dialogView.findViewById(R.id.txt_details);
            txtDetails.setText(mLogData.data);
            //Open log button
            ((RenbevanButton) dialogView.findViewById(R.id.btn_open_log_file)).setClickListener(new RenbevanButton.IRenbevanClickListener() {
                @Override
                public void onClick() {
                    Intent viewIntent = new Intent();
                    viewIntent.setAction(Intent.ACTION_VIEW);
                    File shareFile = new File(mLogData.filePath);
                    // The file is shared through a FileProvider whose authority is the package
                    // name plus ".fileprovider"; getUriForFile throws unless a provider with that
                    // authority is declared and covers the cache directory.
                    Uri contentUri = FileProvider.getUriForFile(getContext(), getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                    //Provide read access
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read-grant flag lets the receiving viewer open the content URI without
                    // access to this app's files.
                    viewIntent.setDataAndType(contentUri, "text/plain");
                    try {
                        getContext().startActivity(viewIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "There are no text viewing application applications installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            //Send mail button
            ((RenbevanButton) dialogView.findViewById(R.id.btn_send_mail)).setClickListener(new RenbevanButton.IRenbevanClickListener() {
                @Override
                public void onClick() {
                    // Attaches the file as a stream with a fixed recipient and subject, and lets
                    // the user pick the app from a chooser.
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    File shareFile = new File(mLogData.filePath);
                    Uri contentUri = FileProvider.getUriForFile(getContext(), getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.setType("text/plain");
                    String to[] = {"support@vendor.example"};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Logai!");
                    try {
                        // The Dialog class has no startActivity, so this call goes to the
                        // enclosing RenbevanLogActivity.
                        startActivity(Intent.createChooser(emailIntent, "Share..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getContext(), "There are no email applications installed.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            //Add view to the container
            mDialogViewContainer.addView(dialogView);
        }
    }

    /**
     * One list row: the absolute file path used by the dialog, and the styled header text that
     * getViewData returns for display.
     */
    public class LogMap {
        String filePath;
        SpannableString data;

        private LogMap(String filePath, SpannableString data) {
            this.filePath = filePath;
            this.data = data;
        }

        public CharSequence getViewData() {
            return data;
        }
    }

    public static class RenbevanLogger {

        private static final String LOGGER_PREFIX = "LOGGER_ACTIVITY";
        /**
         * Prefix of every log file name; getLogFiles relies on it to find the files.
         */
        public static final String LOG_IDENTIFIER = "dgslog_";
        public static final String WS_REQUEST = "ws_request";
        public static final String WS_RESPONSE = "ws_response";

        //LOG HEADERS
        private static final String HEADER_START = "&hs";
        private static final String HEADER_END = "&he";
        /**
         * Labels written in front of each header value and styled by toSpannableString, so
         * changing one here changes both the file format and the highlighting.
         */
        private static final String HEADER_TIME = "time: ";
        private static final String HEADER_CLASS = "class: ";
        private static final String HEADER_VERSION = "version: ";
        private static final String HEADER_LICENSE = "license: ";
        private static final String HEADER_WS_URL = "ws_url: ";
        private static final String HEADER_DURATION = "duration: ";

        public static void logToConsole(String tag, String message) {
            largeLog(tag, message);
        }

        /**
         * The console copy is always printed; a file is written only when pref_is_logging_on is
         * true, which defaults to false.
         */
        private static void makeWSLog(Context context, String wsUrl, String request, String response, long duration) {
            if (RenbevanUtils.getPrefBool(context, "pref_is_logging_on", false)) {
                createWSLogFile(context, wsUrl, request, response, duration);
            }
            logToConsole("WEBSERVICES", "!" + "\nURL:\n" + wsUrl + "\nREQUEST:\n" + request + "\nRESPONSE:\n" + response);
        }

        /**
         * Messages longer than 4000 characters are split so each Log.e call stays within logcat's
         * per-entry limit. For 9000 characters, i runs 0 to 2, giving 0-4000, 4000-8000 and
         * 8000-9000; for exactly 8000, the third chunk is empty. Any exception is caught and
         * reported in its place.
         */
        private static void largeLog(String tag, String log) {
            try {
                if (log.length() > 4000) {
                    int maxLogSize = 4000;
                    for (int i = 0; i <= log.length() / maxLogSize; i++) {
                        int start = i * maxLogSize;
                        int end = (i + 1) * maxLogSize;
                        end = end > log.length() ? log.length() : end;
                        Log.e(tag, log.substring(start, end));
                    }
                } else {
                    Log.e(tag, log);
                }
            } catch (Exception e) {
                Log.d("EXCEPTION", "Log too large.");
            }
        }

        /**
         * Header values are gathered first: the version comes from PackageInfo, or "undef." if the
         * package is not found. The licence line is the issued-to name plus the demo flag, both
         * read from the secure keys that LicenseActivity saves.
         */
        private static void createWSLogFile(Context context, String wsUrl, String request, String response, long durationTime) {
            // Log file header
            String time = HEADER_TIME + RenbevanDateUtils.getFormattedDate(RenbevanDateUtils.getCurrentDateString(), RenbevanDateUtils.RenbevanDateFormat.DATE_FULL);
            String className = HEADER_CLASS + context.getClass().getSimpleName();
            String version = HEADER_VERSION;
            String license = HEADER_LICENSE;
            String wsUrlData = HEADER_WS_URL + wsUrl;
            String duration = HEADER_DURATION + durationTime + " ms";

            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version += pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version += "undef.";
            }

            RenbevanSecurePreferences prefs = new RenbevanSecurePreferences(context);
            license += prefs.getString("pref_lic_issued_to", "");
            license += " isDemo: ";
            license += prefs.getBoolean("pref_lic_is_demo", false);

            String fileName;
            try {
                // The name is the identifier plus the current time in milliseconds, which is the
                // pattern getLogFiles matches.
                fileName = LOG_IDENTIFIER + System.currentTimeMillis() + ".txt";
                File outputFile = new File(context.getCacheDir(), fileName);
                FileOutputStream fos = new FileOutputStream(outputFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
                //Header
                outputStreamWriter.write("\n");
                outputStreamWriter.write(HEADER_START);
                outputStreamWriter.append("\n");
                outputStreamWriter.write(time + "\n");
                outputStreamWriter.write(className + "\n");
                outputStreamWriter.write(version + "\n");
                outputStreamWriter.write(license + "\n");
                outputStreamWriter.write(wsUrlData + "\n");
                outputStreamWriter.write(duration + "\n");
                outputStreamWriter.write(HEADER_END);
                outputStreamWriter.write("\n");
                outputStreamWriter.write("\n\n");
                //Ws data
                outputStreamWriter.write("WS_URL: \n" + wsUrl + "\n\n");
                outputStreamWriter.write("REQUEST: \n" + request + "\n\n");
                outputStreamWriter.write("RESPONSE: \n" + response + "\n\n");
                //Close writer
                outputStreamWriter.close();
                fos.close();
            } catch (IOException e) {
                logToConsole(LOGGER_PREFIX, "File write failed: " + e.toString());
            }
        }

    }

    /**
     * One instance per web service call; the clock starts in the constructor, so the logged
     * duration runs from creation to makeLog.
     */
    public static class WSLog {

        private String url;
        private Object request, response;
        private Context context;
        private boolean isLogged;
        private long startTime;

        public WSLog(Context context) {
            this.context = context;
            this.startTime = System.currentTimeMillis();
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setRequest(Object request) {
            this.request = request;
        }

        public void setResponse(Object response) {
            // Only the first response is kept; later calls, such as an error arriving after a
            // response, are ignored.
            if (this.response == null) {
                this.response = response;
            }
        }

        public void makeLog() {
            // isLogged makes repeat calls do nothing, so each instance produces at most one
            // console entry and one file.
            if (!isLogged) {
                RenbevanLogger.makeWSLog(context, url, getStringFromObject(request), getStringFromObject(response), System.currentTimeMillis() - startTime);
                isLogged = true;
            }
        }

        /**
         * An Exception is turned into a message with getErrorMessage, and null gives
         * "GET_METHOD?". Any other object must be a JSONObject, since it is cast, and is printed
         * with an indent of 4.
         */
        private String getStringFromObject(Object o) {
            if (o instanceof Exception) {
                return RenbevanUtils.getErrorMessage(context, o);
            }
            if (o == null) {
                return "GET_METHOD?";
            }
            JSONObject object = (JSONObject) o;
            try {
                return object.toString(4);
            } catch (JSONException e) {
                return e.getMessage();
            }
        }

        public String getUrl() {
            return url;
        }

        /**
         * Converted again on every call; nothing is cached.
         */
        public String getRequest() {
            return getStringFromObject(request);
        }

        public String getResponse() {
            return getStringFromObject(response);
        }
    }

}
