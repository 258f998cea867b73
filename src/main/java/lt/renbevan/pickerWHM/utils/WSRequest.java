/*
 * Sends the app's JSON web-service calls through one shared Volley queue and reports each outcome
 * to a caller-supplied WSRequestListener. Every public static helper builds its body as text:
 * wsRequestHeader opens the object and adds the Consumer block from stored preferences, then the
 * helper appends its own members and the closing brace. The helper then constructs a WSRequest
 * with POST and a service path, which the constructor resolves against the stored API base, and
 * calls makeCall. makeCall parses the text, logs the request and enqueues it. When the call
 * completes it logs again and calls onSuccess, onWrongResultStatus or onError, depending on
 * ResultStatus.IsOk or on a transport failure.
 */
package lt.renbevan.pickerWHM.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.LoggerActivity;
import lt.renbevan.pickerWHM.models.filters.SaleCollectTaskFilters;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.models.system.RenbevanFileData;
import lt.evtaro.commons.ApplicationBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance describes one call and is used once: a static helper builds it, makeCall fires it,
 * and after that only the Volley callbacks still refer to it. Nothing in this class keeps
 * instances beyond that.
 */
public class WSRequest {

  /**
   * Static and shared by every instance, so all requests from the app go through one queue.
   * getRequestQueue creates it lazily, and nothing here ever resets it.
   */
  private static RequestQueue mRequestQueue;
  /**
   * Used for the log entries and the network-error string. On the very first call it is also used
   * to create the shared queue. The Volley callbacks capture it, so it stays reachable until the
   * request completes.
   */
  private Context mContext;
  private String mWSUrl;
  /**
   * Body text exactly as a helper built it. It is parsed only in makeCall, so malformed text is
   * detected when the call is made, not when the object is constructed.
   */
  private String mJSONRequest;
  /**
   * A Volley Request.Method constant, passed straight to JsonObjectRequest; every helper in this
   * class passes POST.
   */
  private int mRequestType;


  // the timeout value in milliseconds
  private static final int WS_TIMEOUT_MS = 30000;
  /**
   * Thirty-second timeout, zero retries and backoff multiplier 1.0, so each request gets exactly
   * one attempt. A slow server therefore surfaces as onErrorResponse after about 30 s and is not
   * repeated. The same policy object is attached to every request.
   */
  private static final DefaultRetryPolicy RETRY_POLICY = new DefaultRetryPolicy(WS_TIMEOUT_MS,
      0, 1.0f);

  // response listener
  private WSRequestListener mListener;

  // listener interface
  public interface WSRequestListener {

    /**
     * Runs on Volley's delivery thread, the main thread by default, when ResultStatus.IsOk in the
     * response is true. It receives the whole response object, not just the payload.
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * Runs when ResultStatus.IsOk is present but false. The full response is passed so the caller
     * can read the server's own status details.
     */
    void onWrongResultStatus(JSONObject jsonObject);

    /**
     * Runs with a message when the body text could not be parsed or the response lacked
     * ResultStatus or IsOk. It also runs when the transport failed; in that case the text is
     * always the localized msg_network_error string and never Volley's detail.
     */
    void onError(String errorMessage);
  }

  /**
   * Stores the call settings and sends nothing, so makeCall must follow. The default shared
   * preferences are read on every construction, so a changed API base applies from the next
   * request on. wsUrl must not be null, because toLowerCase is called on it.
   */
  public WSRequest(Context mContext, String mJSONRequest, int requestType, String wsUrl,
      WSRequestListener listener) {
    this.mContext = mContext;
    this.mJSONRequest = mJSONRequest;
    this.mRequestType = requestType;
    SharedPreferences mSharedPrefs = PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext);
    // relative urls are resolved against the configured api url
    if(!wsUrl.toLowerCase().startsWith("http")) {
      // The check ignores case and matches both http and https prefixes. No separator is added: a
      // stored base B and the path "/Core/dgsAuth.svc/get_user_profile" are joined as B followed
      // directly by the path.
      this.mWSUrl = mSharedPrefs.getString("key_license_api_url", "") + wsUrl;
    } else {
      this.mWSUrl = wsUrl;
    }

