/*
 * Builds the MVS main menu from a list of RenbevanMVSMenuItems passed through fragment arguments,
 * or from every enum value when no list arrived, and routes each tapped entry. newInstance must be
 * used so that onCreate finds the list under "mvs_menu_items". getMainMenuItems then turns each
 * value into a RenbevanMainMenuItem whose tag is the enum value itself. On selection, that tag
 * decides whether a confirmation dialog, the order dialog or RenbevanMVSActionActivity comes next,
 * and the paths here that open the activity pass the value under "bundle_key_mvs_menu_item".
 */
package lt.evtaro.mvslib;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lt.evtaro.legacycorelib.fragments.RenbevanMainMenuFragment;
import lt.evtaro.legacycorelib.models.RenbevanMainMenuItem;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanNotificationDialog;
import lt.evtaro.mvslib.RenbevanMVSConstants.RenbevanMVSMenuItems;

/**
 * Main menu for the MVS module; each entry is a RenbevanMVSMenuItems value, carried as the menu
 * item's tag and passed on to RenbevanMVSActionActivity.
 */
public class RenbevanMVSMainMenuFragment extends RenbevanMainMenuFragment {
    /**
     * Entries to show, in display order. This is null until onCreate reads the arguments, and is
     * replaced by the full enum list on the first build if it is still null.
     */
    private ArrayList<RenbevanMVSMenuItems> mAvailableItems;

    public static RenbevanMVSMainMenuFragment newInstance(final ArrayList<RenbevanMVSMenuItems> availableItems) {
        RenbevanMVSMainMenuFragment fragment = new RenbevanMVSMainMenuFragment();
        Bundle args = new Bundle();
        args.putSerializable("mvs_menu_items", availableItems);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A missing key leaves mAvailableItems null, and so does a value that fails the
                // cast here, since the exception is swallowed. getMainMenuItems treats null as
                // "show every item", but an empty list is not null and yields an empty menu.
                mAvailableItems = (ArrayList<RenbevanMVSMenuItems>) getArguments().getSerializable(
                        "mvs_menu_items");
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    protected List<RenbevanMainMenuItem> getMainMenuItems() {
        List<RenbevanMainMenuItem> items = new ArrayList<>();
        if (mAvailableItems == null) {
            mAvailableItems = new ArrayList<>();
            // values() returns the constants in declaration order, so the fallback menu follows
            // the enum's order.
            mAvailableItems.addAll(Arrays.asList(RenbevanMVSMenuItems.values()));
        }
        for (RenbevanMVSMenuItems type : mAvailableItems) {
            items.add(new RenbevanMainMenuItem(type.nameResId, type.hintResId, type.iconResId, type.backgroundColorResId,
                    type));
        }
        return items;
    }

    @Override
    public void onItemSelected(final RenbevanMainMenuItem item) {
        // The tag set in getMainMenuItems is the enum value, so this cast holds for items this
        // fragment built.
        final RenbevanMVSMenuItems selectedItem = (RenbevanMVSMenuItems) item.getTag();
        // Integer.MIN_VALUE marks an item with no confirmation text. This check comes before the
        // ORDER check, so an item that has a text always asks first, even ORDER.
        if (selectedItem.confResId != Integer.MIN_VALUE) {
            showConfirmationDialog(selectedItem);
        } else if (selectedItem.equals(RenbevanMVSMenuItems.ORDER)) {
            showOrderInfoDialog();
        } else {
            // Items with no confirmation text other than ORDER go straight to the action activity.
            startActionActivity(item.getTag());
        }
    }

    private void showConfirmationDialog(final RenbevanMVSMenuItems item) {
        RenbevanNotificationDialog.showNotificationMessage(getContext(), R.string.title_alert,
                item.confResId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActionActivity(item);
                    }
                });
    }

    private void showOrderInfoDialog() {
        RenbevanMVSOrderDialog orderDialog = new RenbevanMVSOrderDialog(getContext());
        orderDialog.show();
    }

    private void startActionActivity(final Serializable extra) {
        Intent actionActivity = new Intent(getActivity(), RenbevanMVSActionActivity.class);
        actionActivity.putExtra("bundle_key_mvs_menu_item", extra);
        startActivity(actionActivity);
    }
}
