/*
 * Sets up two tabs, a stock list and an info pane, then requests the personal stock once per
 * creation. The response refills the list that the list tab was given and tells that tab to
 * redraw. Picking a row pushes that row to the info tab and switches the pager to it.
 */
package lt.evtaro.examples;

import android.graphics.Color;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanBaseTabbedActivity;
import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.models.RenbevanStock;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetPersonPersonalStock;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseGetPersonPersonalStock;

/**
 * Example tabbed screen of the legacy library: the user's personal stock from the server in a list
 * tab, and the product picked there in an info tab.
 */
public class LegacyStockActivity extends RenbevanBaseTabbedActivity implements IRenbevanSelectionListener<RenbevanStock> {

    private static final String TAG_LIST = "stock_list";
    private static final String TAG_INFO = "stock_info";

    /**
     * Handed by reference to the list tab, so it is refilled in place rather than replaced.
     */
    private final List<RenbevanStock> mStocks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addListFragment(TAG_LIST, getString(R.string.title_stock), mStocks, RenbevanLayoutType.STOCK, this, Color.WHITE);
        addInfoFragment(TAG_INFO, getString(R.string.title_info), RenbevanLayoutType.SINGLE_VALUE_ITEM);

        // Sent on every onCreate, so a recreation fetches the stock again.
        new RenbevanWSRequest<RenbevanRequestGetPersonPersonalStock, RenbevanResponseGetPersonPersonalStock>(this,
                RenbevanResponseGetPersonPersonalStock.class, new RenbevanRequestGetPersonPersonalStock(),
                response -> {
                    mStocks.clear();
                    // A null stock list from the server leaves the tab empty.
                    if (response.getStocks() != null) mStocks.addAll(response.getStocks());
                    notifyListFragmentDataChanged(TAG_LIST);
                }).sendWSRequest();
    }

    @Override
    public void onItemSelected(RenbevanStock stock) {
        notifyInfoFragmentDataChanged(TAG_INFO, stock);
        // Page 1 is the info tab, which was added after the list tab at page 0.
        mViewPager.setCurrentItem(1);
    }

    @Override
    protected Object getToolbarName() {
        return R.string.title_stock;
    }

    @Override
    protected Object getToolbarIcon() {
        return null;
    }
}
