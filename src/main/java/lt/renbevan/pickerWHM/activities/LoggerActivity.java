/*
 * Lists network log files kept in the app cache, shows each file's header as a styled row, and
 * builds filtered summary reports that can be viewed or emailed. The nested logger writes one
 * cache file per web service response. Each file has a header block framed by start and end
 * markers, followed by the raw URL, request and response. The activity and the report dialog both
 * re-read that block line by line, so the marker strings and field prefixes are the format that
 * writer and readers share. On each resume the activity rescans the cache, turns every header into
 * a spannable summary and hands the list to the adapter, which calls back into this activity to
 * bind rows and report emptiness.
 */
package lt.renbevan.pickerWHM.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.VolleyPingDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.RenbevanActionSelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.EmptyListListener;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.DateType;
import lt.evtaro.commons.utils.DateUtils;
import lt.evtaro.commons.utils.FileUtils;
import lt.evtaro.presentationlib.dialogs.DateTimePickerDialog;

/**
 * Acts as both the row binder and the empty-list observer for its own adapter, so the adapter's
 * callbacks land in bindAdapterData and onListDataChanged below.
 */
public class LoggerActivity extends AppCompatActivity implements DataBindListener, EmptyListListener {
    GenericListAdapter mListAdapter;
    /**
     * Only one details dialog is tracked at a time; a new tap dismisses the previous one before
     * this reference is replaced.
     */
    LoggerActivity.LogDetailsDialog mLogDetailsDialog;
    /**
     * Pairs a log file's absolute path, which is later used to build the FileProvider URI, with
     * the styled header text shown in the row and in the details dialog.
     */
    private static class LogMap {
        String filePath;
        SpannableString data;
        private LogMap(String filePath, SpannableString data){
            this.filePath = filePath;
            this.data = data;
        }
    }
    /**
     * Initial backing list handed to the adapter; refreshes in this class go through setItems with
     * a freshly built list rather than changing this one.
     */
    List<LoggerActivity.LogMap> mData = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logger);
        RecyclerView rvLogs = findViewById(R.id.rv_logs);
        // The tag and layout identify this list to the generic adapter, and passing this registers
        // the activity as the data binder.
        mListAdapter = GenericListAdapter.getListAdapter(this, mData, "log_adapter", R.layout.simple_header_item, this);
        mListAdapter.setEmptyListListener(this);
        rvLogs.setAdapter(mListAdapter);
        rvLogs.setLayoutManager(new LinearLayoutManager(LoggerActivity.this));
        // Report generation and clearing are wired once here, while the log list itself is loaded
        // in onResume.
        findViewById(R.id.btn_generate_report).setOnClickListener(v -> new ReportGenerationDialog(LoggerActivity.this).show());
        findViewById(R.id.btn_clear_logs).setOnClickListener(v -> clearLogFiles());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up files written by makeWSLog while the activity was in
        // the background, or after the user returns from a viewer or mail app.
        initLogs();
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        // The casts rely on the adapter being created with the simple header layout and the LogMap
        // list from onCreate; any other holder or item type would throw a ClassCastException here.
        BasicViewHolder holder = (BasicViewHolder) viewHolder;
        LoggerActivity.LogMap dataMap = (LoggerActivity.LogMap) data;
        // Set on every bind because holders are recycled and the header text spans several lines.
        holder.txtName.setSingleLine(false);
        holder.txtName.setTextSize(12f);
        holder.setSimpleValue(dataMap.data);
        // The listener captures this row's LogMap, so a recycled holder always opens the file it
        // was most recently bound to.
        holder.cvItem.setOnClickListener(v -> {
            if(mLogDetailsDialog != null){
                mLogDetailsDialog.dismiss();
            }
            mLogDetailsDialog = new LoggerActivity.LogDetailsDialog(LoggerActivity.this, dataMap);
            mLogDetailsDialog.show();
        });
    }

    private void initLogs(){
        mListAdapter.setItems(getListData());
    }
    private List<File> getLogFiles(){
        List<File> logs = new ArrayList<>();
        // Only names that start with the log prefix and end in .txt are kept, so report files,
        // which use the report prefix, and any other cache files are skipped.
        for(File file : getCacheDir().listFiles()){
            if(file.getName().startsWith(RenbevanLogger.LOG_IDENTIFIER) && file.getName().endsWith(".txt"))
                logs.add(file);
        }
        return logs;
    }
    private void clearLogFiles(){
        // Deletes only log files, so generated reports stay in the cache; the result of delete is
        // ignored, and the list is rebuilt from disk afterwards to show whatever remains.
        for(File file : getLogFiles()){
            file.delete();
        }
        initLogs();
    }

    private List<LoggerActivity.LogMap> getListData(){
        // Files are ordered by FileUtils before parsing, and the LinkedList keeps that order for
        // the adapter.
        List<File> logs = FileUtils.INSTANCE.sortAndReverse(getLogFiles());
        LinkedList<LoggerActivity.LogMap> logMap = new LinkedList<>();
        for(File file : logs) {
            StringBuilder headerData = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                boolean isHeader = false;
                // Reading stops at the end marker, so the request and response bodies after it are
                // never loaded; lines before the start marker, such as the leading blank line the
                // writer emits, are skipped because isHeader is still false.
                while ((line = br.readLine()) != null && !line.equals(RenbevanLogger.HEADER_END)) {
                    if(isHeader){
                        if(line.startsWith(RenbevanLogger.HEADER_TIME)){
                            // The time line keeps its prefix, but the stored date is reformatted
                            // to hours, minutes and seconds; every other header line is copied as
                            // written.
                            headerData.append(RenbevanLogger.HEADER_TIME).append(DateUtils.INSTANCE.getParsedDate(line.replace(
                                    RenbevanLogger.HEADER_TIME, ""), DateType.HR_MIN_SEC));
                        } else {
                            headerData.append(line);
                        }
                        headerData.append("\n");
                    }
                    // The flag is raised after the check above, so the start marker itself is
                    // never appended.
                    if (line.equals(RenbevanLogger.HEADER_START)) {
                        isHeader = true;
                    }
                }
                br.close();
            } catch (IOException e) {
                Log.e("Exception", "File read failed: " + e.toString());
            }

            logMap.add(new LoggerActivity.LogMap(file.getAbsolutePath(), toSpannableString(headerData.toString())));

        }
        return logMap;
    }

    /**
     * Bolds and enlarges each known field label in the header text so the values stand out; the
     * label list matches the prefixes the logger writes.
     */
    public SpannableString toSpannableString(String data){
        String[] boldFields = {
                RenbevanLogger.HEADER_TIME,
                RenbevanLogger.HEADER_CLASS,
                RenbevanLogger.HEADER_VERSION,
                RenbevanLogger.HEADER_LICENSE,
                RenbevanLogger.HEADER_WS_URL,
                RenbevanLogger.HEADER_DURATION,
                RenbevanLogger.HEADER_ERROR,
                RenbevanLogger.HEADER_TAG
        };
        SpannableString span = new SpannableString(data);
        for(String field : boldFields){
            // Only the first occurrence of each label is styled. For "time: 10:15:02\nclass:
            // MainActivity", "time: " covers indices 0 to 6 and "class: " covers 15 to 22, and
            // each gets a bold span and a 1.2 times size span; labels absent from the text are
            // skipped.
            if(data.contains(field)){
                span.setSpan(new StyleSpan(Typeface.BOLD), data.indexOf(field), data.indexOf(field) + field.length(), 0);
                span.setSpan(new RelativeSizeSpan(1.2f), data.indexOf(field), data.indexOf(field) + field.length(), 0);
            }
        }
        return span;

    }

    /**
     * Full-screen viewer for one log's header summary, with actions that open the whole file in
     * another app or send it as an attachment.
     */
    private class LogDetailsDialog extends Dialog {
        private final LoggerActivity.LogMap mLogData;

        public LogDetailsDialog(@NonNull Context context, LoggerActivity.LogMap logData) {
            super(context, R.style.full_screen_dialog);
            mLogData = logData;
        }
        @Override
        public void onCreate(Bundle savedInstanceState){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_log_details);
            TextView txtDetails = findViewById(R.id.txt_details);
            txtDetails.setText(mLogData.data);
            findViewById(R.id.btn_open_log_file).setOnClickListener(v -> {
                Intent viewIntent = new Intent();
                viewIntent.setAction(android.content.Intent.ACTION_VIEW);
                File shareFile = new File(mLogData.filePath);
                // The file is exposed through the app's FileProvider, whose authority is the
                // package name plus ".fileprovider", and the read grant lets the receiving app
                // open the content URI.
                Uri contentUri = FileProvider.getUriForFile(getContext(), LoggerActivity.this.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                viewIntent.setDataAndType(contentUri, "text/plain");
                try {
                    getContext().startActivity(viewIntent);
                } catch (android.content.ActivityNotFoundException e) {
                    // Shown when no installed app handles plain text, so the exception does not
                    // escape the click.
                    Toast.makeText(getContext(), "There are no text viewing application applications installed.", Toast.LENGTH_LONG).show();
                }
            });
            findViewById(R.id.btn_send_mail).setOnClickListener(v -> {
                // The file travels as EXTRA_STREAM with a fixed recipient and subject;
                // startActivity here resolves to the enclosing activity, since Dialog has no such
                // method, and the chooser lets the user pick the sending app.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                File shareFile = new File(mLogData.filePath);
                Uri contentUri = FileProvider.getUriForFile(getContext(), LoggerActivity.this.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.setType("text/plain");
                String[] to = {"support@vendor.example"};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Logai!");
                try {
                    String msgStr = "Share...";
                    startActivity(Intent.createChooser(emailIntent, msgStr));
                } catch (android.content.ActivityNotFoundException e) {
                    Toast.makeText(getContext(), "There are no email applications installed.", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onListDataChanged(boolean isEmpty) {
        // Shows the empty-state notice only while the adapter reports no items.
        findViewById(R.id.txt_notification).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes web service logs to the console and to cache files, and defines the header format
     * that the activity and the report dialog parse back.
     */
    public static class RenbevanLogger{
        /**
         * Each prefix starts a header line when written and is matched with startsWith when read,
         * so changing one changes the file format on both sides.
         */
        private static final String HEADER_TIME = "time: ";
        private static final String HEADER_CLASS = "class: ";
        private static final String HEADER_VERSION = "version: ";
        private static final String HEADER_LICENSE = "license: ";
        private static final String HEADER_WS_URL = "ws_url: ";
        private static final String HEADER_DURATION = "duration: ";
        private static final String HEADER_ERROR = "network error: ";
        private static final String HEADER_TAG = "tag: ";
        /**
         * Marker lines that frame the header block; readers start collecting after a line equal to
         * the start marker and stop at a line equal to the end marker.
         */
        private static final String HEADER_START = "&hs";
        private static final String HEADER_END = "&he";

        public static final String WS_REQUEST = "ws_request";
        public static final String WS_RESPONSE = "ws_response";
        /**
         * The two file name prefixes keep reports and logs apart, so getLogFiles never picks up a
         * generated report.
         */
        public static final String REPORT_IDENTIFIER = "dgsreport_";
        public static final String LOG_IDENTIFIER = "dgslog_";
        public static void logToConsole(String tag, String message){
            Log.e(tag, message);

        }

        /**
         * Does nothing unless logging is switched on. A request call only prints the request body
         * to the console. A response call prints the response and also writes a file, so each file
         * holds both bodies of one exchange. Any other type value prints the response and writes
         * nothing.
         */
        public static void makeWSLog(Context context, String type, String wsUrl, String request, String response, long startTime,
                                     long endTime, boolean isError, String tag) {
            if(Utils.isLoggingOn(context)) {
                logWSToConsole(type, wsUrl, type.equals(WS_REQUEST) ? request : response);
                if (type.equals(WS_RESPONSE)) {
                    createWSLogFile(context, wsUrl, request, response, startTime, endTime, isError, tag);
                }
            }
        }
        /**
         * Logs a header entry carrying the type and URL, then the body under a tag that includes
         * the type.
         */
        private static void logWSToConsole(String type, String wsUrl, String message){
            largeLog("WS_LOG_HEADER", "Type: \n " + type + " WS_URL: \n " + wsUrl + " \n ");
            largeLog("WS_LOG_MESSAGE " + type, message);
        }
        /**
         * Text longer than 4000 characters is split into consecutive 4000-character entries under
         * the same tag, with end clamped to the length; 9500 characters give pieces 0–4000,
         * 4000–8000 and 8000–9500. Any exception, for example from null content, ends in a single
         * error entry.
         */
        private static void largeLog(String tag, String content) {
            try {
                if (content.length() > 4000) {
                    int maxLogSize = 4000;
                    for (int i = 0; i <= content.length() / maxLogSize; i++) {
                        int start = i * maxLogSize;
                        int end = (i + 1) * maxLogSize;
                        end = end > content.length() ? content.length() : end;
                        Log.d(tag, content.substring(start, end));
                    }
                } else {
                    Log.d(tag, content);
                }
            } catch (Exception e){
                Log.e("EXCEPTION", "Log too large.");
            }
        }

        /**
         * Builds the eight header lines first, then writes the whole file in one pass.
         */
        private static void createWSLogFile(Context context, String wsUrl, String request, String response, long startTime,
                                            long endTime, boolean isError, String tag){
            String time = HEADER_TIME + Utils.getCurrentDateString();
            String className = HEADER_CLASS + context.getClass().getSimpleName();
            String version = HEADER_VERSION;
            String license = HEADER_LICENSE;
            String wsUrlData = HEADER_WS_URL + wsUrl;
            // Duration is the difference of the caller's two timestamps followed by " ms", so
            // start 1000 and end 3500 give "duration: 2500 ms". The report strips " ms" and
            // compares the number against seconds times 1000, so it reads these as milliseconds.
            String duration = HEADER_DURATION + (endTime - startTime) + " ms";
            // Written as "true" or "false"; the report treats only the exact text "true" as an
            // error.
            String error = HEADER_ERROR + isError;
            String tagString = HEADER_TAG + tag;
            try {
                // Falls back to "undef." when the package info cannot be found.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version += pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version += "undef.";
            }
            // The license owner and demo flag come from the default shared preferences of the
            // application-wide context, with empty text and false when unset.
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(ApplicationBase.appContext);
            license += prefs.getString("key_license_issued_to", "");
            license += " isDemo: ";
            license += prefs.getBoolean("key_license_is_demo", false);
            try {
                // Names are unique per millisecond; FileOutputStream replaces an existing file
                // with the same name.
                String fileName = LOG_IDENTIFIER + System.currentTimeMillis() + ".txt";
                File outputFile = new File(context.getCacheDir(), fileName);
                FileOutputStream fos = new FileOutputStream(outputFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
                // The leading blank line comes before the start marker on its own line; readers
                // only begin collecting after a line exactly equal to the marker.
                outputStreamWriter.write("\n");
                outputStreamWriter.write(HEADER_START);
                outputStreamWriter.append("\n");
                outputStreamWriter.write(time + "\n");
                outputStreamWriter.write(className + "\n");
                outputStreamWriter.write(version + "\n");
                outputStreamWriter.write(license + "\n");
                outputStreamWriter.write(wsUrlData + "\n");
                outputStreamWriter.write(duration + "\n");
                outputStreamWriter.write(error + "\n");
                outputStreamWriter.write(tagString + "\n");
                // The end marker must stand on its own line, because readers stop at a line equal
                // to it; the bodies after it only appear when the file is opened or mailed.
                outputStreamWriter.write(HEADER_END);
                outputStreamWriter.write("\n");
                outputStreamWriter.write("\n\n");
                outputStreamWriter.write("WS_URL: \n" + wsUrl + "\n\n");
                outputStreamWriter.write("REQUEST: \n" + request + "\n\n");
                outputStreamWriter.write("RESPONSE: \n" + response + "\n\n");
                outputStreamWriter.close();
                fos.close();
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
        }
    }

    /**
     * Collects a date range, an error flag and a duration limit, writes one line per matching log
     * into a single report file, then offers to mail or view it.
     */
    private class ReportGenerationDialog extends Dialog{
        /**
         * Raw strings from the date picker; they stay null until the user picks a date.
         */
        String dateFromString;
        String dateToString;
        public ReportGenerationDialog(@NonNull Context context) {
            super(context, R.style.full_screen_dialog);
        }
        @Override
        public void onCreate(Bundle savedInstanceState){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_report_generation);
            EditText etDateFrom = findViewById(R.id.et_date_from);
            // The stored value is the picker's raw string and is used for filtering, while the
            // field shows the same date reformatted with the full date type.
            etDateFrom.setOnClickListener(v -> new DateTimePickerDialog(getContext(), date -> {
                dateFromString = date;
                etDateFrom.setText(DateUtils.INSTANCE.getParsedDate(date, DateType.FULL));
                return null;
            }));
            EditText etDateTo = findViewById(R.id.et_date_to);
            etDateTo.setOnClickListener(v -> new DateTimePickerDialog(getContext(), date -> {
                dateToString = date;
                etDateTo.setText(DateUtils.INSTANCE.getParsedDate(date, DateType.FULL));
                return null;
            }));
            MaterialCheckBox cbShowErrors = findViewById(R.id.cb_show_errors);
            EditText etDuration = findViewById(R.id.et_duration);
            findViewById(R.id.btn_ping).setOnClickListener(v -> showPingDialog());
            findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                // The checkbox and duration text are read at confirm time, so any edits made
                // before tapping confirm are used.
                String filePath = generateLog(cbShowErrors.isChecked(), etDuration.getText().toString());
                takeAction(filePath);
            });
        }
        /**
         * Scans every log file's header against the filters and returns the report's absolute
         * path, or null if creating or writing the report fails.
         */
        private String generateLog(boolean showErrors, String durationStr){
            boolean isErrMatch;
            // A blank or non-numeric entry leaves -1, which turns the duration filter off.
            int duration = -1;
            try {
                duration = Integer.parseInt(durationStr);
            } catch (Exception e) {}
            try {
                // Report names use the report prefix and the current date string, so a report made
                // with the same date string replaces the earlier one.
                String fileName = RenbevanLogger.REPORT_IDENTIFIER + DateUtils.INSTANCE.getCurrentDateAPIString() + ".txt";
                File outputFile = new File(getContext().getCacheDir(), fileName);
                FileOutputStream fos = new FileOutputStream(outputFile);
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
                // Per-file results are reset for each file, so a match in one file cannot carry
                // over into the next.
                for (File file : getLogFiles()) {
                    boolean isDateMatch = false;
                    isErrMatch = false;
                    boolean isDurationMatch = false;
                    String fileDateFormattedStr = "";
                    boolean fileIsErr = false;
                    String fileDurStr = "";
                    String requestName = "";
                    String fileTag = "";
                    try {
                        BufferedReader br = new BufferedReader(new FileReader(file));
                        String line;
                        boolean isHeader = false;
                        while ((line = br.readLine()) != null && !line.equals(RenbevanLogger.HEADER_END)) {
                            if(isHeader){
                                if(line.startsWith(RenbevanLogger.HEADER_TIME)){
                                    String fileDateStr = line.replace(RenbevanLogger.HEADER_TIME, "");
                                    fileDateFormattedStr = DateUtils.INSTANCE.getParsedDate(fileDateStr, DateType.DEBUG);
                                    Date fileDate = DateUtils.INSTANCE.getDateFromApiString(fileDateStr);
                                    Date dateFrom = DateUtils.INSTANCE.getDateFromApiString(dateFromString);
                                    Date dateTo = DateUtils.INSTANCE.getDateFromApiString(dateToString);
                                    // A time value that does not parse ends header reading for
                                    // this file, leaving isDateMatch false, so the file is left
                                    // out of the report. Because the time line comes first in the
                                    // header, the other fields are not read either.
                                    if(fileDate == null) break;
                                    // Both bounds are exclusive, so a file stamped exactly at a
                                    // picked instant is left out; a null parsed bound leaves that
                                    // side of the range open.
                                    isDateMatch = (dateFrom == null || fileDate.after(dateFrom))
                                            && (dateTo == null || fileDate.before(dateTo));
                                }
                                if(line.startsWith(RenbevanLogger.HEADER_ERROR)){
                                    fileIsErr = line.replace(RenbevanLogger.HEADER_ERROR, "").equals("true");
                                    // Errors count toward inclusion only when the checkbox is
                                    // ticked.
                                    isErrMatch = showErrors && fileIsErr;
                                }
                                if(line.startsWith(RenbevanLogger.HEADER_DURATION)){
                                    fileDurStr = line.replace(RenbevanLogger.HEADER_DURATION, "").replace(" ms", "");
                                    int fileDuration = -1;
                                    try {
                                        fileDuration = Integer.parseInt(fileDurStr);
                                    } catch (Exception e) {}
                                    // The limit is entered in seconds, but the stored duration is
                                    // in milliseconds. With 3 entered the threshold is 3000, so a
                                    // 3500 ms call matches and a call of exactly 3000 ms does not.
                                    // A file duration that fails to parse stays -1 and never
                                    // matches.
                                    if(duration > -1 && fileDuration > -1 && fileDuration > duration * 1000){
                                        isDurationMatch = true;
                                    }
                                }
                                if(line.startsWith(RenbevanLogger.HEADER_WS_URL)){
                                    // The request name is the text after the last slash on the
                                    // header line, so "ws_url: host/api/GetItems" yields
                                    // "GetItems". A URL with no slash leaves the whole line,
                                    // prefix included.
                                    String[] segments = line.split("/");
                                    requestName = segments[segments.length - 1];
                                }
                                if(line.startsWith(RenbevanLogger.HEADER_TAG)){
                                    fileTag = line.replace(RenbevanLogger.HEADER_TAG, "");
                                }
                            }
                            if (line.equals(RenbevanLogger.HEADER_START)) {
                                isHeader = true;
                            }
                        }
                        // Report line: "K" marks a network error, "U" a request slower than the limit
                        if (isDateMatch && (isErrMatch || isDurationMatch)) {
                            outputStreamWriter.write(fileIsErr ? "K" : " ");
                            outputStreamWriter.write(isDurationMatch ? "U" : " ");
                            outputStreamWriter.write("|");
                            outputStreamWriter.write(fileDateFormattedStr);
                            outputStreamWriter.write("|");
                            outputStreamWriter.write(fileDurStr);
                            outputStreamWriter.write("|");
                            outputStreamWriter.write(requestName);
                            outputStreamWriter.write("|");
                            outputStreamWriter.write(fileTag);
                            outputStreamWriter.write("\n");
                        }
                        br.close();
                    } catch (IOException e) {
                        Log.e("Exception", "File read failed: " + e.toString());
                    }
                }
                outputStreamWriter.close();
                fos.close();
                return outputFile.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Offers two actions identified by string resource ids and reacts to the id the selection
         * dialog passes back; a null path from a failed report shows nothing.
         */
        private void takeAction(String filePath) {
            if(filePath == null) return;

            new RenbevanActionSelectionDialog(getContext(), nameResId -> {
                if(R.string.hint_send_email == nameResId){
                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    File shareFile = new File(filePath);
                    // Uses the same FileProvider sharing as the log details dialog, applied here
                    // to the report file.
                    Uri contentUri = FileProvider.getUriForFile(getContext(), LoggerActivity.this.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    emailIntent.setType("text/plain");
                    String[] to = {"support@vendor.example"};
                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, contentUri);
                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Logai!");
                    try {
                        String msgStr = "Share...";
                        startActivity(Intent.createChooser(emailIntent, msgStr));
                    } catch (android.content.ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "There are no email applications installed.", Toast.LENGTH_LONG).show();
                    }
                } else if(R.string.title_view == nameResId){
                    Intent viewIntent = new Intent();
                    viewIntent.setAction(android.content.Intent.ACTION_VIEW);
                    File shareFile = new File(filePath);
                    Uri contentUri = FileProvider.getUriForFile(getContext(), LoggerActivity.this.getApplicationContext().getPackageName() + ".fileprovider", shareFile);
                    viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    viewIntent.setDataAndType(contentUri, "text/plain");
                    try {
                        getContext().startActivity(viewIntent);
                    } catch (android.content.ActivityNotFoundException e) {
                        Toast.makeText(getContext(), "There are no text viewing application applications installed.", Toast.LENGTH_LONG).show();
                    }
                }
            }, R.string.hint_send_email, R.string.title_view);
        }

        /**
         * Opens the ping dialog through the activity's support fragment manager under the tag
         * "ping_fragment".
         */
        private void showPingDialog() {
            VolleyPingDialog dialog = new VolleyPingDialog();
            dialog.show(getSupportFragmentManager(), "ping_fragment");
        }
    }

}
