/*
 * Shows one product on a tabbed screen and reacts to barcode scans according to a scan mode the
 * user picks. The product id comes from the intent extra "product_id". Each resume and each data
 * change reloads the product through the product barcode helper, which is given this activity as
 * its listener. onProductSelected then rebuilds the info, gallery, description and lot-stock tabs.
 * A scan goes first to an open quantity dialog; otherwise mScanType decides whether it assigns an
 * alternative barcode, sets a default warehouse place or looks up another product.
 */
package lt.renbevan.pickerWHM.activities.warehouse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTabbedActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.ProductActionDialog;
import lt.renbevan.pickerWHM.dialogs.WeightInputDialog;
import lt.renbevan.pickerWHM.dialogs.printing.LabelPrintingDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.ModifyQuantityInWhpDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog;
import lt.renbevan.pickerWHM.fragments.DescriptionFragment;
import lt.renbevan.pickerWHM.fragments.SimpleInfoFragment;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductWhpsHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.constants.Constants;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.imagelib.lists.api.grid.ImageGridFragment;
import lt.evtaro.legacycorelib.dialogs.RenbevanBarcodeInputDraggableDialog;
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog;

/**
 * Implements the barcode, data-change, warehouse-place and product listener interfaces so that
 * helpers and dialogs created here can pass their results back to this activity.
 */
