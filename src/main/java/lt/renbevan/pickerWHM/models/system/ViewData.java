package lt.renbevan.pickerWHM.models.system;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.LinkedList;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLotStock;
import lt.renbevan.pickerWHM.models.tasks.StockManagement;
import lt.renbevan.pickerWHM.utils.Utils;

/**
 * Gathers what one item displays: a name, an additional and a highlighted text, and a lazily
 * created list of labelled TextObjects. The addInfoListItem overloads pick layout, boldness and a
 * sort number from the label resource. Status items get the lowest sort number, and
 * TextObject.compareTo orders by that number. StockObject separately carries one stock row with a
 * quantity, a colour resource and how it should be shown.
 */
public class ViewData {
    private TextObject name;
    private TextObject additionalInfo;
    private TextObject highlightedInfo;
    /**
     * Stays null until the first add, so getTextObjects can return null.
     */
    private LinkedList<TextObject> textObjects;

    public void setHighlightedInfo(TextObject highlightedInfo) {
        this.highlightedInfo = highlightedInfo;
    }

    public void setAdditionalInfo(TextObject additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setName(TextObject name) {
        this.name = name;
    }

    public void addInfoListItem(TextObject textObject) {
        if (textObjects == null)
            textObjects = new LinkedList<>();
        textObjects.add(textObject);
    }

    /**
     * Note labels become vertical and bold with sortNo 99, active users vertical with 95, customer
     * vertical with 90, and every other label keeps 0. A SpannableStringBuilder argument selects
     * the other overload, because that type is more specific, so it never gets these settings.
     */
    public void addInfoListItem(int labelRes, CharSequence value) {
        if (textObjects == null)
            textObjects = new LinkedList<>();
        TextObject textObject = new TextObject(labelRes, value);
        if (labelRes == R.string.title_plan_note || labelRes == R.string.title_task_note || labelRes == R.string.title_note || labelRes == R.string.title_delivery_note) {
            textObject.setVertical();
            textObject.sortNo = 99;
            textObject.isBold = true;
        } else if (labelRes == R.string.title_active_users) {
            textObject.setVertical();
            textObject.sortNo = 95;
        } else if (labelRes == R.string.title_customer) {
            textObject.setVertical();
            textObject.sortNo = 90;
        }

        textObjects.add(textObject);
    }

    /**
     * Removes only the first item with this label. The loop breaks before remove() runs, so the
     * list is not changed while it is being iterated.
     */
    public void removeInfoListItem(int labelRes) {
        if (textObjects == null)
            return;
        int pos = -1;
        for (TextObject textObj : textObjects) {
            if (textObj.labelRes == labelRes) {
                pos = textObjects.indexOf(textObj);
                break;
            }
        }
        if (pos >= 0) {
            textObjects.remove(pos);
        }
    }

    /**
     * Sort number 100 places possible balance zones after all notes. The two-argument constructor
     * stores the builder in value, not spannableValue.
     */
    public void addInfoListItem(int labelRes, SpannableStringBuilder value) {
        if (textObjects == null)
            textObjects = new LinkedList<>();
        TextObject textObject = new TextObject(labelRes, value);
        if (labelRes == R.string.title_possible_balance_zones)
            textObject.sortNo = 100;
        textObjects.add(textObject);
    }

    /**
     * A null status is ignored. Sort number -99 puts the status ahead of the defaults, giving the
     * order -99, 0, 90, 95, 99, 100.
     */
    public void addStatusListItem(Status status) {
        if (status == null)
            return;
        if (textObjects == null)
            textObjects = new LinkedList<>();
        TextObject textObject = new TextObject(R.string.title_status, status.getName(), status.getBackColor(), status.getForeColor());
        textObject.sortNo = -99;
        textObjects.add(textObject);
    }

    /**
     * A linear scan that is false when no list exists yet.
     */
    public boolean containsInfo(int infoLabelRes) {
        if (textObjects == null)
            return false;
        for (TextObject object : textObjects) {
            if (object.labelRes == infoLabelRes)
                return true;
        }
        return false;
    }

    public TextObject getHighlightedInfo() {
        return highlightedInfo;
    }

    public TextObject getAdditionalInfo() {
        return additionalInfo;
    }

    public TextObject getName() {
        return name;
    }

    public LinkedList<TextObject> getTextObjects() {
        return textObjects;
    }

    /**
     * One display line with an optional label, plain or spannable value, colours, image and layout
     * flags. Its sortNo orders it within the info list.
     */
    public static class TextObject implements Comparable<TextObject> {
        private boolean isVertical;
        private boolean isWithImage;
        private String imageBase64String;
        private int imageResId;
        private boolean isSmallFont;
        private boolean isBold;
        /**
         * MAX_VALUE means no label resource; getLabel checks this value.
         */
        private int labelRes = Integer.MAX_VALUE;
        /**
         * Defaults to 0 unless an add method sets it.
         */
        private int sortNo;
        private CharSequence label = null;
        private CharSequence value;
        private String backColor;
        private String foreColor;
        private SpannableStringBuilder spannableValue;

        public TextObject(CharSequence value) {
            this.value = value;
        }

        public TextObject(int labelRes, CharSequence value, String backColor, String foreColor, boolean isVertical, boolean isBold) {
            this.labelRes = labelRes;
            this.value = value;
            this.backColor = backColor;
            this.foreColor = foreColor;
            this.isVertical = isVertical;
            this.isBold = isBold;
        }

        private TextObject(int labelRes, CharSequence value) {
            this.labelRes = labelRes;
            this.value = value;
        }

        public TextObject(int labelRes, SpannableStringBuilder spannableValue, boolean isVertical) {
            this.isVertical = isVertical;
            this.labelRes = labelRes;
            this.spannableValue = spannableValue;
        }

        public TextObject(CharSequence label, CharSequence value, boolean isVertical) {
            this.label = label;
            this.value = value;
            this.isVertical = isVertical;
        }

        public TextObject(SpannableStringBuilder spannableValue) {
            this.spannableValue = spannableValue;
        }

        public TextObject(CharSequence value, boolean isVertical, boolean isSmallFont) {
            this.value = value;
            this.isVertical = isVertical;
            this.isSmallFont = isSmallFont;
        }

        public TextObject(int labelRes, CharSequence value, boolean isVertical) {
            this.labelRes = labelRes;
            this.value = value;
            this.isVertical = isVertical;
        }

        /**
         * Every image-bearing constructor also turns on the small font.
         */
        public TextObject(CharSequence value, int imageResId) {
            this.isWithImage = true;
            this.value = value;
            this.imageResId = imageResId;
            this.isSmallFont = true;
        }

        public TextObject(int labelResId, CharSequence value, String imageBase64String) {
            this.isWithImage = true;
            this.labelRes = labelResId;
            this.value = value;
            this.imageBase64String = imageBase64String;
            this.isSmallFont = true;
        }

        public TextObject(int labelRes, CharSequence value, String backColor, String foreColor) {
            this.labelRes = labelRes;
            this.value = value;
            this.backColor = backColor;
            this.foreColor = foreColor;
        }

        public boolean isVertical() {
            return isVertical;
        }

        public boolean isWithImage() {
            return isWithImage;
        }

        public String getImageBase64String() {
            return imageBase64String;
        }

        public int getImageResId() {
            return imageResId;
        }

        private void setVertical() {
            this.isVertical = true;
        }

        /**
         * A literal label wins. Otherwise a label resource is formatted as a title when vertical
         * or as a label when not, and without either the result is null.
         */
        public String getLabel(Context context) {
            if (label != null)
                return label.toString();
            if (labelRes != Integer.MAX_VALUE) {
                if (isVertical)
                    return Utils.getTitle(context, labelRes);
                return Utils.getLabel(context, labelRes);
            }
            return null;
        }

        public boolean isSmallFont() {
            return isSmallFont;
        }

        public CharSequence getValue() {
            return value;
        }

        public String getBackColor() {
            return backColor;
        }

        public String getForeColor() {
            return foreColor;
        }

        public SpannableStringBuilder getSpannableValue() {
            return spannableValue;
        }

        public boolean isBold() {
            return isBold;
        }

        // Orders ascending by sortNo
        @Override
        public int compareTo(TextObject textObject) {
            // Compares instead of subtracting, so extreme sort numbers cannot overflow. Equal
            // numbers return 0, so a stable sort keeps insertion order among ties.
            if (textObject.sortNo > this.sortNo) {
                return -1;
            } else if (textObject.sortNo < this.sortNo) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * One stock row with a quantity, a unit, a colour resource id and whether to show the
     * warehouse, the place or both.
     */
    public static class StockObject {

        private Warehouse warehouse;
        private WarehousePlace warehousePlace;
        private double quantity;
        private String uom;
        private int statusColor;
        private StockDisplayType stockDisplayType;

        /**
         * A null productStock leaves warehouse, place and unit null and quantity 0, but still
         * keeps the colour and display type.
         */
        public StockObject(StockProduct productStock, int statusColor, StockDisplayType stockDisplayType) {
            if (productStock != null) {
                this.warehouse = productStock.getWarehouse();
                this.warehousePlace = productStock.getWarehousePlace();
                this.quantity = productStock.getWarehouseStockQuantity();
                this.uom = productStock.getUom();
            }
            this.statusColor = statusColor;
            this.stockDisplayType = stockDisplayType;
        }

        public StockObject(WhlProductLotStock productStock) {
            if (productStock != null) {
                this.warehousePlace = productStock.getWarehousePlace();
                this.quantity = productStock.getQuantity();
            }
            // A quantity of zero or below is red and a positive one green; a null productStock
            // gives quantity 0 and so red.
            statusColor = quantity <= 0 ? R.color.color_pastel_red : R.color.color_pastel_green;
            stockDisplayType = StockDisplayType.WarehousePlace;
        }

        /**
         * Never sets the warehouse, so it stays null unless setWarehouse is called, and always
         * shows by place.
         */
        public StockObject(StockManagement stock, int statusColor) {
            if (stock != null) {
                this.warehousePlace = stock.getWarehousePlace();
                this.quantity = stock.getQty();
                this.uom = stock.getUom();
            }
            this.statusColor = statusColor;
            stockDisplayType = StockDisplayType.WarehousePlace;
        }

        public StockDisplayType getStockDisplayType() {
            return stockDisplayType;
        }

        public Warehouse getWarehouse() {
            return warehouse;
        }

        public void setWarehouse(Warehouse warehouse) {
            this.warehouse = warehouse;
        }

        public double getQuantity() {
            return quantity;
        }

        public void setQuantity(double quantity) {
            this.quantity = quantity;
        }

        public String getUom() {
            return uom;
        }

        public void setUom(String uom) {
            this.uom = uom;
        }

        public int getStatusColor() {
            return statusColor;
        }

        public WarehousePlace getWarehousePlace() {
            return warehousePlace;
        }

        public enum StockDisplayType {
            Warehouse,
            WarehousePlace,
            WarehouseAndWarehousePlace;
        }
    }
}
