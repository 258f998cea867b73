/*
 * Fills a main menu list with rows showing an icon, a name and an optional description. The row
 * data comes from each item through MainMenuDataGetter. A tap passes the row's category and
 * transition options built from its icon and name views to the click listener.
 * RenbevanMainMenuData is both the row data and a valid item, so a list of it can be passed in
 * directly.
 */
package lt.evtaro.legacycorelib.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.constants.RenbevanCatType;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * RenbevanMainMenuAdapter is main menu adapter, holding all required menu items.
 * <p>
 * Class used for building main menu item with all required menu item data.
 */
public class RenbevanMainMenuAdapter<T extends RenbevanMainMenuAdapter.MainMenuDataGetter> extends BaseAdapter {

    Context mContext;
    List<T> mItems;

    /**
     * Receives every row tap with the item's category type and transition options.
     */
    MainMenuClickListener mMainMenuClickListener;

    /**
     * Constructor for main menu adapter
     *
     * @param context               - required context
     * @param items                 - required extended list items
     * @param mainMenuClickListener - listener for menu item clicks
     */
    public RenbevanMainMenuAdapter(Context context, List<T> items, MainMenuClickListener mainMenuClickListener) {
        mContext = context;
        mItems = items;

        mMainMenuClickListener = mainMenuClickListener;
    }

    @Override
    public int getCount() {
        // A null item list gives zero rows, and getItem then returns null.
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems != null ? mItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_menu_legacy, parent, false);
        }

        final Object item = getItem(position);
        if (item != null) {
            // This cast always holds because T is bounded by MainMenuDataGetter.
            final RenbevanMainMenuData menuData = ((MainMenuDataGetter) item).getMainMenuData();

            final ImageView ivLogo = convertView.findViewById(R.id.iv_item_logo);

            final TextView txtName = convertView.findViewById(R.id.txt_name);

            ivLogo.setBackgroundResource(menuData.iconResId);
            txtName.setText(menuData.nameResId);

            // The description view is written only when additionalInfo is non-null.
            if (menuData.additionalInfo != null) {
                TextView txtAdditional = convertView.findViewById(R.id.txt_description);
                txtAdditional.setText(menuData.additionalInfo);
            }

            // The listener is rebound on every getView, so a recycled row reports the category of
            // the item now shown, and its logo and name views become the transition elements.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMainMenuClickListener.onMenuItemClick(menuData.catType, RenbevanUtils.getMainMenuTransitionOptions(mContext, ivLogo, txtName));
                }
            });
        }

        return convertView;
    }

    /**
     * Simple menu item left icon and text. Category type should always be defined
     */
    public static class RenbevanMainMenuData implements MainMenuDataGetter {
        /**
         * iconResId is applied as the logo background and nameResId as the name text.
         */
        private int iconResId;
        private int nameResId;

        private String additionalInfo;

        /**
         * Passed unchanged to MainMenuClickListener when the row is tapped.
         */
        private RenbevanCatType catType;

        public RenbevanMainMenuData(int iconResId, int nameResId, RenbevanCatType catType) {
            this.iconResId = iconResId;
            this.nameResId = nameResId;
            this.catType = catType;
        }

        @Override
        public RenbevanMainMenuData getMainMenuData() {
            // Returning itself lets this class serve directly as the adapter's item type.
            return this;
        }

    }

    /**
     * Lets any item type supply its own row data, so the adapter needs no knowledge of the item
     * class.
     */
    public interface MainMenuDataGetter {
        RenbevanMainMenuData getMainMenuData();
    }

    public interface MainMenuClickListener {
        void onMenuItemClick(RenbevanCatType catType, ActivityOptionsCompat optionsCompat);
    }

}
