/*
 * Base dialog for moving stock between warehouse places by scanning. onCreate adds three cards for
 * the source place, the stock item and the destination place, each yellow with a scan hint until
 * it is filled. onWhpSelected makes the first place the source and loads its stocks into
 * mStocksInWhp, and makes the second place the destination. updateTransferData turns filled cards
 * white and lets the stock card open a selection dialog, whose row clicks go to the
 * StockSelectionListener. Whether the dialog registers itself for barcodes depends on a
 * DataChangedListener being set before onCreate, and back press undoes that registration.
 */
package lt.renbevan.pickerWHM.dialogs.transferdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseTransferDialog extends BaseDialog implements BarcodeListener, WhpSelectionListener, DataBindListener {

    /**
     * Adapter tag for the stock selection list; bindAdapterData attaches click handlers only to
     * rows with it.
     */
    private static final String ADAPTER_TAG_SELECTION_DIALOG = "selection_dialog";

    /**
     * Created in onCreate with portable place lookup turned on, so it is null before the dialog is
     * created.
     */
    protected WhpBarcodeHelper mWhpBarcodeHelper;

    /**
     * Must be set before onCreate to stop the dialog registering itself for barcodes;
     * onBackPressed notifies it.
     */
    protected DataChangedListener mDataChangedListener;

    SelectionDialog mWhlStockInWhpSelectionDialog;
    /**
     * Rows in the selection dialog get click handlers only when this is set.
     */
    private StockSelectionListener mStockSelectionListener;
    /**
     * Stocks of the source place, appended by getWhlLotStocks and never cleared in this class.
     */
    List<StockInWhp> mStocksInWhp = new ArrayList<>();

    private BasicViewHolder mSourceWhpInfoHolder, mDestWhpInfoHolder;
    BasicViewHolder mWhlStockInWhpInfoHolder;

    private LinearLayout mSourceWhpContainer, mWhlStockInWhlContainer;
    LinearLayout mDestWhpContainer;

    /**
     * Source and destination in selection order; each is null until chosen.
     */
    WarehousePlace mSourceWhp, mDestWhp;

    protected BaseTransferDialog(@NonNull Context context) {
        super(context);
    }

    public void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.mDataChangedListener = dataChangedListener;
    }

    public void setStockSelectionListener(StockSelectionListener stockSelectionListener) {
        this.mStockSelectionListener = stockSelectionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getContext().getString(R.string.title_transfer));
        addBarcodeInputMenu();
        mWhpBarcodeHelper = new WhpBarcodeHelper(getContext(), this);
        mWhpBarcodeHelper.setIsPortableWhpLookup(true);

        // The layout is inflated without attaching and then added by hand, and the findViewById
        // calls below rely on it already being in mInfoContainer.
        View dialogContent = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_quick_transfer, mInfoContainer, false);
        mInfoContainer.addView(dialogContent);

        mSourceWhpContainer = (LinearLayout) findViewById(R.id.ll_source_whp_info);
        mWhlStockInWhlContainer = (LinearLayout) findViewById(R.id.ll_whl_stock_info);
        mDestWhpContainer = (LinearLayout) findViewById(R.id.ll_dest_whp_info);

        mSourceWhpInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mSourceWhpContainer);
        mWhlStockInWhpInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mWhlStockInWhlContainer);
        mDestWhpInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mDestWhpContainer);

        // Yellow cards with hints mark steps still to do; updateTransferData switches filled cards
        // to white.
        mSourceWhpInfoHolder.setSimpleValue(getContext().getString(R.string.hint_scan_whp_barcode));
        mSourceWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_yellow));

        mWhlStockInWhpInfoHolder.setSimpleValue(getContext().getString(R.string.hint_scan_item));
        mWhlStockInWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_yellow));

        mDestWhpInfoHolder.setSimpleValue(getContext().getString(R.string.hint_scan_whp_barcode));
        mDestWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_yellow));

        // Without a data changed listener the dialog receives barcodes itself
        if (mDataChangedListener == null)
            ApplicationBase.Companion.registerBarcodeListener(this);
    }

    /**
     * Safe to call repeatedly: it refreshes whichever places are set and sets the stock card's
     * click listener again each time.
     */
    protected void updateTransferData() {
        if (mSourceWhp != null) {
            mSourceWhpInfoHolder.showHeader(true);
            mSourceWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mSourceWhpInfoHolder.setWarehousePlaceData(mSourceWhp);

            // The stock card is made visible and clickable only once a source exists, since the
            // stocks are loaded from it.
            mWhlStockInWhlContainer.setVisibility(View.VISIBLE);
            mWhlStockInWhlContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWhlStockInWhpSelectionDialog(mStocksInWhp);
                }
            });
        }

        if (mDestWhp != null) {
            mDestWhpInfoHolder.showHeader(true);
            mDestWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mDestWhpInfoHolder.setWarehousePlaceData(mDestWhp);
        }
    }

    protected void scrollInfoContainer() {
        final ScrollView scrollView = (ScrollView) findViewById(R.id.sv_scroll_container);
        // Posting defers the scroll until after pending layout, so that fullScroll reaches the
        // real bottom of newly shown content.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Requires mSourceWhp to be set, because its id is read when the request is sent. Results from
     * all three keys are merged into mStocksInWhp. Only JSONException is caught here, and its
     * message is shown.
     */
    protected void getWhlLotStocks() {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Gson gson = new Gson();

                    if (!result.isNull("WhlLotStock")) {
                        List<StockInWhp> wpStocks = gson.fromJson(result.getString("WhlLotStock"),
                                new TypeToken<List<StockInWhp>>() {
                                }.getType());
                        if (wpStocks != null)
                            mStocksInWhp.addAll(wpStocks);
                    }

                    // Product-level stocks are flagged so that bindAdapterData leaves them without
                    // a highlight.
                    if (!result.isNull("ProductStock")) {
                        List<StockInWhp> wpStocks = gson.fromJson(result.getString("ProductStock"),
                                new TypeToken<List<StockInWhp>>() {
                                }.getType());
                        if (wpStocks != null) {
                            for (StockInWhp whp : wpStocks) {
                                whp.setProductStock(true);
                            }
                            mStocksInWhp.addAll(wpStocks);
                        }
                    }

                    // Every stock gathered so far gets the same storage list, so with 2 lot stocks
                    // and 1 product stock all 3 share one list.
                    if (!result.isNull("StrgCons")) {
                        List<StorageCon> storageCons = gson.fromJson(result.getString("StrgCons"),
                                new TypeToken<List<StorageCon>>() {
                                }.getType());

                        for (StockInWhp stock : mStocksInWhp) {
                            stock.setStorageCon(storageCons);
                        }
                    }

                } catch (JSONException e) {
                    NotificationUtils.notificationException(getContext(), e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);
            }

            @Override
            public void onError(String errMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errMsg);
            }
        };

        WSRequest.getWhlStockInWhp(getContext(), mSourceWhp.getId(), 0, wsRequestListener);
    }

    /**
     * A null or empty list only shows msg_no_stocks. Otherwise a new selection dialog is built
     * each time, and its rows are bound back through this dialog's bindAdapterData.
     */
    protected void showWhlStockInWhpSelectionDialog(List<StockInWhp> stocks) {
        if (stocks == null || stocks.isEmpty()) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_stocks), null, null);
        } else {
            mWhlStockInWhpSelectionDialog = new SelectionDialog<>(getContext(),
                    getContext().getString(R.string.title_choose_item),
                    GenericListAdapter.getListAdapter(getContext(), stocks, ADAPTER_TAG_SELECTION_DIALOG,
                            R.layout.simple_header_item, this));
            mWhlStockInWhpSelectionDialog.show();
        }
    }

    /**
     * Mirrors onCreate: with a listener it is notified, and without one the dialog's own barcode
     * registration is removed.
     */
    @Override
    public void onBackPressed() {
        if (mDataChangedListener != null)
            mDataChangedListener.onDataChanged();
        if (mDataChangedListener == null)
            ApplicationBase.Companion.unregisterBarcodeListener();
        this.dismiss();
        super.onBackPressed();
    }

    /**
     * Places fill slots in order: with both unset, a first scan sets the source and starts the
     * stock load, and a second scan sets the destination. Any further scan changes neither, but
     * the cards are still refreshed.
     */
    @Override
    public void onWhpSelected(WarehousePlace whp) {
        if (mSourceWhp == null) {
            mSourceWhp = whp;
            getWhlLotStocks();
        } else if (mDestWhp == null) {
            mDestWhp = whp;
        }
        updateTransferData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        BasicViewHolder holder = (BasicViewHolder) viewHolder;

        StockInWhp stock = (StockInWhp) data;
        // The highlight flag is the inverse of isProductStock, so lot stocks are highlighted and
        // product stocks are not.
        holder.setViewDataWithHighlight(getContext(), stock, ViewDataType.ForList, !stock.isProductStock());

        if (adapterTag.equals(ADAPTER_TAG_SELECTION_DIALOG)) {
            // The selection dialog is not dismissed here; the listener receives the stock and
            // handles what comes next.
            if (mStockSelectionListener != null)
                holder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStockSelectionListener.onStockSelected(stock);
                    }
                });
        }
    }

    /**
     * Implemented by subclasses that act on the stock a user picks from the selection dialog.
     */
    protected interface StockSelectionListener {
        void onStockSelected(StockInWhp stock);
    }
}
