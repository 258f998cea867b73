/*
 * Shows a main menu built from the task categories the server returns and routes menu taps,
 * list-item taps and scanned barcodes to the matching list fragment, tabbed fragment, dialog or
 * activity. Each resume or swipe refresh pops the lists stacked above the menu and reloads data
 * through getActiveTasks. createMainMenu then rebuilds the menu, and openLastListFragment may
 * reopen the list shown last. Lists open through openFragment, which records the tag on
 * MainActivity and names the back-stack entry after it, so startActivity and removeFragment can
 * later pop that list by the same tag. The WSDataHolder from the latest load decides which tasks
 * are listed and whether an active task blocks opening another category.
 */
package lt.renbevan.pickerWHM.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.MainActivity;
import lt.renbevan.pickerWHM.activities.ProductDispenseActivity;
import lt.renbevan.pickerWHM.activities.ReceiveFromProductionActivity;
import lt.renbevan.pickerWHM.activities.WhlProductLotActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickDeliveryTaskActivity;
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity;
import lt.renbevan.pickerWHM.activities.warehouse.StockActivity;
import lt.renbevan.pickerWHM.activities.warehouse.WarehouseActivity;
import lt.renbevan.pickerWHM.activities.warehouse.WarehouseTaskActivity;
import lt.renbevan.pickerWHM.activities.warehouse.transfers.TransferInitDialog;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.adapters.SimpleTabAdapter;
import lt.renbevan.pickerWHM.dialogs.ATWFindDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.IRenbevanTaskCreatedListener;
import lt.renbevan.pickerWHM.interfaces.KnkSelectionListener;
import lt.renbevan.pickerWHM.interfaces.MainMenuItemClickListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Delivery;
import lt.renbevan.pickerWHM.models.DeliveryAddress;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.MainMenuItem;
import lt.renbevan.pickerWHM.models.system.TransferSettings;
import lt.renbevan.pickerWHM.models.system.WSDataHolder;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.models.tasks.Task;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.AssemblyCollectTaskFindHelper;
import lt.renbevan.pickerWHM.utils.helpers.InventoryWhpItemHelper;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.TaskFilterHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.MainMenuItemViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.mvslib.RenbevanMVSConstants;
import lt.evtaro.mvslib.RenbevanMVSMainMenuFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuFragment extends Fragment implements KnkSelectionListener, WhpSelectionListener,
        MainMenuItemClickListener, BarcodeListener, DataBindListener, DataChangedListener {

    /**
     * Adapter tag of the menu list itself; bindAdapterData compares against it to tell menu rows
     * from task rows, so a task list using the same tag would be bound as menu rows.
     */
    private final static String MAIN_MENU_TAG = "main_menu_list";

    /**
     * Parsed result of the latest successful getActiveTasks call, replaced on each success and
     * read by the menu, the restore logic, barcode routing and click handlers.
     */
    private WSDataHolder mWsDataHolder;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvMainMenu;
    /**
     * Menu items left after filtering by isDisplayable; openLastListFragment searches this list,
     * so a category filtered out here is never reopened.
     */
    private LinkedList<MainMenuItem> mMenuItems;
    /**
     * Lookup helpers are created on the first scan that needs them and reused afterwards; both
     * report back to this fragment through onKnkSelected or onWhpSelected.
     */
    private KnkBarcodeHelper mKnkBarcodeHelper;
    private WhpBarcodeHelper mWhpBarcodeHelper;
    /**
     * Set to null on each successful reload so handleInventoryWhpSelection rebuilds it from the
     * fresh inventory task list.
     */
    private InventoryWhpItemHelper mInventoryWhpItemHelper;
    /**
     * Dialogs are kept as fields so onReceiveBarcode and onResume can check whether they are
     * showing and hand them barcodes or dismiss them.
     */
    private TransferInitDialog mTransferInitDialog;
    private ATWFindDialog mATWFindDialog;
    private SelectionDialog mAddressSelectionDialog;

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_category_list, container, false);

        mRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        // Swipe-to-refresh reuses the resume path, so a manual refresh also pops open lists,
        // reloads tasks and may reopen the last list.
        mRefreshLayout.setOnRefreshListener(this::onResume);

        // Adapter and layout manager are set only later in createMainMenu, once data has arrived.
        mRvMainMenu = (RecyclerView) rootView.findViewById(R.id.rv_list);

        return rootView;
    }

    @Override
    public void onResume() {
        // Pops every list fragment stacked above the menu so the menu shows while data reloads;
        // openLastListFragment may put the last list back afterwards.
        removeAllFragments();

        // Keep track of current fragment
        ((MainActivity) getActivity()).setCurrentFragmentTag("cat_list");

        // A find dialog left open would keep catching barcodes in onReceiveBarcode, so it is
        // closed on each resume.
        if (mATWFindDialog != null) {
            mATWFindDialog.dismiss();
        }

        // The request runs asynchronously; the menu is rebuilt only when its success callback
        // runs.
        getActiveTasks();

        super.onResume();
    }

    /**
     * Gets Task categories (task types) from server
     */
    public void getActiveTasks() {
        // The dialog is shown before the request and dismissed on every callback path: success,
        // wrong status or error.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getActivity());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject responseJSON) {
                try {
                    // A new holder is created before parsing, so after a parse failure the
                    // previous data is not kept.
                    mWsDataHolder = new WSDataHolder();
                    mInventoryWhpItemHelper = null;
                    mWsDataHolder.parseLists(responseJSON);
                } catch (JSONException e) {
                    NotificationUtils.notificationException(getActivity(), e.getMessage());
                } finally {
                    mRefreshLayout.setRefreshing(false);
                    progressDialog.dismiss();
                    // In finally so the menu is rebuilt even when parsing throws; the two failure
                    // callbacks below do not rebuild it, so the menu already shown stays.
                    createMainMenu();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject responseJSON) {
                mRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getActivity(), responseJSON);
            }

            @Override
            public void onError(String error) {
                mRefreshLayout.setRefreshing(false);
                progressDialog.dismiss();
                NotificationUtils.notificationError(getActivity(), error);
            }
        };

        // Stays empty when the filter preferences can't be turned into a request string, and the
        // request is then sent with that empty parameter.
        String requestParam = "";
        try {
            requestParam = TaskFilterHelper.getRequestParamString(getContext(),
                    "pref_sale_pick_filter_data",
                    "pref_sale_collect_filter_data");
        } catch (JSONException e) {
        }

        WSRequest.getActiveTasks(getActivity(), requestParam, wsRequestListener);
    }

    /**
     * Creates main menu list
     */
    private void createMainMenu() {
        // Rebuilt from scratch on each load; items whose isDisplayable returns false for this
        // context are left out.
        mMenuItems = new LinkedList<>();

        for (MainMenuItem item : mWsDataHolder.getMainMenuCategories()) {
            if (item.isDisplayable(getContext())) {
                mMenuItems.add(item);
            }
        }

        // Passing MAIN_MENU_TAG and this fragment as bind listener routes each row's binding to
        // the main-menu branch of bindAdapterData.
        GenericListAdapter adapter = GenericListAdapter.getListAdapter(
                getActivity(), mMenuItems, MAIN_MENU_TAG, R.layout.category_item, this);

        mRvMainMenu.setAdapter(adapter);
        mRvMainMenu.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Runs after the adapter is set, so a restored list opens on top of a ready menu.
        openLastListFragment();
    }

    /**
     * Opens last list fragment (before activity finish)
     */
    private void openLastListFragment() {
        // Guards against the fragment being detached or its view not yet created when the network
        // callback arrives.
        if (getActivity() == null || mRvMainMenu == null) {
            return;
        }

        // Written by openFragment each time a list opens; the loop below matches it against menu
        // tags ignoring case.
        String prevFragTag = ((MainActivity) getActivity()).mPrevFragTag;

        // If fragment tag is not null that indicates program was restored
        // And if wsDataHolder has active task don't open last fragment
        if (prevFragTag == null || mWsDataHolder.hasActiveTask()) {
            return;
        }

        // Get last fragment main menu item
        MainMenuItem prevItem = null;
        // Finds the menu item for the stored tag; if that category is not in the filtered menu,
        // nothing is reopened.
        for (MainMenuItem item : mMenuItems) {
            if (item.getTag().equalsIgnoreCase(prevFragTag)) {
                prevItem = item;
                break;
            }
        }

        if (prevItem == null) return;

        // Open last inventory task fragment
        if (prevItem.getTag().equalsIgnoreCase("inventory_tabs")
                || prevItem.getTag().equalsIgnoreCase("inventory_tasks")
                || prevItem.getTag().equalsIgnoreCase("inventory_whps")) {
            // Any of the three tags, the container or either of its tabs, reopens the whole tabbed
            // container; both inventory variants take the same warehouse place list.
            openInventoryTabFragment("inventory_tabs", prevItem.getTasks(),
                    "inventory_tasks", mWsDataHolder.getStockTakingTaskWhps(),
                    "inventory_whps");

        } else if (prevItem.getTag().equalsIgnoreCase("inventory_whp_tabs")
                || prevItem.getTag().equalsIgnoreCase("inventory_whp_tasks")
                || prevItem.getTag().equalsIgnoreCase("inventory_whp_whps")) {

            openInventoryTabFragment("inventory_whp_tabs", prevItem.getTasks(),
                    "inventory_whp_tasks", mWsDataHolder.getStockTakingTaskWhps(),
                    "inventory_whp_whps");

        } else if (prevItem.getTag().equalsIgnoreCase("med_control")) {
            openMedControlMenuFragment();
        } else { // Open last list fragment
            // Deliveries are ordered by their own comparator; other lists use natural ordering
            // through sortObjects.
            if (prevItem.getTag().equals("sale_pick_delivery_list")) {
                Collections.sort((List<Delivery>) prevItem.getTasks(), new Delivery.DeliveryComparator());

            } else {
                sortObjects(prevItem.getTasks());
            }

            // Sale collect tasks get their own fragment type and sale pick tasks may be split into
            // group tabs, so both return before the generic list below.
            if (prevItem.getTag().equals("sale_collect_task_list")) {
                SaleCollectTaskListFragment frag = new SaleCollectTaskListFragment();
                frag.tasks = (List<SaleCollectTask<?>>) prevItem.getTasks();
                openFragment(frag, prevItem.getTag());
                return;
            }

            if (prevItem.getTag().equals("sale_pick_task_list")) {
                openSalePickTabFragment((List) prevItem.getTasks(), mWsDataHolder.salePickTasksGroups);
                return;
            }

            // The item's tag doubles as adapter tag, which selects the row-binding case in
            // bindAdapterData, and as the back-stack name.
            openFragment(createListFragment(GenericListAdapter.getListAdapter(getContext(), prevItem.getTasks(), prevItem.getTag(),
                    R.layout.simple_header_item, this)), prevItem.getTag());
        }
    }

    /**
     * Opens inventory task fragment with two tabs (tasks and warehouse places)
     *
     * @param containerTag Tag for container fragment
     * @param tasks        task list
     * @param taskTag      tag for task list
     * @param whps         whp list
     * @param whpsTag      tag for whp list
     */
    private void openInventoryTabFragment(String containerTag, List<?> tasks, String taskTag,
                                          List<WarehousePlace> whps, String whpsTag) {

        // Only the task list is sorted; warehouse places keep the order the server sent.
        sortObjects(tasks);

        // Each tab is a SimpleListFragment whose adapter carries its own tag, so clicks in the
        // task tab and the place tab reach different cases of onTaskItemClick.
        SimpleTabAdapter adapter = new SimpleTabAdapter(getActivity().getSupportFragmentManager());

        //Inventory task list
        SimpleListFragment inventoryTaskListFragment = SimpleListFragment.newInstance();
        inventoryTaskListFragment.setListAdapter(GenericListAdapter.getListAdapter(getActivity(),
                tasks, taskTag, R.layout.simple_header_item, this));

        //Inventory warehouse places list
        SimpleListFragment stockTakingWhpListFragment = SimpleListFragment.newInstance();
        stockTakingWhpListFragment.setListAdapter(GenericListAdapter.getListAdapter(getActivity(),
                whps, whpsTag, R.layout.simple_header_item, this));

        //Add fragments to adapter
        adapter.addFragment(getString(R.string.cat_inventory_task), inventoryTaskListFragment);
        adapter.addFragment(getString(R.string.title_warehouse_places), stockTakingWhpListFragment);

        // Tab order follows the order of addFragment calls: tasks first, then warehouse places.
        createTabbedFragment(containerTag, adapter);
    }

    /**
     * Splits sale pick tasks into one tab per group when more than one group exists; with no
     * groups or a single group every task goes into one plain list.
     */
    private void openSalePickTabFragment(List<SalePickTask> salePickTasks,
                                         List<BaseRenbevanObject> salePickTasksGroups) {
        String tag = "sale_pick_task_list";
        if (salePickTasksGroups != null && salePickTasksGroups.size() > 1) {
            // The map is seeded with the server's groups first, so tabs follow the given group
            // order and a group with no tasks still gets an empty tab.
            LinkedHashMap<String, List<SalePickTask>> taskMap = new LinkedHashMap<>();

            for (BaseRenbevanObject group : salePickTasksGroups) {
                taskMap.put(group.getId(), new ArrayList<>());
            }

            // A task whose groupId is not among the groups gets a new entry appended after the
            // known ones. Example: groups A and B with tasks a1 in A and c1 in C give entries
            // A=[a1], B=[] and C=[c1], so three tabs.
            for (SalePickTask task : salePickTasks) {
                List<SalePickTask> tasks = taskMap.get(task.groupId);

                if (tasks == null) {
                    tasks = new ArrayList<>();
                    tasks.add(task);
                    taskMap.put(task.groupId, tasks);
                } else {
                    tasks.add(task);
                }
            }

            //Creating fragments for each sale pick task group
            LinkedHashMap<String, Fragment> fragmentMap = new LinkedHashMap<>();
            for (Map.Entry<String, List<SalePickTask>> entry : taskMap.entrySet()) {
                Fragment frag = createListFragment(GenericListAdapter.getListAdapter(getContext(), entry.getValue(),
                        tag, R.layout.simple_header_item, this));

                // A key with no matching group, such as C in the example, gets an empty tab title.
                String name = "";
                for (BaseRenbevanObject group : salePickTasksGroups) {
                    if (group.getId().equals(entry.getKey())) {
                        name = group.getName();
                        break;
                    }
                }

                // Tabs are keyed by title, so entries with equal titles share one tab: the later
                // list replaces the earlier one, which keeps its position.
                fragmentMap.put(name, frag);
            }

            SimpleTabAdapter adapter = new SimpleTabAdapter(getActivity().getSupportFragmentManager());

            for (Map.Entry<String, Fragment> entry : fragmentMap.entrySet()) {
                adapter.addFragment(entry.getKey(), entry.getValue());
            }

            createTabbedFragment(tag, adapter);
        } else {
            // The single-list path uses the same tag, so click handling and back-stack naming
            // match the tabbed case.
            Fragment frag = createListFragment(GenericListAdapter.getListAdapter(getContext(), salePickTasks,
                    tag, R.layout.simple_header_item, this));
            openFragment(frag, tag);
        }
    }

    private void openMedControlMenuFragment() {
        // The library menu gets two entries, VERIFY then ALL_ACTIONS, and is opened under the
        // med_control tag so openLastListFragment can restore it.
        ArrayList<RenbevanMVSConstants.RenbevanMVSMenuItems> items = new ArrayList<>();
        items.add(RenbevanMVSConstants.RenbevanMVSMenuItems.VERIFY);
        items.add(RenbevanMVSConstants.RenbevanMVSMenuItems.ALL_ACTIONS);
        RenbevanMVSMainMenuFragment fragment = RenbevanMVSMainMenuFragment.newInstance(items);
        openFragment(fragment, "med_control");
    }

    /**
     * Add fragment to tabbed adapter
     *
     * @param containerTag Tab container tag (must be unique)
     * @param adapter      adapter with list fragments
     */
    private void createTabbedFragment(String containerTag, SimpleTabAdapter adapter) {
        SimpleTabbedFragment tabbedFragment = SimpleTabbedFragment.newInstance();
        tabbedFragment.setAdapter(adapter);

        // The container, not its tabs, goes on the back stack under containerTag; this is why tab
        // tags are mapped back to their container when restoring and when popping.
        openFragment(tabbedFragment, containerTag);
    }

    /**
     * Creates simple fragment
     *
     * @param adapter adapter
     */
    private Fragment createListFragment(GenericListAdapter adapter) {
        // A new list fragment is created each time a list is opened; none is reused.
        SimpleListFragment taskListFragment = SimpleListFragment.newInstance();
        taskListFragment.setListAdapter(adapter);

        return taskListFragment;
    }

    /**
     * Open a fragment
     *
     * @param fragment fragment
     * @param tag      tag for given fragment
     */
    private void openFragment(Fragment fragment, String tag) {
        ((MainActivity) getActivity()).setCurrentFragmentTag(tag);
        ((MainActivity) getActivity()).mPrevFragTag = tag;

        // The tag is stored as both current and previous fragment tag on MainActivity before the
        // transaction, and it names the back-stack entry, so popBackStack with that tag in
        // removeFragment drops this list and anything above it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        transaction.addToBackStack(tag);
        // createMainMenu can reach here from a network callback, which may run after the
        // activity's state was saved; commitAllowingStateLoss does not throw then, but the change
        // can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts activity
     *
     * @param tag     Tag to know from what type of task activity must be opened
     * @param taskId  id of item which will be passed to activity
     * @param isStart is task should be started
     * @param barcode barcode of the item to open automatically
     */
    public void startActivity(String tag, String taskId, boolean isStart, String barcode) {
        Class activityClass;
        try {
            // Maps the list tag to an activity class; if the lookup throws, its message is shown
            // and nothing is launched.
            activityClass = Utils.getActivityClass(getContext(), tag);
        } catch (Exception e) {
            NotificationUtils.showMessage(getActivity(), e.getMessage(), null, null);
            return;
        }

        Intent intent = new Intent(getActivity(), activityClass);
        // taskId may be null, as for product_transfer without settings; isStart is true when
        // resuming an active task or starting one created from a dialog.
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_is_started", isStart);
        intent.putExtra("auto_open_item_barcode", barcode);
        startActivity(intent);

        // Pops the list named by tag so the menu is shown when the activity returns, and the
        // menu's resume then reloads data. Example: tag task_list pops the task_list entry and
        // anything above it.
        removeFragment(tag);
    }

    @Override
    public void onTaskItemClick(String tag, Object item) {
        // The item is whatever TaskClickListener carries, so its type depends on the case chosen
        // for that tag in bindAdapterData.
        switch (tag) {
            case "inventory_whps":
                Intent stockRemaindersIntent = new Intent(getActivity(), StockActivity.class);
                stockRemaindersIntent.putExtra("warehouse_place_id", ((WarehousePlace) item).getId());
                startActivity(stockRemaindersIntent);
                // The place tab lives inside the inventory_tabs container, so the container tag,
                // not the list tag, is popped.
                removeFragment("inventory_tabs");
                break;
            case "inventory_whp_tasks":
            case "inventory_whp_whps":
                // Both whp-inventory tabs defer to the helper, which may create a task first and
                // then opens it through startActivity.
                handleInventoryWhpSelection(null, item);
                break;
            default:
                // For all other lists the click data is the task id string set in bindAdapterData.
                startActivity(tag, (String) item, false, null);
                break;
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // Called back by WhpBarcodeHelper after a priority scan; opens the place's stock view
        // without touching the back stack.
        Intent stockTakingIntent = new Intent(getActivity(), StockActivity.class);
        stockTakingIntent.putExtra("warehouse_place_id", whp.getId());
        startActivity(stockTakingIntent);
    }

    @Override
    public void onKnkSelected(Knk knk, String barcode) {
        // Branches on the scanned object's type string; only products, warehouse places and
        // warehouse lots have a screen, any other type shows an error.
        if (knk.getKnk().equals(KnkTypes.Product.toString())) {
            Intent intent = new Intent(getActivity(), ProductInfoActivity.class);
            intent.putExtra("product_id", knk.getId());
            startActivity(intent);
        } else if (knk.getKnk().equals(KnkTypes.Whp.toString())) {
            // The place object is built only to pass its id on.
            WarehousePlace whp = new WarehousePlace(knk.getCode(), knk.getId(), knk.getName());
            Intent stockTakingIntent = new Intent(getActivity(), StockActivity.class);
            stockTakingIntent.putExtra("warehouse_place_id", whp.getId());
            startActivity(stockTakingIntent);
        } else if (knk.getKnk().equals(KnkTypes.WhlLot.toString())) {
            Intent intent = new Intent(getActivity(), WhlProductLotActivity.class);
            // Lots are passed on by the raw barcode rather than by id.
            intent.putExtra("barcode", barcode);
            startActivity(intent);
        } else {
            NotificationUtils.notificationError(getActivity(), getString(R.string.msg_knk_not_implemented));
        }
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Tag of the fragment currently visible; each check below handles it being null.
        String fragmentTag = Utils.getVisibleFragmentTag(getFragmentManager());

        // A showing transfer dialog takes the barcode and no other consumer sees it.
        if (mTransferInitDialog != null && mTransferInitDialog.isShowing()) {
            mTransferInitDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }

        // The operation action dialog also gets the barcode, but processing goes on with the
        // checks below.
        if (getActivity() != null && ((MainActivity) getActivity()).mOperationActionDialog != null
                && ((MainActivity) getActivity()).mOperationActionDialog.isShowing()) {
            ((MainActivity) getActivity()).mOperationActionDialog.onReceiveBarcode(barcode, null);
        }

        // From here only the first matching branch runs: task creation dialog, assembly list, whp
        // inventory tabs, any other open list, find dialog, dispense code, then a general lookup.
        if (getActivity() != null && ((MainActivity) getActivity()).mTaskCreationDialog != null
                && ((MainActivity) getActivity()).mTaskCreationDialog.isShowing()) {
            ((MainActivity) getActivity()).mTaskCreationDialog.onReceiveBarcode(barcode, null);

        } else if (fragmentTag != null && fragmentTag.equals("assembly_collect_task_list")
                && Utils.startsWith(barcode, "GDU$")) {

            // Barcodes starting with GDU$ on the assembly list are first resolved to a task id;
            // the task then opens with the scanned barcode passed for auto-opening its item.
            new AssemblyCollectTaskFindHelper(getContext(), barcode,
                    (taskId, scannedBarcode) -> startActivity("assembly_collect_task_list", taskId, false, scannedBarcode));

        } else if (fragmentTag != null && fragmentTag.equals("inventory_whp_tabs")) {
            // On the whp inventory tabs the barcode goes to the same helper that handles tapped
            // tasks and places.
            handleInventoryWhpSelection(barcode, null);

        } else if (fragmentTag != null && !fragmentTag.equals("cat_list")
                && !mWsDataHolder.hasActiveTask()) {
            // On any other open list with no active task, the barcode itself is passed as the task
            // id to that list's activity.
            startActivity(fragmentTag, barcode, false, null);
        } else if (mATWFindDialog != null && mATWFindDialog.isShowing()) {
            // Reached only on the menu itself or while a task is active.
            mATWFindDialog.getAdmissionToWarehouseInfo(barcode);

        } else if (barcode.contains("#dgbsep#")) {
            Intent dispenseActivity = new Intent(getActivity(), ProductDispenseActivity.class);
            // The user name is extracted from the barcode by Utils and passed to the dispense
            // screen.
            dispenseActivity.putExtra("username", Utils.getUserName(barcode));
            startActivity(dispenseActivity);

        } else if (this.isVisible()) {
            // The preference picks which lookup wins: with Whp priority, barcodes ending in # go
            // to the place lookup and everything else to the general lookup.
            String typeName = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString(getContext().getString(R.string.pref_main_menu_scan_priority_key), null);

            if (KnkTypes.Whp.name().equals(typeName) && barcode.endsWith("#")) {
                if (mWhpBarcodeHelper == null) mWhpBarcodeHelper = new WhpBarcodeHelper(getActivity(), this);
                mWhpBarcodeHelper.getWhpByBarcode(barcode);
            } else {
                if (mKnkBarcodeHelper == null) {
                    mKnkBarcodeHelper = new KnkBarcodeHelper(getActivity(), this, null);
                }

                mKnkBarcodeHelper.setPriorityType();
                mKnkBarcodeHelper.getKnksByBarcode(barcode);
            }
        }
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder vh, T object) {
        // Called by GenericListAdapter for each row of every list this fragment creates, with that
        // list's tag; the main menu tag selects menu rows, any other tag selects task or place
        // rows.
        if (adapterTag.equals(MAIN_MENU_TAG)) {
            MainMenuItemViewHolder holder = (MainMenuItemViewHolder) vh;
            MainMenuItem item = (MainMenuItem) object;

            // The click handler switches on the menu item's tag when the row is clicked, and reads
            // the active-task state of the holder current at that moment.
            holder.setMainMenuData(getActivity(), item, v -> {
                switch (item.getTag()) {
                    case "warehouse":
                        startActivity(new Intent(getActivity(), WarehouseActivity.class));
                        break;
                    case "warehouse_tasks":
                        startActivity(new Intent(getActivity(), WarehouseTaskActivity.class));
                        break;
                    case "receive_from_production":
                        startActivity(new Intent(getActivity(), ReceiveFromProductionActivity.class));
                        break;
                    case "admission_to_warehouse": //Admission to warehouse
                        mATWFindDialog = new ATWFindDialog(getActivity());
                        mATWFindDialog.show();
                        break;
                    case "inventory_tabs": //Inventory
                        // No active task opens the tabs; an active task in this category is
                        // resumed; an active task elsewhere shows an error.
                        if (!mWsDataHolder.hasActiveTask()) {
                            openInventoryTabFragment("inventory_tabs", item.getTasks(),
                                    "inventory_tasks", mWsDataHolder.getStockTakingTaskWhps(),
                                    "inventory_whps");
                        } else if (item.getActiveTaskId() != null && mWsDataHolder.hasActiveTask()
                                && mWsDataHolder.isActiveTask("inventory_tabs")) {
                            // The active inventory task resumes under the inventory_tasks list
                            // tag.
                            startActivity("inventory_tasks", item.getActiveTaskId(), true, null);
                        } else {
                            NotificationUtils.notificationError(getActivity(), getString(R.string.msg_active_task_available));
                        }
                        break;
                    case "inventory_whp_tabs": //Inventory by whps
                        if (!mWsDataHolder.hasActiveTask()) {
                            openInventoryTabFragment("inventory_whp_tabs", item.getTasks(),
                                    "inventory_whp_tasks", mWsDataHolder.getStockTakingTaskWhps(),
                                    "inventory_whp_whps");
                        } else if (item.getActiveTaskId() != null && mWsDataHolder.hasActiveTask()
                                && mWsDataHolder.isActiveTask("inventory_whp_tabs")) {
                            startActivity("inventory_whp_tabs", item.getActiveTaskId(), true, null);
                        } else {
                            NotificationUtils.notificationError(getActivity(), getString(R.string.msg_active_task_available));
                        }
                        break;
                    case "task_list":
                        // The plain task list is sorted and opened without any active-task check.
                        sortObjects(item.getTasks());

                        openFragment(createListFragment(GenericListAdapter.getListAdapter(getContext(), item.getTasks(),
                                item.getTag(), R.layout.simple_header_item, this)), item.getTag());
                        break;
                    case "med_control":
                        openMedControlMenuFragment();
                        break;
                    default:
                        // The first branch resumes this category's own active task.
                        if (item.getActiveTaskId() != null && mWsDataHolder.hasActiveTask()
                                && mWsDataHolder.isActiveTask(item.getTag())) {
                            if (!item.getTag().equals("sale_pick_delivery_list")) {
                                startActivity(item.getTag(), item.getActiveTaskId(), true, null);
                            } else {
                                // For deliveries the active id packs task and address as
                                // taskId%%%addressId; for example D12%%%A3 gives task_id D12 and
                                // delivery_address_id A3.
                                String[] ids = item.getActiveTaskId().split("%%%");
                                Intent spdTask = new Intent(getActivity(), SalePickDeliveryTaskActivity.class);
                                spdTask.putExtra("task_id", ids[0]);
                                spdTask.putExtra("delivery_address_id", ids[1]);
                                spdTask.putExtra("task_is_started", true);
                                startActivity(spdTask);
                            }

                        } else if (mWsDataHolder.hasActiveTask() && !mWsDataHolder.isActiveTask(item.getTag())) {
                            // An active task in another category blocks opening this one.
                            NotificationUtils.notificationError(getActivity(), getString(R.string.msg_active_task_available));
                        } else if (item.getTag().equals("product_transfer")) {
                            // With transfer settings the dialog picks one and its id is passed as
                            // the task id; without settings the transfer activity starts with no
                            // id.
                            List<TransferSettings> settings = TransferSettings.Utils.getTransferSettings();

                            if (settings != null && !settings.isEmpty()) {
                                mTransferInitDialog = new TransferInitDialog(getContext(), (transferSettingsId) -> {
                                    startActivity(item.getTag(), transferSettingsId, true, null);
                                    return null;
                                });
                                mTransferInitDialog.setOwnerActivity(getActivity());
                                mTransferInitDialog.show();
                            } else {
                                startActivity(item.getTag(), null, false, null);
                            }
                        } else {

                            // Otherwise the category's list opens, sorted the same way as in
                            // openLastListFragment.
                            if (item.getTag().equals("sale_pick_delivery_list")) {
                                Collections.sort((List<Delivery>) item.getTasks(), new Delivery.DeliveryComparator());
                            } else {
                                sortObjects(item.getTasks());
                            }

                            if (item.getTag().equals("sale_collect_task_list")) {
                                SaleCollectTaskListFragment frag = new SaleCollectTaskListFragment();
                                frag.tasks = (List<SaleCollectTask<?>>) item.getTasks();
                                openFragment(frag, item.getTag());
                                // This return only ends the click lambda.
                                return;
                            }

                            if (item.getTag().equals("sale_pick_task_list")) {
                                openSalePickTabFragment((List) item.getTasks(), mWsDataHolder.salePickTasksGroups);
                                return;
                            }

                            openFragment(createListFragment(GenericListAdapter.getListAdapter(getContext(), item.getTasks(),
                                    item.getTag(), R.layout.simple_header_item, this)), item.getTag());
                        }
                }
            });
        } else {
            // For task and place rows, clickData is what onTaskItemClick later receives: a place
            // object, an inventory task or a task id.
            BasicViewHolder holder = (BasicViewHolder) vh;
            Object clickData;

            switch (adapterTag) {
                case "inventory_whp_whps":
                case "inventory_whps":
                    WarehousePlace whp = (WarehousePlace) object;
                    clickData = whp;
                    holder.setWarehousePlaceData(whp);
                    break;
                case "inventory_whp_tasks":
                    clickData = (InventoryWhpTask) object;
                    holder.setViewData(getActivity(), object, ViewDataType.ForList);
                    break;
                case "task_list":
                    holder.setViewData(getActivity(), object, ViewDataType.ForList);
                    clickData = ((Task) object).getId();
                    break;
                case "sale_pick_delivery_list":
                    holder.setViewData(getActivity(), object, ViewDataType.ForList);
                    clickData = object;
                    Delivery delivery = (Delivery) clickData;

                    // Delivery rows open an address chooser instead of going through
                    // onTaskItemClick.
                    holder.cvItem.setOnClickListener(v -> {
                        showAddressSelectionDialog(delivery);

                    });
                    break;
                default:
                    holder.setViewData(getActivity(), object, ViewDataType.ForList);
                    clickData = ((BaseTask) object).getId();
                    break;
            }

            // Skipped for deliveries, since setting a second listener would replace the chooser
            // set above.
            if (!adapterTag.equals("sale_pick_delivery_list")) {
                holder.cvItem.setOnClickListener(new TaskClickListener(adapterTag, clickData));
            }
        }
    }

    private void sortObjects(List<?> list) {
        try {
            // Sorts by natural ordering; if the elements can't be compared or the list can't be
            // sorted, the exception is ignored and the list is shown as it stands.
            Collections.sort((List) list);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDataChanged() {
        // Data changes reported elsewhere trigger the same reload as resuming.
        onResume();
    }

    /**
     * Removes fragment from fragment manager back stack
     *
     * @param tag fragment tag
     */
    public void removeFragment(String tag) {
        if (getFragmentManager() != null) {
            // POP_BACK_STACK_INCLUSIVE pops the named entry as well as everything above it; a null
            // manager means the fragment is not attached.
            getFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Removes all fragments from fragment manager except MainMenuFragment
     */
    private void removeAllFragments() {
        if (getFragmentManager() != null) {
            // Flags 0 pops everything above the entry named cat_list while keeping that entry.
            getFragmentManager().popBackStack("cat_list", 0);
        }
    }

    /*
     * Forwards a list item click to onTaskItemClick with the list tag and the item's click data.
     */
    public class TaskClickListener implements View.OnClickListener {

        String tag;
        Object taskData;

        /**
         * Instances come only from bindAdapterData, one per bound row, so a recycled row gets a
         * listener carrying its new tag and data.
         */
        private TaskClickListener(String tag, Object taskData) {
            this.tag = tag;
            this.taskData = taskData;
        }

        @Override
        public void onClick(View view) {
            onTaskItemClick(tag, taskData);
        }
    }

    /**
     * Processes inventory warehouse place selection
     *
     * @param barcode barcode or null if not scanning
     * @param item    selected warehouse place
     */
    private void handleInventoryWhpSelection(String barcode, Object item) {
        // The helper is built with the whp inventory tasks of the latest data load; each refresh
        // clears it so it is rebuilt here with the new task list.
        if (mInventoryWhpItemHelper == null) {
            mInventoryWhpItemHelper = new InventoryWhpItemHelper(getContext(),
                    mWsDataHolder.getInventoryWhpTasks(), new IRenbevanTaskCreatedListener() {
                @Override
                public void onTaskCreated(String tag, String result) {
                    // The created task's result is used as its id, and the task opens as started.
                    startActivity(tag, result, true, null);
                }
            });
        }

        // A barcode takes precedence over a selected item; with both null nothing happens.
        if (barcode != null) {
            mInventoryWhpItemHelper.onReceiveBarcode(barcode, null);
        } else if (item != null) {
            mInventoryWhpItemHelper.onInventoryObjectSelected(item);
        }
    }

    /**
     * Shows address selection dialog
     *
     * @param delivery selected delivery
     */
    private void showAddressSelectionDialog(Delivery delivery) {
        // Rows list the delivery's addresses under adapter tag address_selection and are bound by
        // the inner listener, not by this fragment.
        mAddressSelectionDialog =
                new SelectionDialog<>(
                        getContext(),
                        getString(R.string.hint_select),
                        GenericListAdapter.getListAdapter(getContext(), delivery.deliveryAddresses, "address_selection",
                                R.layout.simple_header_item, new DataBindListener() {
                            @Override
                            public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder vh, T obj) {
                                BasicViewHolder holder = (BasicViewHolder) vh;
                                final DeliveryAddress address = (DeliveryAddress) obj;
                                // Each row shows the receiver name and the full address.
                                holder.setSimpleValues(address.receiver.getName(), address.getFullAddress());
                                holder.cvItem.setOnClickListener((v) -> {
                                    // Tapping an address opens the delivery task for that document
                                    // and address, not yet started, then closes the dialog; the
                                    // field is assigned before show, so it is set by the time a
                                    // row is clicked.
                                    Intent spdTask = new Intent(getActivity(), SalePickDeliveryTaskActivity.class);
                                    spdTask.putExtra("task_id", delivery.docId);
                                    spdTask.putExtra("delivery_address_id", address.id);
                                    spdTask.putExtra("task_is_started", false);
                                    startActivity(spdTask);

                                    mAddressSelectionDialog.dismiss();
                                });
                            }
                        }));

        mAddressSelectionDialog.show();
    }
}
