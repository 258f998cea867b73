/*
 * Loads start-up data (sale pick filters, sale collect filters and user configs) and tells the
 * listener once every request has answered. Each request that is started raises mRequestCount, and
 * each callback raises mProgressCount and then calls handleProgress. handleProgress either updates
 * the progress dialog with a "done of total" text or calls onInitialDataReceived. Filters that
 * arrive are written to preferences as they come in.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.filters.SaleCollectTaskFilters;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.utils.ProgressUtils;

/**
 * Is used to get initial data
 */
public class InitialDataHelper {
    private ProgressDialog mProgressDialog;
    private Context mContext;
    private InitialDataListener mInitialDataListener;
    /**
     * The two counters are compared in handleProgress; the listener fires once mProgressCount
     * reaches mRequestCount.
     */
    private int mProgressCount = 0;
    private int mRequestCount = 0;

    /**
     * Call if requesting initial data
     */
    public InitialDataHelper(Context context, InitialDataListener initialDataListener) {
        mContext = context;
        mInitialDataListener = initialDataListener;

        TaskFilterHelper<SalePickTaskFilters> mSalePickFilterHelper = new TaskFilterHelper<>(context, SalePickTaskFilters.class,
                new TaskFilterHelper.TaskFilterGetter<SalePickTaskFilters>() {
                    @Override
                    public void onReceiveTaskFilter(SalePickTaskFilters taskFilters) {
                        mProgressCount++;
                        if (taskFilters != null) {
                            taskFilters.convertToPreferences(mContext);
                        }
                        handleProgress();
                    }
                });
        mSalePickFilterHelper.removeFilters();
        mSalePickFilterHelper.hideProgress();
        mRequestCount++;

        TaskFilterHelper<SaleCollectTaskFilters> mSaleCollectFilterHelper = new TaskFilterHelper<>(context, SaleCollectTaskFilters.class,
                new TaskFilterHelper.TaskFilterGetter<SaleCollectTaskFilters>() {
                    @Override
                    public void onReceiveTaskFilter(SaleCollectTaskFilters taskFilters) {
                        mProgressCount++;
                        if (taskFilters != null) {
                            taskFilters.convertToPreferences(mContext);
                        }
                        handleProgress();
                    }
                });
        mSaleCollectFilterHelper.removeFilters();
        mSaleCollectFilterHelper.hideProgress();
        mRequestCount++;

        UserConfigHelper userConfigHelper = new UserConfigHelper(context, new UserConfigHelper.UserConfigReceivedListener() {
            @Override
            public void onUserConfigReceived() {
                mProgressCount++;
                handleProgress();
            }
        });
        userConfigHelper.getUserConfigs();
        mRequestCount++;
        // This call builds the progress dialog and sets its count text, for example 0 of 3, before
        // the filter requests start.
        handleProgress();

        //Start data receiving
        mSaleCollectFilterHelper.getFilters();
        // The filter fetches start only after mRequestCount already holds 3, so a fast filter
        // response cannot reach the total early.
        mSalePickFilterHelper.getFilters();
    }

    private void handleProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressUtils.getProgressDialog(mContext);
        }
        // Example: after the first filter arrives, 1 < 3 only updates the message. The third
        // callback makes 3 equal 3 and calls the listener.
        if (mProgressCount < mRequestCount) {
            mProgressDialog.setMessage(mContext.getString(R.string.format_progress_count, mProgressCount, mRequestCount));
        } else {
            mInitialDataListener.onInitialDataReceived();
        }
    }

    public interface InitialDataListener {
        void onInitialDataReceived();
    }
}
