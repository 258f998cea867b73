/*
 * Runs an assembly-collect task whose parts are tracked by stock lot. onDataReceived parses the
 * task JSON into the task and its lookup lists, links them, and then setListData builds two list
 * pages: parts still to collect, and collected totals grouped per lot and part. A scanned barcode
 * goes to an open warehouse-place confirmation dialog or an open outgoing quantity dialog if one
 * is showing; otherwise it goes to a knk lookup. onKnkListReceived then opens a quantity dialog or
 * a selection dialog for the matching parts. The state button starts the task, or for a started
 * task asks for the destination place when needsTransferWhp requires it.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.WhpConfirmationDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.AssemblyCollectForLotsQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.LotMovement;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ViewUtils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class AssemblyCollectTaskForLotsActivity
        extends BaseTaskActivity
        implements KnkListListener {

    /**
     * Set in onDataReceived; the click, barcode and knk handlers all read it.
     */
    private AssemblyCollectTask<AssemblyCollectTask.PartLot> mAssemblyCollectTask;
    /**
     * Rebuilt by each setListData call. onKnkListReceived searches it when a lot is scanned in
     * PROGRESS_OUT mode.
     */
    private List<AssemblyCollectTask.PartLot> mAssembledItems;
    private AssemblyCollectForLotsQuantityDialog mQuantityDialog;
    private WhpConfirmationDialog mWhpConfirmationDialog;
    private SelectionDialog mSelectionDialog;
    private KnkBarcodeHelper mKnkBarcodeHelper;

    /**
     * Raw lot movements from the task data; setListData sums them into mAssembledItems.
     */
    private List<LotMovement> mLotMovements;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.AssemblyCollectTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A started task either needs the destination place confirmed first or goes
                // straight to the state change dialog.
                if (mIsTaskStarted) {
                    if (mAssemblyCollectTask.needsTransferWhp(AssemblyCollectTaskForLotsActivity.this)) {
                        createWhpConfirmationDialog(mAssemblyCollectTask.getDestWhp());
                    } else {
                        createTaskStateChangeDialog(mAssemblyCollectTask.getId());
                    }
                } else {
                    initTask();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addStyle registers a listener on mViewPager, so it runs after super.onCreate.
        addStyle();
    }

    @Override
    public void onDataReceived(JSONObject taskData) {
        try {
            if (taskData.isNull("Task")) {
                throw new RenbevanException(getString(R.string.msg_error_getting_task_data));
            }

            Gson gson = new Gson();

            // The TypeToken keeps the generic argument, so Gson builds the parts as PartLot rather
            // than as a raw type.
            mAssemblyCollectTask = gson.fromJson(taskData.getString("Task"), new TypeToken<AssemblyCollectTask<AssemblyCollectTask.PartLot>>(){}.getType());
            // A null parts list gives an item count of 0.
            mAssemblyCollectTask.setItemCount(mAssemblyCollectTask.getParts() != null ? mAssemblyCollectTask.getParts().size() : 0);

            List<WarehousePlace> whps = gson.fromJson(taskData.getString("Whps"), new TypeToken<List<WarehousePlace>>(){}.getType());
            List<Warehouse> whs = gson.fromJson(taskData.getString("Whs"), new TypeToken<List<Warehouse>>(){}.getType());
            List<StockLot> lotStocks = gson.fromJson(taskData.getString("LotStockInWhps"), new TypeToken<List<StockLot>>(){}.getType());
            List<Uom> uoms = gson.fromJson(taskData.getString("UoMs"), new TypeToken<List<Uom>>(){}.getType());
            // A missing key makes getString throw, and the catch below reports it like any other
            // parse failure.
            mLotMovements = gson.fromJson(taskData.getString("LotMovement"), new TypeToken<List<LotMovement>>(){}.getType());

            mAssemblyCollectTask.setDestWhp(whps);
            // The parsed lookup lists are passed into the models below. Each null list just skips
            // its loop.
            if(whps != null)
            {
                for (WarehousePlace whp: whps) {
                    whp.setWarehouse(whs);
                }
            }

            if(lotStocks != null)
            {
                for (StockLot lotStock: lotStocks) {
                    lotStock.setWarehousePlace(whps);
                    lotStock.setWarehouse(whs);
                }
            }

            // Lot stocks already hold their place and warehouse here, so each movement is linked
            // to fully linked lots.
            if(mLotMovements != null)
            {
                for (LotMovement lotMovement: mLotMovements) {
                    lotMovement.setWhlLot(lotStocks);
                }
            }

            if(mAssemblyCollectTask != null && mAssemblyCollectTask.getParts() != null)
            {
                for (AssemblyCollectTask.PartLot part: mAssemblyCollectTask.getParts()) {
                    part.setProductUom(uoms);
                    part.setWhlLotStocks(lotStocks);
                }
            }

            // The base check runs first, then setListData rebuilds both list pages from the parsed
            // data.
            checkInfoFragmentStatus(mAssemblyCollectTask);
        } catch (Exception e) {
            // Any failure in parsing or linking ends here: handleError(true), then the exception
            // message is shown.
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object baseTask) throws Exception {
        super.checkInfoFragmentStatus(baseTask);
        setListData();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans are ignored until the task is started.
        if (!mIsTaskStarted) {
            return;
        }

        // A new scan replaces any pending part choice, so an open selection dialog is closed.
        dismissDialog(mSelectionDialog);

        // Order of precedence: place confirmation, then an outgoing quantity dialog, then a fresh
        // knk lookup.
        if (mWhpConfirmationDialog != null && mWhpConfirmationDialog.isShowing()) {
            mWhpConfirmationDialog.findWhp(barcode);
        } else if (isVisibleDialog(mQuantityDialog) && mQuantityDialog.getDialogType() == DialogType.PROGRESS_OUT) {
            mQuantityDialog.onReceiveBarcode(barcode, null);
        } else {
            dismissDialog(mQuantityDialog);

            if (mKnkBarcodeHelper == null) {
                // Created once and reused. The activity acts as both context and KnkListListener,
                // so results come back to onKnkListReceived.
                mKnkBarcodeHelper = new KnkBarcodeHelper(this, null, this);
            }

            mKnkBarcodeHelper.getKnksByBarcode(barcode);
        }
    }

    @Override
    public <T> void bindAdapterData(String adapterName, RecyclerView.ViewHolder holder, T modelData) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;

        viewHolder.setQuantityType(adapterName);
        AssemblyCollectTask.Part part = (AssemblyCollectTask.Part) modelData;
        viewHolder.setViewData(this, part, ViewDataType.ForList);

        viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows in the selection dialog are bound here too, because its adapter uses this
                // activity. Their clicks take the scanned lot id from the dialog tag. Other clicks
                // clear the stored barcode so the quantity dialog opens without the last scan.
                if (mIsTaskStarted) {
                    String lotId = null;
                    if (mSelectionDialog != null && isVisibleDialog(mSelectionDialog)) {
                        lotId = (String) mSelectionDialog.getTag();
                    }
                    else if(mKnkBarcodeHelper != null)
                    {
                        mKnkBarcodeHelper.setBarcode(null);
                    }

                    createPartQuantityDialog((AssemblyCollectTask.PartLot) modelData, lotId);
                }
            }
        });
    }

    @Override
    public void onKnkListReceived(List<Knk> knks) {
        List<AssemblyCollectTask.PartLot> parts = new ArrayList<>();
        String lotId = null;

        for (Knk knk : knks) {

            if (knk.getKnk().equals(KnkTypes.Product.name()) && getDialogType() == DialogType.PROGRESS_IN) {
                if (mAssemblyCollectTask.getParts() != null) {
                    for (AssemblyCollectTask.PartLot part : mAssemblyCollectTask.getParts()) {
                        if (part.getProductId().equals(knk.getId())) {
                            parts.add(part);
                        }
                    }
                }
            }
            if (knk.getKnk().equals(KnkTypes.WhlLot.name()) && getDialogType() == DialogType.PROGRESS_OUT)
            {
                if (mAssembledItems != null) {
                    for (AssemblyCollectTask.PartLot part : mAssembledItems) {
                        if (part.getWhlProductLot() != null && part.getWhlProductLot().getId().equals(knk.getId())) {
                            parts.add(part);
                        }
                    }
                }
            }

            if (knk.getKnk().equals(KnkTypes.WhlLot.name()))
            {
                lotId = knk.getId();
            }

        }

        // No match shows an invalid-barcode message, one match opens its quantity dialog, and
        // several matches let the user pick.
        if (parts.size() == 0) {
            NotificationUtils.showMessage(this, getString(R.string.msg_invalid_barcode), null, null);
        } else if (parts.size() == 1) {
            createPartQuantityDialog(parts.get(0), lotId);
        } else {
            createPartSelectionDialog(parts, lotId);
        }
    }

    public void setListData()
    {
        // The to-collect page holds only parts whose getQuantityTodo is above zero.
        List<AssemblyCollectTask.PartLot> parts = mAssemblyCollectTask != null ? mAssemblyCollectTask.getParts() : null;
        List<AssemblyCollectTask.PartLot> assemblePartList = new ArrayList<>();
        mAssembledItems = new ArrayList<>();

        if (parts != null)
        {
            for (AssemblyCollectTask.PartLot item : mAssemblyCollectTask.getParts())
            {
                item.getQuantityTodo();
                if (item.getQuantityTodo() > 0)
                {
                    assemblePartList.add(item);
                }
            }

        }

        // Collected quantities grouped per lot and part
        HashMap<String, AssemblyCollectTask.PartLot> goodsMovementMap = new HashMap<>();

        AssemblyCollectTask.PartLot mapItem;

        if(mLotMovements != null && parts != null)
        {
            for (LotMovement lotMovement : mLotMovements) {
                for (AssemblyCollectTask.PartLot originalItem : parts) {
                    // Each movement is matched against every part by item id, so a movement with
                    // no matching part is dropped.
                    if (originalItem.getId().equals(lotMovement.getItemId())) {
                        // The key concatenates lot id and item id, for example lot "L1" and item
                        // "P7" give "L1P7". The first movement for a key creates a copy holding
                        // its quantity and lot, and later ones add to it. Movements of 3 and 2 on
                        // the same lot and item give one entry with a sum of 5.
                        String key = lotMovement.getWhlLotId() + lotMovement.getItemId();
                        mapItem = goodsMovementMap.get(key);
                        if (mapItem == null) {
                            goodsMovementMap.put(key, cloneItem(originalItem, lotMovement));
                        } else {
                            mapItem.addSumQuantity(lotMovement.getQuantity());
                        }
                    }
                }
            }
        }

        // HashMap iteration order is unspecified, so the collected page has no fixed order.
        for (Map.Entry<String, AssemblyCollectTask.PartLot> entry : goodsMovementMap.entrySet()) {
            mAssembledItems.add(entry.getValue());
        }

        // When nothing is left to collect, the hint switches from scanning to ending the assembly.
        addListFragment(getString(R.string.title_tq_collect),
                getString(assemblePartList.size() > 0 ? R.string.hint_scan_item : R.string.hint_end_assembly_collect),
                assemblePartList, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_collected), null, mAssembledItems, R.layout.simple_header_item);
    }

    private AssemblyCollectTask.PartLot cloneItem(AssemblyCollectTask.PartLot partLot, LotMovement lotMovement)
    {
        // Each group entry starts from makeCopy of the part, then takes the first movement's
        // quantity as its running sum and that movement's lot.
        AssemblyCollectTask.PartLot cloneItem = (AssemblyCollectTask.PartLot) partLot.makeCopy();
        cloneItem.setSumQuantity(lotMovement.getQuantity());
        cloneItem.setWhlProductLot(lotMovement.getWhlLot());

        return cloneItem;
    }

    private void createWhpConfirmationDialog(WarehousePlace destWhp) {
        // Kept in a field so onReceiveBarcode can send scans to it while it is showing.
        mWhpConfirmationDialog = new WhpConfirmationDialog(this, destWhp, mAssemblyCollectTask.getId());
        showDialog(mWhpConfirmationDialog);
    }

    private void createPartQuantityDialog(AssemblyCollectTask.PartLot part, String lotId) {
        // The barcode is null if no scan has happened yet, or after a row click has cleared it.
        String barcode = mKnkBarcodeHelper != null ? mKnkBarcodeHelper.getBarcode() : null;

        // The current dialog type is passed through, so the dialog works in the same IN or OUT
        // mode used to pick the parts.
        mQuantityDialog = new AssemblyCollectForLotsQuantityDialog(this, part, barcode, mAssemblyCollectTask.getId(), getDialogType(), lotId);
        showDialog(mQuantityDialog);
    }

    private void createPartSelectionDialog(List<AssemblyCollectTask.PartLot> parts, String lotId) {
        mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_part), GenericListAdapter.getListAdapter(this, parts, getString(R.string.title_select_part), R.layout.simple_header_item, this));
        // The lot id is kept as the dialog tag so a row click handled in bindAdapterData can read
        // it back.
        mSelectionDialog.setTag(lotId);
        showDialog(mSelectionDialog);
    }

    private void addStyle() {
        // Maps page index to color. Pages 0 and 1 share the primary color and page 2 is orange.
        final HashMap<Integer, Integer> colorMap = new HashMap<>();
        colorMap.put(0, R.color.color_primary);
        colorMap.put(1, R.color.color_primary);
        colorMap.put(2, R.color.color_pastel_orange);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On every scroll callback, the toolbar, task id and tabs are recolored by
                // blending the colors for position and the next page by positionOffset.
                mToolbar.setBackgroundColor(ViewUtils.getBackgroundColor(AssemblyCollectTaskForLotsActivity.this, position, colorMap, positionOffset));
                mTxtTaskId.setBackgroundColor(ViewUtils.getBackgroundColor(AssemblyCollectTaskForLotsActivity.this, position, colorMap, positionOffset));
                mTabLayout.setBackgroundColor(ViewUtils.getBackgroundColor(AssemblyCollectTaskForLotsActivity.this, position, colorMap, positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