public class ProductInfoActivity extends BaseTabbedActivity
        implements BarcodeListener, DataChangedListener, WhpSelectionListener, ProductSelectionListener {

    /**
     * Starts as the intent extra and is replaced by each selected product's id. It is the key used
     * for reloading in onResume and onDataChanged, and it stays null when the intent has no
     * extras.
     */
    private String mProductId;
    /**
     * Kept so that onReceiveBarcode can forward scans to this dialog while it is visible.
     */
    private ModifyQuantityInWhpDialog mModifyQuantityInWhpDialog;
    /**
     * Null until the first onProductSelected call. Menu dialogs receive whatever value it holds at
     * the moment of the click.
     */
    private Product mProduct;
    /**
     * Compared with equals against the three value_* strings in onReceiveBarcode. If it matches
     * none of them, no hint is shown and a scan only produces the "action not set" message.
     */
    private String mScanType;
    private ProductBarcodeHelper mProductBarcodeHelper;
    /**
     * Created lazily on the first scan in assign-place mode. It reports the place it finds through
     * onWhpSelected.
     */
    private WhpBarcodeHelper mWhpBarcodeHelper;
    /**
     * Keys are the localized value_* strings that mScanType can hold. Each pair holds a short code
     * shown as the menu title and the string resource of the header hint.
     */
    HashMap<String, Pair<String, Integer>> actionPairs = new HashMap<>();
    /**
     * Kept so that an older action dialog can be dismissed before a new one opens.
     */
    private ProductActionDialog mProductActionDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.cat_product));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys come from getString, so they equal the strings the menu handler assigns to
        // mScanType and lookups by mScanType succeed.
        actionPairs.put(getString(R.string.value_assign_whp),
                new Pair<>("WP", R.string.hint_scan_whp_to_set_default_whp));

        actionPairs.put(getString(R.string.value_assign_barcode),
                new Pair<>("BC", R.string.hint_scan_barcode_to_assign));

        actionPairs.put(getString(R.string.value_find_product),
                new Pair<>("C", R.string.hint_scan_product_to_find_new_product));

        setSupportActionBar(mToolbar);

        // Must run before setHint, because the hint is looked up by this mode.
        mScanType = Utils.getProductInfoScanType(this);
        mProductBarcodeHelper = new ProductBarcodeHelper(this, this);

        if (getIntent().getExtras() != null) {
            mProductId = getIntent().getExtras().getString("product_id");
        }

        // The hint is shown only when mScanType has a matching entry in actionPairs.
        setHint();
    }

    private void setHint() {

        Pair<String, Integer> p = actionPairs.get(mScanType);
        if (p != null) {
            BasicViewHolder.addHintItem(mHeaderContainer, this, getString(p.second));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up when the user returns
        // here.
        mProductBarcodeHelper.getProductById(mProductId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.product_menu, menu);

        MenuItem changeActionItem = menu.findItem(R.id.action_change_info_module_actions);
        setChangeActionTitle(changeActionItem);

        changeActionItem.setOnMenuItemClickListener(item -> {
            new ActionSelectionDialog(this, R.string.title_select, selection -> {
                // Maps the chosen title resource to its mode value; any other id leaves the mode
                // unchanged. In both cases the hint and the menu title are refreshed afterwards.
                switch (selection) {
                    case R.string.title_assign_barcode:
                        mScanType = getString(R.string.value_assign_barcode);
                        break;
                    case R.string.title_assign_whp:
                        mScanType = getString(R.string.value_assign_whp);
                        break;
                    case R.string.title_find_product:
                        mScanType = getString(R.string.value_find_product);
                        break;
                }
                setHint();
                setChangeActionTitle(changeActionItem);
                return null;
            }, R.string.title_assign_whp, R.string.title_assign_barcode, R.string.title_find_product);

            return false;
        });

        MenuItem printLabels = menu.findItem(R.id.action_print_labels);
        printLabels.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showDialog(new LabelPrintingDialog(ProductInfoActivity.this, mProduct));
                return false;
            }
        });

        MenuItem barcodeInput = menu.findItem(R.id.action_show_barcode_input);
        barcodeInput.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                showDialog(new RenbevanBarcodeInputDraggableDialog(ProductInfoActivity.this));
                return false;
            }
        });

        MenuItem printStickers = menu.findItem(R.id.action_print_stickers);
        printStickers.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                LongClickHelper.showStickerPrintingDialog(ProductInfoActivity.this, mProduct);
                return false;
            }
        });

        MenuItem modifyQuantityInWhp = menu.findItem(R.id.action_modify_quantity_in_whp);
        modifyQuantityInWhp.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Assigned to the field while it is being shown, so that onReceiveBarcode can
                // detect it and forward scans to it.
                showDialog(mModifyQuantityInWhpDialog = new ModifyQuantityInWhpDialog(ProductInfoActivity.this, mProduct, null));
                return false;
            }
        });

        MenuItem editWeight = menu.findItem(R.id.action_weight_input);
        editWeight.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showDialog(new WeightInputDialog(ProductInfoActivity.this, mProduct));
                return false;
            }
        });

        MenuItem newTask = menu.findItem(R.id.action_new_task);
        newTask.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showDialog(new TaskCreationDialog(ProductInfoActivity.this, mProduct, null, null));
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    private void setChangeActionTitle(MenuItem item) {
        // Example: in assign-place mode the pair is ("WP", hint), so the menu item reads "WP".
        // With an unknown mode the title is left as inflated.
        Pair<String, Integer> p = actionPairs.get(mScanType);
        if (p != null) {
            item.setTitle(p.first);
        }
    }

    /*
     * Add required fragments with data
     */

    private void setInfoFragmentData() {

        // Without a product there is nothing to show, so handleError(true) is called instead of
        // building tabs.
        if (mProduct == null) {
            handleError(true);
            return;
        }

        // Tabs are looked up by their title, so reloads reuse the existing info tab rather than
        // adding a second one.
        SimpleInfoFragment infoFragment = (SimpleInfoFragment) mFragments.get(getString(R.string.title_info));
        if (infoFragment == null) {
            addFragment(getString(R.string.title_info), infoFragment = new SimpleInfoFragment());
        }

        // Build the product list item used as the info view
        BasicViewHolder prodInfoHolder = BasicViewHolder.getBasicListItemViewHolder(this, null);
        prodInfoHolder.setViewData(this, mProduct, ViewDataType.ForInfo);
        infoFragment.setInfoView(prodInfoHolder.cvItem);

        // Can be null when the product has no info list, since createInfoList returns null in that
        // case.
        infoFragment.setAdditionalView(createInfoList(mProduct.getInfos()));
        // Tells the fragment to redraw with the views that were just set.
        infoFragment.onDataChanged();
    }


    private void setGalleryFragmentData() {

        if (mProduct == null) {
            return;
        }

        // The gallery tab is created once for each product (onProductSelected drops another
        // product's). Its arguments are set at creation, so a reload of the same product does not
        // update the file list.
        if (mFragments.get(getString(R.string.title_gallery)) == null) {
            Fragment frag = new ImageGridFragment();
            Bundle args = new Bundle();
            // These argument keys are what the image grid reads for the file list and for the
            // owner type and id of the images.
            args.putParcelableArrayList("args_file_infos", mProduct.getFileInfos());
            args.putString("args_def_id", Constants.DefIdType.PRODUCT.getTypeName());
            args.putString("args_ref_id", mProduct.getId());
            frag.setArguments(args);
            addFragment(getString(R.string.title_gallery), frag);
        }
    }


    private void setDescriptionFragmentData() {
        // The description tab only appears for a non-empty description. Once added, it keeps its
        // first text while the same product is shown.
        if (mProduct == null || mProduct.getDescription() == null || mProduct.getDescription().isEmpty()) {
            return;
        }

        if (mFragments.get(getString(R.string.title_description)) == null) {
            addFragment(getString(R.string.title_description), DescriptionFragment.newInstance(mProduct.getDescription()));
        }
    }

    /**
     * Builds the lot-stock tab from the fetched stocks, keeping only entries with isLotStock true.
     * For example, three stocks with one lot stock among them give a one-row list. An empty
     * result, or one with no lot stocks, leaves the tabs untouched.
     */
    private void setLotStockListFragmentData(List<WhlProductLotStock> stocks) {

        if (stocks == null || stocks.size() == 0) {
            return;
        }

        List<StockInWhp> stockInWhp = new ArrayList<>();

        for (WhlProductLotStock stock : stocks) {
            if (stock.isLotStock()) {
                stockInWhp.add(new StockInWhp(mProduct, stock));
            }
        }

        if (stockInWhp.size() == 0) {
            return;
        }

        // An existing tab is reused and only its adapter is replaced, so its rows follow the
        // latest fetch.
        SimpleListFragment fragment = (SimpleListFragment) mFragments.get(getString(R.string.title_lot_stocks));
        if (fragment == null) {
            fragment = new SimpleListFragment();
        }
        // Rows are bound in ForList mode by BasicViewHolder, under a header titled with the
        // quantity string.
        fragment.setListAdapter(GenericListAdapter.getListAdapter(this, stockInWhp,
                getString(R.string.title_tq_quantity), R.layout.simple_header_item, new DataBindListener() {
                    @Override
                    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
                        BasicViewHolder holder = (BasicViewHolder) viewHolder;
                        holder.setViewData(ProductInfoActivity.this, data, ViewDataType.ForList);
                    }
                }));

        addFragment(getString(R.string.title_lot_stocks), fragment);
    }

    /*
     * Create info list that fit product infos on product
     */

    private View createInfoList(List<Product.Info> infos) {
        // A null list yields no view, while an empty list yields an empty vertical container.
        if (infos == null) return null;

        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        for (Product.Info info : infos) {
            createInfoItem(container, info);
        }
        return container;
    }

    /*
     * Create info item that contains image, name and value
     */

    private void createInfoItem(LinearLayout container, Product.Info info) {
        View infoRow = getLayoutInflater().inflate(R.layout.simple_vertical_info_item_with_image, container, false);

        ImageView ivImage = (ImageView) infoRow.findViewById(R.id.iv_image);
        TextView txtLabel = (TextView) infoRow.findViewById(R.id.txt_label);
        TextView txtValue = (TextView) infoRow.findViewById(R.id.txt_value);
        // Allows long values to wrap over several lines instead of being cut to one.
        txtValue.setSingleLine(false);

        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        txtLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.small_text));
        txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text));

        // The icon is decoded from the info's base64 text. If decoding yields null, the layout's
        // default image stays.
        Bitmap image = Utils.getBitmapFromString(info.getImgBase64String());
        if (image != null) {
            ivImage.setImageBitmap(image);
        }
        txtLabel.setText(info.getName());
        txtValue.setText(info.getValue());
        container.addView(infoRow);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // An open quantity dialog takes every scan before the scan mode is considered. The GS1
        // info is not passed on; null is sent in its place.
        if (isVisibleDialog(mModifyQuantityInWhpDialog)) {
            mModifyQuantityInWhpDialog.onReceiveBarcode(barcode, null);
            return;
        }

        if (mScanType.equals(getString(R.string.value_assign_barcode))) {
            // Looks up records that already carry this barcode. The loop keeps the last one marked
            // as a product. If there is none, the barcode is free and the assign dialog opens;
            // otherwise the user is told which product already owns it. Example: two records, one
            // of them a product, give the message with that product's name and code.
            new KnkBarcodeHelper(this, null, knks -> {

                Knk foundKnk = null;

                if (knks != null) {
                    for (Knk knk : knks) {
                        if (knk.isProduct()) {
                            foundKnk = knk;
                        }
                    }
                }

                if (foundKnk == null) {
                    showProductActionDialog(ProductActionDialog.ProductAction.AssignAltBarcode, barcode);
                } else {
                    NotificationUtils.showMessage(this, getString(R.string.msg_value_assigned_to_other_product, foundKnk.getName(), foundKnk.getCode()),null,null);
                }

            }).getKnksByBarcode(barcode);
        } else if (mScanType.equals(getString(R.string.value_assign_whp))) {

            if (mWhpBarcodeHelper == null) {
                mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
            }
            mWhpBarcodeHelper.getWhpByBarcode(barcode);

        } else if (mScanType.equals(getString(R.string.value_find_product))) {
            // The result arrives through onProductSelected, which then replaces the product shown
            // on this screen.
            mProductBarcodeHelper.getProductByBarcode(barcode);
        } else {
            NotificationUtils.showMessage(this, getString(R.string.msg_product_module_action_not_set),null,null);
        }
    }


    @Override
    public void onWhpSelected(WarehousePlace warehousePlace) {
        // A place found by scanning in assign-place mode opens the set-default-place dialog for
        // the current product.
        showProductActionDialog(ProductActionDialog.ProductAction.SetDefaultWhp, warehousePlace);
    }

    @Override
    public void onDataChanged() {
        // Reloads by the current id, so the tabs are rebuilt from fresh data after a change.
        mProductBarcodeHelper.getProductById(mProductId);
    }

    private void showProductActionDialog(ProductActionDialog.ProductAction action, Object info) {
        // Dismisses the previous dialog first, so that a second scan replaces it instead of
        // stacking a new one on top.
        if (mProductActionDialog != null) {
            mProductActionDialog.dismiss();
        }

        (mProductActionDialog = new ProductActionDialog(this, mProduct, action, info, this)).show();
    }

    @Override
    public void onProductSelected(Product product) {
        // Another product's gallery, description and lot stocks are not this one's: their tabs
        // go, and the setters below add the new product's own.
        if (mProduct != null && !Objects.equals(product.getId(), mProduct.getId())) {
            removeFragment(getString(R.string.title_gallery));
            removeFragment(getString(R.string.title_description));
            removeFragment(getString(R.string.title_lot_stocks));
        }
        // Stored before the setters run, because each of them reads mProduct.
        mProductId = product.getId();
        mProduct = product;
        setInfoFragmentData();
        setGalleryFragmentData();
        setDescriptionFragmentData();
        // Lot stocks are fetched only for a valid id. They arrive through the callback, so that
        // tab can appear after the others.
        if(Utils.isValidId(mProductId)) {
            ProductWhpsHelper.getWhlProductLotStocks(this, mProductId, stocks -> {
                setLotStockListFragmentData(stocks);
            });
        }
    }
}
