/*
 * Builds long-press handlers that offer sticker printing or product info for objects that carry a
 * product id. getBaseLongClickHelper returns a listener only for BaseItem, Product and StockInWhp
 * objects. That listener opens an action dialog, and the chosen action leads to
 * showStickerPrintingDialog or showProductInfo. Both of those derive the id with getProductId and
 * show an undefined-product message instead when it is null.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.RenbevanActionSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.printing.PrintingDialog;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.utils.NotificationUtils;

//ilgo nuspaudimo pagalbinis irankis
public class LongClickHelper {


    /**
     * Callers get null for any other object type, so no long-press action is offered for it.
     */
    public static View.OnLongClickListener getBaseLongClickHelper(final Activity activity, final Object infoObject){
        boolean handleLongPress = infoObject instanceof BaseItem ||
                infoObject instanceof Product ||
                infoObject instanceof StockInWhp;
        if(handleLongPress){
            return new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The dialog passes back the string resource id of the chosen option, which is
                    // compared against the two ids offered as arguments.
                    new RenbevanActionSelectionDialog( v.getContext(), value -> {
                        if(value == R.string.title_sticker_printing)
                            showStickerPrintingDialog( v.getContext(), infoObject);
                        else if(value == R.string.title_product_info)
                            showProductInfo(activity, infoObject);
                    }, R.string.title_sticker_printing, R.string.title_product_info);
                    // Returning true consumes the long press, so no further long-click handling
                    // runs for the view.
                    return true;
                }
            };
        } else{
            return null;
        }
    }


    public static void showProductInfo(Activity activity, Object infoObject){
        String prodId = getProductId(infoObject);
        if(prodId != null) {
            Intent i = new Intent(activity, ProductInfoActivity.class);
            i.putExtra("product_id", prodId);
            activity.startActivity(i);
        } else{
            NotificationUtils.showMessage(activity, activity.getString(R.string.msg_undef_product_id), null, null);
        }
    }


    public static void showStickerPrintingDialog(Context context, Object infoObject){
        String prodId = getProductId(infoObject);
        if(prodId != null){
            // Passes both the original object and the resolved product id to the printing dialog,
            // together with the fixed template name shown.
            new PrintingDialog(context, infoObject, null, null, prodId, null, "PrekesLipdukas").show();
        } else{
            NotificationUtils.showMessage(context, context.getString(R.string.msg_undef_product_id), null, null);
        }
    }


    /**
     * The checks are ordered, and for StockInWhp the order matters. A nested product's id is used
     * first. The object's own id is used only when there is no nested product and isProductStock
     * is true. Otherwise, and for any other type, the result is null.
     */
    private static String getProductId(Object infoObject){
        String prodId = null;

        if(infoObject instanceof BaseItem){
            prodId = ((BaseItem) infoObject).getProductId();
        } else if(infoObject instanceof Product){
            prodId = ((Product) infoObject).getId();
        } else if (infoObject instanceof StockInWhp && ((StockInWhp) infoObject).getProduct() != null){
            prodId = ((StockInWhp) infoObject).getProduct().getId();
        } else if (infoObject instanceof StockInWhp && ((StockInWhp) infoObject).isProductStock()){
            prodId = ((StockInWhp) infoObject).getId();
        }
        return prodId;
    }


}
