/*
 * Binds domain objects into one shared card layout that has a highlighted top field, an additional
 * field, a name, and two child containers above and below. Most binding goes through setViewData,
 * which asks the object for its ViewData and then checks which interfaces the object implements to
 * add product, stock header, lot, quantity grid, multiple-stock and restock views. The flag
 * setters change what setViewData renders, so they must be called before it. Type-specific setters
 * fill the same fields directly, and static helpers inflate info rows, hint rows and columns of
 * action buttons.
 */
package lt.renbevan.pickerWHM.utils.viewholders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.interfaces.IRenbevanViewHighlighter;
import lt.renbevan.pickerWHM.interfaces.MultipleStockDataGetter;
import lt.renbevan.pickerWHM.interfaces.ProductGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityControls;
import lt.renbevan.pickerWHM.interfaces.StockSelectionControls;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.PackageTypeColors;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.models.tasks.ATWInfo;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.Task;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.SpannableStringUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.views.QuantityView;

/**
 * Holds the card's child views, which the constructor looks up once, and the rendering flags that
 * setViewData reads when it builds the lists.
 */
public class BasicViewHolder extends RecyclerView.ViewHolder {
    public CardView cvItem;
    public TextView txtHighlightedInfo;
    public TextView txtAdditionalInfo;
    public AppCompatTextView txtName;
    public LinearLayout llTopInfoList;
    public LinearLayout llBottomInfoList;
    private LinearLayout llHeader;
    private Context context;
    /**
     * When true, setViewData does not add the selected-stock header to the top list.
     */
    private boolean isForceHideHeader;
    /**
     * Passed unchanged to StockViewHolder.addStockHeaderView together with the selected stock
     * data.
     */
    private boolean isReturnStock;
    /**
     * Unit type passed to getCalculatedQuantities; it stays null until setUomType is called.
     */
    private String uomType;
    private boolean isHideQuantities;
    /**
     * Column types forwarded to QuantityView.createQuantityGrid; null unless setQuantityType was
     * called.
     */
    private String[] quantityTypes;
    /**
     * When true, the multiple-stock view is left out even for ForList and ForWhlLot data.
     */
    public boolean hideMultipleStocks = false;

    public BasicViewHolder(@NonNull View itemView) {
        super(itemView);
        cvItem = itemView.findViewById(R.id.cv_item);
        llTopInfoList = itemView.findViewById(R.id.ll_header_info_list);
        llHeader = itemView.findViewById(R.id.ll_header);
        txtHighlightedInfo = itemView.findViewById(R.id.txt_highlighted_info);
        txtAdditionalInfo = itemView.findViewById(R.id.txt_additional_info);
        txtName = itemView.findViewById(R.id.txt_name);
        llBottomInfoList = itemView.findViewById(R.id.ll_bottom_info_list);
        context = itemView.getContext();
        // Marks the holder as not recyclable, so RecyclerView does not hand this item's views,
        // including rows added to the info lists, to another position.
        setIsRecyclable(false);
    }

    public void setForceHideHeader(boolean forceHideHeader) {
        isForceHideHeader = forceHideHeader;
    }

    public void setReturnStock(boolean returnStock) {
        isReturnStock = returnStock;
    }

    /**
     * Sets a selector background and makes the highlighted field transparent with black text;
     * setViewDataWithHighlight overwrites these field colors, so whichever call runs last wins.
     */
    public void setGrayBackground() {
        cvItem.setBackground(ContextCompat.getDrawable(cvItem.getContext(), R.drawable.list_selector_whp));
        txtHighlightedInfo.setBackgroundColor(ContextCompat.getColor(txtHighlightedInfo.getContext(), R.color.color_transparent));
        txtHighlightedInfo.setTextColor(ContextCompat.getColor(txtHighlightedInfo.getContext(), R.color.color_black));
    }

    public void setUomType(String uomType) {
        this.uomType = uomType;
    }

    public void setQuantityType(String... quantityType) {
        this.quantityTypes = quantityType;
    }

    public void setHideQuantities(boolean hideQuantities) {
        isHideQuantities = hideQuantities;
    }

