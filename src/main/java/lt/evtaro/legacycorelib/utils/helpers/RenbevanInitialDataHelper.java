/*
 * Loads the hierarchy data from a web service at start-up while a progress dialog shows how many
 * requests have finished, then notifies a listener. The constructor clears the stored hierarchy,
 * sends the request, and calls handleProgress once to show the dialog. Each response or error
 * callback counts one finished request and calls handleProgress again. When the finished count
 * equals the sent count, the listener is called and the dialog is dismissed. The context must be
 * an Activity, because the dialog message is set through runOnUiThread.
 */
package lt.evtaro.legacycorelib.utils.helpers;

import android.app.Activity;
import android.content.Context;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanProgressDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanErrorListener;
import lt.evtaro.legacycorelib.models.RenbevanHierarchy;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetHierarchy;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseGetHierarchy;

public class RenbevanInitialDataHelper
{
    public static final String TAG = RenbevanInitialDataHelper.class.getSimpleName();

    /**
     * Created by the first handleProgress call and reused for every later update.
     */
    private RenbevanProgressDialog mProgressDialog;
    /**
     * Requests sent versus callbacks received; when the two are equal, for example 1 and 1,
     * loading is done.
     */
    private int mRequestCount = 0;
    private int mProgressCount = 0;

    private InitialDataListener mInitialDataListener;

    public RenbevanInitialDataHelper(final Context context, InitialDataListener initialDataListener)
    {
        mInitialDataListener = initialDataListener;

        getHierarchies(context);
        handleProgress(context);
    }

    private void getHierarchies(final Context context)
    {
        // The stored hierarchy is removed first, so a failed request leaves none behind rather
        // than old data.
        RenbevanHierarchy.removePrefs(context);

        RenbevanWSRequest<RenbevanRequestGetHierarchy, RenbevanResponseGetHierarchy> request = new RenbevanWSRequest<>(context, RenbevanResponseGetHierarchy.class, new RenbevanRequestGetHierarchy(), new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseGetHierarchy>() {
            @Override
            public void onResponse(RenbevanResponseGetHierarchy resp) {

                mProgressCount++;

                if(resp.getHierarchy() != null)
                    resp.getHierarchy().convertToPrefs(context);

                handleProgress(context);
            }
        });

        request.setErrorListener(new IRenbevanErrorListener() {
            @Override
            public void onError(Object error) {
                // An error also counts as finished, so a failed request still closes the dialog
                // and fires the listener.
                mProgressCount++;
                handleProgress(context);
            }
        });

        request.setShowProgress(false);

        // Counted before sending, so any callback compares against the full total.
        mRequestCount++;
        request.sendWSRequest();
    }

    private void handleProgress(final Context context)
    {
        if(mProgressDialog == null)
        {
            mProgressDialog = new RenbevanProgressDialog(context);
            mProgressDialog.show();
        }

        setDialogMessage(context);

        if(mRequestCount == mProgressCount)
        {
            if(mInitialDataListener != null)
                mInitialDataListener.onInitialDataReceived();

            mProgressDialog.dismiss();
        }
    }

    private void setDialogMessage(final Context context)
    {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.setMessage(context.getString(R.string.format_progress, mProgressCount, mRequestCount));
            }
        });
    }

    public interface InitialDataListener
    {
        void onInitialDataReceived();
    }
}