    // Must not be null: every outcome path in makeCall calls the listener without a null check.
    this.mListener = listener;
  }

  /**
   * @return shared request queue instance
   */
  private static synchronized RequestQueue getRequestQueue(Context context) {

    // The method is synchronized on the class, so two threads making their first call together
    // cannot create two queues. Only the first caller's context builds the queue; contexts passed
    // later are ignored.
    if (mRequestQueue == null) {
      mRequestQueue = Volley.newRequestQueue(context);
    }
    return mRequestQueue;
  }

  /**
   * send the request
   */
  private void makeCall() {
    // Works in three phases: parse and log synchronously, enqueue, then react in one of two Volley
    // callbacks. Any exception before the request is queued, such as a JSONException from
    // malformed body text, is caught below and reported through onError before makeCall returns.
    // Callers must therefore be ready for a callback while their own call is still running.
    try {
      // Parsing also normalises the text: JsonObjectRequest sends this object's own serialization,
      // not the template. The indentation, tab and newlines written by the helpers therefore never
      // reach the server.
      final JSONObject jsonBody = new JSONObject(mJSONRequest);

      // Wall-clock start in milliseconds. Both callbacks pass it to the log together with their
      // own end time, so the log receives both ends of the round trip; for example, 1000 and 1350
      // span 350 ms.
      final long beginTime = Calendar.getInstance().getTimeInMillis();
      // Logged before sending, with the body indented by four spaces. Start and end are passed as
      // -1 and the tag is empty because nothing has been received yet.
      LoggerActivity.RenbevanLogger.makeWSLog(mContext, "ws_request", mWSUrl, jsonBody.toString(4),
          null, -1, -1, false, "");

      // network info at request time, extended with the info at response time
      final StringBuilder tagStringBuilder = new StringBuilder();
      // Filled only when logging is on; otherwise the tag stays empty in both callbacks. The
      // builder is final so the anonymous callbacks can keep appending to it after makeCall
      // returns.
      if (Utils.isLoggingOn(mContext)) {
        tagStringBuilder.append(Utils.getSSID(mContext));
        tagStringBuilder.append(" ");
        tagStringBuilder.append(Utils.getIp(mContext));
      }

      // The two anonymous callbacks capture jsonBody, beginTime and the tag builder, so each one
      // logs the values from this particular call.
      JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mRequestType, mWSUrl,
          jsonBody,
          new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
              // Only one listener method runs on this path. The status is read in the if condition
              // before either call, so a missing ResultStatus or IsOk jumps to the catch before
              // any listener method is reached.
              try {
                long endTime = Calendar.getInstance().getTimeInMillis();
                // Appends the network seen at response time after an arrow, giving a tag of the
                // form "ssid ip -> ssid ip". Comparing the two halves shows whether the device
                // changed network during the call.
                if (Utils.isLoggingOn(mContext)) {
                  tagStringBuilder.append(" -> ");
                  tagStringBuilder.append(Utils.getSSID(mContext));
                  tagStringBuilder.append(" ");
                  tagStringBuilder.append(Utils.getIp(mContext));
                }
                // Logged before the status check, so responses without ResultStatus are still
                // recorded with both bodies and the timings. The flag is false here and true in
                // the transport-error path.
                LoggerActivity.RenbevanLogger.makeWSLog(mContext, "ws_response", mWSUrl,
                    jsonBody.toString(4), response.toString(4), beginTime, endTime, false,
                    tagStringBuilder.toString());
                // getJSONObject and getBoolean throw JSONException when the key is missing or has
                // the wrong type. org.json's getBoolean also accepts the strings "true" and
                // "false".
                if (response.getJSONObject("ResultStatus")
                    .getBoolean("IsOk")) { // Request successful
                  mListener.onSuccess(response);
                } else { // request fail
                  mListener.onWrongResultStatus(response);
                }

              } catch (JSONException e) {
                // The caller's onError receives only the exception message; the stack trace goes
                // only to the system output.
                e.printStackTrace();
                // A response without ResultStatus still ends the call for the caller.
                mListener.onError(e.getMessage());
              }
            }
          },
          new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              StringWriter errorStringWriter = new StringWriter();
              PrintWriter errorPrintWriter = new PrintWriter(errorStringWriter);
              error.printStackTrace(errorPrintWriter);
              // networkResponse is null when no HTTP response arrived, as on a timeout or a
              // refused connection, so the code falls back to UNKNOWN. When a response exists, a
              // status of 500 becomes the text "500".
              String responseCode = (error.networkResponse != null)
                  ? String.valueOf(error.networkResponse.statusCode)
                  : "UNKNOWN";
              // The caller is told first, with only the generic localized message. Volley's
              // message and the status code go only into the log entry written after it.
              mListener.onError(mContext.getString(R.string.msg_network_error));
              long endTime = Calendar.getInstance().getTimeInMillis();
              if (Utils.isLoggingOn(mContext)) {
                tagStringBuilder.append(" -> ");
                tagStringBuilder.append(Utils.getSSID(mContext));
                tagStringBuilder.append(" ");
                tagStringBuilder.append(Utils.getIp(mContext));
              }
              // Unlike the success log, this entry holds the request body in compact form. The
              // true flag sets transport failures apart from calls that completed.
              LoggerActivity.RenbevanLogger.makeWSLog(mContext, "ws_response", mWSUrl,
                  jsonBody.toString(),
                  "Volley message: " + error.getMessage() + "\n"
                      + "Volley response code: "
                      + responseCode, beginTime, endTime, true, tagStringBuilder.toString());

            }
          });
      // Caching is turned off so Volley neither stores nor replays this response; each call
      // reaches the server.
      jsonObjectRequest.setShouldCache(false);
      jsonObjectRequest.setRetryPolicy(RETRY_POLICY);
      // Enqueued as the last step, so the catch below only sees failures of a request that was
      // never sent. Volley then does the network work off the calling thread.
      getRequestQueue(mContext).add(jsonObjectRequest);

    } catch (Exception e) {
      e.printStackTrace();
      // getMessage can be null, for example for a NullPointerException, so toString is used as a
      // fallback to keep onError's argument non-null.
      mListener.onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }
  }

  /**
   * JSON request header
   *
   * @return request header
   */
  private static String wsRequestHeader() {
    // Returns only the opening of the request object, not a complete JSON document: the outer
    // brace is left open and the Consumer member has no trailing comma. Every helper must append
    // either "}" alone, or ",\n" followed by its members and a closing "}". Any of the three
    // preferences that is not set defaults to empty text.
    SharedPreferences mSharedPrefs = android.preference.PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext);
    // The three preference values are spliced in without escaping. A value holding a double quote
    // or a backslash stops the text from parsing, and makeCall then reports that through onError.
    // LicenseKey is the same fixed literal in every request.
    return "{\n" +
        "    \"Consumer\": \n" +
        "    {\n" +
        "        \"DeviceId\": \"" + mSharedPrefs.getString("key_dev_id_key", "")
        + "\",\n" +
        "        \"LicenseKey\": \"PickerLight#1.0.0.0\",\n" +
        "        \"LanguageCode\": \"" + mSharedPrefs
        .getString("key_dev_language_code_key", "") + "\",\n" +
        "        \"Session\": \n" +
        "        {\n"
        + "        \t\"Id\": \"" + mSharedPrefs.getString("key_auth_session_token", "")
        + "\"\n"
        + "        }\n" +
        "    }";
  }

  /**
   * get a single task data
   *
   * @param ctx activity context
   * @param taskID Task ID
   */
  public static void getTaskInfo(Context ctx, String taskID,
      WSRequestListener wsRequestListener) {

    // The body holds Consumer plus one quoted Id member. Like every helper here, it returns at
    // once and the answer arrives later through the listener.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + taskID + "\"\n"
        + "}";
    WSRequest getProductWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_task_info", wsRequestListener);
    getProductWSRequest.makeCall();
  }

  /**
   * ger user profile
   *
   * @param ctx activity context
   * @param username name of the user
   */
  public static void getUserProfile(Context ctx, String username,
      WSRequestListener wsRequestListener) {
    // Posts to the auth service rather than warehouse logistics. The user name is sent quoted
    // under UserName.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"UserName\": \"" + username + "\"\n"
        + "}";
    WSRequest getUserProfileWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Core/dgsAuth.svc/get_user_profile", wsRequestListener);
    getUserProfileWSRequest.makeCall();
  }

  /**
   * get active tasks
   *
   * @param context activity context
   * @param requestBody request body
   * @param wsRequestListener listener
   */
  public static void getActiveTasks(Context context, String requestBody,
      WSRequestListener wsRequestListener) {
    // No separator is added after the header, so requestBody must be empty or start with a comma,
    // for example ",\n \"Key\": 1". The closing brace is added here, so requestBody must not close
    // the object itself.
    String jsonRequest = wsRequestHeader()
        + requestBody
        + "}";
    WSRequest getActiveTasksWSRequest = new WSRequest(context, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_active_tasks", wsRequestListener);
    getActiveTasksWSRequest.makeCall();
  }

  /**
   * requestBody follows the Id member directly, which ends in a newline and no comma. requestBody
   * must therefore be empty or begin with a comma, and it must not add the closing brace.
   */
  public static void getSaleCollectTaskInfo(Context context, String saleCollectTaskId,
      String requestBody, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n    \"Id\": \"" + saleCollectTaskId + "\"\n"
        + requestBody
        + "}";
    WSRequest getSaleCollectTaskInfoWsRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_info", wsRequestListener);
    getSaleCollectTaskInfoWsRequest.makeCall();
  }

  /**
   * productionDeps is inserted without quotes, so it must already be JSON text, such as an array
   * like [1,2]. It posts to the same endpoint as getSaleCollectTaskInfo, with this member in place
   * of free parameters.
   */
  public static void getSaleCollectTaskInfoFiltered(Context context, String saleCollectTaskId,
      String productionDeps, WSRequestListener wsRequestListener) {

    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + saleCollectTaskId + "\",\n"
        + "    \"ProductionDeps\": " + productionDeps + "\n"
        + "}";
    WSRequest getSaleCollectTaskInfoWsRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_info", wsRequestListener);
    getSaleCollectTaskInfoWsRequest.makeCall();
  }

  /**
   * The int id is written as a bare JSON number under ItemId, so 42 gives "ItemId": 42, where most
   * helpers send ids as quoted strings.
   */
  public static void getSaleCollectTaskWhps(Context context, int saleCollectTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": " + saleCollectTaskId + "\n"
        + "}";
    WSRequest getSaleCollectTaskWhpsWsRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_whps", wsRequestListener);
    getSaleCollectTaskWhpsWsRequest.makeCall();
  }

  /**
   * Same body shape as getTaskInfo: Consumer plus a quoted Id, sent to the init_sale_pick...
   * init_sale_collect_task path.
   */
  public static void initSaleCollectTask(Context context, String saleCollectTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + saleCollectTaskId + "\"\n"
        + "}";
    WSRequest initSaleCollectTaskWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_sale_collect_task", wsRequestListener);
    initSaleCollectTaskWSRequest.makeCall();
  }

  /**
   * Type is sent as a number and Note as a quoted string. A null note is sent as the text "null"
   * inside quotes, not as a JSON null.
   */
  public static void commitSaleCollectTask(Context context, String saleCollectTaskId, int typeId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + saleCollectTaskId + "\",\n"
        + "    \"Type\": " + typeId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitSaleCollectTaskRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_sale_collect_task", wsRequestListener);
    commitSaleCollectTaskRequest.makeCall();
  }

  /**
   * Builds the same body as commitSaleCollectTask and sends it to the delivery commit path.
   */
  public static void commitDeliveryTask(Context context, String deliveryTaskId, int typeId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + deliveryTaskId + "\",\n"
        + "    \"Type\": " + typeId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitDeliveryTaskRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_delivery_task", wsRequestListener);
    commitDeliveryTaskRequest.makeCall();
  }

  /**
   * DocumentId is written without quotes here, unlike the sale collect and delivery commits, so
   * inventoryTask must be text that is a JSON value on its own, such as digits. The call goes to
   * the inventory service.
   */
  public static void commitInventoryTask(Context context, String inventoryTask, int typeId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": " + inventoryTask + ",\n"
        + "    \"Type\": " + typeId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitInventoryTaskRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsInventory.svc/commit_inventory", wsRequestListener);
    commitInventoryTaskRequest.makeCall();
  }

  /**
   * Builds the same body as commitInventoryTask, with an unquoted DocumentId, but sends it to the
   * warehouse-logistics WHP inventory path.
   */
  public static void commitInventoryWhpTask(Context context, String inventoryTask, int typeId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": " + inventoryTask + ",\n"
        + "    \"Type\": " + typeId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitInventoryTaskRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_whp_iventory_task", wsRequestListener);
    commitInventoryTaskRequest.makeCall();
  }

  /**
   * DocumentId is unquoted and must be a JSON value; status is sent under Type, and whp is quoted
   * under ParentWhpId. A null note or whp becomes the text "null" inside quotes.
   */
  public static void commitAssemblyCollectTask(Context context, String taskId, int status,
      String whp, String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": " + taskId + ",\n"
        + "    \"Type\": " + status + ",\n"
        + "    \"ParentWhpId\":\"" + whp + "\",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitAssemblyCollectTaskRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_assembly_collect_task", wsRequestListener);
    commitAssemblyCollectTaskRequest.makeCall();
  }

  /**
   * Same DocumentId and Type pair as the other commits, but with no Note member at all.
   */
  public static void commitPurchaseDocument(Context context, String taskId, int typeId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"Type\": " + typeId + "\n"
        + "}";
    WSRequest commitPurchaseDocumentRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_purchase_document", wsRequestListener);
    commitPurchaseDocumentRequest.makeCall();
  }

  /**
   * set task item status
   *
   * @param context activity context
   * @param taskID task id
   * @param itemID item id
   * @param itemStatus status id
   */
  public static void setTaskItemStatus(Context context, String taskID, String itemID,
      String itemStatus, String itemStatusNote, WSRequestListener wsRequestListener) {
    // All four values are sent as quoted strings, including the status id, so a status of 5
    // arrives as "5".
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskID + "\",\n"
        + "    \"ItemId\": \"" + itemID + "\",\n"
        + "    \"InfoStatusId\": \"" + itemStatus + "\",\n"
        + "    \"InfoStatusNote\": \"" + itemStatusNote + "\"\n"
        + "}";
    WSRequest setTaskItemStatusWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST, "/Modules/dgsWarehouseLogistics.svc/set_whl_task_item_status_info",
        wsRequestListener);
    setTaskItemStatusWSRequest.makeCall();
  }

  /**
   * set task status
   *
   * @param context activity context
   * @param taskId operation task ID
   * @param status status id
   * @param wsRequestListener response listener
   */
  public static void setTaskOpStatus(Context context, String taskId, String status,
      String infoStatusNote, WSRequestListener wsRequestListener) {
    // Identifies the task by TaskId rather than DocumentId, and sends the note under ExecutorNote.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"TaskId\": \"" + taskId + "\",\n"
        + "    \"StatusId\": \"" + status + "\",\n"
        + "    \"ExecutorNote\":\"" + infoStatusNote + "\"\n"
        + "}";
    WSRequest setTaskStatusWSRequest = new WSRequest(context, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_task_status", wsRequestListener);
    setTaskStatusWSRequest.makeCall();
  }

  /**
   * set task status
   *
   * @param context activity context
   * @param id operation task id
   * @param status status of the task
   * @param wsRequestListener response listener
   */
  public static void setSalePickTaskStatus(Context context, String id, String status,
      WSRequestListener wsRequestListener) {
    // Sends Id and StatusId, both as quoted strings.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + id + "\",\n"
        + "    \"StatusId\": \"" + status + "\"\n"
        + "}";
    WSRequest setSalePickTaskStatusWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_sale_pick_task_status", wsRequestListener);
    setSalePickTaskStatusWSRequest.makeCall();
  }

  /**
   * set task event
   *
   * @param context activity context
   * @param qty how much did we register?
   * @param eventID task event ID
   */
  public static void setTaskEventResult(Context context, int qty, String eventID, String resultId,
      WSRequestListener wsRequestListener) {
    // qty is an int but is written inside quotes, so 3 is sent as the string "3".
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Qty\": \"" + qty + "\",\n"
        + "    \"EventId\": \"" + eventID + "\",\n"
        + "    \"ResultId\": \"" + resultId + "\"\n"
        + "}";
    WSRequest setTaskEventResultWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST, "/Modules/dgsWarehouseLogistics.svc/set_task_event_result",
        wsRequestListener);
    setTaskEventResultWSRequest.makeCall();
  }

  /**
   * set task event status by barcode
   *
   * @param context activity context
   * @param taskId task id
   * @param barcode scanned barcode
   * @param wsRequestListener response listener
   */
  public static void setTaskEventStatusByBarcode(Context context, String taskId, String barcode,
      WSRequestListener wsRequestListener) {
    // Sends the scanned text quoted under Barcode, next to the quoted TaskId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"TaskId\": \"" + taskId + "\",\n"
        + "    \"Barcode\": \"" + barcode + "\"\n"
        + "}";
    WSRequest setTaskEventStatusByBarcodeWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_task_event_status_by_barcode", wsRequestListener);
    setTaskEventStatusByBarcodeWSRequest.makeCall();
  }

  /**
   * The only member after the header is the quoted EventId.
   */
  public static void finishTaskEvent(Context context, String eventId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"EventId\": \"" + eventId + "\"\n"
        + "}";
    WSRequest finishTaskEventWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST, "/Modules/dgsWarehouseLogistics.svc/finish_task_event",
        wsRequestListener);
    finishTaskEventWSRequest.makeCall();
  }

  /**
   * get assembly collect task info
   *
   * @param context activity context
   * @param taskId Internal nr of task
   * @param wsRequestListener response listener
   */
  public static void getAssemblyCollectTaskInfo(Context context, String taskId,
      WSRequestListener wsRequestListener) {
    // The task id goes out under Filter rather than Id.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + taskId + "\"\n"
        + "}";
    WSRequest getAssemblyCollectTaskInfoWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST, "/Modules/dgsWarehouseLogistics.svc/get_assembly_collect_task_info",
        wsRequestListener);
    getAssemblyCollectTaskInfoWSRequest.makeCall();
  }

  /**
   * get assembly collect tasks
   *
   * @param ctx activity context
   * @param productID product ID
   * @param wsRequestListener response listener
   */
  public static void getAssemblyCollectTasksByProduct(Context ctx, String productID,
      WSRequestListener wsRequestListener) {
    // Sends the product id quoted under ProductId to the incomplete-tasks path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productID + "\"\n"
        + "}";
    WSRequest getProductWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_get_assembly_collect_product_incomplete_tasks",
        wsRequestListener);
    getProductWSRequest.makeCall();
  }

  /**
   * Same Consumer-plus-Id shape as getTaskInfo, sent to the purchase task info path.
   */
  public static void getPurchaseTaskInfo(Context ctx, String purchaseTaskID,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + purchaseTaskID + "\"\n"
        + "}";
    WSRequest getPurchaseTaskInfoWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_purchase_task_info", wsRequestListener);
    getPurchaseTaskInfoWSRequest.makeCall();
  }

  /**
   * init purchase task
   *
   * @param ctx activity context
   * @param purchaseTaskID purchase task ID
   * @param wsRequestListener response listener
   */
  public static void initPurchaseTask(Context ctx, String purchaseTaskID,
      WSRequestListener wsRequestListener) {
    // Same body as getPurchaseTaskInfo, sent to the init path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + purchaseTaskID + "\"\n"
        + "}";
    WSRequest initPurchaseTaskWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_purchase_task", wsRequestListener);
    initPurchaseTaskWSRequest.makeCall();
  }

  /**
   * commit purchase task
   *
   * @param ctx activity context
   * @param purchaseTaskID purchase task ID
   * @param actionId action ID
   * @param wsRequestListener response listener
   */
  public static void commitPurchaseTask(Context ctx, String purchaseTaskID, int actionId,
      String note, WSRequestListener wsRequestListener) {
    // actionId becomes the numeric Type, and note is quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + purchaseTaskID + "\",\n"
        + "    \"Type\": " + actionId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitPurchaseTaskWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_purchase_task", wsRequestListener);
    commitPurchaseTaskWSRequest.makeCall();
  }

  /**
   * qty is a double written unquoted, so 2 becomes 2.0 and 12345678 becomes 1.2345678E7; both are
   * still valid JSON numbers. isWithErr is an unquoted boolean.
   */
  public static void registerPTProgress(Context ctx, String documentId, String itemId,
      double qty, String sourceWhpId, String destWhpId, boolean isWithErr,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId\":\"" + destWhpId + "\",\n"
        + "    \"Err\":" + isWithErr + "\n"
        + "}";
    WSRequest registerPTProgressWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_purchase_task_product_progress",
        wsRequestListener);
    registerPTProgressWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the production task info path.
   */
  public static void getProductionTaskInfo(Context ctx, String productionTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + productionTaskId + "\"\n"
        + "}";
    WSRequest getProductionTaskInfoWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_production_task_info", wsRequestListener);
    getProductionTaskInfoWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the init production path; the parameter name does not change the body.
   */
  public static void initProductionTask(Context ctx, String purchaseTaskID,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + purchaseTaskID + "\"\n"
        + "}";
    WSRequest initPTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_production_task", wsRequestListener);
    initPTWSRequest.makeCall();
  }

  /**
   * Same DocumentId, Type and Note body as commitPurchaseTask, sent to the production commit path.
   */
  public static void commitProductionTask(Context ctx, String purchaseTaskID, int actionId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + purchaseTaskID + "\",\n"
        + "    \"Type\": " + actionId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_production_task", wsRequestListener);
    commitRTWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the init rearrange path.
   */
  public static void initRearrangeTask(Context ctx, String purchaseTaskID,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + purchaseTaskID + "\"\n"
        + "}";
    WSRequest initRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_rearrange_task", wsRequestListener);
    initRTWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the init delivery path.
   */
  public static void initDeliveryTask(Context ctx, String purchaseTaskID,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + purchaseTaskID + "\"\n"
        + "}";
    WSRequest initRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_delivery_task", wsRequestListener);
    initRTWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the inventory service rather than warehouse logistics.
   */
  public static void getInventoryTaskInfo(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest getInventoryTaskInfoWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsInventory.svc/get_inventory_info", wsRequestListener);
    getInventoryTaskInfoWSRequest.makeCall();
  }

  /**
   * Same body as getInventoryTaskInfo, sent to the init_inventory path.
   */
  public static void initInventoryTask(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest initInventoryWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsInventory.svc/init_inventory", wsRequestListener);
    initInventoryWSRequest.makeCall();
  }

  /**
   * Same body again, sent to the get_inventory_items path.
   */
  public static void getInventoryItems(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest getInventoryItemsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsInventory.svc/get_inventory_items", wsRequestListener);
    getInventoryItemsWSRequest.makeCall();
  }

  /**
   * Quantity is an unquoted number, and AddQuantity is always true in this helper.
   */
  public static void registerInventoryItemQuantity(Context ctx, String itemId, String productId,
      String documentId, double qty, String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + itemId + "\",\n"
        + "    \"DocumentId\":\"" + documentId + "\",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"Quantity\":" + qty + ",\n"
        + "    \"Note\":\"" + note + "\",\n"
        + "    \"AddQuantity\":true\n"
        + "}";
    WSRequest registerInventoryItemQuantityWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsInventory.svc/register_inventory_item_quantity", wsRequestListener);
    registerInventoryItemQuantityWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the init assembly collect path.
   */
  public static void initAssemblyCollectTask(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest initAssemblyCollectTaskWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_assembly_collect_task", wsRequestListener);
    initAssemblyCollectTaskWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the product transfer info path.
   */
  public static void getProductTransferInfo(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest getProductTransferInfoWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_product_transfer_info", wsRequestListener);
    getProductTransferInfoWSRequest.makeCall();
  }

  /**
   * Closes the header with no members of its own. The extra newline has no effect because makeCall
   * re-serializes the body.
   */
  public static void getWhpsForRestock(Context ctx, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + "\n"
        + "}";
    WSRequest getWhpsForRestockWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_whps_for_restock", wsRequestListener);
    getWhpsForRestockWSRequest.makeCall();
  }

  /**
   * Type is the fixed number 1 in every call from this helper.
   */
  public static void commitProductTransfer(Context ctx, String taskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + taskId + "\",\n"
        + "    \"Type\":1\n"
        + "}";
    WSRequest commitProductTransferWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_product_transfer", wsRequestListener);
    commitProductTransferWSRequest.makeCall();
  }

  /**
   * The Id member ends with a comma, so requestParams must supply at least one member and must not
   * start with a comma. The closing brace is added here.
   */
  public static void initSalePickTask(Context ctx, String salePickTaskID, String requestParams,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + salePickTaskID + "\",\n"
        + requestParams
        + "}";
    WSRequest initRSPTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_sale_pick_task", wsRequestListener);
    initRSPTWSRequest.makeCall();
  }

  /**
   * init pick task for delivery add
   *
   * @param ctx activity context
   * @param salePickTaskId pick task id
   * @param addressId address id
   * @param requestParams request params
   * @param wsRequestListener request listener
   */
  public static void initSalePickDeliveryTask(Context ctx, String salePickTaskId, String addressId,
      String requestParams, WSRequestListener wsRequestListener) {
    // Same rule as initSalePickTask: after Id and AdrId, requestParams must hold at least one
    // member, with no leading comma.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + salePickTaskId + "\",\n"
        + "    \"AdrId\": \"" + addressId + "\",\n"
        + requestParams
        + "}";
    WSRequest salePickTaskInitDelivery = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_sale_pick_delivery_task", wsRequestListener);
    salePickTaskInitDelivery.makeCall();
  }

  /**
   * Same DocumentId, Type and Note body as the other commits, sent to the rearrange commit path.
   */
  public static void commitRearrangeTask(Context ctx, String purchaseTaskID, int actionId,
      String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + purchaseTaskID + "\",\n"
        + "    \"Type\": " + actionId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_rearrange_task", wsRequestListener);
    commitRTWSRequest.makeCall();
  }

  /**
   * processId is written unquoted, so "15" is sent as the number 15 and a null String as JSON
   * null. saleProcessID, by contrast, is quoted as DocumentId.
   */
  public static void commitSalePickTask(Context ctx, String saleProcessID, int actionId,
      String processId, String note, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + saleProcessID + "\",\n"
        + "    \"Type\": " + actionId + ",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"Note\":\"" + note + "\"\n"
        + "}";
    WSRequest commitRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_sale_pick_task", wsRequestListener);
    commitRTWSRequest.makeCall();
  }

  /**
   * Both delivery ids and processId are unquoted, so null Strings become JSON null. orders must
   * already be JSON text, such as an array. DeliveryCommitType is always 0 here.
   */
  public static void commitSalePickDeliveryTask(Context ctx, String contextDeliveryId,
      String contextDeliveryAddressId, String processId, String note, String orders,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ContextDeliveryId\": " + contextDeliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + contextDeliveryAddressId + ",\n"
        + "    \"DeliveryNote\":\"" + note + "\",\n"
        + "    \"DeliveryCommitType\": 0,\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"Orders\": " + orders + "\n"
        + "}";
    WSRequest commitRTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_sale_pick_delivery_task", wsRequestListener);
    commitRTWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the rearrange task info path.
   */
  public static void getRearrangeTaskInfo(Context ctx, String rearrangeTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + rearrangeTaskId + "\"\n"
        + "}";
    WSRequest initPTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_rearrange_task_info", wsRequestListener);
    initPTWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the delivery task info path.
   */
  public static void getDeliveryTaskInfo(Context ctx, String rearrangeTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + rearrangeTaskId + "\"\n"
        + "}";
    WSRequest initDTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_delivery_task_info", wsRequestListener);
    initDTWSRequest.makeCall();
  }

  /**
   * enabledDepartments is inserted raw, so it must be JSON text such as an array.
   */
  public static void setSaleCollectTaskFilters(Context ctx, String enabledDepartments,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"EnabledProductionDeps\": " +  enabledDepartments + "\n"
        + "}";
    WSRequest setSaleCollectTaskFiltersWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_sale_collect_task_filters", wsRequestListener);
    setSaleCollectTaskFiltersWSRequest.makeCall();
  }

  /**
   * Closes the header directly. getFilters with SalePickTaskFilters.class posts the same body to
   * the same path.
   */
  @Deprecated
  public static void getSalePickTaskFilters(Context ctx,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + "}";
    WSRequest getPTWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_filters", wsRequestListener);
    getPTWSRequest.makeCall();
  }

  /**
   * Class objects are compared by identity, so only these two exact classes are mapped and a
   * subclass does not match. The rest is a header-only body like getPrinters.
   */
  public static void getFilters(Context ctx, Class filterClass,
      WSRequestListener wsRequestListener) {
    String endPointId = "";
    if(filterClass == SalePickTaskFilters.class) {
      endPointId = "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_filters";
    } else if(filterClass == SaleCollectTaskFilters.class) {
      endPointId = "/Modules/dgsWarehouseLogistics.svc/get_sale_collect_task_filters";
    }
    String jsonRequest = wsRequestHeader()
        + "}";
    WSRequest getFiltersWsRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        endPointId, wsRequestListener);
    getFiltersWsRequest.makeCall();
  }

  /**
   * isFilterOn is an unquoted boolean and isWholePallets a bare int. filterProductGroupTypes is
   * inserted raw and must already be JSON text.
   */
  public static void setSalePickTaskFilters(Context ctx, boolean isFilterOn, int isWholePallets,
      String filterProductGroupTypes, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"IsFilterOn\": " + isFilterOn + ",\n"
        + "    \"WholePalletsOnly\": " + isWholePallets + ",\n"
        + "    \"EnabledProductGroupTypes\": " + filterProductGroupTypes + "\n"
        + "}";
    WSRequest setPTFiltersWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_sale_pick_task_filters", wsRequestListener);
    setPTFiltersWSRequest.makeCall();
  }

  /**
   * The Id member ends with a newline and no comma, so requestParams must be empty or begin with a
   * comma.
   */
  public static void getSalePickTaskInfo(Context ctx, String salePickTaskId, String requestParams,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + salePickTaskId + "\"\n"
        + requestParams
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * ActiveOnly is sent as a quoted string, so 1 gives "1". No comma follows it, so requestParams
   * must be empty or start with a comma.
   */
  public static void getSalePickDeliveryTaskInfo(Context ctx, String id, String addressId,
      int activeOnly, String requestParams,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + id + "\",\n"
        + "    \"AdrId\":\"" + addressId + "\",\n"
        + "    \"ActiveOnly\":\"" + activeOnly + "\""
        + requestParams
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_delivery_task_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * Same path as getSalePickTaskInfo, with the fixed member ForAdministration set to true instead
   * of free parameters.
   */
  public static void getSalePickTaskInfoForAdministration(Context ctx, String salePickTaskId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + salePickTaskId + "\",\n"
        + "    \"ForAdministration\":true\n"
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the purchase document info path.
   */
  public static void getPurchaseDocumentInfo(Context ctx, String id,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + id + "\"\n"
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_purchase_document_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the WHP inventory task info path.
   */
  public static void getIventoryWhpTaskInfo(Context ctx, String id,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + id + "\"\n"
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_whp_iventory_task_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * A third use of the sale pick info path: the int filter is a bare number and the product group
   * types are inserted raw as JSON.
   */
  public static void getSalePickTaskInfoFiltered(Context ctx, String pickProcessID,
      int wholePalletsOnlyFilter, String productGroupTypesFilter,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + pickProcessID + "\",\n"
        + "    \"WholePalletsOnly\": " + wholePalletsOnlyFilter + ",\n"
        + "    \"ProductGroupTypes\": " + productGroupTypesFilter + "\n"
        + "}";
    WSRequest getPTIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_sale_pick_task_info", wsRequestListener);
    getPTIWSRequest.makeCall();
  }

  /**
   * get product info
   *
   * @param ctx activity context
   * @param productID ID of the product
   * @param wsRequestListener response listener
   */
  public static void getProductInfo(Context ctx, String productID,
      WSRequestListener wsRequestListener) {
    // Shares find_product with findProduct and findProductForLots. Here the filter is productID
    // with the $__id__$ marker in front, a marker findWhpById also uses for find_whp.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":$__id__$" + productID + "\n"
        + "}";
    WSRequest getProductWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/find_product", wsRequestListener);
    getProductWSRequest.makeCall();
  }

  /**
   * GetMovement is always true, and the validity text is sent quoted as LotValidity.
   */
  public static void getReceiptFromProductionInfo(Context ctx, String productId,
      String productValidity,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"LotValidity\":\"" + productValidity + "\",\n"
        + "    \"GetMovement\":true\n"
        + "}";
    WSRequest getRFPIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProduction.svc/get_receipt_from_production_info", wsRequestListener);
    getRFPIWSRequest.makeCall();
  }

  public static void registerReceiptFromProductionInfo(Context ctx, String productId,
      String productValidity, double qty, String sourceWhpId, String podNumber,
      WSRequestListener wsRequestListener) {
    // Quantity is a double inside quotes, so 5 is sent as "5.0". podNumber is unquoted under
    // ItemId and must be a JSON value.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"LotValidity\":\"" + productValidity + "\",\n"
        + "    \"Quantity\":\"" + qty + "\",\n"
        + "    \"WhpId_To\":\"" + sourceWhpId + "\",\n"
        + "    \"ItemId\":" + podNumber + "\n"
        + "}";
    WSRequest RRFPIWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProduction.svc/register_receipt_from_production_info", wsRequestListener);
    RRFPIWSRequest.makeCall();
  }

  /**
   * find product
   *
   * @param ctx activity context
   * @param filter ID of the product or barcode
   * @param documentType document type to filter
   * @param wsRequestListener response listener
   */
  public static void findProduct(Context ctx, String filter, String documentType,
      boolean getAllStock, WSRequestListener wsRequestListener) {
    // Reassigns the parameter so that only a present value is quoted. A value A is sent as the
    // string "A", while null is written as the bare word null, a JSON null.
    if (documentType != null) {
      documentType = "\"" + documentType + "\"";
    }
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + filter + "\",\n"
        + "    \"DocumentType\": " + documentType + ",\n"
        + "    \"GetAllStock\":" + getAllStock + "\n"
        + "}";
    WSRequest getProductWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/find_product", wsRequestListener);
    getProductWSRequest.makeCall();
  }

  public static void findProductForLots(Context ctx, String filter,
      WSRequestListener wsRequestListener) {
    // Every call sends the same fixed flags and Context marker; only the filter text varies.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + filter + "\",\n"
        + "    \"GetWhlLotStock\":true,\n"
        + "    \"GetProductStock\":false,\n"
        + "    \"Context\":\"$product_transfer_progress_int$\"\n"
        + "}";
    WSRequest findProductForLotsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/find_product", wsRequestListener);
    findProductForLotsWSRequest.makeCall();
  }

  /**
   * get available printers
   *
   * @param ctx activity context
   * @param wsRequestListener response listener
   */
  public static void getPrinters(Context ctx, WSRequestListener wsRequestListener) {
    // Closes the header at once, so the body holds only Consumer.
    String jsonRequest = wsRequestHeader()
        + "}";
    WSRequest getPrintersWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Core/dgsFiles.svc/get_printing_service_printers", wsRequestListener);
    getPrintersWSRequest.makeCall();
  }

  /**
   * get printers for document
   *
   * @param ctx activity context
   * @param docId document id, may be null || opt
   * @param documentType document type def
   * @param wsRequestListener response listener
   */
  public static void getDocumentPrinters(Context ctx, String docId, String documentType,
      WSRequestListener wsRequestListener) {
    // Uses a StringBuilder so that DocID can be left out: with a null docId the body holds only
    // Def. Def is always quoted, so a null documentType is sent as the string "null".
    StringBuilder sb = new StringBuilder(wsRequestHeader());
    sb.append(",\n");
    if(docId != null) {
      // JSON keys are case-sensitive: DocID here and DocId in getDocumentForms are different keys,
      // so each spelling must be kept as written.
      sb.append("\"DocID\":\"").append(docId).append("\",\n");
    }
    sb.append("\"Def\":\"").append(documentType).append("\"\n");
    sb.append("}");
    WSRequest getDocumentPrintersWSRequest = new WSRequest(ctx, sb.toString(),
        Request.Method.POST,
        "/Modules/dgsOperations.svc/get_document_printers", wsRequestListener);
    getDocumentPrintersWSRequest.makeCall();
  }

  /**
   * get forms for a document
   *
   * @param ctx activity context
   * @param docId document id, may be null || opt
   * @param documentType document type def
   * @param wsRequestListener response listener
   */
  public static void getDocumentForms(Context ctx, String docId, String documentType,
      WSRequestListener wsRequestListener) {
    // Same optional-member pattern as getDocumentPrinters, with the key spelled DocId, sent to the
    // template path.
    StringBuilder sb = new StringBuilder(wsRequestHeader());
    sb.append(",\n");
    if(docId != null) {
      sb.append("\"DocId\":\"").append(docId).append("\",\n");
    }
    sb.append("\"Def\":\"").append(documentType).append("\"\n");
    sb.append("}");
    WSRequest getDocumentFormsWSRequest = new WSRequest(ctx, sb.toString(),
        Request.Method.POST,
        "/Modules/dgsOperations.svc/get_document_tpls", wsRequestListener);
    getDocumentFormsWSRequest.makeCall();
  }

  /**
   * print document
   *
   * @param ctx activity context
   * @param documentId document to print id
   * @param docFormTemplateId form template id;
   * @param printerName printer name
   * @param wsRequestListener response listener
   */
  public static void printDocuments(Context ctx, String documentId, String docFormTemplateId,
      String printerName, int noOfCopies, WSRequestListener wsRequestListener) {
    // Count is an unquoted int, and the three ids are quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocID\":\"" + documentId + "\",\n"
        + "    \"ReportId\":\"" + docFormTemplateId + "\",\n"
        + "    \"Printer\":\"" + printerName + "\",\n"
        + "    \"Count\":" + noOfCopies + "\n"
        + "}";
    WSRequest printDocumentsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsOperations.svc/print_document", wsRequestListener);
    printDocumentsWSRequest.makeCall();
  }

  public static void printPackageLabels(Context ctx, String docId, String docFormTemplateId,
      String printer, int packageLabelCount, WSRequestListener wsRequestListener) {
    // Uses the same print_document path as printDocuments, but Count is fixed at 1 and the varying
    // number goes in LabelCount.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocID\":\"" + docId + "\",\n"
        + "    \"ReportId\":\"" + docFormTemplateId + "\",\n"
        + "    \"Printer\":\"" + printer + "\",\n"
        + "    \"Count\":1,\n"
        + "    \"LabelCount\":" + packageLabelCount + "\n"
        + "}";
    WSRequest printLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsOperations.svc/print_document", wsRequestListener);
    printLabelsWSRequest.makeCall();
  }

  /**
   * print purchase document label
   *
   * @param ctx activity context
   * @param labelQty how many labels to print for one pack?
   * @param printerName printer id
   * @param wsRequestListener response listener
   */
  public static void printPurchaseDocumentItemLabels(Context ctx, String itemId, int labelQty,
      String printerName, WSRequestListener wsRequestListener) {
    // LanguageId is always the quoted string "1" here, whereas printLabels takes it as a
    // parameter.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\":\"" + itemId + "\",\n"
        + "    \"LabelQuantity\": " + labelQty + ",\n"
        + "    \"PrinterName\":\"" + printerName + "\",\n"
        + "    \"LanguageId\":\"1\"\n"
        + "}";
    WSRequest printLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/print_task_order_item_labels", wsRequestListener);
    printLabelsWSRequest.makeCall();
  }

  /**
   * print product sticker(s)
   *
   * @param ctx activity context
   * @param productId product id
   * @param stickerQty how many stickers to print?
   * @param printerName printer id
   * @param reportsId report id
   * @param wsRequestListener response listener
   */
  public static void printProductStickers(Context ctx, String productId, int stickerQty,
      String printerName,
      String reportsId, WSRequestListener wsRequestListener) {
    // Same label-printing path as print, but keyed by ProductId and with ReportsId added.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"LabelQuantity\": " + stickerQty + ",\n"
        + "    \"PrinterName\":\"" + printerName + "\",\n"
        + "    \"ReportsId\":\"" + reportsId + "\"\n"
        + "}";
    WSRequest printLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/print_task_order_item_labels", wsRequestListener);
    printLabelsWSRequest.makeCall();
  }

  /**
   * Header-only body sent to the common service's languages path.
   */
  public static void getLanguages(Context context, WSRequestListener listener) {
    String jsonRequest = wsRequestHeader()
        + "}";
    WSRequest getLanguagesWSRequest = new WSRequest(context, jsonRequest, Request.Method.POST,
        "/Modules/dgsCommon.svc/get_languages", listener);
    getLanguagesWSRequest.makeCall();
  }

  /**
   * print labels for a task item
   *
   * @param ctx activity context
   * @param itemID item id
   * @param labelQty how many labels to print for one pack?
   * @param printer printer id
   * @param wsRequestListener response listener
   */
  public static void print(Context ctx, String itemID, int labelQty, String printer,
      WSRequestListener wsRequestListener) {
    // ItemId and PrinterName are quoted and LabelQuantity is a bare int; there is no language
    // member.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemID + "\",\n"
        + "    \"LabelQuantity\": " + labelQty + ",\n"
        + "    \"PrinterName\":\"" + printer + "\"\n"
        + "}";
    WSRequest printLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/print_task_order_item_labels", wsRequestListener);
    printLabelsWSRequest.makeCall();
  }

  /**
   * print labels for a product
   *
   * @param ctx activity context
   * @param productId item id
   * @param labelQty how many labels to print for one pack?
   * @param printer printer id
   */
  public static void printLabels(Context ctx, String productId, int labelQty, String printer,
      String languageId, WSRequestListener wsRequestListener) {
    // Like printPurchaseDocumentItemLabels, but keyed by ProductId and with a caller-chosen
    // LanguageId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"LabelQuantity\": " + labelQty + ",\n"
        + "    \"PrinterName\":\"" + printer + "\",\n"
        + "    \"LanguageId\":\"" + languageId + "\"\n"
        + "}";
    WSRequest printLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/print_task_order_item_labels", wsRequestListener);
    printLabelsWSRequest.makeCall();
  }

  /**
   * user has used some labels from task
   *
   * @param ctx activity context
   * @param itemID item id
   * @param labelQty how many labels were used
   * @param wsRequestListener response listener
   */
  public static void useLabels(Context ctx, String itemID, int labelQty,
      WSRequestListener wsRequestListener) {
    // Builds the same body as setLabels; only the path differs.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemID + "\",\n"
        + "    \"LabelQuantity\": " + labelQty + "\n"
        + "}";
    WSRequest useLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/use_task_order_item_labels", wsRequestListener);
    useLabelsWSRequest.makeCall();
  }

  /**
   * set the label count of a task item
   *
   * @param ctx activity context
   * @param itemID item id
   * @param labelQty number of labels
   * @param wsRequestListener response listener
   */

  public static void setLabels(Context ctx, String itemID, int labelQty,
      WSRequestListener wsRequestListener) {
    // Builds the same body as useLabels, sent to the set path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemID + "\",\n"
        + "    \"LabelQuantity\": " + labelQty + "\n"
        + "}";
    WSRequest setLabelsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_task_order_item_labels", wsRequestListener);
    setLabelsWSRequest.makeCall();
  }

  public static void setLotInfo(Context context, String requestParams,
      WSRequestListener wsRequestListener) {
    // After ",\n", requestParams must hold at least one member, with no leading or trailing comma;
    // the closing brace is added here.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + requestParams
        + "}";
    WSRequest setLotInfoWSRequest = new WSRequest(context, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_whl_lot_info", wsRequestListener);
    setLotInfoWSRequest.makeCall();
  }

  /**
   * Set the product alternative barcode
   *
   * @param ctx activity context
   * @param barcodeIn Barcode in
   * @param productId product internal id
   * @param productQuantity product quantity per alternative barcode, such as 1 - single piece, 2 -
   * dual pack and so on
   * @param barcodePackageTypeId id of the barcode package type
   * @param wsRequestListener listener to be used
   */
  public static void setProductBarcode(Context ctx, String productId, String barcodeIn,
      double productQuantity, String barcodePackageTypeId, WSRequestListener wsRequestListener) {
    // productQuantity is an unquoted double, so 2 becomes 2.0. barcodePackageTypeId is also
    // unquoted and must be a JSON value.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"Barcode\":\"" + barcodeIn + "\",\n"
        + "    \"ProductQuantity\":" + productQuantity + ",\n"
        + "    \"BarcodePackageTypeId\":" + barcodePackageTypeId + "\n"
        + "}";
    WSRequest getProductLotsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/set_product_alt_barcode", wsRequestListener);
    getProductLotsWSRequest.makeCall();
  }

  public static void setWhpWeight(Context ctx, String whpId, String netto, String brutto,
      WSRequestListener wsRequestListener) {
    // The arguments come in netto, brutto order but are written brutto first. Both stay quoted
    // strings, so callers pass already formatted text.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + whpId + "\",\n"
        + "    \"WhpBruttoWt\": \"" + brutto + "\",\n"
        + "    \"WhpNettoWt\": \"" + netto + "\"\n"
        + "}";
    WSRequest setWhpWeightWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_whp_weight", wsRequestListener);
    setWhpWeightWSRequest.makeCall();
  }

  public static void getWhps(Context ctx, WSRequestListener wsRequestListener) {
    // WhpTypes carries a fixed marker string; no caller value enters this body.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\": \"\",\n"
        + "    \"WhpTypes\": \"$_for_list_$\"\n"
        + "}";
    WSRequest getWhpsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_whps", wsRequestListener);
    getWhpsWSRequest.makeCall();
  }

  public static void getWhlLotsStock(Context ctx, String productId,
      WSRequestListener wsRequestListener) {
    // A null productId is replaced by a fixed filter expression, so the call always sends some
    // Filter.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        +
        "    \"Filter\":\"" + (productId != null ? productId : "expired_err_whp+bad_validity_err_whp")
        + "\"\n"
        + "}";
    WSRequest getWhlLotsStockWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/get_whl_lots_stock", wsRequestListener);
    getWhlLotsStockWSRequest.makeCall();
  }

  public static void setWhpParent(Context ctx, String sourceWhpId, String parentWhpId,
      WSRequestListener wsRequestListener) {
    // Without_Progress is fixed at 1. registerProductTransferQuick posts to the same path without
    // this member.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Without_Progress\": 1,\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId_Parent\": \"" + parentWhpId + "\"\n"
        + "}";
    WSRequest getWhpsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_set_whp_parent", wsRequestListener);
    getWhpsWSRequest.makeCall();
  }

  /**
   * The int flag becomes a boolean: 0 gives false, and any other value, such as 2, gives true.
   */
  public static void getWhlStockInWhp(Context ctx, String id, int showChildren,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhpId\":\"" + id + "\",\n"
        + "    \"ShowChildWhps\":" + (showChildren != 0) + "\n"
        + "}";
    WSRequest getWhsStockInWhsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", wsRequestListener);
    getWhsStockInWhsWSRequest.makeCall();
  }

  /**
   * Overload with fixed Lots 1, NoLots 0 and ShowChildWhps false, sent to the same full-stock
   * path.
   */
  public static void getWhlStockInWhp(Context ctx, String id,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhpId\":\"" + id + "\",\n"
        + "    \"Lots\":1,\n"
        + "    \"NoLots\":0,\n"
        + "    \"ShowChildWhps\":false\n"
        + "}";
    WSRequest getWhsStockInWhsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", wsRequestListener);
    getWhsStockInWhsWSRequest.makeCall();
  }

  /**
   * ShowMine is always 1, and the product id is quoted.
   */
  public static void getProductStockInWhp(Context ctx, String productId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"ShowMine\": 1\n"
        + "}";
    WSRequest getProductStockInWhpWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_get_product_stock_in_whp", wsRequestListener);
    getProductStockInWhpWSRequest.makeCall();
  }

  /**
   * Same path as getProductStockInWhp, with a quoted Context instead of ShowMine.
   */
  public static void getProductStockInWhpForLots(Context ctx, String productId,
      String requestContext, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productId + "\",\n"
        + "    \"Context\": \"" + requestContext + "\"\n"
        + "}";
    WSRequest getProductStockInWhpForLotsWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_get_product_stock_in_whp", wsRequestListener);
    getProductStockInWhpForLotsWSRequest.makeCall();
  }

  /**
   * Header-only body sent to the active WHP tasks path.
   */
  public static void getWhpTasks(Context ctx, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + "}";
    WSRequest getWhpTasksWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_active_whp_tasks", wsRequestListener);
    getWhpTasksWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the init WHP task path.
   */
  public static void initWhpTask(Context ctx, String taskId, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\"\n"
        + "}";
    WSRequest initWhpTaskWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/init_whp_task", wsRequestListener);
    initWhpTaskWSRequest.makeCall();
  }

  /**
   * toWhpId goes under Barcode without quotes, so it must already be a JSON value, such as digits
   * or a quoted string.
   */
  public static void commitWhpTask(Context ctx, String taskId, String toWhpId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + taskId + "\",\n"
        + "    \"Barcode\":" + toWhpId + "\n"
        + "}";
    WSRequest commitWhpTaskWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_whp_task", wsRequestListener);
    commitWhpTaskWSRequest.makeCall();
  }

  /**
   * The scanned text is sent quoted as Filter.
   */
  public static void findWhp(Context ctx, String barcode, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + barcode + "\"\n"
        + "}";
    WSRequest findWhpWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/find_whp", wsRequestListener);
    findWhpWSRequest.makeCall();
  }

  /**
   * Same path as findWhp, with the $__id__$ marker put in front of the id inside the quoted
   * Filter.
   */
  public static void findWhpById(Context ctx, String id, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"$__id__$" + id + "\"\n"
        + "}";
    WSRequest findWhpByIdWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/find_whp", wsRequestListener);
    findWhpByIdWSRequest.makeCall();
  }

  /**
   * Keys the count by WhlLotId, with NewQuantity as an unquoted number. stockTakingRegisterQuick
   * posts to the same path keyed by ProductId.
   */
  public static void registerQuickStockTaking(Context ctx, String whlLotId, String whpId,
      double qty, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhlLotId\": \"" + whlLotId + "\",\n"
        + "    \"WhpId\":\"" + whpId + "\",\n"
        + "    \"NewQuantity\": " + qty + "\n"
        + "}";
    WSRequest registerQuickStockTakingWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_stocktaking_register_quick", wsRequestListener);
    registerQuickStockTakingWSRequest.makeCall();
  }

  /**
   * filter is quoted; getKnkWithContext adds a Context member on the same path.
   */
  public static void getKnk(Context ctx, String filter, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + filter + "\"\n"
        + "}";
    WSRequest knkWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsCommon.svc/get_knk", wsRequestListener);
    knkWSRequest.makeCall();
  }

  /**
   * Same as getKnk plus a quoted Context.
   */
  public static void getKnkWithContext(Context ctx, String filter, String context,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + filter + "\",\n"
        + "    \"Context\":\"" + context + "\"\n"
        + "}";
    WSRequest knkWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsCommon.svc/get_knk", wsRequestListener);
    knkWSRequest.makeCall();
  }

  /**
   * PricesWithVAT is always false and InStock always true.
   */
  public static void getProductList(Context ctx, String filter,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\": \"" + filter + "\",\n"
        + "    \"PricesWithVAT\": false,\n"
        + "    \"InStock\": true\n"
        + "}";
    WSRequest getProductList = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/get_product_list", wsRequestListener);
    getProductList.makeCall();
  }

  /**
   * Quantity is quoted here, so 2 is sent as "2.0".
   */
  public static void getProductsLotsStock(Context ctx, String documentId, String productId,
      double qty, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\"\n"
        + "}";
    WSRequest getProductsLotsStock = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/get_products_lots_stock", wsRequestListener);
    getProductsLotsStock.makeCall();
  }

  /**
   * requestParams is placed before WhlLotId, so it must be empty or end with a comma, and it must
   * not close the object.
   */
  public static void registerQuickRearrangeLot(Context ctx, String requestParams, String whlLotId,
      double requestQty, String fromWhp, String toWhp, String parentWhpID,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + requestParams
        + "    \"WhlLotId\":\"" + whlLotId + "\",\n"
        + "    \"Quantity\":" + requestQty + ",\n"
        + "    \"SourceWhpId\":\"" + fromWhp + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + parentWhpID + "\",\n"
        + "    \"DestWhpId\":\"" + toWhp + "\"\n"
        + "}";
    WSRequest registerWhlTransferToFitlotWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange",
        wsRequestListener);
    registerWhlTransferToFitlotWSRequest.makeCall();
  }

  /**
   * Sends ProductId and WhpId, both quoted.
   */
  public static void setDefaultWhp(Context ctx, String productID, String toWhpId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productID + "\",\n"
        + "    \"WhpId\":\"" + toWhpId + "\"\n"
        + "}";
    WSRequest setDefaultWhpWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/set_product_default_whp", wsRequestListener);
    setDefaultWhpWSRequest.makeCall();
  }

  /**
   * Sends only the quoted WhpId to the quick stocktaking commit path.
   */
  public static void commitQuickStockTaking(Context ctx, String whpId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhpId\":\"" + whpId + "\"\n"
        + "}";
    WSRequest commitQuickStockTakingWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/commit_whl_stocktaking_quick", wsRequestListener);
    commitQuickStockTakingWSRequest.makeCall();
  }

  /**
   * Sends a quoted Id to the WHP type lookup path.
   */
  public static void getWhpTypesForWhpTypeChange(Context ctx, String whpId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\":\"" + whpId + "\"\n"
        + "}";
    WSRequest getWhpTypesForWhpTypeChangeWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_whptypes_for_whptype_change", wsRequestListener);
    getWhpTypesForWhpTypeChangeWSRequest.makeCall();
  }

  /**
   * Both ids are quoted, so a numeric type id arrives as a string.
   */
  public static void setWhpType(Context ctx, String id, String toType,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhpId\":\"" + id + "\",\n"
        + "    \"WhpTypeId\":\"" + toType + "\"\n"
        + "}";
    WSRequest getWhsStockInWhsWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_whp_whptype", wsRequestListener);
    getWhsStockInWhsWSRequest.makeCall();
  }

  /**
   * One of four helpers on whl_register_quick_product_rearrange; this one moves a lot, with an
   * unquoted Quantity and no parent member.
   */
  public static void registerQuickProductRearrangeWhlLot(Context ctx, String lotId, double reqQty,
      String fromWhp, String toWhp, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhlLotId\":\"" + lotId + "\",\n"
        + "    \"Quantity\":" + reqQty + ",\n"
        + "    \"SourceWhpId\":\"" + fromWhp + "\",\n"
        + "    \"DestWhpId\":\"" + toWhp + "\"\n"
        + "}";
    WSRequest registerQuickProductRearrangeWhlLotRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange",
        wsRequestListener);
    registerQuickProductRearrangeWhlLotRequest.makeCall();
  }

  /**
   * Same path, keyed by ProductId and with a fixed DocType string added.
   */
  public static void registerQuickProductRearrangeProduct(Context ctx, String productID,
      double reqQty, String fromWhp, String toWhp, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productID + "\",\n"
        + "    \"Quantity\":" + reqQty + ",\n"
        + "    \"SourceWhpId\":\"" + fromWhp + "\",\n"
        + "    \"DestWhpId\":\"" + toWhp + "\",\n"
        + "    \"DocType\":\"whl$qtrans_opsupp\"\n"
        + "}";
    WSRequest registerQuickProductRearrangeProductRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange",
        wsRequestListener);
    registerQuickProductRearrangeProductRequest.makeCall();
  }

  /**
   * Same path, keyed by ProductId and with DestWhpId_Parent added.
   */
  public static void registerQuickRearrangeProduct(Context ctx, String productID, double requestQty,
      String fromWhp, String toWhp, String parentWhpID, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\":\"" + productID + "\",\n"
        + "    \"Quantity\":" + requestQty + ",\n"
        + "    \"SourceWhpId\":\"" + fromWhp + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + parentWhpID + "\",\n"
        + "    \"DestWhpId\":\"" + toWhp + "\"\n"
        + "}";
    WSRequest registerWhlTransferToFitlotWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange",
        wsRequestListener);
    registerWhlTransferToFitlotWSRequest.makeCall();
  }

  /**
   * InsertItem is fixed at 2 here. The same path serves registerSaleCollectTaskProductProgress
   * and, with 4, insertSaleCollectTaskItem.
   */
  public static void insertSaleCollectPosition(Context ctx, String documentId, String productId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"InsertItem\": 2\n"
        + "}";
    WSRequest getInsertSaleCollectPositionWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_collect_task_product_progress",
        wsRequestListener);
    getInsertSaleCollectPositionWSRequest.makeCall();
  }

  /**
   * Quantity and CanExceed are unquoted, so false is sent as a JSON boolean.
   */
  public static void registerSaleCollectTaskProductProgress(Context ctx, String documentId,
      String itemId, double qty, boolean canExceed, String sourceWhpId, String destinationWhpId,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"CanExceed\": " + canExceed + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId\":\"" + destinationWhpId + "\"\n"
        + "}";
    WSRequest registerSaleCollectTaskProductProgressWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_collect_task_product_progress",
        wsRequestListener);
    registerSaleCollectTaskProductProgressWSRequest.makeCall();
  }

  /**
   * Overload that adds a quoted WhlLotId; otherwise it builds the same body.
   */
  public static void registerSaleCollectTaskProductProgress(Context ctx, String documentId,
      String itemId, String lotId, double qty, boolean canExceed, String sourceWhpId,
      String destinationWhpId, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"WhlLotId\":\"" + lotId + "\",\n"
        + "    \"CanExceed\": " + canExceed + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId\":\"" + destinationWhpId + "\"\n"
        + "}";
    WSRequest registerSaleCollectTaskProductProgressWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_collect_task_product_progress",
        wsRequestListener);
    registerSaleCollectTaskProductProgressWSRequest.makeCall();
  }

  /**
   * DocumentId and Filter are both quoted.
   */
  public static void findProductAdv(Context ctx, String documentId, String filter,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + documentId + "\",\n"
        + "    \"Filter\":\"" + filter + "\"\n"
        + "}";
    WSRequest getFindProductAdvWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/find_product_adv", wsRequestListener);
    getFindProductAdvWSRequest.makeCall();
  }

  /**
   * Overload without DocumentId, sent to the same path.
   */
  public static void findProductAdv(Context ctx, String filter,
      WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\":\"" + filter + "\"\n"
        + "}";
    WSRequest findProductAdvWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsProducts.svc/find_product_adv", wsRequestListener);
    findProductAdvWSRequest.makeCall();
  }

  /**
   * Concatenating the null literal writes the bare word null, so Note and Price are sent as JSON
   * nulls. OriginId is a fixed number.
   */
  public static void insertSalePickPosition(Context ctx, String documentId, String productId,
      double qty, WSRequestListener wsRequestListener) {
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": 36,\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"Note\": " + null + ",\n"
        + "    \"Price\": " + null + ",\n"
        + "    \"Quantity\": " + qty + "\n"
        + "}";
    WSRequest getInsertSaleCollectPositionWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/register_sales_pick_document_item", wsRequestListener);
    getInsertSaleCollectPositionWSRequest.makeCall();
  }

  public static void insertSaleCollectTaskItem(Context ctx, String documentId, String productId,
      String itemId, double qty, WSRequestListener wsRequestListener) {
    // InsertItem is fixed at 4 here, against 2 in insertSaleCollectPosition on the same path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"InsertItem\": 4\n"
        + "}";
    WSRequest insertSaleCollectTaskItemWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_collect_task_product_progress",
        wsRequestListener);
    insertSaleCollectTaskItemWSRequest.makeCall();
  }

  public static void insertRearrangeTaskPosition(Context ctx, String documentId, String productId,
      WSRequestListener wsRequestListener) {
    // InsertItem is fixed at 2 and posted to the path that registerRTProgressIn also uses.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"InsertItem\": 2\n"
        + "}";
    WSRequest getInsertRearrangeTaskPositionWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_progress_in",
        wsRequestListener);
    getInsertRearrangeTaskPositionWSRequest.makeCall();
  }

  public static void getAdmissionToWarehouseInfo(Context ctx, String productId,
      WSRequestListener wsRequestListener) {
    // The product id is sent as Filter.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\": \"" + productId + "\"\n"
        + "}";
    WSRequest getAdmissionToWarehouseInfoWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsProduction.svc/get_admission_to_warehouse_info", wsRequestListener);
    getAdmissionToWarehouseInfoWSRequest.makeCall();
  }

  public static void registerAdmissionToWarehouse(Context ctx, String productId, double quantity,
      String whpIdFrom, String whpIdFromLast, String whpIdTo,
      WSRequestListener wsRequestListener) {
    // The product id goes under ItemId, and quantity is an unquoted double.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + productId + "\",\n"
        + "    \"Quantity\": " + quantity + ",\n"
        + "    \"WarehouseId_From\": \"" + whpIdFrom + "\",\n"
        + "    \"WarehouseId_From_Last\": \"" + whpIdFromLast + "\",\n"
        + "    \"WarehouseId_To\": \"" + whpIdTo + "\"\n"
        + "}";
    WSRequest registerAdmissionToWarehouseWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsProduction.svc/register_admission_to_warehouse", wsRequestListener);
    registerAdmissionToWarehouseWSRequest.makeCall();
  }

  public static void getPerson(Context ctx, String filter, WSRequestListener wsRequestListener) {
    // The quoted filter is the only member.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Filter\": \"" + filter + "\"\n"
        + "}";
    WSRequest getPersonWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsCommon.svc/get_person", wsRequestListener);
    getPersonWSRequest.makeCall();
  }

  public static void assemblyCollectTaskAction(Context ctx, boolean edit,
      String requestParams, WSRequestListener wsRequestListener) {
    // The edit flag chooses the modify path when true and the register path when false.
    // requestParams must hold at least one member, with no leading comma.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + requestParams
        + "}";
    WSRequest assemblyCollectTaskActionWsRequest =
        new WSRequest(ctx, jsonRequest, Request.Method.POST,
            (edit) ? "/Modules/dgsWarehouseLogistics.svc/whl_modify_assembly_collect_task"
                : "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task",
            wsRequestListener);
    assemblyCollectTaskActionWsRequest.makeCall();
  }

  public static void registerDocumentAdditionalItem(Context context, String docId, String productId,
      int productCount, WSRequestListener wsRequestListener) {
    // The int count is an unquoted Qty, and docId goes under Id.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + docId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"Qty\": " + productCount + "\n"
        + "}";
    WSRequest RegisterDocumentAdditionalItemWSRequest =
        new WSRequest(context, jsonRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/register_document_additional_item",
            wsRequestListener);
    RegisterDocumentAdditionalItemWSRequest.makeCall();
  }

  public static void registerQuickProductRearrangeBatch(Context context,
      String requestParams, WSRequestListener wsRequestListener) {
    // Same params rule as setLotInfo: at least one member, no leading or trailing comma.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + requestParams
        + "}";

    WSRequest registerQuickProductRearrangeBatchWSRequest =
        new WSRequest(context, jsonRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/whl_register_quick_product_rearrange_batch",
            wsRequestListener);
    registerQuickProductRearrangeBatchWSRequest.makeCall();
  }

  public static void stockTakingRegisterQuick(Context context, String productId, String whpId,
      double qty, WSRequestListener wsRequestListener) {
    // Same path as registerQuickStockTaking, keyed by ProductId instead of WhlLotId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"WhpId\": \"" + whpId + "\",\n"
        + "    \"NewQuantity\": " + qty + "\n"
        + "}";
    WSRequest stockTakingQuickRegisterWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_stocktaking_register_quick", wsRequestListener);
    stockTakingQuickRegisterWSRequest.makeCall();
  }

  public static void registerProductTransferProgressIn(Context context, String productId, String lot,
      double qty, String sourceWhpId, WSRequestListener wsRequestListener) {
    // Quantity is quoted, so 1.5 is sent as "1.5".
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"WhlLotId\": \"" + lot + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\"\n"
        + "}";
    WSRequest registerProductTransferProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_in",
        wsRequestListener);
    registerProductTransferProgressInWSRequest.makeCall();
  }

  public static void registerProductTransferProgressInForLots(Context context,
      String lotId,
      double qty, String sourceWhpId,
      WSRequestListener wsRequestListener) {
    // Like registerProductTransferProgressIn without ProductId, leaving the lot to identify the
    // goods.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"WhlLotId\": \"" + lotId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\"\n"
        + "}";
    WSRequest registerProductTransferProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_in",
        wsRequestListener);
    registerProductTransferProgressInWSRequest.makeCall();
  }

  public static void registerProductTransferFullProgressIn(Context context, String sourceWhpId,
      WSRequestListener wsRequestListener) {
    // Only SourceWhpId is sent, on the full-progress-in path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\"\n"
        + "}";
    WSRequest registerProductTransferFullProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_full_progress_in",
        wsRequestListener);
    registerProductTransferFullProgressInWSRequest.makeCall();
  }

  public static void registerProductTransferProgressOut(Context context, String taskId,
      String productId, String lotId, double qty, String toWhpId, String toWhpIdParent,
      WSRequestListener wsRequestListener) {
    // Quantity is quoted, and every id, including the parent WHP, is a quoted string.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + productId + "\",\n"
        + "    \"WhlLotId\": \"" + lotId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"DestWhpId\": \"" + toWhpId + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + toWhpIdParent + "\"\n"
        + "}";
    WSRequest registerProductTransferProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_out",
        wsRequestListener);
    registerProductTransferProgressOutWSRequest.makeCall();
  }

  public static void registerProductTransferProgressOutForLots(Context context, String taskId,
      String productId,
      double qty, String toWhpId,

      WSRequestListener wsRequestListener) {
    // Same path as registerProductTransferProgressOut, without lot or parent members.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + productId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"DestWhpId\": \"" + toWhpId + "\"\n"
        + "}";
    WSRequest registerProductTransferProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_out",
        wsRequestListener);
    registerProductTransferProgressOutWSRequest.makeCall();
  }

  public static void registerProductTransferProgressOutForLotsWithNewLot(Context context,
      String taskId,
      String productId,
      double qty, String toWhpId, String newLotNo,
      String newValidityDate, WSRequestListener wsRequestListener) {
    // Same path, with the new lot number and validity sent as quoted strings.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + productId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"DestWhpId\": \"" + toWhpId + "\",\n"
        + "    \"New_LotNo\": \"" + newLotNo + "\",\n"
        + "    \"New_ValiditTill\": \"" + newValidityDate + "\"\n"
        + "}";
    WSRequest registerProductTransferProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_progress_out",
        wsRequestListener);
    registerProductTransferProgressOutWSRequest.makeCall();
  }

  public static void registerProductTransferFullProgressOut(Context context, String taskId,
      String toWhpId, String toWhpIdParent,
      WSRequestListener wsRequestListener) {
    // Sends the document and both destination ids to the full-progress-out path, with no quantity.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"DestWhpId\":\"" + toWhpId + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + toWhpIdParent + "\"\n"
        + "}";
    WSRequest registerProductTransferFullProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_transfer_product_full_progress_out",
        wsRequestListener);
    registerProductTransferFullProgressOutWSRequest.makeCall();
  }

  public static void registerRTProgressIn(Context context, String documentId, String itemId,
      double qty, String sourceWhpId, WSRequestListener wsRequestListener) {
    // Quantity is an unquoted double here, unlike the product transfer helpers.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhpId + "\"\n"
        + "}";
    WSRequest registerRTProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_progress_in",
        wsRequestListener);
    registerRTProgressInWSRequest.makeCall();
  }

  public static void registerRTProgressOut(Context context, String documentId, String itemId,
      double qty, String destWhpId, String destWhpIdParent, WSRequestListener wsRequestListener) {
    // Adds a quoted DestWhpId_Parent next to the destination.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"DestWhpId\":\"" + destWhpId + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + destWhpIdParent + "\"\n"
        + "}";
    WSRequest registerRTProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_progress_out",
        wsRequestListener);
    registerRTProgressOutWSRequest.makeCall();
  }

  public static void registerRTProgressOutFull(Context context, String documentId,
      String destWhpId, String destWhpIdParent, WSRequestListener wsRequestListener) {
    // No item or quantity; only the document and the destinations.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"DestWhpId\":\"" + destWhpId + "\",\n"
        + "    \"DestWhpId_Parent\":\"" + destWhpIdParent + "\"\n"
        + "}";
    WSRequest registerRTProgressOutFullWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_rearrange_task_product_full_progress_out",
        wsRequestListener);
    registerRTProgressOutFullWSRequest.makeCall();
  }

  public static void registerSPTProgressCheck(Context context, String taskId, String itemId,
      double qty, boolean canExceed, String sourceWhp,
      String processId, String lotId, String deliveryId,
      String addressId, WSRequestListener wsRequestListener) {
    // Builds a body identical to registerSPTProgressIn; only the path, ending in collect_check,
    // differs. processId and both delivery ids are unquoted, so null becomes JSON null.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"CanExceed\": " + canExceed + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhp + "\",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"WhlLotId\": \"" + lotId + "\",\n"
        + "    \"ContextDeliveryId\": " + deliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + addressId + "\n"
        + "}";
    WSRequest registerSPTProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_collect_check",
        wsRequestListener);
    registerSPTProgressInWSRequest.makeCall();
  }

  public static void registerSPTProgressIn(Context context, String taskId, String itemId, double qty,
      boolean canExceed, String sourceWhp,
      String processId, String lotId, String deliveryId,
      String addressId, WSRequestListener wsRequestListener) {
    // Same body as registerSPTProgressCheck, sent to the progress_in path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"CanExceed\": " + canExceed + ",\n"
        + "    \"SourceWhpId\":\"" + sourceWhp + "\",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"WhlLotId\": \"" + lotId + "\",\n"
        + "    \"ContextDeliveryId\": " + deliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + addressId + "\n"
        + "}";
    WSRequest registerSPTProgressInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_in",
        wsRequestListener);
    registerSPTProgressInWSRequest.makeCall();
  }

  public static void registerPackageList(Context context, String taskId, int packageCount,
      WSRequestListener wsRequestListener) {
    // PackageCount is sent as a bare int.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"PackageCount\": " + packageCount + "\n"
        + "}";
    WSRequest setPackageCountInWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_whl_task_packing_list",
        wsRequestListener);
    setPackageCountInWSRequest.makeCall();
  }

  public static void registerSPTProgressOut(Context context, String taskId, String itemId,
      double qty, String toWhp, String processId,
      String lotId, String deliveryId, String addressId,
      WSRequestListener wsRequestListener) {
    // Unquoted processId and delivery ids follow the same null rule as registerSPTProgressIn,
    // while lotId stays quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"DestWhpId\": \"" + toWhp + "\",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"WhlLotId\": \"" + lotId + "\",\n"
        + "    \"ContextDeliveryId\": " + deliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + addressId + "\n"
        + "}";
    WSRequest registerSPTProgressIWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_out",
        wsRequestListener);
    registerSPTProgressIWSRequest.makeCall();
  }

  public static void registerSPTFullProgressOut(Context context, String taskId,
      String destWhpId, String deliveryId, String deliveryAddressId,
      String processId, WSRequestListener wsRequestListener) {
    // Same unquoted-id rule for processId and both delivery ids.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"DestWhpId\":\"" + destWhpId + "\",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"ContextDeliveryId\": " + deliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + deliveryAddressId + "\n"
        + "}";
    WSRequest registerSPTFullProgressOutWSRequest = new WSRequest(context, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_full_progress_out",
        wsRequestListener);
    registerSPTFullProgressOutWSRequest.makeCall();
  }

  public static void registerProductionProgress(Context ctx, String taskId, String materialId,
      double qty, String srcWhpId,
      WSRequestListener wsRequestListener) {
    // The material id goes under MaterialItemId, and the quantity is an unquoted double.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"MaterialItemId\": \"" + materialId + "\",\n"
        + "    \"Quantity\": " + qty + ",\n"
        + "    \"SourceWhpId\":\"" + srcWhpId + "\"\n"
        + "}";
    WSRequest registerProductionProgressWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_production_task_material_with_product_progress",
        wsRequestListener);
    registerProductionProgressWSRequest.makeCall();
  }

  public static void registerProductionMaterial(Context ctx, String documentId, String productId,
      double qty, WSRequestListener wsRequestListener) {
    // OriginId is a fixed quoted string, and Quantity is quoted too.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": \"-123\",\n"
        + "    \"DocId\": \"" + documentId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"Quantity\":\"" + qty + "\"\n"
        + "}";
    WSRequest registerProductionMaterialWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/register_production_document_material_item",
        wsRequestListener);
    registerProductionMaterialWSRequest.makeCall();
  }

  public static void modifyProductionMaterial(Context ctx, String documentId, String itemId,
      String productId, double qty, WSRequestListener wsRequestListener) {
    // Same fixed OriginId and quoted Quantity as registerProductionMaterial, plus ItemId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": \"-123\",\n"
        + "    \"DocId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"Quantity\":\"" + qty + "\"\n"
        + "}";
    WSRequest modifyProductionMaterialWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/modify_production_document_material_item",
        wsRequestListener);
    modifyProductionMaterialWSRequest.makeCall();
  }

  public static void removeProductionMaterial(Context ctx, String documentId, String itemId,
      String productId, WSRequestListener wsRequestListener) {
    // Same fixed OriginId, with no quantity.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": \"-123\",\n"
        + "    \"DocId\": \"" + documentId + "\",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\"\n"
        + "}";
    WSRequest removeProductionMaterialWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/remove_production_document_material_item",
        wsRequestListener);
    removeProductionMaterialWSRequest.makeCall();
  }

  public static void registerAssemblyProgressForLots(Context ctx, String docId, String itemId,
      String srcWhpId,
      String whlLotId, double regQty, boolean canExceed,
      WSRequestListener wsRequestListener) {
    // CanExceed is quoted here, so it arrives as the string "true" or "false", while Quantity is
    // unquoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + docId + "\",\n"
        + "    \"ItemId\":\"" + itemId + "\",\n"
        + "    \"SourceWhpId\":\"" + srcWhpId + "\",\n"
        + "    \"WhlLotId\":\"" + whlLotId + "\",\n"
        + "    \"CanExceed\":\"" + canExceed + "\",\n"
        + "    \"Quantity\":" + regQty + "\n"
        + "}";
    WSRequest rtRegisterQuantityRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_progress",
        wsRequestListener);
    rtRegisterQuantityRequest.makeCall();
  }

  public static void registerAssemblyProgress(Context ctx, String docId, String itemId,
      String srcWhpId,
      double regQty, boolean canExceed,
      WSRequestListener wsRequestListener) {
    // Same body as registerAssemblyProgressForLots without WhlLotId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + docId + "\",\n"
        + "    \"ItemId\":\"" + itemId + "\",\n"
        + "    \"SourceWhpId\":\"" + srcWhpId + "\",\n"
        + "    \"CanExceed\":\"" + canExceed + "\",\n"
        + "    \"Quantity\":" + regQty + "\n"
        + "}";
    WSRequest rtRegisterQuantityRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_progress",
        wsRequestListener);
    rtRegisterQuantityRequest.makeCall();
  }

  public static void registerAssemblyCollectProductReturnFromAssembly(Context ctx, String docId, String itemId,
      String destWhpId,
      double regQty,
      WSRequestListener wsRequestListener) {
    // Sends the return destination with an unquoted quantity.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + docId + "\",\n"
        + "    \"ItemId\":\"" + itemId + "\",\n"
        + "    \"DestWhpId\":\"" + destWhpId + "\",\n"
        + "    \"Quantity\":" + regQty + "\n"
        + "}";
    WSRequest rtRegisterQuantityRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_return_from_assembly",
        wsRequestListener);
    rtRegisterQuantityRequest.makeCall();
  }

  public static void modifySaleCollectTaskItemInfo(Context ctx, String itemId, String note,
      WSRequestListener wsRequestListener) {
    // ItemId and Note are both quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Note\": \"" + note + "\"\n"
        + "}";
    WSRequest modifySaleCollectTaskItemWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_modify_sale_collect_task_item_info",
        wsRequestListener);
    modifySaleCollectTaskItemWSRequest.makeCall();
  }

  public static void getPackageInfo(Context ctx, String taskId, String barcode,
      WSRequestListener wsRequestListener) {
    // The barcode key is spelled BarCode; JSON keys are case-sensitive.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"BarCode\":\"" + barcode + "\"\n"
        + "}";
    WSRequest getPackageInfoWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_delivery_package_info", wsRequestListener);
    getPackageInfoWSRequest.makeCall();
  }

  public static void assignOperation(Context ctx, String opId, String barcode, int action,
      WSRequestListener wsRequestListener) {
    // The int action goes under Delete as a bare number, and LinkTypeCode is a fixed string.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OperationId\": \"" + opId + "\",\n"
        + "    \"PackageId\": \"" + barcode + "\",\n"
        + "    \"LinkTypeCode\": \"011\",\n"
        + "    \"Delete\": " + action + "\n"
        + "}";
    WSRequest assignOperationWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_delivery_document_package",
        wsRequestListener);
    assignOperationWSRequest.makeCall();
  }

  public static void assignPackageType(Context ctx, String packageId, String typeId,
      WSRequestListener wsRequestListener) {
    // Both ids are quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"PackageId\": \"" + packageId + "\",\n"
        + "    \"PackageTypeId\":\"" + typeId + "\"\n"
        + "}";
    WSRequest assignPTWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_delivery_package_product_type",
        wsRequestListener);
    assignPTWSRequest.makeCall();
  }

  public static void addFile(final Context ctx, final RenbevanFileData renbevanFileData,
      final WSRequestListener wsRequestListener) {
    // Base64 text uses only letters, digits, plus, slash and equals, so it fits inside a quoted
    // JSON string. The encoded file is part of the body text, so it is parsed in makeCall and
    // passed to the logger with the rest.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ContentBase64\": \"" + renbevanFileData.getFileBase64() + "\",\n"
        + "    \"DefId\": \"" + renbevanFileData.getDefId() + "\",\n"
        + "    \"RefId\": \"" + renbevanFileData.getRefId() + "\",\n"
        + "    \"FileName\": \"" + renbevanFileData.getFileName() + "\",\n"
        + "    \"Ext\": \"" + renbevanFileData.getExt() + "\"\n"
        + "}";
    WSRequest addFileWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Core/dgsFiles.svc/add_file_content",
        wsRequestListener);
    addFileWSRequest.makeCall();
  }

  public static void getUserConfig(Context ctx, WSRequestListener wsRequestListener) {
    // Header-only body sent to the auth config path.
    String jsonRequest = wsRequestHeader()
        + "\n"
        + "}";
    WSRequest getUserConfigWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Core/dgsAuth.svc/get_user_config", wsRequestListener);
    getUserConfigWSRequest.makeCall();
  }

  public static void getPurchaseDocumentOrders(Context ctx, WSRequestListener wsRequestListener) {
    // Header-only body sent to the purchase document orders path.
    String jsonRequest = wsRequestHeader()
        + "\n"
        + "}";
    WSRequest getPurchaseDocumentOrdersWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_purchase_document_orders", wsRequestListener);
    getPurchaseDocumentOrdersWSRequest.makeCall();
  }

  public static void getPurchaseDocumentWhs(Context ctx, WSRequestListener wsRequestListener) {
    // Header-only body sent to the purchase document warehouses path.
    String jsonRequest = wsRequestHeader()
        + "\n"
        + "}";
    WSRequest getPurchaseDocumentWhsWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_purchase_document_whs", wsRequestListener);
    getPurchaseDocumentWhsWSRequest.makeCall();
  }

  public static void getTaskTypes(Context ctx, WSRequestListener wsRequestListener) {
    // Header-only body sent to the CRM task prototype path.
    String jsonRequest = wsRequestHeader()
        + "\n"
        + "}";
    WSRequest getTaskTypesWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsCRM.svc/get_task_prototype", wsRequestListener);
    getTaskTypesWSRequest.makeCall();
  }

  /**
   * register new purchase document
   *
   * @param ctx activity context
   * @param requestParams request params
   * @param wsRequestListener reponse listener
   */
  public static void registerPurchaseDocument(Context ctx, String requestParams,
      WSRequestListener wsRequestListener) {
    // requestParams follows ", \n" and must hold at least one member, with no leading comma; the
    // closing brace is added here.
    String jsonRequest = wsRequestHeader()
        + ", \n"
        + requestParams
        + "}";
    WSRequest registerPurchaseDocumentWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/register_purchase_document", wsRequestListener);
    registerPurchaseDocumentWSRequest.makeCall();
  }

  /**
   * register new task from prototype
   *
   * @param ctx activity context
   * @param requestParams request params
   * @param wsRequestListener reponse listener
   */
  public static void registerTask(Context ctx, String requestParams,
      WSRequestListener wsRequestListener) {
    // Same params rule as registerPurchaseDocument, sent to the CRM register path.
    String jsonRequest = wsRequestHeader()
        + ", \n"
        + requestParams
        + "}";
    WSRequest registerTaskWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsCRM.svc/register_task_from_prototype", wsRequestListener);
    registerTaskWSRequest.makeCall();
  }

  /**
   * modify the purcahse document
   *
   * @param ctx activity context
   * @param requestParams request params
   * @param wsRequestListener response listener
   */
  public static void modifyPurchaseDocument(Context ctx, String requestParams,
      WSRequestListener wsRequestListener) {
    // Same params rule, sent to the modify path.
    String jsonRequest = wsRequestHeader()
        + ", \n"
        + requestParams
        + "}";
    WSRequest modifyPurchaseDocumentWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/modify_purchase_document", wsRequestListener);
    modifyPurchaseDocumentWSRequest.makeCall();
  }

  public static void removePurchaseDocument(Context ctx, String taskId, boolean shouldRemoveItems,
      WSRequestListener wsRequestListener) {
    // The flag is mapped to 1 or 0 and then sent quoted, so true arrives as "1".
    int shouldRemove = (shouldRemoveItems) ? 1 : 0;
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": \"20\",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"RemoveItems\": \"" + shouldRemove + "\"\n"
        + "}";
    WSRequest removePurchaseDocumentWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/remove_purchase_document", wsRequestListener);
    removePurchaseDocumentWSRequest.makeCall();
  }

  public static void getPurchaseDocumentOrderItems(Context ctx, String documentId,
      boolean showAllItems, WSRequestListener wsRequestListener) {
    // Same mapping: true becomes the quoted string "1" under ShowAll.
    int showAll = (showAllItems) ? 1 : 0;
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + documentId + "\",\n"
        + "    \"ShowAll\": \"" + showAll + "\"\n"
        + "}";
    WSRequest getPurchaseDocumentOrderItemsWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/get_purchase_document_order_items", wsRequestListener);
    getPurchaseDocumentOrderItemsWSRequest.makeCall();
  }

  public static void registerPurchaseDocumentItem(Context ctx, String documentId, String itemId,
      String productId, double qty, String lot, Double price, String note, String validity,
      WSRequestListener wsRequestListener) {
    // price is a boxed Double written unquoted, so null becomes JSON null and 12.5 stays 12.5.
    // Quantity is quoted, and OriginId is a fixed number.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": 20,\n"
        + "    \"ItemId_Origin\": \"" + itemId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"LotNo\": \"" + lot + "\",\n"
        + "    \"Price\": " + price + ",\n"
        + "    \"Note\": \"" + note + "\",\n"
        + "    \"ValiditTill\": \"" + validity + "\"\n"
        + "}";
    WSRequest registerPurchaseDocumentItemWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/register_purchase_document_item", wsRequestListener);
    registerPurchaseDocumentItemWSRequest.makeCall();
  }

  public static void modifyPurchaseDocumentItem(Context ctx, String itemId, double qty, String lot,
      Double price, String note, String validity,
      WSRequestListener wsRequestListener) {
    // Same member rules as registerPurchaseDocumentItem, keyed by ItemId alone.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": 20,\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\",\n"
        + "    \"LotNo\": \"" + lot + "\",\n"
        + "    \"Price\": " + price + ",\n"
        + "    \"Note\": \"" + note + "\",\n"
        + "    \"ValiditTill\": \"" + validity + "\"\n"
        + "}";
    WSRequest modifyPurchaseDocumentItemWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/modify_purchase_document_item", wsRequestListener);
    modifyPurchaseDocumentItemWSRequest.makeCall();
  }

  public static void removePurchaseDocumentItem(Context ctx, String itemId,
      WSRequestListener wsRequestListener) {
    // Sends the fixed OriginId and the quoted ItemId only.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": 20,\n"
        + "    \"ItemId\": \"" + itemId + "\"\n"
        + "}";
    WSRequest removePurchaseDocumentItemWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/remove_purchase_document_item", wsRequestListener);
    removePurchaseDocumentItemWSRequest.makeCall();
  }

  public static void modifyItemBufferQuantities(Context ctx, String itemId, int qtyOk, int qtyErr,
      WSRequestListener wsRequestListener) {
    // Both buffer quantities are bare ints.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"Quantity_Buff_Ok\": " + qtyOk + ",\n"
        + "    \"Quantity_Buff_Err\":" + qtyErr + "\n"
        + "}";
    WSRequest modifyItemBufferQuantitiesWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/modify_whl_item_buffer_quantities", wsRequestListener);
    modifyItemBufferQuantitiesWSRequest.makeCall();
  }

  public static void commitPurchaseItemBufferQuantities(Context ctx, String itemId,
      String sourceWhpIdOk,
      String sourceWhpIdErr, String destWhpIdOk,
      String destWhpIdErr,
      WSRequestListener wsRequestListener) {
    // Sends four quoted WHP ids, good and bad for both source and destination.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"SourceWhpId_Good\": \"" + sourceWhpIdOk + "\",\n"
        + "    \"SourceWhpId_Bad\": \"" + sourceWhpIdErr + "\",\n"
        + "    \"DestWhpId_Good\": \"" + destWhpIdOk + "\",\n"
        + "    \"DestWhpId_Bad\": \"" + destWhpIdErr + "\"\n"
        + "}";
    WSRequest commitPurchaseItemBufferQuantitiesWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_commit_purchase_item_buffer_quantities",
        wsRequestListener);
    commitPurchaseItemBufferQuantitiesWSRequest.makeCall();
  }

  public static void registerProductTransferQuick(Context ctx, String sourceWhpId,
      String parentWhpId, WSRequestListener wsRequestListener) {
    // Same path as setWhpParent, without the Without_Progress member.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId_Parent\": \"" + parentWhpId + "\"\n"
        + "}";
    WSRequest registerProductTransferQuickWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_set_whp_parent", wsRequestListener);
    registerProductTransferQuickWSRequest.makeCall();
  }

  public static void registerIventoryWhpTask(Context ctx, String whpId,
      WSRequestListener wsRequestListener) {
    // The WHP id goes under SourceWhpId.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"SourceWhpId\": \"" + whpId + "\"\n"
        + "}";
    WSRequest registerIventoryWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/register_whp_iventory_task", wsRequestListener);
    registerIventoryWSRequest.makeCall();
  }

  public static void signDocument(Context ctx, String taskId, String signee, String sign,
      WSRequestListener wsRequestListener) {
    // signee goes under Signature_Type and sign under Signature_Ref, both quoted.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocId\": \"" + taskId + "\",\n"
        + "    \"Signature_Type\": \"" + signee + "\",\n"
        + "    \"Signature_Ref\": \"" + sign + "\"\n"
        + "}";
    WSRequest callSignDocumentWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsOperations.svc/sign_document", wsRequestListener);
    callSignDocumentWSRequest.makeCall();
  }

  public static void registerAssemblyCollectTaskProductReturnFromAssemblyBatch(Context ctx, String documentId,
      JSONArray products, WSRequestListener wsRequestListener){
    // The JSONArray is concatenated through its toString, which is already valid JSON, so the
    // items need no extra quoting.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"DocumentId\": \"" + documentId + "\",\n"
        + "    \"Items\": " + products + "\n"
        + "}";
    WSRequest registerPTProductProgressBatchWSQequest = new WSRequest(ctx,
        jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_return_from_assembly_batch",
        wsRequestListener);
    registerPTProductProgressBatchWSQequest.makeCall();
  }

  public static void registerSalePickTaskProductProgressInBatch(Context ctx, String taskId,
      String sourceWhpId, String deliveryId, String addressId,
      String processId, JSONArray products,
      WSRequestListener wsRequestListener) {
    // The array is inserted as JSON; processId and both delivery ids are unquoted and follow the
    // null-to-JSON-null rule.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\",\n"
        + "    \"ContextDeliveryId\": " + deliveryId + ",\n"
        + "    \"ContextDeliveryAddressId\": " + addressId + ",\n"
        + "    \"WhlProcessId\": " + processId + ",\n"
        + "    \"Items\": " + products + "\n"
        + "}";
    WSRequest registerPTProductProgressBatchWSQequest = new WSRequest(ctx,
        jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_sale_pick_task_product_progress_in_batch",
        wsRequestListener);
    registerPTProductProgressBatchWSQequest.makeCall();
  }

  public static void registerPurchaseTaskProgressInBatch(Context ctx, String taskId,
      String sourceWhpId, String destWhpId, boolean error, JSONArray products,
      WSRequestListener wsRequestListener) {
    // Err is quoted here, so the boolean arrives as the string "true" or "false".
    String jsonRequest = wsRequestHeader()
        + ",\n    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\",\n"
        + "    \"DestWhpId\": \"" + destWhpId + "\",\n"
        + "    \"Err\": \"" + error + "\",\n"
        + "    \"Items\": " + products + "\n"
        + "}";
    WSRequest registerPTProductProgressBatchWSQequest = new WSRequest(ctx,
        jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_purchase_task_product_progress_batch",
        wsRequestListener);
    registerPTProductProgressBatchWSQequest.makeCall();
  }

  public static void registerRearangeTaskProgressInBatch(Context ctx, String taskId,
      String sourceWhpId, JSONArray products,
      WSRequestListener wsRequestListener) {
    // Sends DocumentId, SourceWhpId and the items array.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"SourceWhpId\": \"" + sourceWhpId + "\",\n"
        + "    \"Items\": " + products + "\n"
        + "}";
    WSRequest registerPTProductProgressBatchWSQequest = new WSRequest(ctx,
        jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_product_rearrange_full_progress_in_batch",
        wsRequestListener);
    registerPTProductProgressBatchWSQequest.makeCall();
  }

  public static void registerAssemblyCollectTaskProductProgressBatch(Context ctx, String docId,
      JSONArray taskParams, WSRequestListener wsRequestListener) {
    // The closing brace is part of the last literal; the array is inserted as JSON.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\":\"" + docId + "\",\n"
        + "    \"Items\":" + taskParams + "\n}";
    WSRequest registerQuickProductRearrangeBatchWSRequest =
        new WSRequest(ctx, jsonRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/whl_register_assembly_collect_task_product_progress_batch",
            wsRequestListener);
    registerQuickProductRearrangeBatchWSRequest.makeCall();
  }

  public static void setItemVerify(Context ctx, String itemId, int doVerify,
      WSRequestListener wsRequestListener) {
    // DoVerify is a bare int.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"ItemId\": \"" + itemId + "\",\n"
        + "    \"DoVerify\": " + doVerify + "\n"
        + "}";
    WSRequest setItemVerifyWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/set_whl_item_verify", wsRequestListener);
    setItemVerifyWSRequest.makeCall();
  }

  public static void registerInventoryWhpQty(Context ctx, String taskId, String productId,
      String whlLotId, double qty, WSRequestListener wsRequestListener) {
    // Quantity is quoted, so 3 is sent as "3.0".
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"DocumentId\": \"" + taskId + "\",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"WhlLotId\": \"" + whlLotId + "\",\n"
        + "    \"Quantity\": \"" + qty + "\"\n"
        + "}";
    WSRequest registerInventoryWhpQtyWSRequest = new WSRequest(ctx, jsonRequest,
        Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/whl_register_whp_inventory_product_qty",
        wsRequestListener);
    registerInventoryWhpQtyWSRequest.makeCall();
  }

  public static void printFiles(Context ctx, String printerName, int copyCount, String fileList,
      WSRequestListener wsRequestListener) {
    // The copy count and the file list are both sent as quoted strings.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"PrinterName\": \"" + printerName + "\",\n"
        + "    \"NoOfCopies\": \"" + copyCount + "\",\n"
        + "    \"FilesId_List\": \"" + fileList + "\"\n"
        + "}";
    WSRequest printFilesWSRequest = new WSRequest(ctx, jsonRequest, Request.Method.POST,
        "/Core/dgsFiles.svc/print_files", wsRequestListener);
    printFilesWSRequest.makeCall();
  }

  public static void callDeliveryCourier(Context ctx, String docId,
      WSRequestListener wsRequestListener) {
    // Sends a quoted Id to the courier path.
    String jsonRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": \"" + docId + "\"\n"
        + "}";
    WSRequest callDeliverCourierWSRequest =
        new WSRequest(ctx, jsonRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/call_delivery_courrier", wsRequestListener);
    callDeliverCourierWSRequest.makeCall();
  }

  public static void setProductWeight(Context ctx,
      String productId,
      double netto,
      WSRequestListener wsRequestListener) {
    // netto is an unquoted double, so 1 becomes 1.0.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"ProductId\": \""
        + productId
        + "\",\n    \"ProductNettoWt\": "
        + netto
        + "\n}";
    WSRequest modifyDriverWSRequest =
        new WSRequest(ctx, jsonRequest, Request.Method.POST,
            "/Modules/dgsProducts.svc/set_product_weight", wsRequestListener);
    modifyDriverWSRequest.makeCall();
  }

  public static void setProductTares(Context ctx,
      String productId,
      JSONArray tares,
      WSRequestListener wsRequestListener) {
    // The tares array is inserted as JSON text.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"ProductId\": \""
        + productId + "\",\n    \"Tares\": "
        + tares + "\n}";
    WSRequest setProductTaresWsRequest =
        new WSRequest(ctx, jsonRequest, Request.Method.POST,
            "/Modules/dgsProducts.svc/set_product_tares_weight_batch", wsRequestListener);
    setProductTaresWsRequest.makeCall();
  }

  public static void salesCollectDocumentItemCheckBatch(Context mContext, JSONArray tasks,
      WSRequestListener wsRequestListener) {
    // ItemTechOperationType is fixed at 8, and the array is inserted as JSON.
    String jsonRequest = wsRequestHeader()
        + ",\n    \"ItemTechOperationType\": 8,\n    \"Items\": "
        + tasks
        + "\n}";
    WSRequest checkSaleCollectDocumentItemWSRequest = new WSRequest(mContext,
        jsonRequest, Request.Method.POST,
        "/Modules/dgsWarehouseLogistics.svc/sales_collect_document_item_check_batch",
        wsRequestListener);
    checkSaleCollectDocumentItemWSRequest.makeCall();
  }

  public static void getProductWhlLots(Context ctx, String productId, String validity, String lot,
      WSRequestListener wsRequestListener) {
    // All three lookup values are quoted, so null ones become the text "null".
    String mRequest = wsRequestHeader()
        + ",\n"
        + "    \"ProductId\": \"" + productId + "\",\n"
        + "    \"LotValidity\": \"" + validity + "\",\n"
        + "    \"LotNo\": \"" + lot + "\"\n"
        + "}";
    WSRequest getProductWhlLotsWsRequest =
        new WSRequest(ctx, mRequest, Request.Method.POST,
            "/Modules/dgsProducts.svc/get_product_whllots", wsRequestListener);
    getProductWhlLotsWsRequest.makeCall();
  }

  public static void initProductTransfer(Context ctx, String transferTypeId, String whpIdSrc,
      String whsIdSrc, String whpIdDest, String whsIdDest, WSRequestListener wsRequestListener) {
    // Id, Date, DocNo and Note are written as JSON null; OriginId is a fixed number and the four
    // ids are quoted.
    String mRequest = wsRequestHeader()
        + ",\n"
        + "    \"Id\": " + null + ",\n"
        + "    \"OriginId\": 20,\n"
        + "    \"DocTypeId\": \"" + transferTypeId + "\",\n"
        + "    \"Date\": " + null + ",\n"
        + "    \"DocNo\": " + null + ",\n"
        + "    \"Note\": " + null + ",\n"
        + "    \"WhpId_Src\": \"" + whpIdSrc + "\",\n"
        + "    \"WhsId_Src\": \"" + whsIdSrc + "\",\n"
        + "    \"WhpId_Dest\": \"" + whpIdDest + "\",\n"
        + "    \"WhsId_Dest\": \"" + whsIdDest + "\"\n"
        + "}";
    WSRequest initProductTransferWsRequest =
        new WSRequest(ctx, mRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/init_product_transfer", wsRequestListener);
    initProductTransferWsRequest.makeCall();
  }

  public static void registerSalesPickDocument(Context ctx, String date, String note,
      String productionDate, WSRequestListener wsRequestListener) {
    // AutoCommit is fixed at 0 and AutoInit at 1. The null literals write JSON null for the ids
    // and the delivery note, while date, note and productionDate are quoted.
    String mRequest = wsRequestHeader()
        + ",\n"
        + "    \"OriginId\": 36,\n"
        + "    \"DocumentId\": " + null + ",\n"
        + "    \"Date\": \"" + date + "\",\n"
        + "    \"DocNo\": " + null + ",\n"
        + "    \"Note\": \"" + note + "\",\n"
        + "    \"DeliveryNote\": " + null + ",\n"
        + "    \"WhsId\": " + null + ",\n"
        + "    \"CustomerId\": " + null + ",\n"
        + "    \"CollectDate\": \"" + productionDate + "\",\n"
        + "    \"AutoCommit\": 0,\n"
        + "    \"AutoInit\": 1\n"
        + "}";
    WSRequest registerSalesPickDocumentWsRequest =
        new WSRequest(ctx, mRequest, Request.Method.POST,
            "/Modules/dgsWarehouseLogistics.svc/register_sales_pick_document", wsRequestListener);
    registerSalesPickDocumentWsRequest.makeCall();
  }

}
