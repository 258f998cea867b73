/*
 * Contract that returns a list of preference type names as strings.
 */
package lt.evtaro.legacycorelib.interfaces;

import java.util.List;

public interface IRenbevanPreferenceTypesGetter {
    List<String> getPreferenceTypes();
}
