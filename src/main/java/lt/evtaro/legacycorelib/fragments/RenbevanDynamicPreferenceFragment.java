/*
 * Builds a preference screen at runtime from data holders chosen by string keys passed in the
 * fragment arguments. onCreate maps each recognized key to a holder, keyed by a category title
 * string resource. It does this before calling super.onCreate, because
 * PreferenceFragmentCompat.onCreate invokes onCreatePreferences, which turns each map entry into a
 * category. Each category is filled with checkbox, single-select list or multi-select list
 * preferences. The fragment then listens for shared-preference changes and, on every change and in
 * onResume, rewrites the summaries of list preferences to show their selected labels.
 */
package lt.evtaro.legacycorelib.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanBasePrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanCheckBoxPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanListPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanMultiSelectPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.RenbevanSingleSelectListPrefData;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanDefaultPreferenceHolder;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanMVSPreferenceHolder;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanPickerManagerPreferenceHolder;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanPrefDataHolder;
import lt.evtaro.legacycorelib.models.system.preferences.holders.RenbevanProductTransferProductsFilterPreferenceHolder;

/**
 * Preference fragment which builds its preference categories dynamically
 * from the preference holders named by the keys passed to {@link #newInstance(String...)}.
 */
public class RenbevanDynamicPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Argument key under which newInstance stores the key array and onCreate reads it back.
     */
    private static final String KEY_PREFERENCE = "preference_type_keys";

    /**
     * Insertion order is kept, so categories appear in the order the keys were passed. The map key
     * is the category title resource, and putting a second holder under the same title replaces
     * the first holder but keeps its position.
     */
    private LinkedHashMap<Integer, RenbevanPrefDataHolder> mPreferenceMap = new LinkedHashMap<>();

    /**
     * With no keys, an empty array is stored and the screen gets no categories.
     */
    public static RenbevanDynamicPreferenceFragment newInstance(String... keySettings) {
        RenbevanDynamicPreferenceFragment fragment = new RenbevanDynamicPreferenceFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PREFERENCE, keySettings);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // keys stays null when the fragment was created without arguments, and then no holders are
        // added.
        String[] keys = null;

        if (getArguments() != null) {
            keys = getArguments().getStringArray(KEY_PREFERENCE);
        }

        if (keys != null) {
            for (String key : keys) {
                // The stored JSON is read for every key, but only the product filter case uses it.
                Gson gson = new Gson();
                String json = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(key, null);

                // Each key must be non-null, since a switch on a null String throws
                // NullPointerException. Unrecognized keys add nothing.
                switch (key) {
                    case "pref_default_preferences":
                        mPreferenceMap.put(R.string.title_default_settings, new RenbevanDefaultPreferenceHolder(getContext()));
                        break;
                    case "pref_mvs_preferences":
                        mPreferenceMap.put(R.string.title_mvs_settings, new RenbevanMVSPreferenceHolder());
                        break;
                    case "pref_picker_manager_preferences":
                        mPreferenceMap.put(R.string.title_picker_manager_settings, new RenbevanPickerManagerPreferenceHolder(getContext()));
                        break;
                    case "pref_product_filter_preferences":
                        // The filter category exists only when JSON for this key was stored
                        // earlier. If nothing is stored, or the stored value is empty, the filter
                        // section is left out.
                        if (json != null && !json.isEmpty()) {
                            RenbevanProductTransferProductsFilterPreferenceHolder holder = gson.fromJson(json, RenbevanProductTransferProductsFilterPreferenceHolder.class);
                            mPreferenceMap.put(R.string.title_filters, holder);
                        }
                        break;
                }
            }
        }

        // Must come after the map is filled, because this call builds the preferences from
        // mPreferenceMap.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        Activity activity = getActivity();

        // A new empty root screen is created each time, so categories are never added twice to a
        // reused screen.
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(activity);
        setPreferenceScreen(preferenceScreen);

        //Create the Preferences dynamically
        TypedValue typedValue = new TypedValue();
        // Looks up the activity theme's preferenceTheme style, so that preferences created in code
        // get the same styling as ones inflated from XML.
        activity.getTheme().resolveAttribute(R.attr.preferenceTheme, typedValue, true);
        ContextThemeWrapper themeWrapper = new ContextThemeWrapper(activity, typedValue.resourceId);
        for (Map.Entry<Integer, RenbevanPrefDataHolder> dataEntry : mPreferenceMap.entrySet()) {
            PreferenceCategory category = new PreferenceCategory(themeWrapper);
            category.setTitle(dataEntry.getKey());

            // The category is attached to the screen before its children are added, so it already
            // belongs to the screen's preference manager when createPreferences adds them.
            getPreferenceScreen().addPreference(category);

            createPreferences(themeWrapper, category, dataEntry.getValue());
        }

        // Routes every later change in the screen's SharedPreferences to updatePreference.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        // The walk reaches top-level preferences and the direct children of groups, which covers
        // the categories built in onCreatePreferences and their items.
        super.onResume();
        // rebind preference to initiate summary update
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); ++i) {
            Preference p = getPreferenceScreen().getPreference(i);

            if (p instanceof PreferenceGroup) {
                PreferenceGroup pGrp = (PreferenceGroup) p;
                for (int j = 0; j < pGrp.getPreferenceCount(); j++) {
                    Preference singlePref = pGrp.getPreference(j);
                    updatePreference(singlePref.getKey());
                }
            } else {
                updatePreference(p.getKey());
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // key is the changed preference key. Keys not shown on this screen are ignored in
        // updatePreference.
        updatePreference(key);
    }

    private void updatePreference(String key) {
        // Returns null for keys not present in this hierarchy, and such changes are skipped.
        Preference preference = findPreference(key);
        if (preference == null) return;
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // getEntry gives the label that matches the current value, or null when no value is
            // set, which clears the summary.
            CharSequence entry = listPreference.getEntry();

            // Set the summary to reflect the new value.
            listPreference.setSummary(entry);
        } else if (preference instanceof MultiSelectListPreference) {
            MultiSelectListPreference listPreference = (MultiSelectListPreference) preference;

            StringBuilder summaryStrBuilder = new StringBuilder();
            CharSequence[] entries = listPreference.getEntries();
            CharSequence[] entryValues = listPreference.getEntryValues();
            // Each selected value is mapped to its label by its index in entryValues. For example,
            // entryValues ["a","b"], entries ["Alpha","Beta"] and values {"a","b"} give "Alpha,
            // Beta" in the set's iteration order.
            Set<String> values = listPreference.getValues();

            int i = 0;
            for (String value : values) {
                for (int j = 0; j < entryValues.length; j++) {
                    if (entryValues[j].equals(value)) {
                        summaryStrBuilder.append(entries[j]);
                        break;
                    }
                }

                // The counter puts a separator between items but not after the last one. It counts
                // values, not labels found, so a value missing from entryValues still gets a
                // separator.
                if (i < values.size() - 1) {
                    summaryStrBuilder.append(", ");
                }

                i++;
            }

            listPreference.setSummary(summaryStrBuilder);
        }
    }

    /**
     * Converts one holder's data list into preferences inside the given category.
     */
    private void createPreferences(ContextThemeWrapper themeWrapper,
                                   PreferenceCategory category,
                                   RenbevanPrefDataHolder prefHolder) {
        List<RenbevanBasePrefData> dataList = prefHolder.getPrefDataList();
        for (RenbevanBasePrefData data : dataList) {
            Preference preference = null;
            // Sets the initial check state from the data before a key is assigned.
            if (data instanceof RenbevanCheckBoxPrefData) {
                preference = new CheckBoxPreference(themeWrapper);
                ((CheckBoxPreference) preference).setChecked(((RenbevanCheckBoxPrefData) data).isChecked());
            } else if (data instanceof RenbevanListPrefData) {
                RenbevanBasePrefData.ListDataHolder holder = ((RenbevanListPrefData) data).getHolder();

                // Other RenbevanListPrefData subtypes leave preference null, and those items are
                // skipped below.
                if (data instanceof RenbevanSingleSelectListPrefData) {
                    preference = new ListPreference(themeWrapper);
                } else if (data instanceof RenbevanMultiSelectPrefData) {
                    preference = new MultiSelectListPreference(themeWrapper);
                }

                // Entries are copied only when the holder and both arrays exist. Otherwise the
                // list preference is added without choices.
                if (preference != null && holder != null && holder.getEntries() != null && holder.getEntryValues() != null) {
                    if (data instanceof RenbevanSingleSelectListPrefData) {
                        ((ListPreference) preference).setEntries(holder.getEntries());
                        ((ListPreference) preference).setEntryValues(holder.getEntryValues());
                    } else if (data instanceof RenbevanMultiSelectPrefData) {
                        ((MultiSelectListPreference) preference).setEntries(holder.getEntries());
                        ((MultiSelectListPreference) preference).setEntryValues(holder.getEntryValues());
                    }
                }
            }


            // Title and key are set for each supported type in one place. Data of any other type
            // produces nothing.
            if (preference != null) {
                preference.setTitle(data.getTitleResId());
                preference.setKey(data.getKey());

                category.addPreference(preference);
            }
        }
    }
}
