/*
 * Supplies the general settings entries: a language picker whose options come from string-array
 * resources, plus two checkboxes for hints and logging. getPrefDataList builds a fresh list on
 * every call, so callers may change the result without affecting later calls.
 */
package lt.evtaro.legacycorelib.models.system.preferences.holders;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanSingleSelectListPrefData;

/**
 * Default preferences holder class.
 */
public class RenbevanDefaultPreferenceHolder extends RenbevanPrefDataHolder {

    /**
     * Used only to look up resources; it must be non-null by the time getPrefDataList runs.
     */
    private Context context;

    public RenbevanDefaultPreferenceHolder(Context context) {
        this.context = context;
    }

    @Override
    public List<RenbevanBasePrefData> getPrefDataList() {
        List<RenbevanBasePrefData> prefDataList = new ArrayList<>();

        // Language selection.
        RenbevanSingleSelectListPrefData languageSelection = new RenbevanSingleSelectListPrefData("pref_language_key", R.string.title_language);
        // Entries and entry values are read from the Context's resources at call time and are
        // passed in that order.
        languageSelection.setHolder(new RenbevanBasePrefData.ListDataHolder(context.getResources().getStringArray(R.array.pref_language_entries), context.getResources().getStringArray(R.array.pref_language_entry_values)));
        prefDataList.add(languageSelection);

        // Hint settings.
        RenbevanCheckBoxPrefData hintsSettings = new RenbevanCheckBoxPrefData("pref_show_hints", R.string.title_show_hints, false);
        prefDataList.add(hintsSettings);

        // Logging settings.
        RenbevanCheckBoxPrefData loggingSettings = new RenbevanCheckBoxPrefData("pref_is_logging_on", R.string.title_enable_logging, false);
        prefDataList.add(loggingSettings);

        // List order is the order of the adds: language, hints, logging.
        return prefDataList;
    }
}
