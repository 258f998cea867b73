/*
 * Builds a settings screen at runtime from settings keys passed in the arguments. onCreate turns
 * each known key into a PrefDataHolder, either parsed from JSON stored under that key or built
 * fresh, and maps it to a category title resource. onCreatePreferences then makes one category per
 * map entry and one checkbox, single-choice or multi-choice preference per BasePrefData item. List
 * summaries are refreshed on resume and on every shared preference change. saveFilters hands the
 * keys to TaskFilterHelper and finishes the host activity once every filter key has reported back.
 */
package lt.renbevan.pickerWHM.fragments;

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

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.filters.SaleCollectTaskFilters;
import lt.renbevan.pickerWHM.models.filters.SalePickTaskFilters;
import lt.renbevan.pickerWHM.models.system.preferences.BasePrefData;
import lt.renbevan.pickerWHM.models.system.preferences.CheckBoxPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.ListPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.MultiSelectListPrefData;
import lt.renbevan.pickerWHM.models.system.preferences.PrefDataHolder;
import lt.renbevan.pickerWHM.models.system.preferences.SaleCollectTaskPreferenceHolder;
import lt.renbevan.pickerWHM.models.system.preferences.SingleSelectListPrefData;
import lt.renbevan.pickerWHM.utils.helpers.TaskFilterHelper;

/**
 * Builds preference categories dynamically from the requested settings keys.
 */
