/*
 * Sends one JSON web service call through a process-wide Volley queue and hands the Gson-parsed
 * response to a listener. setGetMethod, setErrorListener and setShowProgress only take effect if
 * called before sendWSRequest. sendWSRequest builds the URL, turns the parameters into a JSON body
 * for non-GET calls, optionally shows a progress dialog and queues the request. On success the
 * response is logged, parsed, checked for a failing result status and passed on; every failure
 * goes through onError, which logs it, dismisses the progress dialog and either calls the error
 * listener or shows an error dialog.
 */
package lt.evtaro.legacycorelib.webservices;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.HashMap;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanProgressDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanErrorListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanInitalDataSetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanWSUrlGetter;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestAppGet;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestBase;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetAppInfo;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestLicense;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanBaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RenbevanWSRequest<T_Request, T_Response> implements IRenbevanErrorListener {
	
	//1000ms * 30s
	private static final int WS_TIMEOUT_MS = 1000 * 30;
	/**
	 * Each attempt waits up to 30 000 ms, with one retry and no backoff growth (multiplier 1.0).
	 * Only GET requests retry; a POST that the server took but answered late is not sent again.
	 */
	private static DefaultRetryPolicy RETRY_POLICY = new DefaultRetryPolicy(WS_TIMEOUT_MS,
	            1,
	            1.0f);
	
	//request queue
	private static RequestQueue mRequestQueue;
	
	//members
	private T_Request mRequestParams;
	private Context mContext;
	private IRenbevanErrorListener mErrorListener;
	private RenbevanResponseListener<T_Response> mResponseListener;
	private boolean mShowProgress = true;
	private RenbevanProgressDialog mProgressDialog;
	/**
	 * POST by default; switching to GET changes the URL building, the body and the retry policy.
	 */
	private int mRequestMethod = Request.Method.POST;
	/**
	 * Raw class handed to Gson; the result is cast unchecked to T_Response, so it must match the
	 * listener's type.
	 */
	private Class mResponseClass;
	private RenbevanLogActivity.WSLog mWsLog;
	
	public RenbevanWSRequest(Context context, Class responseClass, T_Request params, RenbevanResponseListener<T_Response> responseListener) {
		mContext = context;
		mResponseClass = responseClass;
		mRequestParams = params;
		mResponseListener = responseListener;
		
		mWsLog = new RenbevanLogActivity.WSLog(context);
		
		((RenbevanRequestBase)params).generateConsumer(context);
	}
	
	
	/**
	 * A singleton call for request queue
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
	    if (mRequestQueue == null)
	        mRequestQueue = Volley.newRequestQueue(context);

	    return mRequestQueue;
	}
	
	public void setGetMethod() {
		mRequestMethod = Request.Method.GET;
	}
	
	public void setErrorListener(IRenbevanErrorListener errorListener) {
		mErrorListener = errorListener;
	}
	
	public void setShowProgress(boolean showProgress) {
		mShowProgress = showProgress;
	}
	
	/**
	 * Sends the request to the server
	 */
	public void sendWSRequest() {
		String url = getWsUrl();

		mWsLog.setUrl(url);

		JSONObject jsonObject = null;
		Gson gson = new Gson();
		// Serialised for every method, but for GET the body stays null, so only the URL carries
		// data.
		String requestString = gson.toJson(mRequestParams);

		if (mRequestMethod != Request.Method.GET) {
			try {
				jsonObject = new JSONObject(requestString);
				mWsLog.setRequest(jsonObject);
			} catch (JSONException e) {
				jsonObject = null;

				RenbevanUtils.showErrorDialog(mContext, mContext.getString(R.string.msg_request_error));
				mWsLog.setRequest(e);
				mWsLog.makeLog();
			}
		}

		// A new dialog is made on each send; the success handler's finally block or onError
		// dismisses it.
		if (mShowProgress) {
			mProgressDialog = new RenbevanProgressDialog(mContext);
			mProgressDialog.show();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mRequestMethod, url, jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				try {
					mWsLog.setResponse(response);
					mWsLog.makeLog();

					Gson gson = new Gson();
					T_Response obj = (T_Response) gson.fromJson(response.toString(), mResponseClass);

					// A response reporting a bad result status becomes an exception carrying the
					// server's message, so it takes the same onError path as network errors and
					// the listener is never called.
					if (obj instanceof RenbevanBaseResponse && !((RenbevanBaseResponse) obj).isValidResultStatus()) {
						throw new Exception(((RenbevanBaseResponse) obj).getErrorMessage());
					}

					// setInitialData runs before the listener sees the object.
					if (obj instanceof IRenbevanInitalDataSetter) {
						((IRenbevanInitalDataSetter) obj).setInitialData();
					}

					// Exceptions thrown by the listener itself are also caught and reported
					// through onError.
					mResponseListener.onResponse(obj);
				} catch (Exception e) {
					onError(e);
				} finally {
					if (mProgressDialog != null)
						mProgressDialog.dismiss();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onError(error);
			}
		}

		);

		jsonObjectRequest.setShouldCache(false);
		// Non-GET calls get a fresh policy with zero retries: a single 30 000 ms attempt.
		jsonObjectRequest.setRetryPolicy(mRequestMethod == Request.Method.GET ? RETRY_POLICY : new DefaultRetryPolicy(WS_TIMEOUT_MS, 0, 1.0f));


		getRequestQueue(mContext).add(jsonObjectRequest);

	}
	
	/**
	 * Returns web service URL
	 */
	private String getWsUrl() {
		// These three request types, like every GET, supply a complete URL; any other POST
		// supplies a path that is appended to the stored base URL.
		if (mRequestParams instanceof RenbevanRequestLicense || mRequestParams instanceof RenbevanRequestGetAppInfo || mRequestParams instanceof RenbevanRequestAppGet) {
			return ((IRenbevanWSUrlGetter) mRequestParams).getWSUrl();
		} else {
			if (mRequestMethod == Request.Method.GET) {
				return  ((IRenbevanWSUrlGetter) mRequestParams).getWSUrl();
			} else {
				return RenbevanWSUtils.getBaseWSUrl(mContext) + ((IRenbevanWSUrlGetter) mRequestParams).getWSUrl();
			}
		}

	}

	@Override
	public void onError(Object error) {
		mWsLog.setResponse(error);
		mWsLog.makeLog();

		if (error instanceof VolleyError) {
			HashMap<String, String> map = new HashMap<>();
			map.put("ws_url", mWsLog.getUrl());
			map.put("request", mWsLog.getRequest());
			map.put("response", mWsLog.getResponse());
		}

        if(mProgressDialog != null)
        	mProgressDialog.dismiss();

		if(mErrorListener != null) {
			mErrorListener.onError(error);
		} else {
			RenbevanUtils.showErrorDialog(mContext, error);
		}
	}
	
	//listeners
	public interface RenbevanResponseListener<T_Response> {
		void onResponse(T_Response response);
	}

}
