/*
 * Base for menu screens: a subclass provides the items, and this fragment shows them in a
 * RecyclerView using the MAIN_MENU_ITEM layout. It passes itself to the adapter as the selection
 * listener, so taps reach the subclass's IRenbevanSelectionListener implementation. The items are
 * requested again every time the view is created.
 */
package lt.evtaro.legacycorelib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericListAdapter;
import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.models.RenbevanMainMenuItem;
import lt.evtaro.legacycorelib.views.RenbevanRecyclerView;

/**
 * An auxiliary fragment which contains a {@link RenbevanRecyclerView}
 * with main menu feature buttons.
 * <p>
 * Needs to provide list of main menu items {@link #getMainMenuItems()}
 */
public abstract class RenbevanMainMenuFragment extends Fragment implements IRenbevanSelectionListener<RenbevanMainMenuItem> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        RenbevanRecyclerView mainMenuList = (RenbevanRecyclerView) view.findViewById(R.id.rv_main_menu);
        // getMainMenuItems runs on each onCreateView, so a recreated view gets a freshly built
        // list, and the fragment itself receives item selections.
        RenbevanGenericListAdapter<RenbevanMainMenuItem> mainMenuListAdapter = new RenbevanGenericListAdapter<>(getContext(),
                getMainMenuItems(), RenbevanLayoutType.MAIN_MENU_ITEM, this);
        mainMenuList.setAdapter(mainMenuListAdapter);
        mainMenuList.setRelativeLayoutParams();

        return view;
    }

    /**
     * Called from onCreateView, when getContext is already available to build the items.
     */
    protected abstract List<RenbevanMainMenuItem> getMainMenuItems();
}