public class DynamicPreferenceFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Keyed by the category title string resource. Insertion order is kept, so categories appear
     * in the order of the argument keys; a second key with the same title would replace the holder
     * but keep the first position.
     */
    private LinkedHashMap<Integer, PrefDataHolder> mPreferenceMap = new LinkedHashMap<>();
    private String[] mSettingsTypeKeys;
    /**
     * Number of TaskFilterHelper callbacks received so far; compared against the filter key count
     * in saveFilters.
     */
    private int mProgressCount;

    /**
     * With no keys the array is empty, so the screen has no categories and saveFilters finishes
     * the activity at once.
     */
    public static DynamicPreferenceFragment newInstance(String... settingsKeys) {
        final DynamicPreferenceFragment fragment = new DynamicPreferenceFragment();
        Bundle args = new Bundle();
        args.putStringArray("settings_type_keys", settingsKeys);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mSettingsTypeKeys = getArguments().getStringArray("settings_type_keys");
        }

        if (mSettingsTypeKeys != null) {
            Gson gson = new Gson();
            String prefData;
            for (String key : mSettingsTypeKeys) {
                // Filter keys hold JSON in the default shared preferences; a missing or empty
                // value leaves that category out of the screen.
                prefData = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(key, null);
                switch (key) {
                    case "pref_sale_pick_filter_data":
                        if (prefData != null && !prefData.isEmpty()) {
                            SalePickTaskFilters.SPTFilterDataHolder sptDataHolder = gson.fromJson(prefData, SalePickTaskFilters.SPTFilterDataHolder.class);
                            mPreferenceMap.put(R.string.title_sale_pick_task_filters, sptDataHolder);
                        }
                        break;
                    case "pref_sale_collect_filter_data":
                        if (prefData != null && !prefData.isEmpty()) {
                            SaleCollectTaskFilters.SCTFilterDataHolder sctDataHolder = gson.fromJson(prefData, SaleCollectTaskFilters.SCTFilterDataHolder.class);
                            mPreferenceMap.put(R.string.title_sale_collect_task_filters, sctDataHolder);
                        }
                        break;
                    // This holder is built from the context rather than stored JSON, so its
                    // category is added whenever the key is requested.
                    case "pref_sale_collect_task_settings":
                        mPreferenceMap.put(R.string.menu_settings, new SaleCollectTaskPreferenceHolder(getContext()));
                        break;
                    // Unknown keys add no category here, but saveFilters still passes the whole
                    // key array to TaskFilterHelper.
                    default:
                        break;
                }
            }
        }
        // Called last because PreferenceFragmentCompat.onCreate calls onCreatePreferences, which
        // reads mPreferenceMap, so the map has to be filled first.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        final Activity activity = getActivity();
        PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(activity);
        // Categories added dynamically
        setPreferenceScreen(preferenceScreen);

        // Resolves the theme's preferenceTheme attribute so the categories and preferences created
        // below get that theme's styles; the wrapper is the context for all of them.
        TypedValue themeTypedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.preferenceTheme, themeTypedValue, true);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(activity, themeTypedValue.resourceId);

        for (Map.Entry<Integer, PrefDataHolder> entry : mPreferenceMap.entrySet()) {
            PreferenceCategory prefCat = new PreferenceCategory(wrapper);
            prefCat.setTitle(entry.getKey());
            // The category is attached to the screen before createPreferences adds children, so it
            // already belongs to the preference manager when they arrive.
            getPreferenceScreen().addPreference(prefCat);
            createPreferences(wrapper, prefCat, entry.getValue());
        }

        // Keeps summaries in step with value changes; each change goes through
        // onSharedPreferenceChanged to updatePreference.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the summaries of all preferences
        Preference preference;
        // Visits the screen's direct children and one level inside each group, which covers every
        // preference here because each category only holds plain preferences.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            preference = getPreferenceScreen().getPreference(i);
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                    Preference singlePref = preferenceGroup.getPreference(j);
                    updatePreference(singlePref.getKey());
                }
            } else {
                updatePreference(preference.getKey());
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updatePreference(key);
    }

    private void updatePreference(String key) {
        Preference preference = findPreference(key);
        // Keys that have no preference on this screen are ignored; checkbox preferences fall
        // through both branches and get no summary.
        if (preference == null) {
            return;
        }
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // Shows the label of the selected value; the summary is null when nothing is selected.
            CharSequence summary = listPreference.getEntry();
            listPreference.setSummary(summary);
        } else if (preference instanceof MultiSelectListPreference) {
            MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) preference;
            StringBuilder summaryStrBuilder = new StringBuilder();
            CharSequence[] entries = multiSelectListPreference.getEntries();
            CharSequence[] entryValues = multiSelectListPreference.getEntryValues();
            Set<String> values = multiSelectListPreference.getValues();

            // index places separators between values but not after the last. Example: entries
            // {"Open","Closed"}, entryValues {"o","c"}, values {"o","c"} give "Open, Closed", in
            // the set's iteration order; a value with no matching entryValue adds no label but
            // still adds a separator.
            int index = 0;
            for (String value : values) {
                for (int i = 0; i < entryValues.length; i++) {
                    if (entryValues[i].equals(value)) {
                        summaryStrBuilder.append(entries[i]);
                        break;
                    }
                }
                if (index < values.size() - 1) {
                    summaryStrBuilder.append(", ");
                }

                index++;
            }

            multiSelectListPreference.setSummary(summaryStrBuilder);

        }
    }

    /**
     * Each BasePrefData becomes one preference; a type that is neither a checkbox nor one of the
     * two list kinds produces none and is skipped.
     */
    private void createPreferences(ContextThemeWrapper wrapper, PreferenceCategory category, PrefDataHolder prefDataHolder) {
        Preference preference;
        List<BasePrefData> dataList = prefDataHolder.getPrefDataList();
        for (BasePrefData data : dataList) {
            // Reset each pass so an unmatched type does not re-add the previous item's preference.
            preference = null;
            if (data instanceof CheckBoxPrefData) {
                preference = new CheckBoxPreference(wrapper);
                ((CheckBoxPreference) preference).setChecked(((CheckBoxPrefData) data).isChecked());

            } else if (data instanceof ListPrefData) {
                // Choices are set only when the holder and both arrays are non-null; otherwise the
                // list preference is still added, just without choices.
                BasePrefData.ListDataHolder holder = ((ListPrefData) data).getHolder();
                if (data instanceof SingleSelectListPrefData) {
                    preference = new ListPreference(wrapper);
                } else if (data instanceof MultiSelectListPrefData) {
                    preference = new MultiSelectListPreference(wrapper);
                }
                if (preference != null && holder != null
                        && holder.getEntries() != null && holder.getEntryValues() != null) {
                    if (data instanceof SingleSelectListPrefData) {
                        ((ListPreference) preference).setEntries(holder.getEntries());
                        ((ListPreference) preference).setEntryValues(holder.getEntryValues());
                    } else if (data instanceof MultiSelectListPrefData) {
                        ((MultiSelectListPreference) preference).setEntries(holder.getEntries());
                        ((MultiSelectListPreference) preference).setEntryValues(holder.getEntryValues());
                    }
                }
            }
            // The key ties the preference to its shared preference value and lets updatePreference
            // find it by key.
            if (preference != null) {
                preference.setTitle(data.getTitleResId());
                preference.setKey(data.getKey());
                category.addPreference(preference);
            }
        }
    }

    public void saveFilters() {
        if (mSettingsTypeKeys != null) {
            // Only the two filter keys expect a TaskFilterHelper callback. Example: keys {pick
            // filter, collect filter, collect task settings} give requestCount 2, so the activity
            // finishes on the second onSetTaskFilters call.
            int requestCount = 0;
            for (String key : mSettingsTypeKeys) {
                if (key.equals("pref_sale_pick_filter_data") || key.equals("pref_sale_collect_filter_data")) {
                    requestCount++;
                }
            }
            if (requestCount > 0) {
                final int finalRequestCount = requestCount;
                TaskFilterHelper.setFilters(getContext(), mSettingsTypeKeys, new TaskFilterHelper.TaskFilterSetter() {
                    @Override
                    public void onSetTaskFilters() {
                        mProgressCount++;
                        if (mProgressCount >= finalRequestCount) {
                            getActivity().finish();
                        }
                    }
                });
            } else {
                // No filter keys means nothing to wait for, so the activity finishes straight
                // away.
                getActivity().finish();
            }
        }
    }
}