    /**
     * Inflates the card without attaching it and then adds it to root itself, so a null root
     * leaves the view detached for the caller to place.
     */
    public static BasicViewHolder getBasicListItemViewHolder(Context context, ViewGroup root) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_header_item, root, false);
        if (root != null)
            root.addView(view);

        return new BasicViewHolder(view);
    }

    /**
     * Inflates and optionally attaches the card, binds it through setViewData on a first holder,
     * and returns a second holder that wraps the same bound view.
     */
    public static BasicViewHolder getBasicListItemViewHolder(Context context, ViewGroup root, Object viewObject, ViewDataType viewDataType) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_header_item, root, false);
        if (root != null)
            root.addView(view);
        BasicViewHolder basicViewHolder = new BasicViewHolder(view);
        basicViewHolder.setViewData(context, viewObject, viewDataType);
        return new BasicViewHolder(view);
    }

    /**
     * Wraps an existing view, which must contain the card ids looked up in the constructor.
     */
    public static BasicViewHolder getBasicListItemViewHolder(View view) {
        return new BasicViewHolder(view);
    }

    /**
     * Fills only the three header fields; rows already in the top and bottom lists stay.
     */
    public void setWarehousePlaceData(WarehousePlace warehousePlace) {
        txtHighlightedInfo.setText(warehousePlace.getBarcode());
        txtAdditionalInfo.setText(warehousePlace.getName());
        txtName.setText(warehousePlace.getCode());
    }

    /**
     * Sizes are given in pixels because getDimension already converts the resource to pixels.
     */
    public void setSmallFont()
    {
        txtHighlightedInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, cvItem.getContext().getResources().getDimension(R.dimen.small_text));
        txtAdditionalInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, cvItem.getContext().getResources().getDimension(R.dimen.small_text));
        txtName.setTextSize(TypedValue.COMPLEX_UNIT_PX, cvItem.getContext().getResources().getDimension(R.dimen.small_text));
    }

    /**
     * Clears the bottom list first, and adds a customer row only when the product's delivery
     * operation is found among the given documents.
     */
    public void setDeliveryProductData(Context context, DeliveryTask.DeliveryProduct delProduct, List<DeliveryTask.Document> documents) {
        llBottomInfoList.removeAllViews();
        txtHighlightedInfo.setText(delProduct.getBarcode());
        txtAdditionalInfo.setText(context.getString(R.string.format_quantity_operation, delProduct.getQuantity()));
        txtName.setText(delProduct.getName());
        DeliveryTask.Document document = delProduct.getDeliveryOperation(documents);
        if (document != null)
            llBottomInfoList.addView(createInfoView(context, llBottomInfoList, document.getFullCustomerInfo()));
    }

    /**
     * A found package type sets the name and its colors from the type's return type. A missing
     * type shows a not-found message on pastel yellow, so a mismatch is visible in the list.
     */
    public void setPackageData(Context context, DeliveryTask.Package delPackage, List<DeliveryTask.PackageType> packTypes, List<DeliveryTask.Document> documents) {
        llBottomInfoList.removeAllViews();
        txtHighlightedInfo.setText(delPackage.getBarcode());
        txtAdditionalInfo.setText(context.getString(R.string.format_id, delPackage.getId()));
        DeliveryTask.PackageType type = delPackage.getDeliveryType(packTypes);
        if (type != null) {
            txtName.setText(type.getName());
            PackageTypeColors colors = Utils.getPackageTypeColor(context, type.getReturnType());
            txtName.setBackgroundColor(colors.getBackgroundColor());
            txtName.setTextColor(colors.getForegroundColor());
        } else {
            txtName.setText(context.getString(R.string.msg_type_not_found));
            txtName.setBackgroundColor(ContextCompat.getColor(context, R.color.color_pastel_yellow));
            txtName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
        }
        // A null documents string adds no row, so the bottom list stays empty.
        String assignedOperations = delPackage.getDocumentsString(documents);
        if (assignedOperations != null)
            llBottomInfoList.addView(createInfoView(context, llBottomInfoList, assignedOperations));
    }

    /**
     * getFullAddress must return non-null because isEmpty is called on it, and an empty address
     * adds no row.
     */
    public void setDocumentData(Context context, DeliveryTask.Document document, List<DeliveryTask.Package> packages) {
        llBottomInfoList.removeAllViews();
        txtHighlightedInfo.setText(document.getId());
        txtAdditionalInfo.setText(document.getDocNo());
        txtName.setText(document.getCustomerName());
        String fullAddress = document.getFullAddress();
        if (!fullAddress.isEmpty())
            llBottomInfoList.addView(createInfoView(context, llBottomInfoList, fullAddress));
        // Counts packages whose document ids include this document. For example, three packages
        // with one match show a count of 1, and no tint is applied.
        int packageCount = 0;
        if (packages != null) {
            for (DeliveryTask.Package pack : packages) {
                if (pack.containsDocumentId(document.getId())) {
                    packageCount++;
                }
            }
            // The count row and the zero-count tint appear only when a packages list was given; a
            // null list shows no count at all.
            llBottomInfoList.addView(createInfoView(context, llBottomInfoList, context.getString(R.string.format_package_count, packageCount)));
            if (packageCount == 0) {
                txtName.setBackgroundColor(ContextCompat.getColor(context, R.color.color_pastel_yellow));
                txtName.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            }
        }
    }

    /**
     * tag must be non-null; the quantity left is shown only when tag equals the source title
     * string, and otherwise the additional field keeps its earlier text.
     */
    public void setATWWarehouseData(Context context, ATWInfo.ATWWarehouse warehouse, String tag) {

        txtHighlightedInfo.setText(warehouse.getCode());
        txtName.setText(warehouse.getName());
        if (tag.equals(context.getString(R.string.title_source_whp))) {
            txtAdditionalInfo.setText(Utils.roundDoubleToDisplayString(warehouse.getQuantityLeft()));
        }
    }

    /**
     * Stock info is shown with its unit only when it is non-null, and the group row only when a
     * group is set.
     */
    public void setProductData(Context context, Product product) {
        llBottomInfoList.removeAllViews();
        txtHighlightedInfo.setText(product.getBarcode());
        if (product.getStockInfo() != null)
            txtAdditionalInfo.setText(context.getString(R.string.format_str_value_with_uom, product.getStockInfo(), product.getUom()));
        txtName.setText(product.getName());
        if (product.getGroup() != null)
            llBottomInfoList.addView(createInfoView(context, llBottomInfoList, product.getGroup().getName()));
    }

    /**
     * Clears both lists and hides the header, so only the name field shows the value.
     */
    public void setSimpleValue(String value) {
        llTopInfoList.removeAllViews();
        llBottomInfoList.removeAllViews();
        showHeader(false);
        txtName.setText(value);
    }

    /**
     * Unlike the single-value form, this leaves both lists as they are, lifts the line limit and
     * joins all values into one span.
     */
    public void setSimpleValues(String... values) {
        showHeader(false);
        txtName.setMaxLines(Integer.MAX_VALUE);
        txtName.setText(SpannableStringUtils.getMultiSpan(txtName.getContext(), values));
    }

    public void setSimpleValue(SpannableString value) {
        showHeader(false);
        txtName.setText(value);
    }

    /**
     * Highlighted shows yellow with primary text, otherwise primary background with white text;
     * these colors are set before binding because setViewData never touches them.
     */
    public void setViewDataWithHighlight(Context context, Object viewObject, ViewDataType viewDataType, boolean isHighlighted) {
        txtHighlightedInfo.setBackgroundColor(ContextCompat.getColor(context, (isHighlighted ? R.color.color_yellow : R.color.color_primary)));
        txtHighlightedInfo.setTextColor(ContextCompat.getColor(context, (isHighlighted ? R.color.text_color_primary : R.color.color_white)));
        setViewData(context, viewObject, viewDataType);
    }

    public void setViewData(Context context, Object viewObject, ViewDataType viewDataType) {
        // Both lists are cleared first so that binding the same holder again does not stack
        // duplicate rows.
        llTopInfoList.removeAllViews();
        llBottomInfoList.removeAllViews();

        // viewObject must implement ViewDataGetter or the cast throws. Header fields whose
        // ViewData entry is null are not written and keep their previous text.
        ViewData viewData = ((ViewDataGetter) viewObject).getViewData(context, viewDataType);
        if (viewData.getHighlightedInfo() != null)
            setTextObjectData(null, txtHighlightedInfo, viewData.getHighlightedInfo());
        if (viewData.getAdditionalInfo() != null)
            setTextObjectData(null, txtAdditionalInfo, viewData.getAdditionalInfo());
        if (viewData.getName() != null)
            setTextObjectData(null, txtName, viewData.getName());


        // The product view is added before the text rows, so it appears first in the bottom list.
        if (viewObject instanceof ProductGetter && (((ProductGetter) viewObject).getProduct() != null)) {
            llBottomInfoList.addView(ProductViewHolder.getProductViewHolder(context, llBottomInfoList, ((ProductGetter) viewObject).getProduct()));
        }

        if (viewData.getTextObjects() != null) {
            // Sorts the ViewData's own list in place by the natural order of TextObject. A row is
            // added when its plain value is non-empty or, failing that, when it has a spannable
            // value; other entries are skipped.
            Collections.sort(viewData.getTextObjects());
            for (ViewData.TextObject textObject : viewData.getTextObjects()) {
                if (textObject.getValue() != null && textObject.getValue().length() > 0)
                    addInfoView(llBottomInfoList, textObject);
                else
                if (textObject.getSpannableValue() != null)
                    addInfoView(llBottomInfoList, textObject);
            }
        }

        // Lets the object tint the whole card through its highlight pair.
        if (viewObject instanceof IRenbevanViewHighlighter)
            checkViewHighlight(((IRenbevanViewHighlighter) viewObject).getHighlight());

        // The stock header goes into the top list only when the header is not forced hidden, the
        // type is neither ForMineFragment nor ForAdministration, and a selected stock exists.
        if (!isForceHideHeader && viewDataType != ViewDataType.ForMineFragment && viewDataType != ViewDataType.ForAdministration && viewObject instanceof StockSelectionControls && ((StockSelectionControls) viewObject).getSelectedStockViewData() != null) {
            StockViewHolder.addStockHeaderView(context, llTopInfoList, ((StockSelectionControls) viewObject).getSelectedStockViewData(), isReturnStock);
        }
        // Lot info is added for every type except ForAdministration, and addLotInfo itself skips
        // null or invalid lots.
        if (viewObject instanceof GetterLotData && viewDataType != ViewDataType.ForAdministration)
            addLotInfo(llBottomInfoList, ((GetterLotData) viewObject).getLotData());

        // getCalculatedQuantities is called twice, once for the null check and once for the grid.
        // The grid is also skipped for ForSimpleInfo or when quantities are hidden.
        if (viewObject instanceof QuantityControls && ((QuantityControls) viewObject).getCalculatedQuantities(context, uomType) != null && !viewDataType.equals(ViewDataType.ForSimpleInfo) && !isHideQuantities)
            llBottomInfoList.addView(QuantityView.createQuantityGrid(context, ((QuantityControls) viewObject).getCalculatedQuantities(context, uomType), quantityTypes));

        // Multiple stocks are listed only for ForList and ForWhlLot data.
        if (viewDataType == ViewDataType.ForList || viewDataType == ViewDataType.ForWhlLot) {
            if (viewObject instanceof MultipleStockDataGetter && ((MultipleStockDataGetter) viewObject).getMultipleStocks() != null && !hideMultipleStocks) {
                llBottomInfoList.addView(StockViewHolder.getMultipleStockView(context, ((MultipleStockDataGetter) viewObject).getMultipleStocks()));
            }
        }

        // The restock location view is added for any data type and lands last in the bottom list.
        if (viewObject instanceof StockRestockInfoViewHolder.StockRestockDataGetter) {
            llBottomInfoList.addView(StockRestockInfoViewHolder.getStockRestockLocationView(context, (StockRestockInfoViewHolder.StockRestockDataGetter) viewObject));
        }
    }

    /**
     * first turns the highlight on, and second is passed to getColor, so it must be a color
     * resource id; with first false the card becomes white.
     */
    private void checkViewHighlight(Pair<Boolean, Integer> data) {
        cvItem.setBackgroundColor(ContextCompat.getColor(context, (data.first ? data.second : R.color.color_white)));
    }

    /**
     * txtLabel may be null, as for the header fields, and then only the value view is styled and
     * filled.
     */
    private void setTextObjectData(TextView txtLabel, TextView txtValue, ViewData.TextObject textObject) {
        // Small font takes precedence over vertical for sizing: small sets both views to small,
        // while vertical sets the label small and the value medium.
        if (textObject.isSmallFont()) {
            if (txtLabel != null)
                txtLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text));
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text));
        } else if (textObject.isVertical()) {
            if (txtLabel != null)
                txtLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.small_text));
            txtValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.medium_text));
        }
        // Vertical values may wrap onto several lines, whatever size branch was taken.
        if (textObject.isVertical()) {
            txtValue.setSingleLine(false);
        }
        // getColorFromARGB's result is compared against Integer.MIN_VALUE, and that value leaves
        // the current text colors unchanged.
        int foreColor = Utils.getColorFromARGB(textObject.getForeColor());
        if (txtLabel != null && foreColor != Integer.MIN_VALUE)
            txtLabel.setTextColor(foreColor);
        if (foreColor != Integer.MIN_VALUE)
            txtValue.setTextColor(foreColor);
        // A null label hides the label view instead of leaving stale text in it.
        String label = textObject.getLabel(context);
        if (txtLabel != null && label != null)
            txtLabel.setText(label);
        else if (txtLabel != null)
            txtLabel.setVisibility(View.GONE);
        // A spannable value takes precedence over the plain string.
        if (textObject.getSpannableValue() != null)
            txtValue.setText(textObject.getSpannableValue(), TextView.BufferType.SPANNABLE);
        else
            txtValue.setText(textObject.getValue());
        // Bold or normal is applied on top of the view's current typeface family.
        txtValue.setTypeface(txtValue.getTypeface(), textObject.isBold() ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * Chooses the row layout in priority order: with image, then vertical, then horizontal. All
     * three layouts must provide txt_label and txt_value.
     */
    private void addInfoView(LinearLayout root, ViewData.TextObject textObject) {
        View view;
        if (textObject.isWithImage()) {
            view = LayoutInflater.from(context).inflate(R.layout.simple_vertical_info_item_with_image, root, false);
            // A Base64 image string is tried first, and the resource id is used only when there is
            // no string. If decoding returns null, the row keeps the layout's default image.
            if (textObject.getImageBase64String() != null) {
                Bitmap image = Utils.getBitmapFromString(textObject.getImageBase64String());
                if (image != null) {
                    ImageView ivImage = view.findViewById(R.id.iv_image);
                    ivImage.setImageBitmap(image);
                }
            } else if (textObject.getImageResId() != 0) {
                ((ImageView) view.findViewById(R.id.iv_image)).setImageDrawable(ContextCompat.getDrawable(context, textObject.getImageResId()));
            }
        } else if (textObject.isVertical()) {
            view = LayoutInflater.from(context).inflate(R.layout.simple_vertical_info_item, root, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.simple_horizontal_info_item, root, false);
        }

        // The background is set only when a back color is present and getColorFromARGB does not
        // return Integer.MIN_VALUE.
        if (textObject.getBackColor() != null) {
            int backColor = Utils.getColorFromARGB(textObject.getBackColor());
            if (backColor != Integer.MIN_VALUE)
                view.setBackgroundColor(backColor);
        }
        TextView txtLabel = view.findViewById(R.id.txt_label);
        TextView txtValue = view.findViewById(R.id.txt_value);
        setTextObjectData(txtLabel, txtValue, textObject);
        root.addView(view);
    }

    /**
     * Only lots with a valid id produce a row. Inflation uses root's context, while the status
     * color uses the holder's context.
     */
    private void addLotInfo(LinearLayout root, WhlProductLot lot) {
        if (lot != null && Utils.isValidId(lot.getId())) {
            View lotView = LayoutInflater.from(root.getContext()).inflate(R.layout.item_lot_info, root, false);
            ((TextView) lotView.findViewById(R.id.txt_lot_no)).setText(lot.getLotNo());
            ((TextView) lotView.findViewById(R.id.txt_valid_till)).setText(Utils.convertDate(lot.getValidTill(), DateTypes.Date));
            ((TextView) lotView.findViewById(R.id.txt_label)).setText(lot.getLabelName());
            // The label container is hidden when the label name is null or empty, so no empty
            // caption row shows.
            lotView.findViewById(R.id.ll_label_info_container).setVisibility((lot.getLabelName() == null || lot.getLabelName().isEmpty()) ? View.GONE : View.VISIBLE);
            int colorResId = lot.getCalculatedLotValidityColorResId();
            // A color resource id of 0 leaves the status icon unset.
            if (colorResId != 0) {
                Bitmap statusBitmap = Utils.createCircleBitMap(ContextCompat.getColor(context, colorResId));
                ((ImageView) lotView.findViewById(R.id.iv_status)).setImageBitmap(statusBitmap);
            }

            root.addView(lotView);
        }
    }

    /**
     * Binds the event as ForInfo first, because setViewData clears the bottom list; the action
     * buttons are appended afterwards and so stay last.
     */
    public void setEventData(Context context, Task.Event event, View.OnClickListener onEventActionClickListener) {
        setViewData(context, event, ViewDataType.ForInfo);
        llBottomInfoList.addView(addEventActionView(context, event, onEventActionClickListener));
    }

    public void showHeader(boolean showHeader) {
        llHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a single text row inflated against root for layout params but not attached; the
     * caller adds it.
     */
    public static View createInfoView(Context context, LinearLayout root, String value) {
        View view = LayoutInflater.from(context).inflate(R.layout.simple_text_item, root, false);
        TextView txtStatus = view.findViewById(R.id.txt_value);
        txtStatus.setText(value);
        return view;
    }

    /**
     * Builds a label-over-value row without attaching it.
     */
    private static LinearLayout createVerticalInfoView(Context context, LinearLayout root, String label, String value) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_vertical_info_item, root, false);
        ((TextView) view.findViewById(R.id.txt_label)).setText(label);
        ((TextView) view.findViewById(R.id.txt_value)).setText(value);
        return view;
    }

    /**
     * Builds a label-beside-value row without attaching it.
     */
    public static LinearLayout createHorizontalInfoView(Context context, LinearLayout root, String label, String value) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.simple_horizontal_info_item, root, false);
        ((TextView) view.findViewById(R.id.txt_label)).setText(label);
        ((TextView) view.findViewById(R.id.txt_value)).setText(value);
        return view;
    }

    /**
     * The weight sum equals the entry count and each entry becomes one vertical column in map
     * insertion order; for example, two entries give a weight sum of 2 and two columns.
     */
    private static View createHorizontalInfoGrid(Context context, LinkedHashMap<String, String> infoMap) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setWeightSum(infoMap.size());

        for (Map.Entry<String, String> entry :
                infoMap.entrySet()) {
            LinearLayout infoView = createVerticalInfoView(context, container, entry.getKey(), entry.getValue());
            container.addView(infoView);
        }

        return container;
    }

    /**
     * Returns without change only when hints are off and the hint has text. In every other case,
     * including an empty hint, the container's views are replaced by one hint row.
     */
    public static void addHintItem(FrameLayout container, Context context, String hint) {
        if (!Utils.isHintsOn(context) && !hint.isEmpty())
            return;
        container.removeAllViews();
        View hintView = LayoutInflater.from(context).inflate(R.layout.hint_item, container, false);
        ((TextView) hintView.findViewById(R.id.txt_hint)).setText(hint);
        container.addView(hintView);
    }

    /**
     * Adds one button per available status id that resolves to a Status. The button's tag holds
     * the status id for the shared listener, unknown ids are skipped, and a null list gives an
     * empty container.
     */
    public static View createTaskActionsView(Context context, List<String> availableStatuses, List<Status> statuses, View.OnClickListener listener) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);

        if (availableStatuses != null)
            for (String statusId : availableStatuses) {
                Status status = Utils.getStatusById(statusId, statuses);
                if (status != null) {
                    Button actionBtn = new Button(context);
                    actionBtn.setText(status.getName());
                    actionBtn.setTag(statusId);
                    actionBtn.setOnClickListener(listener);
                    container.addView(actionBtn);
                }
            }
        return container;
    }

    /**
     * Result buttons carry their EventResult object as tag, while the fixed buttons carry the
     * string tags action_finish and action_take_photo, so the listener tells them apart by tag.
     */
    private static View addEventActionView(Context context, Task.Event event, View.OnClickListener onEventActionClickListener) {
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOrientation(LinearLayout.VERTICAL);

        List<Task.EventResult> results = event.getAvailableResults();
        if (results != null && !results.isEmpty()) {
            for (Task.EventResult result : results) {
                Button actionBtn = new Button(context);
                actionBtn.setText(result.getName());
                actionBtn.setTag(result);
                actionBtn.setOnClickListener(onEventActionClickListener);
                container.addView(actionBtn);
            }
        } else if (event.getBarcodeStart().isEmpty() && event.getBarcodeFinish().isEmpty()) {
            Button actionBtn = new Button(context);
            actionBtn.setTag("action_finish");
            actionBtn.setText(context.getString(R.string.btn_finish_event));
            actionBtn.setOnClickListener(onEventActionClickListener);
            container.addView(actionBtn);
        }

        // The photo button is added on its own condition, alongside any result or finish buttons.
        if (event.requiresPhoto()) {
            Button btnTakePhoto = new Button(context);
            btnTakePhoto.setTag("action_take_photo");
            btnTakePhoto.setText(context.getString(R.string.btn_take_photo));
            btnTakePhoto.setOnClickListener(onEventActionClickListener);
            container.addView(btnTakePhoto);
        }

        return container;
    }
}
